/*
 * Holds the variable id 9, which CreationDetailFragmentBindingImpl.setVariable compares against to
 * accept a view model.
 */
package com.evrovan.work;

public class DataBindingIds {
    public static final int VIEW_MODEL_ID;

    static {
        VIEW_MODEL_ID = 9;
    }
}
