/*
 * Drives the local album screen under Robolectric the way its callers do: each test seeds media
 * rows, grants or withholds storage reading, starts the album from a plain FragmentActivity, then
 * rebuilds the started screen from the intent the caller recorded. Loads run on a worker and
 * report on the main looper, so every wait goes through runMainUntil, which alternates real sleeps
 * with idling the main looper. Outcomes are read two ways: the listener appends each callback to
 * heard in arrival order, and the album's shadow gives its result code, result intent and
 * finishing state. setUp must run before each test so it gets a fresh media store and caller.
 */
package com.tencent.libav;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.libav.model.AlbumParam;
import com.tencent.libav.model.ImageSlot;
import com.tencent.libav.model.TinLocalImageInfoBean;
import com.tencent.libav.util.BitmapUtil;
import com.tencent.libav.view.ImageSelectListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The album's jobs, started as its callers start it, on media rows put into the media store.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumJobsTest {
    /**
     * Callbacks in arrival order; the tests read index 0 as the first one, either the picked list
     * or the cropped slot.
     */
    private final List<Object> heard = new ArrayList<>();
    /**
     * Handed to the album through AlbumParam.setSelectListener; each method only records what it
     * got, so assertions happen after the fact.
     */
    private final ImageSelectListener listener = new ImageSelectListener() {
        @Override
        public void onImagesLoaded(ArrayList<TinLocalImageInfoBean> images) {
            heard.add(images);
        }

        @Override
        public void onImageSelected(ImageSlot slot) {
            heard.add(slot);
        }

        @Override
        public void onClear() {
            // A plain marker string, since onClear carries no data.
            heard.add("cleared");
        }
    };
    /**
     * The screen that starts the album; its shadow records the started intent that open later
     * reads.
     */
    private FragmentActivity caller;

    @Before
    public void setUp() {
        // Installed before the caller is built so any album query made from here on sees only this
        // test's rows.
        FakeMediaStore.install();
        caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Loads run on a worker and report on the main thread. */
    private static void runMainUntil(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds: a 10 ms real sleep lets the worker finish, then 20 ms of looper time
        // runs what it posted, delayed posts included.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Fails instead of hanging when the condition never holds within the rounds.
        assertTrue(done.getAsBoolean());
    }

    private static ActivityController<? extends Activity> open(Activity from, Class<? extends Activity> type) {
        // getNextStartedActivity consumes the intent, so a second open on the same activity reads
        // the next start, as the crop test does from the album.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup drives create, start and resume; the controller is returned so a test can pause
        // and resume later.
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static RecyclerView grid(Activity album, int items) throws InterruptedException {
        RecyclerView grid = album.findViewById(R.id.album_select_list);
        // Also waits for a holder at position 0, so the grid has been laid out and taps can find
        // their rows.
        runMainUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == items
                && grid.findViewHolderForAdapterPosition(0) != null);
        return grid;
    }

    private static void tap(RecyclerView list, int position, int viewId) throws InterruptedException {
        runMainUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? item : item.findViewById(viewId)).performClick();
    }

    @Test
    public void picksSeveralPhotosPageByPageAndHandsThemBack() throws Exception {
        List<Uri> newestFirst = new ArrayList<>();
        // Inserting at index 0 leaves the last added uri first, which is the order the grid is
        // expected to show.
        for (int i = 0; i < 61; i++) {
            newestFirst.add(0, FakeMediaStore.addImage("Camera", 8, 6, 1000 + i));
        }
        // The video adds nothing to the grid counts of 60 and 61 below.
        FakeMediaStore.addVideo("Camera", 5000, 5000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);

        LocalAlbumActivity.startFromActivity(caller, new AlbumParam().setMaxCount(3).setSelectListener(listener));
        Activity album = open(caller, LocalAlbumActivity.class).get();
        // A page of 60 photos (the video is left out); scrolling to its end loads the next.
        RecyclerView grid = grid(album, 60);
        // A scroll far past the end reaches the last row, and that asks for the next page: 60 plus
        // the one left over makes 61.
        grid.scrollBy(0, 100000);
        runMainUntil(() -> grid.getAdapter().getItemCount() == 61);

        // Back to the top so positions 0 and 2 have holders to tap.
        grid.scrollToPosition(0);
        // Tapped as 2 then 0; the assertion below expects the picked list in tap order, not grid
        // order.
        tap(grid, 2, R.id.local_album_selector_item_photo);
        tap(grid, 0, R.id.local_album_selector_item_photo);
        RecyclerView strip = album.findViewById(R.id.select_list);
        assertEquals(2, strip.getAdapter().getItemCount());
        album.findViewById(R.id.btn_done).performClick();

        // The first callback is the onImagesLoaded list.
        ArrayList<?> picked = (ArrayList<?>) heard.get(0);
        assertEquals(Arrays.asList(newestFirst.get(2), newestFirst.get(0)),
                Arrays.asList(((TinLocalImageInfoBean) picked.get(0)).getUri(), ((TinLocalImageInfoBean) picked.get(1)).getUri()));
        ShadowActivity shadow = shadowOf(album);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result intent carries the same two picks under selectedDataKey.
        assertEquals(2, shadow.getResultIntent().getParcelableArrayListExtra(AlbumIntentKeys.selectedDataKey).size());
        assertTrue(album.isFinishing());
    }

    @Test
    public void switchesAlbumFromTheFolderList() throws Exception {
        FakeMediaStore.addImage("Camera", 8, 6, 1);
        FakeMediaStore.addImage("Camera", 8, 6, 2);
        Uri screenshot = FakeMediaStore.addImage("Screenshots", 8, 6, 3);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);

        LocalAlbumActivity.startFromActivity(caller, new AlbumParam().setSelectListener(listener));
        Activity album = open(caller, LocalAlbumActivity.class).get();
        // All three photos appear in the first grid before any folder is chosen.
        grid(album, 3);
        TextView title = album.findViewById(R.id.video_selector_mode_switch);
        title.performClick();

        ViewGroup container = album.findViewById(R.id.album_list_container);
        RecyclerView folders = (RecyclerView) container.getChildAt(0);
        // Three rows: all photos plus the two folders, waiting for the last row's holder before
        // reading names.
        runMainUntil(() -> folders.getAdapter().getItemCount() == 3 && folders.findViewHolderForAdapterPosition(2) != null);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            names.add(((TextView) folders.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.album_name)).getText().toString());
        }
        // Screenshots is listed before Camera though Camera holds more photos.
        assertEquals(Arrays.asList("All photos（3）", "Screenshots（1）", "Camera（2）"), names);

        // Tapping the whole Screenshots row switches the grid to its one photo.
        tap(folders, 1, 0);
        RecyclerView grid = grid(album, 1);
        assertEquals("Screenshots", title.getText().toString());
        assertEquals(View.GONE, container.getVisibility());
        tap(grid, 0, R.id.local_album_selector_item_photo);
        album.findViewById(R.id.btn_done).performClick();
        assertEquals(screenshot, ((TinLocalImageInfoBean) ((ArrayList<?>) heard.get(0)).get(0)).getUri());
    }

    @Test
    public void aFolderWithoutPhotosKeepsDoneForThePhotosStillPicked() throws Exception {
        FakeMediaStore.addImage("Camera", 8, 6, 1);
        FakeMediaStore.addImage("Camera", 8, 6, 2);
        // A folder holding only a video, so it is listed but its photo grid has no rows.
        FakeMediaStore.addVideo("Movies", 5000, 3);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);

        LocalAlbumActivity.startFromActivity(caller, new AlbumParam().setMaxCount(3).setSelectListener(listener));
        Activity album = open(caller, LocalAlbumActivity.class).get();
        RecyclerView grid = grid(album, 2);
        tap(grid, 0, R.id.local_album_selector_item_photo);
        tap(grid, 1, R.id.local_album_selector_item_photo);
        album.findViewById(R.id.video_selector_mode_switch).performClick();
        RecyclerView folders = (RecyclerView) ((ViewGroup) album.findViewById(R.id.album_list_container)).getChildAt(0);
        runMainUntil(() -> folders.getAdapter().getItemCount() == 3 && folders.findViewHolderForAdapterPosition(2) != null);
        // The videos' folder is listed, and its photo grid is empty.
        tap(folders, 1, 0);
        // The empty grid has no holder at 0, so grid() can't be used; the title changing shows the
        // switch happened.
        runMainUntil(() -> "Movies".equals(((TextView) album.findViewById(R.id.video_selector_mode_switch)).getText().toString()));

        // Taking one photo off the strip leaves the other picked, and done stays on for it.
        tap(album.findViewById(R.id.select_list), 0, R.id.selected_del);
        assertTrue(album.findViewById(R.id.btn_done).isEnabled());
    }

    @Test
    public void picksOnePhotoAndCropsIt() throws Exception {
        // A 400 by 200 photo, so the largest centered square is 200 by 200.
        FakeMediaStore.addImage("Camera", 400, 200, 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);

        // Single select: the first tap closes the album and starts the crop screen from it, which
        // is why open reads from album next.
        LocalAlbumActivity.startFromContext(caller, new AlbumParam().setSingleSelect(true).setSelectListener(listener));
        Activity album = open(caller, LocalAlbumActivity.class).get();
        tap(grid(album, 1), 0, R.id.local_album_selector_item_photo);
        assertTrue(album.isFinishing());

        Activity crop = open(album, CropImageActivity.class).get();
        View root = crop.getWindow().getDecorView();
        // Draws the whole window once into an offscreen bitmap, so the crop screen has been laid
        // out and drawn before confirm is clicked.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        crop.findViewById(R.id.crop_confirm).performClick();

        // The crop square covers the photo's height, in its middle: half red, half blue.
        String path = BitmapUtil.saveCroppedBitmap(crop, (ImageSlot) heard.get(0));
        Bitmap cropped = BitmapFactory.decodeFile(path);
        // A delta of 1 allows for rounding in the crop's size.
        assertEquals(200, cropped.getHeight(), 1);
        assertEquals(200, cropped.getWidth(), 1);
        // Sampled 5 pixels in from each edge on the middle row, away from the split between the
        // halves.
        assertEquals(Color.RED, cropped.getPixel(5, 100));
        assertEquals(Color.BLUE, cropped.getPixel(cropped.getWidth() - 5, 100));
        assertTrue(crop.isFinishing());
    }

    @Test
    public void deniedStorageShowsThePlaceholderAndGrantedOnResumeShowsTheGrid() throws Exception {
        FakeMediaStore.addImage("Camera", 8, 6, 1);

        LocalAlbumActivity.startFromActivity(caller, new AlbumParam().setSelectListener(listener));
        ActivityController<? extends Activity> controller = open(caller, LocalAlbumActivity.class);
        Activity album = controller.get();
        ShadowActivity shadow = shadowOf(album);
        // The permission request arrives as an activity started for result, which may come a
        // little after setup.
        runMainUntil(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent ask = shadow.getNextStartedActivityForResult().intent;
        // The request names only storage reading.
        String[] asked = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(Arrays.asList(READ_EXTERNAL_STORAGE), Arrays.asList(asked));
        // Answers the request with a denial, as the system's permission screen would.
        shadow.receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PERMISSION_DENIED}));

        View open = album.findViewById(R.id.open_camera_permission);
        assertTrue(open.isShown());
        open.performClick();
        // The placeholder's button sends the user to this app's details settings page.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadow.getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        // Granting alone changes nothing; the pause and resume make the album check again and
        // load.
        controller.pause().resume();
        // The grid now shows the one photo and the placeholder is gone.
        grid(album, 1);
        assertFalse(open.isShown());
    }

    @Test
    public void theRationaleDialogsCancelShowsThePlaceholder() throws Exception {
        // With a rationale due, the album shows its own dialog before asking.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE, true);
        LocalAlbumActivity.startFromActivity(caller, new AlbumParam().setSelectListener(listener));
        Activity album = open(caller, LocalAlbumActivity.class).get();

        Dialog rationale = ShadowDialog.getLatestDialog();
        // Cancelling the rationale dismisses it and leaves the placeholder showing instead of a
        // permission request.
        rationale.findViewById(R.id.tv_cancel).performClick();
        assertFalse(rationale.isShowing());
        assertTrue(album.findViewById(R.id.open_camera_permission).isShown());
        // The album title opens no folder list while storage can't be read.
        album.findViewById(R.id.video_selector_mode_switch).performClick();
        assertTrue(album.findViewById(R.id.open_camera_permission).isShown());
    }
}
