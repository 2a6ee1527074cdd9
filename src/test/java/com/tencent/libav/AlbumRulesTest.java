/*
 * Tests the album presenter's isSelectable checks and CropBorderView's inner rectangle, both
 * hosted by a Robolectric AppCompatActivity. The presenter gets a view stub that only hands back
 * that activity, and its AlbumParam arrives through restoreState in a Bundle. Each refusal is
 * checked two ways: isSelectable returns false, and the expected text is found by walking the
 * activity's views after the main looper has run. The crop checks lay the view out by hand and
 * feed it synthetic touch events directly, so no window or input pipeline is involved.
 */
package com.tencent.libav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.libav.model.AlbumParam;
import com.tencent.libav.model.TinLocalImageInfoBean;
import com.tencent.libav.view.CropBorderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The selection checks a tap goes through, and the crop border's rectangle.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumRulesTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    /**
     * Pre-incremented in item, so the first item's uri ends in 1, the next in 2, and so on within
     * a test.
     */
    private int ids;

    private TinLocalImageInfoBean item(String mime, int width, int height, long duration) {
        // Each item gets its own uri path, so items with the same mime and size are still separate
        // objects with different uris.
        TinLocalImageInfoBean item = new TinLocalImageInfoBean(Uri.parse("content://media/external/file/" + ++ids));
        item.setMimeType(mime);
        item.width = width;
        item.height = height;
        // The tests treat displayTime as milliseconds: 5000 passes, while 50 and 121000 are
        // refused below.
        item.displayTime = duration;
        return item;
    }

    private AlbumSelectPresenter presenter(AlbumParam param) {
        // The two list callbacks ignore their arguments because these tests only call
        // isSelectable; getHostActivity is the only callback that returns something.
        AlbumSelectPresenter presenter = new AlbumSelectPresenter(new AlbumContract.AlbumView() {
            @Override
            public void showImages(int mediaType, ArrayList<TinLocalImageInfoBean> images) {
            }

            @Override
            public void notifyAppended(ArrayList<TinLocalImageInfoBean> images, int fromIndex, int count) {
            }

            @Override
            public Activity getHostActivity() {
                return activity;
            }
        });
        Bundle args = new Bundle();
        // The limits for count and type reach the presenter only through this bundle, so
        // restoreState must run before any isSelectable call.
        args.putParcelable(AlbumIntentKeys.openAlbumParamsKey, param);
        presenter.restoreState(args);
        return presenter;
    }

    /** A refused item is told on the page. */
    private void refused(AlbumSelectPresenter presenter, TinLocalImageInfoBean item, List<TinLocalImageInfoBean> selected, String toast) {
        assertFalse(presenter.isSelectable(item, selected));
        // The page shows one message at a time: the last one leaves before this one comes in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Passing the expected text as the assertion message makes a failure name the missing
        // text.
        assertTrue(toast, texts(activity.getWindow().getDecorView(), new ArrayList<>()).contains(toast));
    }

    /**
     * Depth-first walk that appends to the given list and returns that same list, so callers pass
     * a fresh one.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        // The loop condition rechecks instanceof on each pass, so a view that is not a group runs
        // zero iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void selectionChecksCountTypeMimeSizeDurationAndRatio() {
        // Allows up to two photos and up to two videos, so a third photo joining two picked photos
        // is refused.
        AlbumSelectPresenter presenter = presenter(new AlbumParam().setMaxCount(2).setVideoMaxCount(2));
        TinLocalImageInfoBean photo = item("image/png", 800, 600, 2000);
        TinLocalImageInfoBean video = item("video/mp4", 640, 480, 5000);
        assertTrue(presenter.isSelectable(photo, Collections.emptyList()));
        assertTrue(presenter.isSelectable(video, Collections.emptyList()));

        // The first picked item sets the count and the type that may join it.
        refused(presenter, photo, Arrays.asList(photo, item("image/jpeg", 8, 8, 2000)), "You can pick up to 2 photos");
        refused(presenter, photo, Collections.singletonList(video), "Only videos can be picked with a video");
        refused(presenter, video, Collections.singletonList(photo), "Only photos can be picked with a photo");
        // With images disallowed, a PNG joining one picked GIF is refused with the one-GIF limit
        // message.
        AlbumSelectPresenter gifsApart = presenter(new AlbumParam().setAllowImage(false));
        refused(gifsApart, photo, Collections.singletonList(item("image/gif", 8, 8, 2000)), "You can pick up to 1 GIFs");

        // These calls pass null as the selection, so only the item's own checks can refuse it.
        refused(presenter, item("image/webp", 8, 8, 2000), null, "This file type isn't supported");
        refused(presenter, item("image/png", 0, 8, 2000), null, "This photo isn't supported");
        // 641x480 is refused while 640x480 passed above, so the size check is exact to the pixel.
        refused(presenter, item("video/mp4", 641, 480, 5000), null, "This video size isn't supported");
        refused(presenter, item("video/mp4", 640, 480, 50), null, "Videos shorter than 100ms can't be picked");
        refused(presenter, item("video/mp4", 640, 480, 121000), null, "Videos longer than 2min can't be picked");
        // A 1000x100 photo is a 10:1 ratio, and the expected message is compared exactly as
        // written.
        refused(presenter, item("image/png", 1000, 100, 2000), null, "图片宽高比例异常");
    }

    @Test
    public void cropBorderFitsItsRatioAndKeepsItWithinItsBoundsWhileDragged() {
        CropBorderView border = new CropBorderView(activity);
        List<String> heard = new ArrayList<>();
        // Records each rectangle the listener reports with the view's size; the test reads only
        // the last entry.
        border.setCropImageListener((rect, width, height) -> heard.add(rect.toShortString() + " in " + width + "x" + height));
        border.setPadding(10, 10, 10, 10);
        border.setCropEnabled(true);
        border.setRate(1.5f);
        // 1010x810 minus 10 of padding on each side leaves 990x790. At 1.5, a width of 990 needs a
        // height of 660, which fits in 790, so the top is 10 + (790 - 660) / 2 = 75 and the bottom
        // is 735.
        border.layout(0, 0, 1010, 810);

        // The widest 3:2 box in the 990x790 padded area, centred; the listener hears it less the padding.
        assertEquals(new Rect(10, 75, 1000, 735), border.getInnerRect());
        // 75 - 10 = 65 and 735 - 10 = 725: the listener gets the rectangle in padded coordinates
        // but the full view size.
        assertEquals("[0,65][990,725] in 1010x810", heard.get(heard.size() - 1));

        // Dragging the bottom-right corner 100 px left shrinks the box at 3:2 from its top-left.
        drag(border, 1000, 735, 900, 735);
        // The new box is 840 wide and 560 high, so 840 / 1.5 = 560 keeps 3:2, and the top-left
        // stays at (10, 75).
        assertEquals(new Rect(10, 75, 850, 635), border.getInnerRect());

        // Dragged past the bounds, the corner stops at the limit.
        drag(border, 850, 635, 1200, 1200);
        // 1000 is the right edge of the padded area, 1010 minus 10.
        assertEquals(1000, border.getInnerRect().right);
        // 800 is the bottom edge of the padded area, 810 minus 10.
        assertTrue(border.getInnerRect().bottom <= 800);

        // The box moved by its centre stays inside.
        drag(border, 500, 400, 100, 400);
        // Moving the centre 400 px left would put the left edge past the padding, so it stops at
        // 10.
        assertEquals(10, border.getInnerRect().left);
    }

    /**
     * One down, one move and one up at 0, 10 and 20 ms, with no meta state.
     */
    private static void drag(View view, int fromX, int fromY, int toX, int toY) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }
}
