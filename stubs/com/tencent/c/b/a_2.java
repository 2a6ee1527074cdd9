/*
 * Stand-in for TAVKit's player (the media engine is not served; see README): the engine's player
 * (com.tencent.tav.d.j) drawing into a TextureView that it puts in the container. The view's
 * bitmap is the frame at the player's position.
 */
package com.tencent.c.b;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.TextureView;
import android.view.ViewGroup;

import com.tencent.tav.coremedia.CMTime;
import com.tencent.tav.d.e_2;
import com.tencent.tav.d.f;
import com.tencent.tav.d.j;

public class a_2 {
    /** Hears the player's position and state, on the main thread. */
    public interface b_2 {
        void a(CMTime current, CMTime total);

        void a(e_2.b_2 status, j player);
    }

    private final j player;

    public a_2(ViewGroup container) {
        RenderView view = new RenderView(container.getContext());
        player = new j(view);
        view.player = player;
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void a(b_2 listener) {
        player.setListener(listener);
    }

    /** The colour under the frames. */
    public void a(int color) {
        player.setBackgroundColor(color);
    }

    /** Whether it starts over at the end. */
    public void a(boolean loop) {
        player.setLoop(loop);
    }

    public void a(com.tencent.c.c.b_2 composition, CMTime start, boolean autoPlay, f callback) {
        player.update(composition, start, autoPlay, callback);
    }

    public void a(CMTime time) {
        player.seek(time);
    }

    public void a(Runnable task) {
        player.post(task);
    }

    public boolean d() {
        return player.isPlaying();
    }

    /** Back to the start, paused. */
    public void e() {
        player.i();
        player.seek(CMTime.ZERO);
    }

    /** Goes on playing from where it is. */
    public void f() {
        player.g();
    }

    public void g() {
        player.g();
    }

    public CMTime h() {
        return player.getPosition();
    }

    public void i() {
        player.i();
    }

    /** Draws again what it shows, and keeps drawing for the time given. */
    public void requestRender(long forMs) {
        player.requestRender(forMs);
    }

    /** The player's view: shows each frame it is given, and gives the current one as its bitmap. */
    public static class RenderView extends TextureView implements j.FrameSink {
        private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        j player;

        RenderView(Context context) {
            super(context);
        }

        @Override
        public void onFrame(Bitmap frame) {
            Canvas canvas = lockCanvas();
            if (canvas != null) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                canvas.drawBitmap(frame, null, new Rect(0, 0, getWidth(), getHeight()), paint);
                unlockCanvasAndPost(canvas);
            }
        }

        @Override
        public Bitmap getBitmap() {
            return player.renderNow();
        }

        public void requestRender(long forMs) {
            player.requestRender(forMs);
        }
    }
}
