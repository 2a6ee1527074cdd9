/*
 * Stand-in for TAVKit's composition (the media engine is not served; see README): channels of
 * clips, the size of its frames and the video effect applied to each clip's image. A frame is
 * drawn on a Canvas: each clip's image at the time, through the effect's filter, laid into the
 * frame by the clip's content mode.
 */
package com.tencent.c.c;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.tencent.c.a.CIContext;
import com.tencent.c.a.CIImage;
import com.tencent.c.c.d.c_2;
import com.tencent.c.c.e.e_2;
import com.tencent.c.c.e.j;
import com.tencent.tav.coremedia.CGSize;
import com.tencent.tav.coremedia.CMTime;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    private CGSize renderSize = new CGSize(0, 0);
    private final List<List<? extends a_2>> channels = new ArrayList<>();
    private j effect;

    public void a(CGSize renderSize) {
        this.renderSize = renderSize;
    }

    public CGSize a() {
        return renderSize;
    }

    /** Adds a channel of clips. */
    public void a(List<? extends a_2> clips) {
        channels.add(clips);
    }

    public void a(j effect) {
        this.effect = effect;
    }

    public j g() {
        return effect;
    }

    /** Its length: the longest clip's. */
    public CMTime l() {
        CMTime length = CMTime.ZERO;
        for (List<? extends a_2> channel : channels) {
            for (a_2 clip : channel) {
                CMTime duration = clip.getResource().b();
                if (duration.bigThan(length)) {
                    length = duration;
                }
            }
        }
        return length;
    }

    /** A copy with the same clips, size and effect. */
    public b_2 m() {
        b_2 copy = new b_2();
        copy.renderSize = renderSize.clone();
        copy.channels.addAll(channels);
        copy.effect = effect;
        return copy;
    }

    /** Draws the frame at the time into a new bitmap of the size. */
    public Bitmap render(CMTime time, CGSize outSize, Session session) {
        int width = Math.max(1, Math.round(outSize.width));
        int height = Math.max(1, Math.round(outSize.height));
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        for (List<? extends a_2> channel : channels) {
            for (a_2 clip : channel) {
                c_2 resource = clip.getResource();
                CMTime at = time.bigThan(resource.b()) ? resource.b() : time;
                CIImage image = resource.a(at, renderSize);
                j.a_2 filter = session.filter(effect);
                if (image != null && filter != null) {
                    image = filter.a(effect, image, new e_2(at, renderSize, session.context));
                }
                if (image != null) {
                    image.draw(canvas, clip.a().layout(image.getSize(), width, height), session.context.b().a());
                }
            }
        }
        return frame;
    }

    /**
     * What one renderer (a player, an image generator) keeps between frames: its drawing context
     * and the filter it made from the effect.
     */
    public static class Session {
        final CIContext context = new CIContext();
        private j filterOf;
        private j.a_2 filter;

        synchronized j.a_2 filter(j effect) {
            if (effect != filterOf) {
                release();
                filterOf = effect;
                filter = effect == null ? null : effect.b();
            }
            return filter;
        }

        public synchronized void release() {
            if (filter != null) {
                filter.a();
            }
            filter = null;
            filterOf = null;
        }
    }
}
