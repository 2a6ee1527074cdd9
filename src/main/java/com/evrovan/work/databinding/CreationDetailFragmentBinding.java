/*
 * Exposes the creation detail fragment's loading page, back button and recycler view as fields
 * fixed in the constructor. It also keeps a protected view model reference, which stays null until
 * a subclass setter stores one.
 */
package com.evrovan.work.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.evrovan.page.loading.LoadingPage;
import com.evrovan.work.impl.detail.recycler.CreationRecyclerView;
import com.evrovan.work.impl.detail.viewmodel.CreationDetailViewModel;

public abstract class CreationDetailFragmentBinding extends ViewDataBinding {
    public final LoadingPage loadingPage;
    public final QMUIAlphaImageButton backButton;
    public final CreationRecyclerView recyclerView;
    protected CreationDetailViewModel viewModel;


    protected CreationDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            LoadingPage loadingPage, QMUIAlphaImageButton backButton,
                                            CreationRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingPage = loadingPage;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
    }
}
