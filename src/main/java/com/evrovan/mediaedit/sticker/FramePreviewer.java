/*
 * Supplies evenly spaced thumbnail bitmaps for one clip. The constructor builds a one-layer
 * timeline from the clip and a com.tencent.c.b.b_2 over it. getFrameCount decides how many
 * thumbnails fill the preview strip, and getFrame samples the middle of each thumbnail's time
 * slot, so getFrameCount has to run first.
 */
package com.evrovan.mediaedit.sticker;

import android.graphics.Bitmap;

import com.evrovan.a.utils.UriFileUtils;
import com.evrovan.lib.common.context.AppContext;
import com.evrovan.lib.common.device.screen.ScreenUtil;
import com.evrovan.mediaedit.R;
import com.evrovan.mediaedit.cache.MediaCacheManager;
import com.evrovan.mediaedit.effect.TimeMappedEffect;
import com.evrovan.mediaedit.model.BitmapCache;
import com.evrovan.mediaedit.model.ClipInfo;
import com.tencent.c.c.c.j;
import com.tencent.tav.coremedia.CGSize;
import com.tencent.tav.coremedia.CMTime;

public class FramePreviewer {

    private ClipInfo model;
    private CGSize outputSize;
    private com.tencent.c.c.b_2 source;
    private com.tencent.c.b.b_2 player;
    private int frameCount;
    /**
     * Thumbnails per second of clip; replaced on the first getFrameCount call.
     */
    private float frameScale = 2;

    public FramePreviewer(ClipInfo model, CGSize outputSize) {
        this.model = model;
        this.outputSize = outputSize;
        initPlayer();
    }

    private void initPlayer() {
        source = buildSource();
        player = new com.tencent.c.b.b_2(source, outputSize);
        player.a().a(com.tencent.tav.b.b_2.a_2.aspectFill);
    }

    private com.tencent.c.c.b_2 buildSource() {
        com.tencent.c.c.a_2 layer = null;

        // Track 2 reads a file path from the clip's URI and track 1 uses its cached BitmapCache;
        // any other track gets no source.
        if (model.getTrackIndex() == 2) {
            String path = UriFileUtils.getPathFromUri(model.getUri());
            layer = new com.tencent.c.c.a_2(new com.tencent.c.c.d.a_2(path));

        } else if (model.getTrackIndex() == 1) {
            BitmapCache bitmapCache = MediaCacheManager.getInstance().getCached(model.getUri());
            TimeMappedEffect compositor = new TimeMappedEffect(bitmapCache);
            layer = new com.tencent.c.c.a_2(compositor);

        } else {
            return null;
        }

        layer.a().a(j.a_2.aspectFill);

        com.tencent.c.c.b_2 timeline = new com.tencent.c.c.b_2();
        timeline.a(outputSize);
        timeline.a(com.tencent.c.e.c_2.a(new com.tencent.c.c.a_2[] { layer }));
        return timeline;
    }

    public int getFrameCount() {
        // Cached once it is nonzero.
        if (frameCount != 0) return frameCount;

        long totalDuration = source.l().getTimeUs();
        int clipDuration = (int) Math.min(totalDuration, 10000000L);

        float previewFrameWidth = AppContext.get().getResources().getDimension(R.dimen.media_edit_preview_frame_width);
        // The rate is chosen so a clip of up to 10 s fills the preview width. E.g. a 1000 px width
        // and 50 px frames give 20 slots, so a 5 s clip gets 4 per second and 20 frames. A 20 s
        // clip is capped at 10 s for the rate (2 per second), giving 40 frames.
        frameScale = getPreviewWidth() * 1f / (int) previewFrameWidth / (clipDuration * 1f / 1000000f);
        frameCount = (int) (totalDuration * 1f / 1000000f * frameScale + .5f);
        return frameCount;
    }

    public Bitmap getFrame(int index) {
        // With 20 frames over 5,000,000 µs, index 0 maps to 125,000 µs. While frameCount is still
        // 0 the ratio is infinite and clamps to 1, the end of the clip.
        long duration = (long) (Math.min((index + 0.5f) / frameCount, 1) * getDuration());
        try {
            return player.a(CMTime.fromUs(duration));

        } catch (Exception e) {
            return null;
        }
    }

    public void release() {
        player.a().a();
    }

    public long getDuration() {
        return source.l().getTimeUs();
    }

    public int getPreviewWidth() {
        float framePadding = AppContext.get().getResources().getDimension(R.dimen.media_edit_preview_frame_padding);
        // The padding is truncated to int before doubling, e.g. 15.5 → 30.
        return ScreenUtil.getScreenWidth(AppContext.get()) - (int) framePadding * 2;
    }
}
