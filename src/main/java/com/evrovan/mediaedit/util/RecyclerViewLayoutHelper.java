/*
 * Configures a RecyclerView from a RecyclerviewViewModel in one of three layouts: grid, linear or
 * staggered grid. Each method sets the layout manager and attaches the adapter. It then adds a
 * SpaceItemDecoration when the model supplies a padding rect. Finally it sets the view's padding
 * to the spacing on both sides, the first offset on top and the extra offset at the bottom.
 * Decorations are added without removing earlier ones, so running a setup twice on the same view
 * applies two decorations.
 */
package com.evrovan.mediaedit.util;

import android.content.Context;
import android.graphics.Rect;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evrovan.mediaedit.viewmodel.RecyclerviewViewModel;
import com.evrovan.page.SpaceItemDecoration;

public class RecyclerViewLayoutHelper {
    public static void setupGridLayout(RecyclerView recyclerView, Context context,
                                       RecyclerView.Adapter adapter,
                                       RecyclerviewViewModel recyclerviewViewModel) {
        // getColumnCount becomes the span count, and the grid keeps GridLayoutManager's default
        // vertical orientation.
        GridLayoutManager layoutManager
                = new GridLayoutManager(context, recyclerviewViewModel.getColumnCount());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        Rect rect = recyclerviewViewModel.getPadding();
        if (rect != null) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(rect));
        }
        int space = recyclerviewViewModel.getSpacing();
        int top = recyclerviewViewModel.getFirstOffset();
        int bottom = recyclerviewViewModel.getExtraOffset();
        // RecyclerView.setPadding takes pixels, so these model values are applied as pixel sizes.
        recyclerView.setPadding(space, top, space, bottom);
    }

    public static void setupLinearLayout(RecyclerView recyclerView, Context context,
                                         RecyclerView.Adapter adapter, RecyclerviewViewModel recyclerviewViewModel) {
        // getLayoutResId is passed as the orientation argument, where LinearLayoutManager reads 0
        // as horizontal and 1 as vertical. The false argument keeps item order unreversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, recyclerviewViewModel.getLayoutResId(), false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        Rect rect = recyclerviewViewModel.getPadding();
        if (rect != null) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(rect));
        }
        int space = recyclerviewViewModel.getSpacing();
        int top = recyclerviewViewModel.getFirstOffset();
        int bottom = recyclerviewViewModel.getExtraOffset();
        recyclerView.setPadding(space, top, space, bottom);
    }

    public static void setupStaggeredLayout(RecyclerView recyclerView, Context context,
                                            RecyclerView.Adapter adapter,
                                            RecyclerviewViewModel recyclerviewViewModel) {
        // getColumnCount becomes the span count, and getLayoutResId is used as the orientation as
        // in the linear setup.
        StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(recyclerviewViewModel.getColumnCount(),
                        recyclerviewViewModel.getLayoutResId());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        Rect rect = recyclerviewViewModel.getPadding();
        if (rect != null) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(rect));
        }
        int space = recyclerviewViewModel.getSpacing();
        int top = recyclerviewViewModel.getFirstOffset();
        int bottom = recyclerviewViewModel.getExtraOffset();
        // Padding is applied after the decoration, exactly as in the other two layouts.
        recyclerView.setPadding(space, top, space, bottom);
    }

}
