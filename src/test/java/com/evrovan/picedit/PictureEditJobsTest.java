/*
 * Drives the picture editor's screens end to end under Robolectric. VBRouter routes start
 * activities whose intents are taken from the shadow application and then built, while StubServer
 * answers network calls and records published works. Tests tap RecyclerView rows, switch
 * settings-panel tabs and pages, and read the PicturePreviewViewModel's EditDataModel and pixels
 * from the preview TextureView. Loading is asynchronous, so most steps go through runUntil, which
 * sleeps and advances the main looper until a condition holds, failing after 500 rounds.
 * openEditor stores the built controller in a static field, which the music test uses to tear the
 * editor down.
 */
package com.evrovan.picedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.mediaedit.fragment.BaseBottomSettingFragment;
import com.evrovan.mediaedit.fragment.CanvasListFragment;
import com.evrovan.mediaedit.fragment.FontColorPickFragment;
import com.evrovan.mediaedit.fragment.FontFamilyListFragment;
import com.evrovan.mediaedit.fragment.FontStyleListFragment;
import com.evrovan.mediaedit.fragment.ImageStickerFragment;
import com.evrovan.mediaedit.fragment.RecyclerViewProvider;
import com.evrovan.mediaedit.fragment.TopToolsFragment;
import com.evrovan.mediaedit.model.EditDataModel;
import com.evrovan.mediaedit.model.TextStickerModel;
import com.evrovan.mediaedit.view.PickColorView;
import com.evrovan.picedit.impl.PictureEdit;
import com.evrovan.picedit.impl.PictureEditEntrance;
import com.evrovan.picedit.impl.PicturePublish;
import com.evrovan.picedit.impl.R;
import com.evrovan.picedit.impl.fragment.AdjustFragment;
import com.evrovan.picedit.impl.fragment.BackgroundImageListFragment;
import com.evrovan.picedit.impl.fragment.MusicSettingFragment;
import com.evrovan.picedit.impl.viewmodel.PicturePreviewViewModel;
import com.evrovan.stubserver.StubServer;
import com.tencent.libav.LocalAlbumActivity;
import com.tencent.qqlive.modules.vb.router.core.RouteRequest;
import com.tencent.qqlive.modules.vb.router.manager.VBRouterManager;
import com.tencent.qqlive.modules.vbrouter.launcher.VBRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The picture editor's jobs as the app reaches them: through its routes (the React Native
 * module's "PhaseEditor" opens the entrance, work detail's "make the same" the editor), against
 * the stand-in server, on the media engine stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureEditJobsTest {
    /**
     * Positions of the tabs in the main menu list, passed to page() and then to tap.
     */
    private static final int BACKGROUND = 1;
    private static final int CANVAS = 2;
    private static final int TEXT = 3;
    private static final int STICKERS = 4;
    private static final int MUSIC = 5;
    /**
     * Started per test; url() builds addresses the server answers and works() holds published
     * works.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Started before routing so the screens' first requests find a server.
        server = StubServer.start();
        // Reports 1000 total, free and available blocks for the data directory, so storage queries
        // return fixed, nonzero figures.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 1000, 1000);
        // The router keeps the process's first application; each test has its own.
        VBRouter.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Each round sleeps 10 ms of real time, letting background threads finish, then advances the
     * main looper 20 ms so delayed posts run too; 500 rounds give about 5 s of real time and 10 s
     * of looper time before the final assert fails.
     */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * peek waits without consuming; getNextStartedActivity then removes the intent, so the next
     * call waits for a later start.
     */
    private static Intent nextStarted() throws InterruptedException {
        runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Navigates as the app does; the intent of the activity the route starts. */
    private static Intent route(String url, Bundle extras) throws InterruptedException {
        // Routing goes through VBRouterManager, as the app navigates, and returns the started
        // intent rather than a built activity.
        VBRouterManager.getInstance().navigate(new RouteRequest.RouteRequestBuilder().setUrl(url).putExtras(extras).build());
        return nextStarted();
    }

    /**
     * Waits until the adapter exists and the row at that position has a view holder, then clicks
     * it and runs the posted work.
     */
    private static void tap(RecyclerView list, int position) throws InterruptedException {
        runUntil(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The editor opened with a phrase, as the entrance opens it, once its first template shows. */
    private static org.robolectric.android.controller.ActivityController<PictureEdit> controller;

    /**
     * Puts the phrase under PICTURE_EDIT_MAIN_INPUT, the extra the entrance sends, and waits until
     * the preview has a frame and the edit data has text labels.
     */
    private static PictureEdit openEditor(String phrase) throws InterruptedException {
        Bundle extras = new Bundle();
        extras.putString("PICTURE_EDIT_MAIN_INPUT", phrase);
        // Kept in the static field so a test can later pause, stop and destroy this editor.
        controller = Robolectric.buildActivity(PictureEdit.class, route("/picture/edit", extras)).setup();
        PictureEdit editor = controller.get();
        runUntil(() -> frame(editor) != null && preview(editor).getEditData().getTextLabels() != null);
        return editor;
    }

    private static PicturePreviewViewModel preview(PictureEdit editor) {
        // The activity-scoped view model, so repeated calls return the same instance.
        return ViewModelProviders.of(editor).get(PicturePreviewViewModel.class);
    }

    private static EditDataModel work(PictureEdit editor) {
        return preview(editor).getEditData();
    }

    private static Bitmap frame(PictureEdit editor) {
        // Searches under R.id.play for the first TextureView.
        TextureView view = find(editor.findViewById(R.id.play), TextureView.class);
        // null until that view exists and has a nonzero width; getBitmap then reads the current
        // frame.
        return view == null || view.getWidth() == 0 ? null : view.getBitmap();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Samples the pixel at half width and a quarter of the height, masking off alpha so only RGB
     * is compared.
     */
    private static int centre(Bitmap frame) {
        return frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 4) & 0xFFFFFF;
    }

    /** Opens a tab of the main menu; the page of the settings panel shown at that index. */
    private static <T extends Fragment> T page(PictureEdit editor, int tab, int index, Class<T> type) throws InterruptedException {
        // The main menu fragment exposes its RecyclerView; tapping the tab index opens that panel.
        RecyclerView menu = ((RecyclerViewProvider) editor.getSupportFragmentManager().findFragmentById(R.id.main_menu)).getRecyclerView();
        tap(menu, tab);
        // The opened panel sits in R.id.second_menu.
        BaseBottomSettingFragment<?> panel = (BaseBottomSettingFragment<?>) editor.getSupportFragmentManager().findFragmentById(R.id.second_menu);
        // Waits for the panel's view before reaching its ViewPager below.
        runUntil(() -> panel.getView() != null);
        ((androidx.viewpager.widget.ViewPager) panel.getView().findViewById(R.id.view_pager)).setCurrentItem(index, false);
        // Waits for the child fragment of the wanted type to have a view after the page switch.
        runUntil(() -> shown(panel, type) != null);
        return shown(panel, type);
    }

    /**
     * The first child fragment of the type whose view is created, or null.
     */
    private static <T extends Fragment> T shown(Fragment panel, Class<T> type) {
        for (Fragment child : panel.getChildFragmentManager().getFragments()) {
            if (type.isInstance(child) && child.getView() != null) {
                return type.cast(child);
            }
        }
        return null;
    }

    private static RecyclerView listOf(Fragment page) {
        return ((RecyclerViewProvider) page).getRecyclerView();
    }

    @Test
    public void entranceTakesAPhraseWithHintsAndACounterAndOpensTheEditor() throws Exception {
        // The entrance route takes no extras.
        Intent intent = route("/picture/editEntrance", new Bundle());
        assertEquals(PictureEditEntrance.class.getName(), intent.getComponent().getClassName());
        PictureEditEntrance entrance = Robolectric.buildActivity(PictureEditEntrance.class, intent).setup().get();
        EditText input = entrance.findViewById(R.id.picture_edit_input);
        TextView counter = entrance.findViewById(R.id.number_limit);
        TextView hint = entrance.findViewById(R.id.picture_edit_hint_content);
        // The counter starts at 0 out of the 200 limit.
        assertEquals("0/200", counter.getText().toString());

        // The first tap fetches the hints, the next ones go round them, skipping the empty one.
        View nextHint = entrance.findViewById(R.id.picture_edit_hint_refresh);
        // The text shown before any hint arrives, used to notice the first change.
        String loading = hint.getText().toString();
        // Clicks on every round, since the hints come from the server asynchronously and the text
        // changes only once they have arrived.
        runUntil(() -> {
            nextHint.performClick();
            return !loading.equals(hint.getText().toString());
        });
        assertEquals("Write to someone you miss.", hint.getText().toString());
        nextHint.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The next tap moves to the next hint.
        assertEquals("What made you smile today?", hint.getText().toString());
        // A tap on the hint takes it as the phrase.
        hint.performClick();
        assertEquals("What made you smile today?", input.getText().toString());

        input.setText("Hello sea");
        // "Hello sea" has 9 characters, so the counter reads 9/200.
        assertEquals("9/200", counter.getText().toString());
        // The next button routes to the editor, carrying the typed phrase.
        entrance.findViewById(R.id.picture_edit_next).performClick();
        Intent edit = nextStarted();
        assertEquals(PictureEdit.class.getName(), edit.getComponent().getClassName());
        assertEquals("Hello sea", edit.getStringExtra("PICTURE_EDIT_MAIN_INPUT"));
    }

    @Test
    public void theFirstTemplateTakesThePhraseAndAnotherTemplateKeepsIt() throws Exception {
        // The editor gets the phrase as the entrance passes it.
        PictureEdit editor = openEditor("Hello sea");
        // Waits for the first template's background to load.
        runUntil(() -> work(editor).getBackgroundImage().getCustomBgImage() != null);
        assertTrue(work(editor).getBackgroundImage().getCustomBgImage().endsWith("/sea.png"));
        assertEquals("Hello sea", work(editor).getTextLabels().get(0).getContent());
        // Waits until the sampled pixel is not white and its lowest byte, blue, is within 16 of
        // 0xD5.
        runUntil(() -> centre(frame(editor)) != 0xFFFFFF && Math.abs((centre(frame(editor)) & 0xFF) - 0xD5) < 16);

        RecyclerView templates = listOf(editor.getSupportFragmentManager().findFragmentById(R.id.template));
        // Row 2 of the template list picks another template.
        tap(templates, 2);
        runUntil(() -> work(editor).getBackgroundImage().getCustomBgImage().endsWith("/sand.png"));
        // Changing template keeps the phrase in the first text label.
        assertEquals("Hello sea", work(editor).getTextLabels().get(0).getContent());
    }

    @Test
    public void makeTheSameOpensTheWorksEditData() throws Exception {
        // Extras for the route: source and type are set to 1, and extInfo carries the edit data as
        // JSON.
        Bundle extras = new Bundle();
        extras.putInt("source", 1);
        extras.putInt("type", 1);
        // The background points at a StubServer file, with one text label whose content the editor
        // must show.
        extras.putString("extInfo", "{\"backgroundImage\":{\"url\":\"" + server.url("/picture/files/leaf.png")
                + "\",\"contrast\":10000,\"saturation\":10000},\"textLabels\":[{\"content\":\"Again\",\"centerX\":5000,"
                + "\"centerY\":5000,\"scale\":8000}]}");
        // Built straight from the routed intent instead of through openEditor, so the static
        // controller is not updated.
        PictureEdit editor = Robolectric.buildActivity(PictureEdit.class, route("/picture/edit", extras)).setup().get();
        // Waits until the sampled pixel equals exactly 0x4CAF50.
        runUntil(() -> frame(editor) != null && centre(frame(editor)) == 0x4CAF50);
        assertEquals("Again", work(editor).getTextLabels().get(0).getContent());
    }

    @Test
    public void aBackgroundFromTheListOrTheAlbumReplacesThePicture() throws Exception {
        PictureEdit editor = openEditor("Hello");
        BackgroundImageListFragment list = page(editor, BACKGROUND, 0, BackgroundImageListFragment.class);
        // Waits for the list to hold its 4 rows.
        runUntil(() -> listOf(list).getAdapter().getItemCount() == 4);
        // Row 3 selects the leaf background.
        tap(listOf(list), 3);
        runUntil(() -> "leaf".equals(name(work(editor).getBackgroundImage().getCustomBgImage())));
        // The chosen picture also gets a local image.
        assertNotNull(work(editor).getBackgroundImage().getLocalImage());

        // Row 0 opens the album picker instead.
        tap(listOf(list), 0);
        assertEquals(LocalAlbumActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private static String name(String url) {
        // Keeps the last path segment without ".png", so ".../leaf.png" gives "leaf"; null stays
        // null.
        return url == null ? null : url.substring(url.lastIndexOf('/') + 1).replace(".png", "");
    }

    @Test
    public void canvasTextAndStickerPanelsEditTheWork() throws Exception {
        PictureEdit editor = openEditor("Hello");
        // Row 2 of the canvas list sets the ratio to 1:1.
        tap(listOf(page(editor, CANVAS, 0, CanvasListFragment.class)), 2);
        assertEquals("1:1", preview(editor).getBackgroundSelection().getValue().getRatio());

        // Marks the first text label as selected so the text panel edits it.
        preview(editor).getSelectedTextSticker().setValue(work(editor).getTextLabels().get(0));
        // Row 0 of the font style list, found under R.id.font_style, turns bold on.
        tap(page(editor, TEXT, 2, FontStyleListFragment.class).getView().findViewById(R.id.font_style), 0);
        assertTrue(work(editor).getTextLabels().get(0).isBold());

        // The sticker tab shows its image sticker page.
        assertNotNull(page(editor, STICKERS, 0, ImageStickerFragment.class));
    }

    @Test
    public void aTouchOnTheColourPanelColoursTheSelectedText() throws Exception {
        PictureEdit editor = openEditor("Hello");
        // The text label the colour change is expected on, selected through the view model.
        TextStickerModel text = work(editor).getTextLabels().get(0);
        preview(editor).getSelectedTextSticker().setValue(text);
        // Colour before the touch, to show that it changed.
        int before = text.getFontColor();
        page(editor, TEXT, 1, FontFamilyListFragment.class);
        FontColorPickFragment colour = page(editor, TEXT, 0, FontColorPickFragment.class);
        // The swatch list's first item opens the hue bar and the colour panel.
        tap(listOf(colour.getChildFragmentManager().findFragmentById(R.id.font_color_list)), 0);
        // The colour panel is the first PickColorView under the fragment's view.
        View panel = find(colour.getView(), PickColorView.class);
        // Waits until the panel is shown and laid out, so it has a size to aim at.
        runUntil(() -> panel.isShown() && panel.getWidth() > 0);
        // The screen is drawn before the finger comes.
        View screen = editor.getWindow().getDecorView();
        // Drawn into an offscreen ARGB_8888 bitmap the size of the whole window.
        screen.draw(new android.graphics.Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        int[] at = new int[2];
        // Window coordinates, which the touch events dispatched to the activity use.
        panel.getLocationInWindow(at);
        // DOWN then UP at the panel's centre, both sent through the activity so normal touch
        // routing reaches the panel.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            editor.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                    at[0] + panel.getWidth() / 2f, at[1] + panel.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The touch enables the text's colour setting and changes its colour.
        assertTrue(text.getFontColorSettingModel().isEnabled());
        assertNotEquals(before, text.getFontColor());
    }

    @Test
    public void musicIsPickedPlayedAndShownWithItsName() throws Exception {
        // Registers both track addresses with a 600000 ms duration and no preparation delay, so
        // the shadow media player can prepare them.
        for (String track : new String[]{"Morning", "Rain"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url("/picture/files/" + track + ".wav")),
                    new ShadowMediaPlayer.MediaInfo(600000, 0));
        }
        PictureEdit editor = openEditor("Hello");
        MusicSettingFragment music = page(editor, MUSIC, 0, MusicSettingFragment.class);
        // Waits for a default track to be chosen.
        runUntil(() -> work(editor).getMusicUrl() != null);
        assertTrue(work(editor).getMusicUrl().endsWith("/Morning.wav"));
        // The music list shows 3 rows.
        assertEquals(3, music.getRecyclerView().getAdapter().getItemCount());

        // Row 2 picks the Rain track.
        tap(music.getRecyclerView(), 2);
        assertTrue(work(editor).getMusicUrl().endsWith("/Rain.wav"));
        // Back in the control mode the title shows the track.
        tap(((RecyclerViewProvider) editor.getSupportFragmentManager().findFragmentById(R.id.main_menu)).getRecyclerView(), 0);
        // Title view of the music shown in the editor's control mode.
        TextView title = editor.findViewById(R.id.picture_edit_music_title);
        runUntil(() -> title.getVisibility() == View.VISIBLE);
        assertEquals("Rain", title.getText().toString());
        // The track plays once prepared, its name scrolling.
        runUntil(() -> ((com.evrovan.page.view.MarqueeTextView) title).isScrolling());
        // Tears down the editor that openEditor built in this test.
        controller.pause().stop().destroy();
    }

    @Test
    public void adjustmentsChangeThePicture() throws Exception {
        PictureEdit editor = openEditor("Hello");
        // Page 1 of the background tab holds the adjustments.
        AdjustFragment adjust = page(editor, BACKGROUND, 1, AdjustFragment.class);
        // Child 1 of the page is the row of adjustment buttons, child 0 the SeekBar.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) adjust.getView()).getChildAt(1);
        SeekBar bar = (SeekBar) ((ViewGroup) adjust.getView()).getChildAt(0);
        // Pixel before the change, compared against later frames.
        int before = centre(frame(editor));
        // The first button selects the brightness adjustment.
        buttons.getChildAt(0).performClick();
        // Calls the bar's listener directly with progress 150 and fromUser true.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 150, true);
        shadowOf(Looper.getMainLooper()).idle();
        // The value reaches the edit data as brightness 150.
        assertEquals(150, work(editor).getBackgroundImage().getEffectBarValue().getBrightness());
        // Waits for the preview frame to change.
        runUntil(() -> centre(frame(editor)) != before);
    }

    @Test
    public void confirmExportsAndThePublishPagePublishesTheWork() throws Exception {
        PictureEdit editor = openEditor("Hello");
        // The top tools bar; its child 3 is the confirm button that starts the publish page.
        TopToolsFragment bar = (TopToolsFragment) editor.getSupportFragmentManager().findFragmentById(R.id.top_tool);
        ((ViewGroup) bar.getView()).getChildAt(3).performClick();
        Intent publish = nextStarted();
        assertEquals(PicturePublish.class.getName(), publish.getComponent().getClassName());

        // The publish page is built from the intent the confirm button started.
        PicturePublish page = Robolectric.buildActivity(PicturePublish.class, publish).setup().get();
        View back = page.findViewById(R.id.go_back);
        // The form is the back button's parent view.
        ViewGroup form = (ViewGroup) back.getParent();
        // The first EditText in the form is the title field.
        EditText title = find(form, EditText.class);
        title.setText("Sea");
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ImageView cover = find(page.findViewById(android.R.id.content), com.evrovan.page.view.CornerImageView.class);
        // Waits for the cover image to load.
        runUntil(() -> cover.getDrawable() != null);
        // The view right after the back button in the form is the publish button.
        form.getChildAt(form.indexOfChild(back) + 1).performClick();
        // Waits until StubServer has recorded the published work.
        runUntil(() -> !server.works().isEmpty());
        assertEquals("Sea", server.works().values().iterator().next().get("title").getAsString());
        // The work is stored with the typed title and ctype 1.
        assertEquals(1, server.works().values().iterator().next().get("ctype").getAsInt());
    }
}
