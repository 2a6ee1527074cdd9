/*
 * Single-method callback for an item click that takes three int values.
 */
package com.evrovan.page.view.recyclerview.adapter;

public interface ItemClickListener {
    void onItemClick(int position, int identity, int count);
}
