/*
 * A data-binding activity that reads a work id and ctype from either the launch URI's query or the
 * intent extras, then picks one of three fragments and places it in the fl_creation_root
 * container. The layout, binding variable and view model class reach the base class through the
 * three getters. The chosen fragment is kept in a field so getPageName can forward to it.
 */
package com.evrovan.work.impl.detail;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.page.BaseDataBindingActivity;
import com.evrovan.page.BaseFragment;
import com.evrovan.work.AppResources;
import com.evrovan.work.DataBindingIds;
import com.evrovan.work.api.bean.FeelingContentBean;
import com.evrovan.work.databinding.DetailContainerBindingBase;
import com.evrovan.work.impl.detail.viewmodel.CreationDetailViewModel;
import com.tencent.qqlive.modules.vbrouter.annotation.Route;

@Route
public class CreationDetailActivity extends BaseDataBindingActivity<DetailContainerBindingBase, CreationDetailViewModel> {

    /**
     * Stays null when the intent carries neither a work id nor the feeling source, and then no
     * fragment is shown.
     */
    private BaseFragment fragment;

    @Override
    public int getLayoutId() {
        return AppResources.layout.creation_detail_activity;
    }

    @Override
    public int getVariableId() {
        return DataBindingIds.VIEW_MODEL_ID;
    }

    @Override
    public Class<? extends CreationDetailViewModel> getViewModelClass() {
        return CreationDetailViewModel.class;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        Intent intent = getIntent();
        if (intent != null) {
            String workId;
            int ctype;
            Uri data = getIntent().getData();
            // URI data takes precedence, so extras for workId and ctype are ignored whenever a URI
            // is present. The from value below is still read from extras in both cases.
            if (data != null) {
                workId = data.getQueryParameter("workId");
                // A missing or non-numeric ctype reads as 0, as for extra-based launches.
                ctype = StringUtils.parseInt(data.getQueryParameter("ctype"), 0);
            } else {
                workId = intent.getStringExtra("workId");
                ctype = intent.getIntExtra("ctype", 0);
            }
            String from = intent.getStringExtra("from");
            boolean isFeelingWork = "feeling".equals(from);
            // A non-empty workId wins even when from is "feeling"; for example, from "feeling"
            // with workId "12" still gets CorpusFragment.
            if (!TextUtils.isEmpty(workId)) {
                // Only the exact string "4" selects the single-work fragment; any other value,
                // including a null from, falls to CorpusFragment.
                if ("4".equals(from)) {
                    fragment = CorpusSingleFragment.newInstance(workId, from, ctype);
                } else {
                    fragment = CorpusFragment.newInstance(workId, from, ctype);
                }
                // Replace swaps out whatever already sits in the container, so it holds just the
                // fragment chosen here.
                getSupportFragmentManager().beginTransaction()
                        .replace(AppResources.ViewIds.fl_creation_root, fragment)
                        .commit();
            } else if (isFeelingWork) {
                // With no position extra, the feeling fragment starts at index 0.
                int workPosition = intent.getIntExtra("workPosition", 0);
                // A missing workList extra makes getSerializableExtra return null, so the fragment
                // gets a null bean.
                fragment = CorpusFeelingFragment.newInstance((FeelingContentBean) intent.getSerializableExtra("workList"), ctype, workPosition);
                getSupportFragmentManager().beginTransaction()
                        .replace(AppResources.ViewIds.fl_creation_root, fragment)
                        .commit();
            }
        }
    }

    @Override
    protected String getPageName() {
        // Takes the page name from whichever fragment initListeners attached, if any.
        return fragment != null ? fragment.getPageName() : "";
    }
}
