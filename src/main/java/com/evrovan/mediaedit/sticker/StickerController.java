/*
 * Shows one clip with stickers over it and exports it as a still image or a GIF. It is set up
 * fluently: create(), then the setters for container, layout params and listeners, then build().
 * build() adds a sticker FrameLayout to the container, wraps it in a com.tencent.c.b.a_2 player
 * and wires a sticker manager to it. load() turns the clip into a timeline plus an OverlayEffect
 * built on that manager, and once the player reports back, the stickers given to setStickers are
 * added. trimTo, isModified and exportFrame use the sources that load() stored, so they need
 * load() first.
 */
package com.evrovan.mediaedit.sticker;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evrovan.a.utils.TaskRunner;
import com.evrovan.a.utils.UriFileUtils;
import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.mediaedit.cache.ImageCacheManager;
import com.evrovan.mediaedit.cache.MediaCacheManager;
import com.evrovan.mediaedit.effect.EffectUpdater;
import com.evrovan.mediaedit.effect.LayerEffect;
import com.evrovan.mediaedit.effect.StyleCopyEffect;
import com.evrovan.mediaedit.effect.TimeMappedEffect;
import com.evrovan.mediaedit.filter.ImageAdjustment;
import com.evrovan.mediaedit.model.BitmapCache;
import com.evrovan.mediaedit.model.BitmapEntry;
import com.evrovan.mediaedit.model.ClipInfo;
import com.evrovan.mediaedit.model.VideoCropDuration;
import com.evrovan.mediaedit.editor.OverlayEffect;
import com.evrovan.mediaedit.util.StickerExtras;
import com.evrovan.mediaedit.view.WsStickerContentView;
import com.evrovan.mediaedit.view.WsStickerEditView;
import com.evrovan.mediaedit.view.keyboard.StickerBindRegistry;
import com.evrovan.mediaedit.view.keyboard.KeyboardListener;
import com.tencent.libav.view.CropBorderView;
import com.tencent.c.a.CIImage;
import com.tencent.tav.coremedia.CGSize;
import com.tencent.tav.coremedia.CMTime;
import com.tencent.tav.coremedia.CMTimeRange;
import com.tencent.tav.d.f;
import com.tencent.tav.d.j;
import com.tencent.tavsticker.core.TAVStickerEditView;
import com.tencent.tavsticker.core.i;
import com.tencent.tavsticker.model.TAVSticker;
import com.tencent.tavsticker.model.e_2;

import java.util.List;

/**
 * 主要是在一个 media 上，应用每个 sticker 的处理逻辑
 */
public class StickerController implements com.tencent.tavsticker.core.b_2 {

    private Context context;
    private FrameLayout stickerLayer;
    private CropBorderView cropBorderView;

    private KeyboardListener stickerPanel;
    private com.tencent.tavsticker.core.c_2 stickerCallback;
    private WsStickerEditView.OnStickerEditButtonClickListener editButtonListener;
    /**
     * Stickers waiting for the first load; they are added once and the list is then set to null.
     */
    private List<TAVSticker> stickers;
    private View overlayView;

    private FrameLayout container;
    private ViewGroup.LayoutParams layoutParams;
    /**
     * scale and translateY are kept so a crop border created later starts with the same transform
     * as the sticker layer.
     */
    private float scale = 1f;
    private float translateY = 0;

    private OverlayEffect stickerSource;
    private com.tencent.c.b.a_2 player;
    private i stickerManager;
    private com.tencent.c.c.b_2 mediaSource;
    private com.tencent.c.b.a_2.b_2 playerListener;
    private View.OnTouchListener touchListener;
    private WsStickerContentView contentView;
    /**
     * After load, only the source for the loaded track is refreshed: imageSource for track 1,
     * videoSource for track 2.
     */
    private TimeMappedEffect imageSource;
    private LayerEffect videoSource;
    private ClipInfo model;
    /**
     * Source length in µs before any crop; isModified compares against it.
     */
    private long initialDuration;

