/*
 * Shows a single work's detail in a CreationDetailRecyclerHolder, with no related works and no
 * paging. initWidgets starts one detail load with false as the last argument, and initData
 * observes only the detail result. A non-empty result is handed to the holder through setData. A
 * null or empty result switches to a network-error page whose retry repeats the load. The holder's
 * current item is shown, hidden and released with resume, pause and destroy.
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
import com.evrovan.work.AppResources;
import com.evrovan.work.DataBindingIds;
import com.evrovan.work.databinding.CreationDetailFragmentBinding;
import com.evrovan.work.impl.detail.holder.CorpusDetailHolder;
import com.evrovan.work.impl.detail.bean.CreationDetailItemBean;
import com.evrovan.work.impl.detail.recycler.CreationDetailRecyclerHolder;
import com.evrovan.work.impl.detail.viewmodel.CreationDetailViewModel;

/**
 * 单个作品详情页
 */
public class CorpusSingleFragment extends BaseFragment<CreationDetailFragmentBinding, CreationDetailViewModel> {
    private static final String WORK_ID = "workId";
    private static final String CTYPE= "ctype";
    private static final String FROM = "from";

    private CreationDetailRecyclerHolder adapter;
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

    public CorpusSingleFragment() {
    }

    /**
     *
     * @param ctype:      内容类型
     * @param workId:  作品id
     * @param from:       Detail内部的 from字段
     */
    public static CorpusSingleFragment newInstance(String workId, String from, int ctype) {
        Bundle args = new Bundle();
        CorpusSingleFragment fragment = new CorpusSingleFragment();
        args.putString(FROM, from);
        args.putString(WORK_ID, workId);
        args.putInt(CTYPE, ctype);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The "" default sends a missing or null workId into the no-data branch of
            // initWidgets.
            workId = getArguments().getString(WORK_ID, "");
            contentType = getArguments().getInt(CTYPE);
            from = getArguments().getString(FROM, "");
        }
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        binding.backButton.setOnClickListener(this::onBackClick);
        // Overwrites the static value shared with the other detail fragments. getPageName returns
        // the same "15".
        CorpusDetailHolder.myTabFrom = "15";
        binding.loadingPage.showLoading();
        adapter = new  CreationDetailRecyclerHolder(binding.recyclerView);
        adapter.setKeyword(from);
        if (!TextUtils.isEmpty(workId)) {
            viewModel.loadDetail(String.valueOf(workId), contentType,false);
        } else {
            // With no workId, nothing is requested and the no-data page shows without a retry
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
        viewModel.getDetailData().observe(CorpusSingleFragment.this, (creationDetailItemBean)->showDetail(creationDetailItemBean));
    }

    private void showDetail(CreationDetailItemBean creationDetailItemBean) {
        binding.loadingPage.hideLoading();
        if (creationDetailItemBean != null && !CollectionUtils.isEmpty(creationDetailItemBean.getDetailList())) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.backButton.setVisibility(View.GONE);
            adapter.setData(creationDetailItemBean);

        } else {
            // initViewModel hides the list and shows the back button along with the network-error
            // page and its retry.
            initViewModel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls go straight to the holder, which initWidgets creates, so these hooks depend on it
        // having run.
        adapter.showCurrent();
    }

    @Override
    public void onPause() {
        super.onPause();
        adapter.hideCurrent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter.releaseCurrent();
    }

    private void initViewModel() {
        binding.backButton.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
        // Unlike the empty-workId case, this error page has a retry action bound to onRetryClick.
        binding.loadingPage.showError(LoadingPage.TYPE_NETWORK_ERROR, this::onRetryClick);
    }

    private void onRetryClick(View v) {
        binding.loadingPage.showLoading();
        // Retry uses the same arguments as the first load, including false.
        viewModel.loadDetail(String.valueOf(workId), contentType,false);
    }

    @Override
    public String getPageName() {
        // A fixed name, whereas CorpusFragment's name depends on the last position.
        return "15";
    }

}
