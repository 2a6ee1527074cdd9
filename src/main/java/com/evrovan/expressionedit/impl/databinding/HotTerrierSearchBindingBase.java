/*
 * Holds typed references to the hot-terrier search screen's views (input field, result list,
 * loading page and cancel text) plus a slot for the search view model; the concrete binding
 * resolves the views and passes them to this constructor.
 */
package com.evrovan.expressionedit.impl.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.evrovan.expressionedit.impl.viewmodel.PicHotTerrierSearchViewModel;
import com.evrovan.page.loading.LoadingPage;

public abstract class HotTerrierSearchBindingBase extends ViewDataBinding {
    public final EditText etInputHotTerrier;
    public final RecyclerView hotTerrierRecycler;
    public final LoadingPage loadingTip;
    public final QMUIAlphaTextView tvCancelSearch;
    /**
     * Filled by the subclass's setter; no view expression in the subclass reads it.
     */
    protected PicHotTerrierSearchViewModel mSearchViewModel;

    protected HotTerrierSearchBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                          EditText etInputHotTerrier, RecyclerView hotTerrierRecycler,
                                          LoadingPage loadingTip, QMUIAlphaTextView tvCancelSearch) {
        // _localFieldCount tells ViewDataBinding how many observable slots to reserve; the
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.etInputHotTerrier = etInputHotTerrier;
        this.hotTerrierRecycler = hotTerrierRecycler;
        this.loadingTip = loadingTip;
        this.tvCancelSearch = tvCancelSearch;
    }
}
