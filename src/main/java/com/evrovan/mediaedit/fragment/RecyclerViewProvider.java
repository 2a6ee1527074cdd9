/*
 * Exposes the RecyclerView a screen displays to other code.
 */
package com.evrovan.mediaedit.fragment;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerViewProvider {
    RecyclerView getRecyclerView();
}
