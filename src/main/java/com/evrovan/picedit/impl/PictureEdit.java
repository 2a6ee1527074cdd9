/*
 * Picture edit page built on the shared media edit activity: it hands its binding views to the
 * base fields, passes the intent's main input to the view model, and observes view models for
 * loading state, text sticker font settings, image adjustment and background music. Music runs
 * through one MediaPlayer that is prepared asynchronously for each track; the prepared flag gates
 * starting, and the playing flag records the last start or pause for togglePlayback. Playback,
 * title scrolling and a rotation animation on the play view start and pause together, following
 * the activity's resume and pause, and the player is released on destroy.
 */
package com.evrovan.picedit.impl;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.mediaedit.BaseMediaEditActivity;
import com.evrovan.mediaedit.MediaEditFragmentFactory;
import com.evrovan.mediaedit.bean.MusicBean;
import com.evrovan.mediaedit.bean.OrientationItem;
import com.evrovan.mediaedit.filter.ImageAdjustment;
import com.evrovan.mediaedit.util.TextStickerUtils;
import com.evrovan.mediaedit.model.AdjustmentValues;
import com.evrovan.mediaedit.model.TextStickerModel;
import com.evrovan.mediaedit.viewmodel.FontStyleAllViewModel;
import com.evrovan.page.event.MessageEvent;
import com.evrovan.picedit.impl.binding.PicturePreviewBinding;
import com.evrovan.picedit.impl.viewmodel.AdjustViewModel;
import com.evrovan.picedit.impl.viewmodel.MusicSettingViewModel;
import com.evrovan.picedit.impl.viewmodel.PicturePreviewViewModel;

@com.tencent.qqlive.modules.vbrouter.annotation.Route
public class PictureEdit extends BaseMediaEditActivity<PicturePreviewBinding, PicturePreviewViewModel> implements MediaPlayer.OnPreparedListener {
    // 旋转动画
    private ObjectAnimator rotateAnimator;

    /**
     * Created on demand by playMusic or by a volume event, reused across tracks through reset, and
     * released in onDestroy.
     */
    private MediaPlayer mediaPlayer = null;

    /**
     * Content passed to the view model through setPendingContent in initObservers; it stays null
     * when there is no intent or the source extra is non-zero.
     */
    private String mainInput;

    private boolean playing = false;

