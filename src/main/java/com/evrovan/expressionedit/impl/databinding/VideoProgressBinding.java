/*
 * Holds the views of the video progress layout that other code uses directly, namely the frame
 * list, the progress layer, the duration text and the play/pause button, together with the view
 * model the binding reads. The constructor passes the binding component, root and local field
 * count to ViewDataBinding and then stores the four views.
 */
package com.evrovan.expressionedit.impl.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.expressionedit.impl.view.ProgressLayer;
import com.evrovan.expressionedit.impl.viewmodel.VideoProgressViewModel;
import com.evrovan.page.view.TextViewWithDrawableSize;

public abstract class VideoProgressBinding extends ViewDataBinding {

	public final RecyclerView recyclerView;

	public final ProgressLayer progressLayer;

	public final TextViewWithDrawableSize durationText;

	public final ImageView playPauseButton;

	/**
	 * Assigned by the subclass's setViewModel and read when bindings run and when the play button
	 * is clicked.
	 */
	protected VideoProgressViewModel viewModel;

	protected VideoProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
			RecyclerView recyclerView, ProgressLayer progressLayer,
			TextViewWithDrawableSize durationText, ImageView playPauseButton) {
		super(_bindingComponent, _root, _localFieldCount);
		this.recyclerView = recyclerView;
		this.progressLayer = progressLayer;
		this.durationText = durationText;
		this.playPauseButton = playPauseButton;
	}

}
