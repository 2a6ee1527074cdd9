/*
 * Stand-in for the TAV media engine's player (the engine is not served; see README). It plays a
 * composition on its own thread: it draws the frame at its position, moves the position on with
 * the clock while playing (starting over at the end when it loops, else stopping there), and
 * tells its listener, on the main thread, its state and position as it plays.
 */
package com.tencent.tav.d;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.tencent.c.b.a_2;
import com.tencent.c.c.b_2;
import com.tencent.tav.coremedia.CMTime;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class j {
    private static final long FRAME_MS = 33;

    /** Where the player puts each frame it draws. */
    public interface FrameSink {
        void onFrame(Bitmap frame);
    }

    private final ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread t = new Thread(runnable, "tav-player");
        t.setDaemon(true);
        return t;
    });
    private final Handler main = new Handler(Looper.getMainLooper());
    private final b_2.Session session = new b_2.Session();
    private final FrameSink sink;
    private volatile a_2.b_2 listener;
    private volatile b_2 composition;
    private volatile boolean playing;
    private volatile boolean loop;
    private volatile int backgroundColor = Color.TRANSPARENT;
    private long positionUs;
    private long durationUs;
    private long lastTickMs;
    private long drawUntilMs;
    private ScheduledFuture<?> ticking;

    public j(FrameSink sink) {
        this.sink = sink;
    }

    public void g() {
        thread.execute(this::play);
    }

    public void i() {
        thread.execute(this::pause);
    }

    public void setListener(a_2.b_2 listener) {
        this.listener = listener;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public boolean isPlaying() {
        return playing;
    }

    public synchronized CMTime getPosition() {
        return CMTime.fromUs(positionUs);
    }

    /** Plays the composition from the time; the callback hears whether its first frame drew. */
    public void update(b_2 composition, CMTime start, boolean autoPlay, f callback) {
        thread.execute(() -> {
            boolean success;
            synchronized (this) {
                this.composition = composition;
                durationUs = composition == null ? 0 : composition.l().getTimeUs();
                positionUs = clamp(start.getTimeUs());
            }
            success = durationUs > 0 && draw();
            if (callback != null) {
                callback.onUpdated(this, success);
            }
            if (autoPlay && success) {
                play();
            }
        });
    }

    public void seek(CMTime time) {
        thread.execute(() -> {
            synchronized (this) {
                positionUs = clamp(time.getTimeUs());
            }
            draw();
            notifyProgress();
        });
    }

    /** Runs the task on the player's thread, between frames. */
    public void post(Runnable task) {
        thread.execute(task);
    }

    /** Draws the frame again now, and keeps drawing while paused for the time given. */
    public void requestRender(long forMs) {
        thread.execute(() -> {
            drawUntilMs = Math.max(drawUntilMs, SystemClock.uptimeMillis() + forMs);
            draw();
            if (forMs > 0) {
                tick();
            }
        });
    }

    /** The frame at the position, drawn now on the player's thread; null when it has nothing. */
    public Bitmap renderNow() {
        try {
            return thread.submit(() -> composition == null ? null : frame()).get();
        } catch (InterruptedException | ExecutionException e) {
            return null;
        }
    }

    private void play() {
        if (composition == null || playing) {
            return;
        }
        synchronized (this) {
            if (positionUs >= durationUs) {
                positionUs = 0;
            }
        }
        playing = true;
        notifyStatus(e_2.b_2.PLAYING);
        tick();
    }

    private void pause() {
        if (!playing) {
            return;
        }
        playing = false;
        notifyStatus(e_2.b_2.PAUSED);
    }

    /** Keeps a frame drawn every FRAME_MS while playing or asked to draw. */
    private void tick() {
        lastTickMs = SystemClock.uptimeMillis();
        if (ticking == null || ticking.isDone()) {
            ticking = thread.scheduleAtFixedRate(this::onTick, FRAME_MS, FRAME_MS, TimeUnit.MILLISECONDS);
        }
    }

    private void onTick() {
        long now = SystemClock.uptimeMillis();
        if (playing) {
            boolean ended = false;
            synchronized (this) {
                positionUs += (now - lastTickMs) * 1000;
                if (positionUs >= durationUs) {
                    if (loop && durationUs > 0) {
                        positionUs %= durationUs;
                    } else {
                        positionUs = durationUs;
                        ended = true;
                    }
                }
            }
            lastTickMs = now;
            draw();
            notifyProgress();
            if (ended) {
                pause();
            }
        } else if (now <= drawUntilMs) {
            draw();
        }
        if (!playing && now > drawUntilMs) {
            ticking.cancel(false);
        }
    }

    private boolean draw() {
        Bitmap frame = frame();
        if (frame != null) {
            sink.onFrame(frame);
        }
        return frame != null;
    }

    private Bitmap frame() {
        b_2 current = composition;
        if (current == null) {
            return null;
        }
        try {
            Bitmap frame = current.render(getPosition(), current.a(), session);
            if (backgroundColor != Color.TRANSPARENT) {
                Bitmap filled = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
                filled.eraseColor(backgroundColor);
                new android.graphics.Canvas(filled).drawBitmap(frame, 0, 0, null);
                frame = filled;
            }
            return frame;
        } catch (RuntimeException e) {
            Log.e("tav-player", "frame failed", e);
            return null;
        }
    }

    private synchronized long clamp(long us) {
        return Math.max(0, Math.min(us, durationUs));
    }

    private void notifyStatus(e_2.b_2 status) {
        a_2.b_2 target = listener;
        if (target != null) {
            main.post(() -> target.a(status, this));
        }
    }

    private void notifyProgress() {
        a_2.b_2 target = listener;
        if (target != null) {
            CMTime current = getPosition();
            CMTime total = CMTime.fromUs(durationUs);
            main.post(() -> target.a(current, total));
        }
    }
}
