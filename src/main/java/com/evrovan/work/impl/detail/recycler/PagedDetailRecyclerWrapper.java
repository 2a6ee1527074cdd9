package com.evrovan.work.impl.detail.recycler;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.lib.common.context.AppContext;
import com.evrovan.page.toast.ToastBuilder;
import com.evrovan.page.view.recyclerview.PagingRecyclerHelper;
import com.evrovan.page.view.recyclerview.adapter.FooterAdapter;
import com.evrovan.page.view.recyclerview.holder.LoadMoreViewHolder;
import com.evrovan.page.view.recyclerview.holder.LoadStateHolder;
import com.evrovan.work.AppResources;
import com.evrovan.work.impl.detail.holder.CorpusDetailHolder;
import com.evrovan.work.impl.detail.holder.LoadMoreHolder;
import com.evrovan.work.impl.detail.manager.ViewPagerLayoutManager;

/**
 * Base for horizontally paged detail lists. It builds a CreationDetailAdapter wrapped in a
 * FooterAdapter whose footer shows load-more state, loads the next page only when scrolling
 * settles close to the end, and links ViewPagerLayoutManager page events to the CorpusDetailHolder
 * on each page. Subclasses must assign layoutManager in their initAdapter after calling super and
 * then call bindPageListener, because the scroll listener and the playback methods dereference it.
 * lastPosition remembers the page where scrolling last settled and is shared by the scroll
 * listener and its getter and setter.
 */
public abstract class PagedDetailRecyclerWrapper<T, E> extends PagingRecyclerHelper<T, E> {
    /**
     * 内容适配器的RecyclerView的布局管理器
     */
    protected ViewPagerLayoutManager layoutManager;

    // 上次滑动停止时的位置
    protected int lastPosition = -1;