    /**
     * True only between onPrepared and the next playMusic call; startMusic does nothing while it
     * is false, and pauseMusic then skips MediaPlayer.pause.
     */
    private boolean prepared = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_picture_edit;
    }

    @Override
    public int getVariableId() {
        return BR.previewViewModel;
    }

    @Override
    protected MediaEditFragmentFactory createPageFactory() {
        return new PictureTabPageFactory();
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // A missing source extra counts as 0, so the main input is read unless some other source
        // value is given.
        if (intent.getIntExtra("source", 0) == 0) {
            mainInput = intent.getStringExtra("PICTURE_EDIT_MAIN_INPUT");
        }
    }

    @Override
    protected void initViews() {
        // Hands the binding's views to the base activity fields used for the player container,
        // loading page, sticker layer and toolbar.
        containerView = binding.overPlayer;
        loadingPage = binding.doLoading;
        stickerContainer = binding.playLayout;
        toolbarView = binding.topTool;
    }

    @Override
    protected int getPageType() {
        return R.id.second_menu;
    }

    @Override
    public Class<? extends PicturePreviewViewModel> getViewModelClass() {
        return PicturePreviewViewModel.class;
    }

    @Override
    protected void initObservers() {
        super.initObservers();
        // Exposes this activity to the layout under the pictureEdit variable, next to the view
        // model bound through getVariableId.
        binding.setVariable(BR.pictureEdit, this);
        viewModel.setPendingContent(mainInput);
    }

    @Override
    public void initData() {
        super.initData();
        // The LiveData value is cast to Boolean; true shows the loading page and false hides it
        // with GONE.
        viewModel.getSpaceEnabled().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                setLoadingVisible((Boolean) o);
            }

            public void setLoadingVisible(Boolean show) {
                binding.doLoading.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });

        viewModel.musicHelper.musicEnabledState.observe(this, bool -> onMusicEnabledChanged(bool));
    }

    private void onMusicEnabledChanged(Boolean enabled) {
        // The spin resumes only when music is enabled and the player is actually playing; in every
        // other case, including a disabled state, it is paused.
        if (enabled && mediaPlayer != null && mediaPlayer.isPlaying()) {
            resumeSpin();
            return;
        }

        pauseSpin();
    }

    @Override
    protected void bindFontViewModels() {
        super.bindFontViewModels();
        // Selecting a text sticker loads its alignment and style into the font view models.
        viewModel.getSelectedTextSticker().observe(this, textSticker -> onTextStickerSelected(textSticker));

        // ViewModelProviders.of(this) scopes these view models to the activity, so any caller
        // using this activity as owner receives the same instances.
        FontStyleAllViewModel fontStyleAllViewModel = ViewModelProviders.of(this).get(FontStyleAllViewModel.class);

        //文字编辑器
        fontStyleAllViewModel.getAlignedViewModel().getAlignmentLiveData().observe(this, textEditOption -> onAlignmentChanged(textEditOption));

        //文字样式
        fontStyleAllViewModel.getStyleViewModel().getStyleLiveData().observe(this, textEditOption -> onStyleChanged(textEditOption));

        MusicSettingViewModel musicSettingViewModel = ViewModelProviders.of(this).get(MusicSettingViewModel.class);

        //音乐
        musicSettingViewModel.getMusicLive().observe(this, music -> onMusicSelected(music));

        // Track changes from the music helper also restart playback, but without reporting the
        // selection back to the helper as onMusicSelected does.
        viewModel.musicHelper.getMusicBeanState().observe(this, music -> onMusicChanged(music));

        // When the helper signals true, the current music setting is pushed back to the music
        // setting view model; false does nothing.
        viewModel.musicHelper.getTypeSelectedState().observe(this, apply -> applyMusicSetting(musicSettingViewModel, apply));

        AdjustViewModel adjustViewModel = ViewModelProviders.of(this).get(AdjustViewModel.class);
        //特效调整
        adjustViewModel.getAdjustDataLive().observe(this, value -> applyAdjustmentValues(value));

        // A true refresh flag pushes the background image's stored effect bar values back into the
        // adjust view model; false does nothing.
        viewModel.getRefreshFlag().observe(this, reset -> applyAdjustment(adjustViewModel, reset));
    }

    private void onTextStickerSelected(TextStickerModel textSticker) {
        syncFontSettings(textSticker);
    }

    private void onAlignmentChanged(OrientationItem orientationItem) {
        // Alignment and style changes are both forwarded to the view model as message type 4
        // carrying the chosen item.
        viewModel.onSyncMessageEvent(new MessageEvent(4, orientationItem));
    }

    private void onStyleChanged(OrientationItem orientationItem) {
        viewModel.onSyncMessageEvent(new MessageEvent(4, orientationItem));
    }

    private void onMusicSelected(MusicBean music) {
        // Records the pick in the music helper first, then starts preparing the track.
        viewModel.musicHelper.onMusicSelected(music);
        playMusic(music);
    }

    private void onMusicChanged(MusicBean music) {
        playMusic(music);
    }

    private void applyMusicSetting(MusicSettingViewModel musicSettingViewModel, Boolean apply) {
        if (!apply) {
            return;
        }
        musicSettingViewModel.onMusicChosen(viewModel.musicHelper.buildCurrentMusic());
    }

    private void applyAdjustmentValues(AdjustmentValues value) {
        // Converts the slider values into an ImageAdjustment, then applies it both to the view
        // model, together with the raw values, and to the sticker manager.
        ImageAdjustment adjustModel = TextStickerUtils.toEditParams(value);
        viewModel.applyImageAdjustment(adjustModel, value);
        stickerManager.setAdjustment(adjustModel);
    }

    private void applyAdjustment(AdjustViewModel adjustViewModel, Boolean value) {
        if (!value) {
            return;
        }
        adjustViewModel.applyAdjustData(viewModel.getEditData().getBackgroundImage().getEffectBarValue());
    }

    private void syncFontSettings(TextStickerModel textSticker) {
        // A null sticker leaves the font view models unchanged.
        if (textSticker == null) {
            return;
        }
        FontStyleAllViewModel allViewModel = ViewModelProviders.of(this).get(FontStyleAllViewModel.class);
        allViewModel.getAlignedViewModel().applyModel(textSticker);
        allViewModel.getStyleViewModel().applyModel(textSticker);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts music, title scrolling and the spin whenever a prepared MediaPlayer exists, even after a
        // pause by back press.
        resumeMusic();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the player, spin and title scroll when the page leaves the foreground, and sets
        // playing to false.
        pauseMusicInBackground();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's native resources before the title scroll and the spin are stopped.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (binding.title != null) {
            binding.title.stopScroll();
        }
        // Cancels the animator and drops it, so the next resumeSpin builds a new one.
        cancelSpin();
    }

    private void resumeMusic() {
        startMusic();
    }

    private void pauseMusicInBackground() {
        pauseMusic();
    }

    public void resumeSpin() {
        // Built on first use as a linear 0 to 359 degree turn of the play view every 2000 ms,
        // repeated without end.
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(binding.play, "rotation", 0f, 359f);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.setDuration(2000);
            rotateAnimator.setInterpolator(new LinearInterpolator());
        }

        // A paused animator resumes from its current angle; otherwise it is started from 0
        // degrees.
        if (rotateAnimator.isPaused()) {
            rotateAnimator.resume();
        } else {
            rotateAnimator.start();
        }
    }

    public void pauseSpin() {
        // Only a running animator is paused, so calling this before any spin or after cancelSpin
        // does nothing.
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.pause();
        }
    }

    public void cancelSpin() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }

    @Override
    public void onSyncMessageEvent(MessageEvent event) {
        super.onSyncMessageEvent(event);
        // 类型9携带音量值
        if (event.type == 9) {
            // Creates the player if needed so the volume can be set before any track is chosen;
            // the same float is used for the left and right channels.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.setVolume((Float) event.data, (Float) event.data);
        }
    }

    private void playMusic(MusicBean music) {
        // Cleared first so startMusic cannot start a track that is being replaced before its
        // onPrepared arrives.
        prepared = false;
        // A null bean or an empty URL resets the player and returns; the spin and title scroll are
        // left as they are on this path.
        if (music == null || StringUtils.isEmpty(music.getUrl())) {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
            }
            return;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        try {
            // reset returns the reused player to the idle state, from which setDataSource may be
            // called.
            mediaPlayer.reset();
            binding.title.stopScroll();
            pauseSpin();
            mediaPlayer.setDataSource(music.getUrl());
            // Preparation runs in the background; onPrepared later sets prepared and starts
            // playback if the page is resumed.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setLooping(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Marks the track ready and starts playback, title scrolling and the spin if the page is in
        // the foreground.
        prepared = true;
        // If the page is paused when preparation finishes, playback waits for onResume, which
        // calls startMusic.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            startMusic();
        }
    }

    private void startMusic() {
        // Does nothing before the first track is prepared or while a replacement track is still
        // preparing.
        if (mediaPlayer == null || !prepared) {
            return;
        }
        mediaPlayer.start();
        binding.title.startScroll();
        binding.title.resumeScroll();
        resumeSpin();
        // Records the last start or pause, which togglePlayback uses to toggle.
        playing = true;
    }

    private void pauseMusic() {
        if (mediaPlayer == null) {
            return;
        }
        // MediaPlayer.pause is only called on a prepared player, while the spin, the title and the
        // playing flag are updated either way.
        if (prepared) {
            mediaPlayer.pause();
        }
        pauseSpin();
        binding.title.pauseScroll();
        playing = false;
    }

    public void togglePlayback() {
        // Example: after onResume starts a prepared track, playing is true, so the next toggle
        // pauses; the toggle after that calls startMusic, which leaves playing false if no track
        // is prepared.
        if (playing) {
            pauseMusic();
        } else {
            startMusic();
        }
    }

    /**
     * These fixed values configure the base media edit activity: not editable, media type 1, page
     * name "9" and the publish route as target.
     */
    @Override
    protected boolean isEditable() {
        return false;
    }

    @Override
    protected int getMediaType() {
        return 1;
    }

    @Override
    protected String getPageName() {
        return "9";
    }

    @Override
    protected String getRouterTarget() {
        return "/picture/publish";
    }

}