    /**
     * container must be set first, and so must the layout params and listeners meant to apply,
     * since both steps below read them.
     */
    public StickerController build() {
        context = container.getContext();
        addStickerLayer();
        setupContent();
        return this;
    }

    private void setupContent() {
        contentView = new WsStickerContentView(context);
        stickerManager = new i(context);
        attachListeners();
        // The caller's touch listener goes on the sticker layer itself.
        stickerLayer.setOnTouchListener(touchListener);
        player.a(true);
    }

    private void attachListeners() {
        stickerManager.a(contentView);
        stickerManager.a(this);
        stickerManager.a(stickerLayer);
        stickerManager.a(stickerCallback);
        // Touches that hit no sticker clear the selection.
        stickerManager.a(event -> onTouchOutside(event));
    }

    private void onTouchOutside(MotionEvent event) {
        com.tencent.tavsticker.b.a_2.a("MediaPlayer", "onTouchStickerOutside -> 没有触摸到贴纸，event : " + event);
        // Same call as deselectAll.
        stickerManager.b();
    }

    /**
     * playerListener is handed to the player here, so setPlayerListener must come before build().
     */
    private void addStickerLayer() {
        stickerLayer = new FrameLayout(context);
        player = new com.tencent.c.b.a_2(stickerLayer);
        player.a(playerListener);
        stickerLayer.setLayoutParams(layoutParams);
        container.addView(stickerLayer);
        player.a(0);
    }

    public static StickerController create() {
        return new StickerController();
    }

