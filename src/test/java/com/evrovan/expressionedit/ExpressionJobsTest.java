/*
 * Drives the expression editor's jobs under Robolectric. Starting IExpressionEditService through
 * RAFT opens the album. Picks made there start ExpressionEdit, and the editor's confirm exports
 * the work and starts ExpressionPublish. The publish page searches memes and posts the work to
 * StubServer. Nothing launches activities by itself here: nextStarted takes the intent a screen
 * started, and the test builds the next activity from it. Work on other threads is awaited with
 * runUntil, and edit builds the editor straight from a SELECT_ITEM list so most tests can skip the
 * album.
 */
package com.evrovan.expressionedit;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.expressionedit.api.IExpressionEditService;
import com.evrovan.expressionedit.impl.ExpressionEdit;
import com.evrovan.expressionedit.impl.ExpressionPublish;
import com.evrovan.expressionedit.impl.PictureHotTerrierSearch;
import com.evrovan.expressionedit.impl.fragment.FontStyle2ListFragment;
import com.evrovan.expressionedit.impl.viewmodel.PreviewModel;
import com.evrovan.expressionedit.impl.viewmodel.PublishViewModel;
import com.evrovan.mediaedit.bean.ImageStickerBean;
import com.evrovan.mediaedit.model.EditDataModel;
import com.evrovan.mediaedit.model.TextStickerModel;
import com.evrovan.mediaedit.model.VideoCropDuration;
import com.evrovan.page.event.MessageEvent;
import com.google.gson.JsonObject;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import com.evrovan.stubserver.StubServer;
import com.tencent.libav.FakeMediaStore;
import com.tencent.libav.LocalAlbumActivity;
import com.tencent.libav.R;
import com.tencent.libav.model.TinLocalImageInfoBean;
import com.tencent.raft.raftframework.RAFT;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The expression editor's jobs as the app starts them: IExpressionEditService through RAFT (the
 * React Native module's "ExpressionEditor" page, work detail's "make the same"), the album, the
 * editor, the export and the publish page with its meme search.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpressionJobsTest {

    /**
     * Runs before every test. The album can only list images from FakeMediaStore once
     * READ_EXTERNAL_STORAGE is granted.
     */
    @Before
    public void setUp() throws Exception {
        StubServer.start();
        FakeMediaStore.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
    }

    /**
     * Each round sleeps 10 ms, so background threads can progress, then runs main-looper work due
     * within the next 20 ms. The rounds stop after 500, and the final assert fails a condition
     * that never came true.
     */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * getNextStartedActivity removes the intent from the application's queue. Because of that,
     * each call checks a different started activity.
     */
    static Intent nextStarted(Class<? extends Activity> type) throws InterruptedException {
        // the router finds the route on its worker
        runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * A viewId of 0 clicks the whole item. Idling afterwards runs whatever the click posted to the
     * main thread.
     */
    static void tap(RecyclerView list, int position, int viewId) throws InterruptedException {
        runUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? item : item.findViewById(viewId)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the album's items at the positions (newest first) through the service, lands in the editor. */
    static ExpressionEdit pickAndEdit(int... positions) throws InterruptedException {
        // The service's start is expected to route to the album, and nextStarted checks that it
        // does.
        RAFT.get(IExpressionEditService.class).start();
        Activity album = Robolectric.buildActivity(LocalAlbumActivity.class, nextStarted(LocalAlbumActivity.class)).setup().get();
        RecyclerView grid = album.findViewById(R.id.album_select_list);
        // The album fills its grid asynchronously from the media store.
        runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        for (int position : positions) {
            tap(grid, position, R.id.local_album_selector_item_photo);
        }
        RecyclerView strip = album.findViewById(R.id.select_list);
        // The selected-items strip must show every pick before Done is pressed, or the editor
        // would receive fewer items.
        runUntil(() -> strip.getAdapter().getItemCount() == positions.length);
        album.findViewById(R.id.btn_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent edit = nextStarted(ExpressionEdit.class);
        return Robolectric.buildActivity(ExpressionEdit.class, edit).setup().get();
    }

    @Test
    public void picksImagesInTheAlbumEditsAndListsThemOnThePublishPage() throws Exception {
        // Positions 0, 1 and 2 pick these three images. The asserts below require newer at
        // position 0 and older at position 1.
        FakeMediaStore.addImage("Camera", 40, 40, 0);
        Uri older = FakeMediaStore.addImage("Camera", 40, 20, 1);
        Uri newer = FakeMediaStore.addImage("Camera", 20, 40, 2);
        ExpressionEdit editor = pickAndEdit(0, 1, 2);
        PreviewModel preview = ViewModelProviders.of(editor).get(PreviewModel.class);
        // The editor fills its edit data after setup, so the test waits for it.
        runUntil(() -> preview.getEditData() != null);
        List<TinLocalImageInfoBean> picked = editor.getIntent().getParcelableArrayListExtra("SELECT_ITEM");
        assertEquals(newer, picked.get(0).getUri());
        assertEquals(older, picked.get(1).getUri());
        // The editor starts on the first picked item.
        assertEquals(newer, preview.getEditData().getBackgroundImage().getLocalImage());
        // The image list under the preview lists the three; a tap shows another.
        RecyclerView list = (RecyclerView) ((ViewGroup) editor.findViewById(com.evrovan.expressionedit.impl.R.id.preview_view)).getChildAt(0);
        runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // Tapping item 1 makes index 1 current, and the background switches to the older image.
        tap(list, 1, 0);
        runUntil(() -> preview.getCurrentIndex() == 1);
        assertEquals(older, preview.getEditData().getBackgroundImage().getLocalImage());
        // Confirm exports the three; the publish page's image list shows them.
        ExpressionPublish page = Robolectric.buildActivity(ExpressionPublish.class, confirm(editor)).setup().get();
        // The image_list fragment's view is itself the RecyclerView.
        RecyclerView images = (RecyclerView) page.getSupportFragmentManager()
                .findFragmentById(com.evrovan.expressionedit.impl.R.id.image_list).getView();
        runUntil(() -> images.getAdapter() != null && images.getAdapter().getItemCount() == 3);
    }

    /**
     * Posts on the default EventBus, then idles the main looper so subscribers that run on the
     * main thread have handled the event before the next line. The type codes are the app's own.
     */
    static void post(int type, Object data) {
        EventBus.getDefault().post(new MessageEvent(type, data));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The editor as the album's route opens it (the app's boot routes once per process). */
    static ExpressionEdit edit(TinLocalImageInfoBean... picked) {
        // Builds the intent that the album's route would send, without going through the album.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpressionEdit.class)
                .putParcelableArrayListExtra("SELECT_ITEM", new ArrayList<>(java.util.Arrays.asList(picked)));
        return Robolectric.buildActivity(ExpressionEdit.class, intent).setup().get();
    }

    /**
     * Fills in by hand the URI, MIME type and size that the album would supply.
     */
    static TinLocalImageInfoBean picked(File file, String mime, int width, int height) {
        TinLocalImageInfoBean item = new TinLocalImageInfoBean(Uri.fromFile(file));
        item.setMimeType(mime);
        item.width = width;
        item.height = height;
        return item;
    }

    static Bitmap filled(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Writes a 40 by 20 red PNG under a fixed name in the cache dir, so each call overwrites the
     * last file.
     */
    static TinLocalImageInfoBean png() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            filled(40, 20, Color.RED).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picked(file, "image/png", 40, 20);
    }

    /** A picked video of the duration, its frames red. */
    static TinLocalImageInfoBean video(long durationMs) throws Exception {
        // The file holds a single byte. ShadowMediaMetadataRetriever answers by path, so the
        // duration and frames come from the registrations below.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.mp4");
        java.nio.file.Files.write(file.toPath(), new byte[]{1});
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        // Registers one frame every 100 ms, with times in microseconds. For 1000 ms that is 11
        // frames, at 0, 100000, up to 1000000 µs.
        for (long ms = 0; ms <= durationMs; ms += 100) {
            ShadowMediaMetadataRetriever.addFrame(file.getPath(), ms * 1000, filled(40, 20, Color.RED));
        }
        TinLocalImageInfoBean item = picked(file, "video/mp4", 40, 20);
        item.durationMs = durationMs;
        return item;
    }

    @Test
    public void editsTextItsColourStyleAndStickers() throws Exception {
        ExpressionEdit editor = edit(png());
        PreviewModel preview = ViewModelProviders.of(editor).get(PreviewModel.class);
        // Event 1 with a string adds a text label with that content.
        post(1, "hello");
        TextStickerModel text = preview.getEditData().getTextLabels().get(0);
        assertEquals("hello", text.getContent());

        // The text tab's third page is the colour style list; its pick styles the selected text.
        post(14, 3);
        // The first ViewPager found depth-first is taken as the text tab's pager; index 2 is its
        // third page.
        androidx.viewpager.widget.ViewPager pager = findView(editor.getWindow().getDecorView(), androidx.viewpager.widget.ViewPager.class);
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The style list sits in nested fragments and only exists once the page has been created,
        // so the test waits until it has a view.
        runUntil(() -> editor.getSupportFragmentManager().getFragments().stream().anyMatch(f -> findStyles(f) != null));
        FontStyle2ListFragment styles = editor.getSupportFragmentManager().getFragments().stream()
                .map(ExpressionJobsTest::findStyles).filter(f -> f != null).findFirst().get();
        RecyclerView list = (RecyclerView) styles.getView();
        // Five styles are listed. Tapping position 3 sets the selected text's colour style mode to
        // 3.
        runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        tap(list, 3, 0);
        assertEquals(3, text.getColourStyleMode());

        // Gson's fromJson reads this relaxed JSON, with unquoted names and single quotes.
        ImageStickerBean bean = new com.google.gson.Gson().fromJson("{name: 'cat', downloadUrl: 'x'}", ImageStickerBean.class);
        post(14, 4);
        post(18, bean);
        // The posted sticker's downloadUrl ends up as the added image sticker's pag URL.
        assertEquals("x", preview.getEditData().getImageStickers().get(0).getPagUrl());
    }

    /**
     * Depth-first and pre-order, so the view itself is checked before its children. It returns the
     * first match, or null when nothing matches.
     */
    static <T extends View> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = findView(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Only a fragment whose view exists counts, so the list it returns can be read and tapped. The
     * search descends through child fragment managers.
     */
    private static FontStyle2ListFragment findStyles(androidx.fragment.app.Fragment fragment) {
        if (fragment instanceof FontStyle2ListFragment && fragment.getView() != null) {
            return (FontStyle2ListFragment) fragment;
        }
        for (androidx.fragment.app.Fragment child : fragment.getChildFragmentManager().getFragments()) {
            FontStyle2ListFragment found = findStyles(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger on the screen, from x to toX at y (window coordinates). */
    static void drag(Activity screen, float x, float y, float toX) {
        // All three events share one down time. The move comes 10 ms later and the up 20 ms later,
        // and coordinates are in window space because they go to the activity.
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, toX, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, toX, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void trimsAVideoRangeOnTheTimeline() throws Exception {
        // A 5000 ms video, which shows the timeline and 00:05 as the total time.
        ExpressionEdit editor = edit(video(5000));
        PreviewModel preview = ViewModelProviders.of(editor).get(PreviewModel.class);
        View timeline = editor.findViewById(com.evrovan.expressionedit.impl.R.id.video_progress);
        assertEquals(View.VISIBLE, timeline.getVisibility());
        // The frame strip is found by position: the third child of the timeline's first child.
        RecyclerView frames = (RecyclerView) ((ViewGroup) ((ViewGroup) timeline).getChildAt(0)).getChildAt(2);
        runUntil(() -> frames.getAdapter().getItemCount() > 0);
        TextView duration = editor.findViewById(com.evrovan.expressionedit.impl.R.id.video_duration);
        assertTrue(duration.getText().toString().endsWith(" / 00:05"));

        // The left handle dragged to the strip's middle keeps the second half.
        View layer = editor.findViewById(com.evrovan.expressionedit.impl.R.id.preview_progress);
        layer.draw(new android.graphics.Canvas(filled(layer.getWidth(), layer.getHeight(), 0)));
        // The handle is drawn 2dp to 17dp from the layer's left edge (inside the frame padding).
        int[] at = new int[2];
        layer.getLocationInWindow(at);
        // Ten dp falls inside the handle's 2 to 17 dp span. At density 1 that is 10 px right of
        // the layer's left edge.
        float handle = at[0] + layer.getResources().getDisplayMetrics().density * 10;
        // Drags at the layer's vertical middle to its horizontal middle.
        drag(editor, handle, at[1] + layer.getHeight() / 2f, at[0] + layer.getWidth() / 2f);
        VideoCropDuration crop = preview.getEditData().getBackgroundImage().getVideoCropDurationInfo();
        assertNotNull(crop);
        // A start time above 0 means the first half was cut away.
        assertTrue(crop.getStartTime() > 0);

        // Dragged back to the strip's start, it keeps the whole video again.
        drag(editor, at[0] + layer.getWidth() / 2f - layer.getResources().getDisplayMetrics().density * 10,
                at[1] + layer.getHeight() / 2f, at[0]);
        // Released at the layer's left edge, the start time returns to 0.
        assertEquals(0, preview.getEditData().getBackgroundImage().getVideoCropDurationInfo().getStartTime());
    }

    /** Confirm on the top bar; the route it starts to the publish page. */
    static Intent confirm(ExpressionEdit editor) throws InterruptedException {
        // The confirm button is picked by position, as the fourth child of the top_tool fragment's
        // view.
        ViewGroup topBar = (ViewGroup) editor.getSupportFragmentManager()
                .findFragmentById(com.evrovan.expressionedit.impl.R.id.top_tool).getView();
        topBar.getChildAt(3).performClick();
        // Confirm exports before it routes, so nextStarted waits out the export too.
        return nextStarted(ExpressionPublish.class);
    }

    @Test
    public void exportsAGifAndOpensThePublishPage() throws Exception {
        // A 1000 ms video, exported from its 11 red frames.
        Intent publish = confirm(edit(video(1000)));

        // The publish intent carries only a DataCenter key; the works are read from DataCenter
        // under it.
        @SuppressWarnings("unchecked")
        List<EditDataModel> works = (List<EditDataModel>) com.evrovan.datacenter.DataCenter.getInstance()
                .get(publish.getStringExtra("PUBLISH_DATA_ADDRESS"));
        File gif = new File(works.get(0).getWorkImagePath());
        byte[] head = new byte[6];
        try (FileInputStream in = new FileInputStream(gif)) {
            // Asserting a full 6-byte read makes a shorter file fail here.
            assertEquals(6, in.read(head));
        }
        // Every GIF89a file starts with these six ASCII bytes.
        assertEquals("GIF89a", new String(head, java.nio.charset.StandardCharsets.US_ASCII));
        // The page shows the one work as its cover.
        ExpressionPublish page = Robolectric.buildActivity(ExpressionPublish.class, publish).setup().get();
        PublishViewModel model = ViewModelProviders.of(page).get(PublishViewModel.class);
        // The cover is the exported GIF's file URI.
        assertEquals(Uri.fromFile(gif), model.coverUriLiveData.getValue());
    }

    /** A work of another kind (ctype 2) that the meme search finds. */
    static String meme(StubServer server, String workId, String title) {
        // Stores the work in the stub server's works map, keyed by workId, so the search can
        // return it.
        JsonObject work = new JsonObject();
        work.addProperty("workId", workId);
        work.addProperty("title", title);
        work.addProperty("ctype", 2);
        server.works().put(workId, work);
        return workId;
    }

    @Test
    public void publishesWithTagsAndAMemeFoundBySearch() throws Exception {
        StubServer server = StubServer.start();
        // Two of the three titles contain "cat"; the test expects "cat nap" in the second row of
        // results.
        meme(server, "901", "dancing cat");
        String nap = meme(server, "902", "cat nap");
        meme(server, "903", "dog");
        File work = new File(RuntimeEnvironment.getApplication().getCacheDir(), "work.gif");
        java.nio.file.Files.write(work.toPath(), "GIF89a".getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        EditDataModel edited = new EditDataModel();
        edited.setWorkImagePath(work.getPath());
        edited.getBackgroundImage().setLocalImage(Uri.fromFile(work)).initSize(4, 4);
        // Published under "expression", the key the page's intent names below.
        com.evrovan.datacenter.DataCenter.getInstance().put("expression", java.util.Collections.singletonList(edited));
        ExpressionPublish page = Robolectric.buildActivity(ExpressionPublish.class,
                new Intent().putExtra("PUBLISH_DATA_ADDRESS", "expression")).setup().get();

        // Tags: the add row opens the picker.
        ViewGroup body = (ViewGroup) ((ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // The loop keeps the last RecyclerView among the body's children.
        RecyclerView tags = null;
        for (int i = 0; i < body.getChildCount(); i++) {
            tags = body.getChildAt(i) instanceof RecyclerView ? (RecyclerView) body.getChildAt(i) : tags;
        }
        // Position 0 is the add row, whose picker dialog lists 7 tags. Picking position 1 gives
        // the "funny" tag checked on the posted work.
        tap(tags, 0, 0);
        RecyclerView picker = findView(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        runUntil(() -> picker.getAdapter().getItemCount() == 7);
        tap(picker, 1, 0);

        // The link row opens the meme search; a typed word finds the works that hold it.
        View linkRow = findView(page.findViewById(android.R.id.content), com.qmuiteam.qmui.layout.QMUILinearLayout.class);
        linkRow.performClick();
        // The meme search is started for a result, with request code 1200.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(1200, asked.requestCode);
        PictureHotTerrierSearch search = Robolectric.buildActivity(PictureHotTerrierSearch.class, asked.intent).setup().get();
        ((EditText) search.findViewById(com.evrovan.expressionedit.impl.R.id.et_input_hot_terrier)).setText("cat");
        RecyclerView results = search.findViewById(com.evrovan.expressionedit.impl.R.id.hot_terrier_recycler);
        // The search result needs a second row bound on screen before it can be read.
        runUntil(() -> results.getAdapter().getItemCount() >= 2 && results.findViewHolderForAdapterPosition(1) != null);
        TextView second = results.findViewHolderForAdapterPosition(1).itemView
                .findViewById(com.evrovan.expressionedit.impl.R.id.tv_hot_terrier_text);
        assertEquals("cat nap", second.getText().toString());
        tap(results, 1, 0);
        assertTrue(search.isFinishing());
        // Robolectric does not hand results back between activities, so the search's result is
        // passed to the page by hand.
        shadowOf(page).receiveResult(asked.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        TextView card = page.findViewById(com.evrovan.expressionedit.impl.R.id.tv_link_hot_terrier_content);
        assertEquals(page.getString(com.evrovan.expressionedit.impl.R.string.picture_hot_terrier_link_content, "cat nap"), card.getText().toString());

        // Counts the works first; publishing should add exactly one.
        int works = server.works().size();
        // The first EditText in the page is taken as the title field.
        findView(page.findViewById(android.R.id.content), EditText.class).setText("my meme");
        java.util.ArrayList<View> publish = new java.util.ArrayList<>();
        // The publish button is found by its text.
        page.findViewById(android.R.id.content).findViewsWithText(publish,
                page.getString(com.evrovan.mediaedit.R.string.media_edit_publish), View.FIND_VIEWS_WITH_TEXT);
        publish.get(0).performClick();
        runUntil(() -> server.works().size() == works + 1);
        JsonObject posted = null;
        // Finds the posted work by its title; if several match, the last one wins.
        for (JsonObject candidate : server.works().values()) {
            if (candidate.has("title") && "my meme".equals(candidate.get("title").getAsString())) {
                posted = candidate;
            }
        }
        // The picked meme, 902, is bound. The chosen tag is sent, and the post has ctype 4.
        assertEquals(nap, posted.get("binds").getAsString());
        assertEquals("funny", posted.get("tags").getAsString());
        assertEquals(4, posted.get("ctype").getAsInt());
    }

    @Test
    public void makesTheSameFromAPublishedExpression() throws Exception {
        // Work detail's "make the same" for type 4: the work's edit data list and the picture shown
        // open the editor on that picture's edit data.
        EditDataModel first = new EditDataModel();
        // Only the second entry has content, so index 1 below must select it.
        EditDataModel second = new EditDataModel();
        second.getBackgroundImage().setBackgroundUrl("https://upload.example/files/7/work.gif");
        second.setTextLabels(new ArrayList<>(java.util.Collections.singletonList(TextStickerModel.newInstance().setContent("again"))));
        android.os.Bundle extras = new android.os.Bundle();
        extras.putInt("source", 1);
        extras.putInt("type", 4);
        // The edit data list travels as a Gson JSON string.
        extras.putString("extInfo", new com.google.gson.Gson().toJson(java.util.Arrays.asList(first, second)));
        extras.putInt("index", 1);
        ExpressionEdit editor = Robolectric.buildActivity(ExpressionEdit.class,
                new Intent(RuntimeEnvironment.getApplication(), ExpressionEdit.class).putExtras(extras)).setup().get();
        PreviewModel preview = ViewModelProviders.of(editor).get(PreviewModel.class);
        // Idles so the editor has applied the list entry at index 1 before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // The work's background URL is read back as the custom background image.
        assertEquals("https://upload.example/files/7/work.gif", preview.getEditData().getBackgroundImage().getCustomBgImage());
        assertEquals("again", preview.getEditData().getTextLabels().get(0).getContent());
    }
}