    public PagedDetailRecyclerWrapper(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected void initAdapter(RecyclerView recyclerView) {
        // The RecyclerView shows footerAdapter, which wraps the content adapter. The load check
        // below counts footerAdapter's items, while onPageScrolled compares with adapter's.
        adapter = new CreationDetailAdapter(recyclerView.getContext(), createItemFactory());
        footerAdapter = new FooterAdapter(adapter);
        footerAdapter.setFooterFactory(getFooterFactory());
        recyclerView.setAdapter(footerAdapter);
        attachScrollListener(recyclerView);
    }

    @Override
    protected boolean isScrollDisabled() {
        return true;
    }

    /**
     * 这里重写了滑动加载的监听器，当滑动停止且接近适配器末尾的时候才会去加载更多的数据
     */
    @Override
    protected void attachScrollListener(RecyclerView recyclerView) {
        // Registered once per initAdapter call; onScrolled only defers to the default.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * 滑动状态发生变化的时候调用此方法
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    int curPosition = layoutManager.getCurrentPosition();
                    // The load check goes ahead when more can be loaded, or when the list settled
                    // on a real page other than lastPosition; otherwise it returns. Example: with
                    // lastPosition 3, the list settled on 3 and nothing to load, it returns early.
                    if(canLoadMore() || (lastPosition != curPosition && curPosition != RecyclerView.NO_POSITION)){
                        lastPosition = curPosition;
                    }else{
                        return;
                    }
                    // This reads the helper's recyclerView field rather than the callback
                    // argument. ViewPagerLayoutManager extends LinearLayoutManager, so the cast
                    // succeeds for the managers the subclasses set.
                    if(PagedDetailRecyclerWrapper.this.recyclerView.getLayoutManager() instanceof LinearLayoutManager){
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) PagedDetailRecyclerWrapper.this.recyclerView.getLayoutManager();
                        // The load check runs within three of the footer adapter's item count. For
                        // example, with 20 rows, a last visible row of 17 or more calls checkLoadMore.
                        if(linearLayoutManager.findLastVisibleItemPosition() >= (footerAdapter.getItemCount()-3)){
                            checkLoadMore();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void checkLoadMore() {
        if (!canLoadMore()) {
            return;
        }
        loadNextPage();
    }

    /**
     * 创建尾部元素的工厂
     */
    @Override
    protected FooterAdapter.FooterFactory getFooterFactory() {
        return (parent, layoutId) -> createFooterHolder(parent, layoutId);
    }

    /**
     * 创建底部ViewHolder持有
     */
    private LoadStateHolder createFooterHolder(ViewGroup parent, int layoutId) {
        FrameLayout footerLayout = new FrameLayout(parent.getContext());
        // Wrap width and match height suit a horizontal list, where the footer sits as a column
        // after the last page.
        footerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The texts are read from resources each time the footer asks for them.
        return new LoadMoreHolder(adapter, footerLayout, layoutId, new LoadMoreViewHolder.LoadMoreTextProvider() {
            @Override
            public String loadingText() {
                return AppContext.get().getString(AppResources.string.load_more_loading);
            }

            @Override
            public String noMoreText() {
                return AppContext.get().getString(AppResources.string.load_more_no_data);
            }

            @Override
            public String errorText() {
                return AppContext.get().getString(AppResources.string.load_more_error);
            }
        });
    }

    /**
     * 通过Manager来设置滑动的监听器
     */
    protected void bindPageListener() {
        // setPageListener replaces any earlier listener, so calling this twice leaves one. Each
        // callback looks the holder up and forwards only to a CorpusDetailHolder; a null or other
        // holder is ignored.
        layoutManager.setPageListener(new PagerEventListener() {
            @Override
            public void onViewAttached(View view) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
                if (viewHolder instanceof CorpusDetailHolder) {
                    ((CorpusDetailHolder) viewHolder).onViewAttached(view);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // findViewHolderForAdapterPosition returns null for a position that is not laid
                // out, and the instanceof check then skips it.
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
                if (viewHolder instanceof CorpusDetailHolder) {
                    ((CorpusDetailHolder) viewHolder).onPageSelected(position);
                }

            }

            @Override
            public void onPageStateChanged(boolean isLeaving, int position) {
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
                if (viewHolder instanceof CorpusDetailHolder) {
                    ((CorpusDetailHolder) viewHolder).onPageStateChanged(isLeaving, position);
                }
            }

            @Override
            public void onPageScrolled(int position) {
                // For example, with 10 items, a fling targeting 10 shows the no-more
                // toast when nothing more can be loaded.
                if (position == adapter.getItemCount()) {
                    if(!canLoadMore()){
                        ToastBuilder.makeText(recyclerView, AppContext.get().getString(AppResources.string.load_more_no_data), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * These resume, pause and release playback on the page at getCurrentPosition(). That position
     * may be NO_POSITION, and it is passed to findViewHolderForAdapterPosition unchanged.
     */
    public void resumePlayback() {
        int position = layoutManager.getCurrentPosition();
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder instanceof CorpusDetailHolder) {
            ((CorpusDetailHolder) viewHolder).resumePlayback();
        }
    }


    public void pausePlayback() {
        int position = layoutManager.getCurrentPosition();
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder instanceof CorpusDetailHolder) {
            ((CorpusDetailHolder) viewHolder).pausePlayback();
        }
    }


    public void releasePlayback() {
        int position = layoutManager.getCurrentPosition();
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder instanceof CorpusDetailHolder) {
            ((CorpusDetailHolder) viewHolder).releasePlayback();
        }
    }

    /**
     * 设置适配器的中的关键字
     */
    public void setKeyword(String keyword) {
        // setKeyword and setItemId reach the adapter only when it is a CreationDetailAdapter,
        // which this class's initAdapter creates.
        if (adapter instanceof CreationDetailAdapter) {
            ((CreationDetailAdapter) adapter).setKeyword(keyword);
        }
    }

    /**
     * 设置适配器的id
     */
    public void setItemId(long id) {
        if (adapter instanceof CreationDetailAdapter) {
            ((CreationDetailAdapter) adapter).setItemId(id);
        }
    }

    /**
     * Lets callers restore the settled page, so a later idle event on that same page does not
     * count as a change unless more can load.
     */
    public void setLastPosition(int position){
        this.lastPosition = position;
    }

    public int getLastPosition(){
        return this.lastPosition;
    }
}
