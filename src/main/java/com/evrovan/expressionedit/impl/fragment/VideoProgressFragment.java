/*
 * Video trimming strip that shares the activity's VideoProgressViewModel. initWidgets sets up the
 * frame list adapter, the auto-load listener, scroll forwarding to scrollBy, and progress layer
 * drags forwarded to onSeekTouch. initData then wires LiveData back to the views: frame changes go
 * to the adapter, and time text, playing state and seek progress update the label, icon and layer.
 * initData uses adapter and autoLoadListener, so it depends on initWidgets having run first.
 */
package com.evrovan.expressionedit.impl.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.expressionedit.impl.ExpressionEditConstants;
import com.evrovan.expressionedit.impl.ExpressionEditResources;
import com.evrovan.expressionedit.impl.adapter.VideoFrameListAdapter;
import com.evrovan.expressionedit.impl.databinding.VideoProgressBinding;
import com.evrovan.expressionedit.impl.viewmodel.VideoFrameViewModel;
import com.evrovan.expressionedit.impl.viewmodel.VideoProgressViewModel;
import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.mediaedit.util.RecyclerViewLayoutHelper;
import com.evrovan.mediaedit.model.PendingUpdates;
import com.evrovan.page.BaseFragment;
import com.evrovan.page.view.recyclerview.AutoLoadScrollListener;
import com.evrovan.page.view.recyclerview.listener.ItemConsumer;

public class VideoProgressFragment extends BaseFragment<VideoProgressBinding, VideoProgressViewModel> {

    /**
     * Created in initWidgets. When the list needs more frames, it calls onDataLoaded on the frame
     * view model.
     */
    private AutoLoadScrollListener autoLoadListener;
    /**
     * Receives the batched frame updates posted on the frame view model's change LiveData.
     */
    private VideoFrameListAdapter adapter;

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ExpressionEditResources.layout.fragment_video_progress;
    }

    @Override
    public int getVariableId() {
        return ExpressionEditConstants.viewModel;
    }

    @Override
    protected boolean useActivityViewModel() {
        // The editor loads the video into its own instance.
        return true;
    }

    @Override
    public void initWidgets() {
        super.initWidgets();

        // The frame view model is taken from the progress view model. The same instance then feeds
        // the adapter, the layout helper and the load callback.
        VideoFrameViewModel frameViewModel = viewModel.getFrameViewModel();
        adapter = new VideoFrameListAdapter(getContext(), frameViewModel);

        RecyclerViewLayoutHelper.setupLinearLayout(binding.recyclerView, getContext(),
            adapter, viewModel.getFrameViewModel());

        autoLoadListener = new AutoLoadScrollListener(binding.recyclerView,
            new ItemConsumer() {
                @Override
                public void consume(Object item) {
                    frameViewModel.onDataLoaded();
                }
            });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Forwards each scroll delta so the view model can follow the strip's position.
                viewModel.scrollBy(dx, dy);
            }
        });

        // Each drag of the progress layer sends the total pixel width and both edge fractions to
        // the view model.
        binding.progressLayer.setProgressListener(this::onProgressChanged);
    }

    private void onProgressChanged(int totalPixels, float leftProgress, float rightProgress) {
        viewModel.onSeekTouch(totalPixels, leftProgress, rightProgress);
    }

    @Override
    public void initData() {
        super.initData();

        VideoFrameViewModel frameViewModel = viewModel.getFrameViewModel();

        // Events are observed with the fragment as owner, so they stop once the fragment is
        // destroyed.
        frameViewModel.getChangeLiveData().observe(this, this::onEvent);

        autoLoadListener.observe(frameViewModel, this);

        viewModel.getTimeText().observe(this, this::showTitle);

        viewModel.getPlaying().observe(this, this::updatePlayIcon);

        viewModel.getSeekProgress().observe(this, this::setProgressMinWidth);
    }

    private void onEvent(PendingUpdates event) {
        // The event applies its pending changes to the adapter itself.
        event.dispatch(adapter);
    }

    private void showTitle(String text) {
        // Null or empty text is ignored, so the label keeps its last non-empty value.
        if (StringUtils.isEmpty(text)) {
            return;
        }
        binding.durationText.setText(text);
    }

    private void updatePlayIcon(Boolean isPlaying) {
        // Unboxes the value, so a null from the LiveData would throw. true shows the pause icon
        // and false the play icon.
        int drawableRes = isPlaying.booleanValue()
            ? ExpressionEditResources.drawable.expression_edit_pause
            : ExpressionEditResources.drawable.expression_edit_play;
        Drawable drawable = getResources().getDrawable(drawableRes);
        binding.playPauseButton.setImageDrawable(drawable);
    }

    private void setProgressMinWidth(Integer minWidth) {
        // The seek progress value becomes the layer's minimum width.
        binding.progressLayer.setMinWidth(minWidth);
    }

        protected boolean isNestedFragment() {
        return true;
    }
}
