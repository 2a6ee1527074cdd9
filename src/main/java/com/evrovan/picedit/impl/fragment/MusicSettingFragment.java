/*
 * Shows the music picker as a grid backed by MusicSettingViewModel, together with a seek bar whose
 * position is posted on the default EventBus as a fraction of its maximum. initWidgets takes the
 * grid geometry (columns, item spacing, padding, first offset) from the view model. initListeners
 * creates the adapter and its click handler. initData forwards the view model's pending updates to
 * that adapter and scrolls to each position the view model publishes. The RecyclerView is also
 * exposed through RecyclerViewProvider.
 */
package com.evrovan.picedit.impl.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.mediaedit.fragment.RecyclerViewProvider;
import com.evrovan.mediaedit.publish.RecyclerItemClickHandler;
import com.evrovan.mediaedit.model.PendingUpdates;
import com.evrovan.page.BaseFragment;
import com.evrovan.page.ObserverWithInactive;
import com.evrovan.page.SpaceItemDecoration;
import com.evrovan.page.event.MessageEvent;
import com.evrovan.picedit.impl.adapter.MusicItemFactory;
import com.evrovan.picedit.impl.adapter.MusicSettingAdapter;
import com.evrovan.picedit.impl.binding.BaseBinding;
import com.evrovan.picedit.impl.R;
import com.evrovan.picedit.impl.BR;
import com.evrovan.picedit.impl.viewmodel.MusicSettingViewModel;

import org.greenrobot.eventbus.EventBus;

public class MusicSettingFragment extends BaseFragment<BaseBinding, MusicSettingViewModel> implements SeekBar.OnSeekBarChangeListener, RecyclerViewProvider {

    /**
     * Assigned in initListeners and read by the pending-updates observer in initData; null before
     * then.
     */
    private RecyclerView.Adapter adapter;

    @Override
    protected boolean useActivityViewModel() {
        return true;
    }

    public static MusicSettingFragment newInstance() {
        return new MusicSettingFragment();
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), viewModel.getColumnCount()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(viewModel.getPadding()));
        // Left and right padding use the spacing value, top uses the first offset, and bottom is
        // zero.
        recyclerView.setPadding(viewModel.getSpacing(), viewModel.getFirstOffset(), viewModel.getSpacing(), 0);
        binding.seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void initListeners() {
        MusicSettingAdapter adapter = new MusicSettingAdapter(getContext(), new MusicItemFactory(viewModel), viewModel);
        adapter.setClickListener(new RecyclerItemClickHandler(binding.recyclerView, viewModel));
        this.adapter = adapter;
        binding.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void initData() {
        super.initData();
        // ObserverWithInactive is given this fragment, the change live data and the observer; each
        // value is cast to PendingUpdates and dispatched to the current adapter.
        new ObserverWithInactive<>(this, viewModel.getChangeLiveData(), new Observer() {
            @Override
            public void onChanged(Object o) {
                dispatchUpdates((PendingUpdates) o);
            }

            public void dispatchUpdates(PendingUpdates pendingUpdates) {
                pendingUpdates.dispatch(adapter);
            }
        });
        viewModel.getPositionLiveData().observe(this, this::scrollToPosition);
    }

    private void scrollToPosition(Integer position) {
        // A null position is ignored, which also avoids unboxing null when calling
        // scrollToPosition.
        if (position == null)
            return;
        binding.recyclerView.scrollToPosition(position);
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_music_setting;
    }

    @Override
    public int getVariableId() {
        return BR.baseViewModel;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress becomes a fraction of the bar's maximum, e.g. progress 25 of max 100 posts
        // 0.25. It is posted whether or not the change came from the user.
        float scale = (float) progress / seekBar.getMax();
        EventBus.getDefault().post(new MessageEvent(9, scale));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }
}
