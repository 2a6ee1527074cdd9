/*
 * Drives a ViewPager whose pages are built by PageHolder subclasses, one holder per position.
 * instantiateItem creates a holder, binds it to its item, the shared FeelingContentBean and a
 * position that skips earlier title pages, then adds the view and caches it. destroyItem recycles
 * the holder and drops it from the cache. onPageSelected records the current position and shows
 * that holder. When dataChanged is true, getItemPosition returns POSITION_NONE, so
 * notifyDataSetChanged rebuilds every page. addItems clears the flag before notifying, so appended
 * pages keep their views.
 */
package com.evrovan.rn.page.feeling.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.evrovan.rn.page.util.DateTitles;
import com.evrovan.work.api.bean.FeelingContentBean;

import java.util.List;

public abstract class HolderPagerAdapter<T> extends ItemListPagerAdapter<T> implements ViewPager.OnPageChangeListener {

    /**
     * Keyed by adapter position, filled by instantiateItem and emptied by destroyItem, so it holds
     * only holders whose pages are instantiated.
     */
    private final androidx.collection.ArrayMap<Integer, PageHolder> holders = new androidx.collection.ArrayMap<>(4); //按位置缓存的Holder
    private FeelingContentBean content;
    private int currentPosition;
    private boolean dataChanged;

    public void setContent(FeelingContentBean content) {
        this.content = content;
    }

    /**
     * setContent must have been called first, because content is dereferenced here.
     */
    public void appendContent(FeelingContentBean appendContent)  {
        content.getWorks().addAll(appendContent.getWorks());
        content.setPreDate(appendContent.getPreDate());
        content.setHasMore(appendContent.isHasMore());
    }

    public PageHolder getCurrentHolder() {
        // Returns null when the current page has not been instantiated or was already destroyed.
        return holders.get(currentPosition);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setDataChanged(boolean dataChanged) {
        this.dataChanged = dataChanged;
    }

    @Override
    public void addItems(List<T> items) {
        // Cleared before super.addItems, whose notifyDataSetChanged would otherwise rebuild every
        // existing page.
        dataChanged = false;
        super.addItems(items);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PageHolder<?, ? extends T, ?> holder = null;

        int type = getItemType(position);

        holder = createHolderAt(container, type, position);
        // A null holder yields a plain untagged View that is neither added to the container nor
        // cached.
        if (holder == null) {
            return new View(container.getContext());
        }
        int realPosition = position;
        // Walks the title positions from the last index down, and subtracts the count of titles up
        // to the first key at or below position; with titles at 0 and 5, position 7 binds as 5 and
        // position 3 as 2.
        for (int i = DateTitles.cache.size() - 1; i >= 0; i--) {
            int titlePosition = DateTitles.cache.keyAt(i);
            if (position >= titlePosition) {
                realPosition = position - (i + 1);
                break;
            }
        }
        ((PageHolder) holder).bind(items.get(position), content, realPosition);
        container.addView(holder.view);
        holders.put(position, holder);
        return holder.view; //Holder的view实例化后缓存在holders中
    }

    protected PageHolder<?, ? extends T, ?> createHolderAt(ViewGroup container, int type, int position) {
        PageHolder<?, ?, ?> holder = newHolder(container, type);
        if (holder == null) {
            return null;
        }
        holder.itemType = type;
        // The tag lets destroyItem recover the holder from the view alone.
        holder.view.setTag(holder);

        return (PageHolder<?, ? extends T, ?>) holder;
    }

    /**
     * 创建指定类型的Holder
     */
    protected abstract PageHolder<?, ?, ?> newHolder(ViewGroup container, int type);

    protected abstract int getItemType(int position);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;

        Object tag = view.getTag();
        // Only holder-backed views are recycled and removed from the cache.
        if (tag instanceof PageHolder) {
            ((PageHolder) tag).recycle();
            holders.remove(position);
        }
        container.removeView(view);
    }

    /**
     * 重写函数，当notifyDataSetChanged()函数调用时，会调用该函数，flag设为POSITION_NONE会导致
     * 所有的view重新执行pagerAdapter.instantiateItem()函数
     */
    @Override
    public int getItemPosition(Object object) {
        // 标记dataChanged变量，决定着getItemPosition(Object object)回调函数返回的值是什么。
        if (dataChanged)
            return POSITION_NONE;
        // Otherwise PagerAdapter's default keeps existing pages in place.
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        PageHolder holder = getCurrentHolder();
        if (holder != null)
            holder.show();
    }


    /**
     * Drops cached holders without calling recycle on them; recycleHolders is the call that
     * recycles.
     */
    public void reset() {
        clearItems();
        holders.clear();
        currentPosition = 0;
    }


    /**
     * Recycles every cached holder but leaves them in the cache and their views attached.
     */
    public void recycleHolders() {
        for (int i = 0; i < holders.size(); i++) {
            if (holders.valueAt(i) != null) {
                holders.valueAt(i).recycle();
            }
        }
    }
}
