/*
 * Shows a mood's works in a paging recycler, starting from the FeelingContentBean passed in
 * arguments and scrolled to workPosition. When the adapter's callback supplies a date, one request
 * for that date's page goes to the view model, and the requested flag blocks further requests
 * until onFeelingLoaded runs. Each loaded page is appended to the adapter and mirrored into
 * feelingContent, whose works, preDate and hasMore track what the adapter shows. On destroy the
 * fragment posts a WorkPositionEvent with the adapter's last position and that content, then
 * releases playback.
 */
package com.evrovan.work.impl.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.lib.common.collection.CollectionUtils;
import com.evrovan.page.BaseFragment;
import com.evrovan.page.loading.LoadingPage;
import com.evrovan.page.view.recyclerview.listener.ItemConsumer;
import com.evrovan.rnpage.api.IRnPageService;
import com.evrovan.work.AppResources;
import com.evrovan.work.DataBindingIds;
import com.evrovan.work.api.bean.CorpusDetailBean;
import com.evrovan.work.api.bean.FeelingContentBean;
import com.evrovan.work.api.model.WorkPositionEvent;
import com.evrovan.work.databinding.CreationDetailFragmentBinding;
import com.evrovan.work.impl.detail.holder.CorpusDetailHolder;
import com.evrovan.work.impl.detail.recycler.FeelingDetailRecyclerWrapper;
import com.evrovan.work.impl.detail.viewmodel.CreationDetailViewModel;
import com.tencent.raft.raftframework.RAFT;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 心情作品详情页，按日期分页加载更多作品
 */
public class CorpusFeelingFragment extends BaseFragment<CreationDetailFragmentBinding, CreationDetailViewModel> {
    private FeelingDetailRecyclerWrapper adapter;
    private FeelingContentBean feelingContent;
    /**
     * True from sending a date request until its result arrives in onFeelingLoaded. Callbacks in
     * between are ignored.
     */
    private boolean requested;
    private int workPosition;

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return AppResources.layout.creation_detail_fragment;
    }

    @Override
    public int getVariableId() {
        return DataBindingIds.VIEW_MODEL_ID;
    }

    public CorpusFeelingFragment() {
    }

    /**
     * @param workDetail:   作品列表数据
     * @param ctype:        内容类型
     * @param workPosition: 初始定位的作品位置
     */
    public static CorpusFeelingFragment newInstance(
            FeelingContentBean workDetail, int ctype,
            int workPosition
    ) {
        Bundle args = new Bundle();
        CorpusFeelingFragment fragment = new CorpusFeelingFragment();
        args.putSerializable("workList", workDetail);
        args.putInt("ctype", ctype);
        args.putInt("workPosition", workPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            feelingContent = (FeelingContentBean) getArguments().getSerializable("workList");
            workPosition = getArguments().getInt("workPosition");
        }
    }

    @Override
    public void initWidgets() {
        binding.backButton.setOnClickListener(this::onBackClick);
        // This static field on the holder is shared by every detail fragment. Each fragment sets
        // its own value in initWidgets, so the most recent one wins.
        CorpusDetailHolder.myTabFrom = "3";
        binding.loadingPage.hideLoading();
        adapter = new FeelingDetailRecyclerWrapper(binding.recyclerView);
        adapter.setKeyword("1");
        if (feelingContent != null) {
            adapter.setItemId(feelingContent.getMoodId());
        }
        if (feelingContent != null && !CollectionUtils.isEmpty(feelingContent.getWorks())) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.backButton.setVisibility(View.GONE);
            adapter.appendData(feelingContent);
            adapter.setItemCallback(new ItemConsumer<String>() {
                @Override
                public void consume(String date) {
                    if (!requested) {
                        requested = true;
                        // Sends the mood id as a string together with the adapter's date.
                        // feelingContent is non-null here because this callback is only installed
                        // in that branch.
                        viewModel.loadFeeling(String.valueOf(feelingContent.getMoodId()), date);
                    }
                }
            });
            // Seeds the adapter's last position, which onDestroy reads back, with the opening one.
            adapter.setLastPosition(workPosition);
            binding.recyclerView.scrollToPosition(workPosition);
        } else {
            // Null content and an empty works list both show the no-data page with no retry
            // action.
            binding.loadingPage.hideLoading();
            binding.loadingPage.showError(LoadingPage.TYPE_NO_DATA, null);
        }
    }

    private void onBackClick(View v) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }


    @Override
    public void initData() {
        super.initData();
        viewModel.getFeelingData().observe(this, this::onFeelingLoaded);
    }

    private void onFeelingLoaded(FeelingContentBean feelingContentBean) {
        // Cleared first, so even a null result lets the next date request go out.
        requested = false;
        if (feelingContentBean != null) {
            if (feelingContentBean.isHasMore()) {
                // A date title is added only when more pages exist. It uses the count of works in
                // this page and the page's preDate.
                RAFT.get(IRnPageService.class).addDateTitle(CollectionUtils.size(feelingContentBean.getWorks()), feelingContentBean.getPreDate());
            }
            adapter.appendData(feelingContentBean);
            // feelingContent cannot be null here, because loads are only requested from the
            // callback installed when it was non-null.
            feelingContent.setHasMore(feelingContentBean.isHasMore());
            // Rebuilds works from every adapter item so that it matches what is shown. For
            // example, 10 items plus a 5-work page gives a list of 15. Each item must be a
            // CorpusDetailBean, or the cast throws.
            List<CorpusDetailBean> list = new ArrayList<>(CollectionUtils.size(adapter.getItems()));
            for (int i = 0; i < CollectionUtils.size(adapter.getItems()); i++) {
                list.add((CorpusDetailBean) CollectionUtils.get(adapter.getItems(), i));
            }
            feelingContent.setWorks(list);
            feelingContent.setPreDate(feelingContentBean.getPreDate());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.resumePlayback();
    }

    @Override
    public void onPause() {
        super.onPause();
        adapter.pausePlayback();
    }

    @Override
    public void onDestroy() {
        WorkPositionEvent event = new WorkPositionEvent();
        // Reads the adapter, so initWidgets must already have run. The event carries the merged
        // content to any listener.
        event.setPosition(adapter.getLastPosition());
        event.data = feelingContent;
        EventBus.getDefault().post(event);
        adapter.releasePlayback();
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return "2";
    }

}
