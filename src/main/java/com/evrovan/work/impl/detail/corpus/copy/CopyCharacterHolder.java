/*
 * Shows one line of text with a check box and reports taps on its row to the adapter's item click
 * listener as select or deselect events.
 */
package com.evrovan.work.impl.detail.corpus.copy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.evrovan.page.view.recyclerview.adapter.MultiTypeAdapter;
import com.evrovan.page.view.recyclerview.holder.ViewGroupHolder;
import com.evrovan.work.databinding.CharacterItemBindingBase;

public class CopyCharacterHolder extends ViewGroupHolder<String> {
    private CharacterItemBindingBase binding;
    public CopyCharacterHolder(MultiTypeAdapter adapter, ViewGroup parent, int layoutId) {
        super(adapter, parent, layoutId);
    }

    @Override
    protected void inflateLayout(ViewGroup parent, int layoutId) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, true);
    }

    @Override
    public void bind(String data, int position) {
        binding.content.setText(data);
        // The check box starts from the adapter's empty-visible flag, so a full rebind after
        // select-all shows every row checked or every row cleared.
        binding.checkBox.setSelected(adapter.isEmptyVisible());
        binding.container.setOnClickListener((view)->{
            onItemClicked(position, view);
        });
    }

    private void onItemClicked(int position, View view){
        if(adapter.getItemClickListener() == null){
            return;
        }
        // The event carries the state before the toggle: a box that was selected sends type 1
        // (deselect), and an unselected one sends type 0 (select). Nothing toggles when no
        // listener is set.
        boolean isSelected = binding.checkBox.isSelected();
        binding.checkBox.setSelected(!isSelected);
        if(isSelected){
            adapter.getItemClickListener().onItemClick(position, 1, -1);
        }else{
            adapter.getItemClickListener().onItemClick(position, 0, -1);
        }
    }

}
