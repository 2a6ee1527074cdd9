/*
 * Base view model for list screens: subclasses report the item count, and every position has view
 * type 0 unless getItemViewType is overridden.
 */
package com.evrovan.page.viewmodel;

import android.app.Application;

import com.evrovan.page.BaseViewModel;

public abstract class BaseRecyclerViewModel extends BaseViewModel{

    public BaseRecyclerViewModel(Application application) {
        super(application);
    }


    public abstract int getItemCount();

    public int getItemViewType(int position) {
        return 0;
    }

}