    public StickerController setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
        return this;
    }

    public StickerController setContainer(FrameLayout container) {
        this.container = container;
        return this;
    }

    public StickerController setTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
        return this;
    }

    public StickerController setStickerCallback(com.tencent.tavsticker.core.c_2 stickerCallback) {
        this.stickerCallback = stickerCallback;
        return this;
    }

    public StickerController setEditButtonListener(WsStickerEditView.OnStickerEditButtonClickListener editButtonListener) {
        this.editButtonListener = editButtonListener;
        return this;
    }

    public StickerController setStickerPanel(KeyboardListener stickerPanel) {
        this.stickerPanel = stickerPanel;
        return this;
    }

    public StickerController setPlayerListener(com.tencent.c.b.a_2.b_2 playerListener) {
        this.playerListener = playerListener;
        return this;
    }

    public StickerController setOverlayView(View previewPlayerMask) {
        this.overlayView = previewPlayerMask;
        return this;
    }

    /**
     * 暂停播放
     */
    public void pause() {
        player.i();
    }

    public void resume() {
        player.f();
    }

    public void rewind() {
        player.e();
    }

    public View getView() {
        return stickerLayer;
    }

    /**
     * 加载 media model，完成后添加待应用的 stickers
     */
    public void load(ClipInfo model, CMTime time, boolean autoPlay, f callback) {
        // createSource also sets imageSource or videoSource and replaces stickerSource.
        mediaSource = createSource(model);
        this.model = model;
        player.a(mediaSource, time, autoPlay, (j state, boolean flag) -> notifyUpdated(callback, state, flag));
    }

    private void notifyUpdated(f callback, j state, boolean flag) {
        // Adding stickers is queued through TaskRunner.post, while the caller's callback runs
        // straight away.
        TaskRunner.post(() -> refreshStickers());
        callback.onUpdated(state, flag);
    }

    private void refreshStickers() {
        int count = stickers == null ? 0 : stickers.size();

        for (int i = 0; i < count; i++) {
            stickerManager.a(stickers.get(i), false);
        }

        // Clearing the list keeps a later update from adding the same stickers twice; overlayView
        // is removed from the container at this point.
        stickers = null;
        container.removeView(overlayView);
    }

    public void setTransform(float translateY, float scale) {
        this.translateY = translateY;
        this.scale = scale;
        // The stored values are reused by showCropBorder.
        applyTransform(stickerLayer, translateY, scale);
        applyTransform(cropBorderView, translateY, scale);
    }

    private void applyTransform(View view, float translateY, float scale) {
        // The crop border may not exist yet.
        if (view == null) return;

        view.setTranslationY(translateY);
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    private com.tencent.c.c.b_2 createSource(ClipInfo model) {
        com.tencent.c.c.d.c_2 source;

        // Track 2 builds a LayerEffect from the file path and track 1 a TimeMappedEffect from the
        // cached BitmapCache. Both record their uncropped length before the crop is applied. Any
        // other track shows the cached bitmap through StyleCopyEffect, with no crop.
        if (model.getTrackIndex() == 2) {
            String path = UriFileUtils.getPathFromUri(model.getUri());
            videoSource = new LayerEffect(path);
            initialDuration = videoSource.b().getTimeUs();
            applyTimeRange(videoSource, model);
            source = videoSource;
        } else if (model.getTrackIndex() == 1) {
            BitmapCache bitmapCache = MediaCacheManager.getInstance().getCached(model.getUri());
            imageSource = new TimeMappedEffect(bitmapCache);
            initialDuration = imageSource.b().getTimeUs();
            applyTimeRange(imageSource, model);
            source = imageSource;
        } else {
            BitmapEntry entry = ImageCacheManager.getInstance().getCached(model.getUri());
            CIImage value = new CIImage(entry.getBitmap(), entry.getId());
            source = new StyleCopyEffect(value, new CMTime(30L, 30), null);
        }

        com.tencent.c.c.a_2 layer = new com.tencent.c.c.a_2(source);
        layer.a().a(com.tencent.c.c.c.j.a_2.aspectFill);

        com.tencent.c.c.b_2 timeline = new com.tencent.c.c.b_2();
        // The render size comes from the clip's source range.
        timeline.a(model.getSourceRange().size);
        timeline.a(com.tencent.c.e.c_2.a(new com.tencent.c.c.a_2[]{layer}));

        stickerSource = new OverlayEffect(stickerManager);
        stickerSource.setSourceRange(model.getSourceRange());
        // Forced rendering is on only for track 0.
        stickerSource.setForceRender(model.getTrackIndex() == 0);
        stickerSource.reset();
        stickerSource.setTransform(model.getTargetRange());
        stickerSource.setRenderParams(model.getFilter());

        timeline.a(stickerSource);
        return timeline;
    }

    /**
     * With no crop duration, the source keeps its full range.
     */
    private void applyTimeRange(com.tencent.c.c.d.c_2 source, ClipInfo model) {
        VideoCropDuration time = model.getCropDuration();
        if (time == null) return;

        CMTime duration = source.b();
        CMTime endTime = CMTime.fromUs(time.getDuration());
        // The crop length is capped at the source's own length, e.g. a 10 s crop on an 8 s source
        // keeps 8 s, starting at the crop's start time.
        CMTime duration1 = duration.bigThan(endTime) ? endTime : duration;
        CMTime offset = CMTime.fromUs(time.getStartTime());
        source.a(new CMTimeRange(offset, duration1));
    }

    /**
     * Track 0 saves a still from the TextureView inside stickerLayer. Tracks 1 and 2 write a GIF
     * over the source's current range to frameTemp. Progress is passed on with progressBase added.
     */
    public boolean exportFrame(String frameTemp, boolean burned, ProgressListener progressListener, float progressBase) {
        FrameImageGenerator generator = new FrameImageGenerator();
        // FrameImageGenerator treats mode 0 as a texture capture and any other value as GIF
        // generation.
        generator.setMode(model.getTrackIndex());
        generator.setOutputPath(frameTemp);

        if (model.getTrackIndex() == 0) {
            generator.setContainer(stickerLayer);

        } else {

            if (model.getTrackIndex() == 1) {
                // Track 1 fixes the output size to the clip's width and height; track 2 leaves it
                // unset, so the generator takes it from the source.
                generator.setSize(new CGSize(model.getWidth(), model.getHeight()));
                CMTimeRange range = imageSource.c();
                generator.computeFrameTimes(range.getStartUs(), range.getDurationUs());
            } else {
                CMTimeRange range = videoSource.c();
                generator.computeFrameTimes(range.getStartUs(), range.getDurationUs());
            }

            // When burned is set, the generator reads the timeline from mediaSource.m() with a
            // copy of the OverlayEffect from mediaSource.g() added; otherwise it reads mediaSource
            // as it is.
            if (burned) {
                com.tencent.c.c.b_2 wrapper = mediaSource.m();
                wrapper.a(((OverlayEffect) mediaSource.g()).copy());
                generator.setSource(wrapper);

            } else {
                generator.setSource(mediaSource);
            }
        }

        generator.setProgressListener(progressListener);
        generator.setProgressBase(progressBase);
        return generator.capture();
    }

    /**
     * Only tracks 1 and 2 have a trimmable source, so for any other track nothing happens. The
     * overlay is switched inactive before the reload, and the reload callback switches it back on,
     * then seeks to the chosen target and plays.
     */
    public void trimTo(VideoCropDuration duration) {
        EffectUpdater source = null;
        switch (model.getTrackIndex()) {
            case 1:
                source = imageSource;
                break;

            case 2:
                source = videoSource;
                break;
        }

        if (source instanceof com.tencent.c.c.d.c_2) {
            player.a((Runnable) () -> disableEditing());
            // The new start and length come from the VideoCropDuration, in µs.
            source.update(CMTime.fromUs(duration.getStartTime()), CMTime.fromUs(duration.getDuration()));

            // Change type 1 (the span changed) seeks to the end, 2 stays at player.h(), and any
            // other to the start.
            int mode = duration.getChangeType();
            CMTime target = CMTime.ZERO;
            if (mode == 1) {
                target = CMTime.POSITIVE_INFINITY;
            } else if (mode == 2) {
                target = player.h();
            }

            final CMTime finalTarget = target;
            // Reloads the same timeline, passing player.d() in the same slot load() uses for
            // autoPlay.
            player.a(mediaSource, target, player.d(),
                    (j state, boolean flag) -> onPlaybackUpdated(finalTarget, state, flag));
        }
    }

    private void disableEditing() {
        stickerSource.setActive(false);
    }

    private void onPlaybackUpdated(CMTime target, j state, boolean flag) {
        player.a((Runnable) () -> enableEditing());
        // Seek and play are queued through TaskRunner.post once re-enabling has been handed to the
        // player.
        TaskRunner.post(() -> seekTo(target));
    }

    private void enableEditing() {
        stickerSource.setActive(true);
    }

    private void seekTo(CMTime target) {
        player.a(target);
        play();
    }

    public void play() {
        if (player.d()) return;
        player.g();
    }

    /**
     * True when the crop start is not 0 or the current length differs from the uncropped one; e.g.
     * an 8 s video trimmed to start at 1 s gives start 1,000,000, so true. Other tracks leave both
     * values at 0.
     */
    public boolean isModified() {
        long start, end;
        start = end = 0;

        switch (model.getTrackIndex()) {
            case 2:
                start = videoSource.c().getStart().getTimeUs();
                end = videoSource.b().getTimeUs();
                break;

            case 1:
                start = imageSource.c().getStart().getTimeUs();
                end = imageSource.b().getTimeUs();
                break;
        }

        return start != 0 || end != initialDuration;
    }

    public void setFilter(ImageAdjustment adjustment) {
        // Before load there is no overlay and the adjustment is dropped; load itself applies the
        // clip's own filter.
        if (stickerSource != null) {
            stickerSource.setRenderParams(adjustment);
        }
    }

    /**
     * Sticker manager callback that makes the edit view for each sticker. It registers
     * stickerPanel, sets the drawing options and installs a listener that forwards every button to
     * editButtonListener, so that listener must be set. Delete first removes the sticker from the
     * manager and resets its click count.
     */
    @Override
    public TAVStickerEditView a(i manager, TAVSticker sticker) {
        WsStickerEditView editView = new WsStickerEditView(context, sticker);
        StickerBindRegistry.Instance.register(stickerPanel);
        editView.setDrawingOperationMask(18);
        editView.setDrawMovieLimitRect(true);
        editView.setOnStickerEditButtonClickListener(editButtonListener);
        editView.setOnStickerEditButtonClickListener(new WsStickerEditView.OnStickerEditButtonClickListener() {

            @Override
            public void onDeleteClick(TAVSticker sticker1) {
                manager.a(sticker1);
                StickerExtras.resetPagClickTimes(sticker1);
                editButtonListener.onDeleteClick(sticker1);
            }

            @Override
            public void onTextEditClick(TAVSticker sticker1, List<? extends e_2> list) {
                editButtonListener.onTextEditClick(sticker1, list);
            }

            @Override
            public void onEditClick(TAVSticker sticker1) {
                editButtonListener.onEditClick(sticker1);
            }

            @Override
            public void onStickerClick(TAVSticker sticker) {
                editButtonListener.onStickerClick(sticker);

            }
        });
        return editView;
    }

    public void setStickerEditable(TAVSticker sticker, boolean flag) {
        stickerManager.a(sticker, flag);
    }

    /**
     * 贴纸应用到这个 MediaPlayerOutput，在 load 方法前使用
     */
    public StickerController setStickers(List<TAVSticker> stickers) {
        this.stickers = stickers;
        return this;
    }

    /**
     * Returns the manager's live list, not the pending list from setStickers.
     */
    public List<TAVSticker> getStickers() {
        return stickerManager.q();
    }

    /**
     * Removes the first sticker with this id from the manager and the first match from the pending
     * list; a null or empty id does nothing.
     */
    public void removeSticker(String id) {
        if (StringUtils.isEmpty(id)) return;

        List<TAVSticker> wsStickers = stickerManager.q();
        int size = wsStickers.size();
        for (int i = 0; i < size; i++) {
            TAVSticker sticker = wsStickers.get(i);
            if (id.equals(StickerExtras.getStickerId(sticker))) {
                stickerManager.a(sticker);
                break;
            }
        }

        if (stickers != null) {
            for (int i = 0, count = stickers.size(); i < count; i++) {
                if (id.equals(StickerExtras.getStickerId(stickers.get(i)))) {
                    // Returning right after the removal keeps the loop from reading shifted
                    // indices.
                    stickers.remove(i);
                    return;
                }
            }
        }
    }

    public View getStickerView(TAVSticker sticker) {
        return stickerManager.d(sticker);
    }

    public void deselectAll() {
        stickerManager.b();
    }

    public void setStickersEnabled(boolean enabled) {
        stickerManager.a(enabled);
    }

    public TAVSticker getSelectedSticker() {
        return stickerManager.d();
    }

    public void setStickerEditing(boolean editing) {
        // Does nothing when no sticker is selected or when its view is not a WsStickerEditView.
        TAVSticker sticker = stickerManager.d();
        if (sticker == null) return;

        TAVStickerEditView controllerView = stickerManager.d(sticker);
        if (controllerView instanceof WsStickerEditView) {
            ((WsStickerEditView) controllerView).setEditing(editing);
        }
    }

    /**
     * The border view is created once, with the sticker layer's layout params and current
     * transform. Later calls only show it and update rate and keepRate, so listener takes effect
     * only on the first call.
     */
    public void showCropBorder(float rate, boolean keepRate, float sharp_r, float sharp_w,
            com.tencent.libav.view.RectChangeListener listener) {
        if (cropBorderView == null) {
            cropBorderView = new CropBorderView(container.getContext());
            cropBorderView.setCropEnabled(true);
            cropBorderView.setLayoutParams(layoutParams);
            applyTransform(cropBorderView, translateY, scale);
            cropBorderView.setCropImageListener(listener);
            container.addView(cropBorderView);
        }

        cropBorderView.setVisibility(View.VISIBLE);
        cropBorderView.setRate(rate);
        cropBorderView.setKeepRate(keepRate);
    }

    public void setCropBorderVisible(boolean visible) {
        if (cropBorderView != null) {
            // GONE rather than INVISIBLE, so the hidden border takes no layout space.
            cropBorderView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
