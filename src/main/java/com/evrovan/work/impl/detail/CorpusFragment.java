/*
 * Shows a work's detail first, then grows the list in two ways. Related works from getRelatedData
 * are inserted right after the detail, and further pages requested by page number through the
 * adapter callback are appended at the end. The detail load starts in initWidgets, and the three
 * observers are registered in initData. An empty or null detail swaps the list for a network-error
 * page whose retry repeats the same load. The page name reports whether the user has moved past
 * the first item.
 */
package com.evrovan.work.impl.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.lib.common.collection.CollectionUtils;
import com.evrovan.page.BaseFragment;
import com.evrovan.page.loading.LoadingPage;
import com.evrovan.page.view.recyclerview.listener.ItemConsumer;
import com.evrovan.work.AppResources;
import com.evrovan.work.DataBindingIds;
import com.evrovan.work.databinding.CreationDetailFragmentBinding;
import com.evrovan.work.impl.detail.holder.CorpusDetailHolder;
import com.evrovan.work.impl.detail.bean.CreationDetailItemBean;
import com.evrovan.work.impl.detail.recycler.CreationDetailRecyclerWrapper;
import com.evrovan.work.impl.detail.viewmodel.CreationDetailViewModel;

/**
 * 作品详情页，加载详情后插入相关作品并支持加载更多
 */
public class CorpusFragment extends BaseFragment<CreationDetailFragmentBinding, CreationDetailViewModel> {

    private static final String WORK_ID = "workId";
    private static final String CTYPE= "ctype";
    private static final String FROM = "from";

    private CreationDetailRecyclerWrapper adapter;
    private String workId;
    private int contentType;
    private String from;

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return AppResources.layout.creation_detail_fragment;
    }
    @Override
    public int getVariableId() {
        return DataBindingIds.VIEW_MODEL_ID;
    }
    public CorpusFragment() {
    }
    /**
     * @param ctype: 内容类型
     * @param workId: 作品id
     * @param from: Detail内部的 from字段
     */
    public static CorpusFragment newInstance(String workId, String from, int ctype) {
        Bundle args = new Bundle();
        CorpusFragment fragment = new CorpusFragment();
        args.putString(WORK_ID, workId);
        args.putInt(CTYPE, ctype);
        args.putString(FROM, from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The "" default covers both a missing key and a null value, so either one leads to
            // the no-data branch in initWidgets.
            workId = getArguments().getString(WORK_ID, "");
            // A missing ctype reads as 0.
            contentType = getArguments().getInt(CTYPE);
            from = getArguments().getString(FROM, "");
        }
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        binding.backButton.setOnClickListener(this::onBackClick);
        // Overwrites the static value shared with the other detail fragments.
        CorpusDetailHolder.myTabFrom = "6";
        binding.loadingPage.showLoading();
        adapter = new  CreationDetailRecyclerWrapper(binding.recyclerView);
        adapter.setKeyword(from);
        if (!TextUtils.isEmpty(workId)) {
            // This fragment passes true as the final argument, while the single-work fragment
            // passes false for the same call.
            viewModel.loadDetail(String.valueOf(workId), contentType, true);
            // Each callback loads the given page, using the same workId and the tags from the view
            // model.
            adapter.setItemCallback(new ItemConsumer<String>() {
                @Override
                public void consume(String pageNum) {
                    // workId and tags are read when the callback fires, so tags reflect whatever
                    // the view model holds when that page is requested.
                    viewModel.loadCorpus(String.valueOf(workId),viewModel.getTags(), pageNum);
                }
            });
        } else {
            // With no workId, no request is made and the no-data page is shown without retry.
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
        viewModel.getDetailData().observe(CorpusFragment.this, (creationDetailItemBean)->showDetail(creationDetailItemBean));
        viewModel.getRelatedData().observe(CorpusFragment.this, (creationDetailItemBean)->appendDetails(creationDetailItemBean));
        // Adds the third observer, which handles paged corpus results.
        initViewModel();
    }

    private void showDetail(CreationDetailItemBean creationDetailItemBean) {
        binding.loadingPage.hideLoading();
        // A null bean and an empty detail list both lead to the retry page rather than an empty
        // list.
        if (creationDetailItemBean != null && !CollectionUtils.isEmpty(creationDetailItemBean.getDetailList())) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.backButton.setVisibility(View.GONE);
            adapter.appendData(creationDetailItemBean);
        } else {
            showEmptyView();
        }
    }

    // 相关作品插入到详情之后
    private void appendDetails(CreationDetailItemBean creationDetailItemBean) {
        if (creationDetailItemBean != null && !CollectionUtils.isEmpty(creationDetailItemBean.getDetailList())) {
            // Index 1 requires the detail item to be in the list already; on an empty list,
            // addAll(1, ...) throws IndexOutOfBoundsException. For example, items [D, A] and
            // related [R1, R2] become [D, R1, R2, A], and the notify call reports 2 items inserted
            // at 1.
            adapter.getItems().addAll(1, creationDetailItemBean.getDetailList());
            adapter.getAdapter().notifyItemRangeInserted(1, creationDetailItemBean.getDetailList().size());
        }
    }


    private void initViewModel() {
        viewModel.getCorpusData().observe(CorpusFragment.this, (creationDetailItemBean)->refreshAdapter(creationDetailItemBean));
    }

    private void refreshAdapter(CreationDetailItemBean creationDetailItemBean){
        // Paged results go to the end through appendData, unlike related works.
        adapter.appendData(creationDetailItemBean);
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
        super.onDestroy();
        adapter.releasePlayback();
    }

    private void showEmptyView() {
        binding.backButton.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
        // The network error page with a retry action, unlike the no-data page used when workId is
        // empty.
        binding.loadingPage.showError(LoadingPage.TYPE_NETWORK_ERROR, this::onRetryClick);
    }

    private void onRetryClick(View v) {
        binding.loadingPage.showLoading();
        // Repeats the first request with the same arguments, including true.
        viewModel.loadDetail(String.valueOf(workId), contentType, true);
    }

    @Override
    public String getPageName() {
        // Returns "5" while the last position is 0 or below, and "7" once a later item is reached;
        // for example, position 3 gives "7". This needs the adapter that initWidgets creates.
        return adapter.getLastPosition() <= 0 ? "5" : "7";
    }


}
