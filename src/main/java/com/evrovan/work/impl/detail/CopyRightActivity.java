package com.evrovan.work.impl.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evrovan.page.BaseDataBindingActivity;
import com.evrovan.page.BaseViewModel;
import com.evrovan.work.AppResources;
import com.evrovan.work.databinding.ActivityCopyrightBinding;

public class CopyRightActivity extends BaseDataBindingActivity<ActivityCopyrightBinding, BaseViewModel> {


    @Override
    protected int getLayoutId() {
        return AppResources.layout.activity_copyright;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public Class<? extends BaseViewModel> getViewModelClass() {
        return BaseViewModel.class;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        Intent intent = getIntent();
        if (intent != null) {
            // Any exception while building the Bundle or loading the module is dropped, and the
            // back button is still wired below.
            try {
                Bundle bundle = new Bundle();
                bundle.putString("workId", intent.getStringExtra("workId"));
                // A missing ctype becomes 0.
                bundle.putInt("ctype", intent.getIntExtra("ctype", 0));

                if(!binding.reactCopyright.isStarted()){
                    binding.reactCopyright.loadModule("Copyright", bundle);
                }else{
                    binding.reactCopyright.setAppProperties(bundle);
                }
            } catch (Exception e) {
            }
        }
        binding.btnBack.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View v) {
        finish();
    }

    public static void start(Context context, String workId, int ctype) {
        try {
            Intent intent = new Intent(context, CopyRightActivity.class);
            intent.putExtra("workId", workId);
            intent.putExtra("ctype", ctype);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
