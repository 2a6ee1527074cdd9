/*
 * Drives a test subclass of the media edit activity through its screen under Robolectric and
 * checks the preview frame, crop rect, stickers, adjustments, undo stack and exports. Each test
 * writes its media into the cache folder and opens the editor with them as an intent extra. It
 * then posts MessageEvents on the default EventBus, dispatches touches or clicks top-bar slots,
 * and polls the main looper until the screen shows the result. The stub server is started before
 * each test. The shadow media retriever's data, the EventBus default instance and the fixed cache
 * file names are shared by every test in the process.
 */
package com.evrovan.mediaedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.gifencoder.AnimatedGifEncoder;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.evrovan.datacenter.DataCenter;
import com.evrovan.mediaedit.bean.FontFamilyBean;
import com.evrovan.mediaedit.bean.ImageStickerBean;
import com.evrovan.mediaedit.bean.OrientationItem;
import com.evrovan.mediaedit.bean.RatioItem;
import com.evrovan.mediaedit.filter.ImageAdjustment;
import com.evrovan.mediaedit.fragment.TopToolsFragment;
import com.evrovan.mediaedit.model.AdjustmentValues;
import com.evrovan.mediaedit.model.EditDataModel;
import com.evrovan.mediaedit.model.TextStickerModel;
import com.evrovan.mediaedit.util.StickerExtras;
import com.evrovan.mediaedit.util.TextStickerUtils;
import com.evrovan.mediaedit.viewmodel.FontColorPickViewModel;
import com.evrovan.mediaedit.viewmodel.FontFamilyListViewModel;
import com.evrovan.page.event.MessageEvent;
import com.google.gson.Gson;
import com.tencent.libav.model.TinLocalImageInfoBean;
import com.tencent.libav.view.CropBorderView;
import com.tencent.qqlive.modules.vb.router.RouterTest;
import com.tencent.tavsticker.core.TAVStickerContentView;
import com.tencent.tavsticker.model.TAVSticker;
import com.tencent.tavsticker.model.TAVStickerTextItem;

import com.evrovan.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.evrovan.mediaedit.PanelHarness.Preview;

import java.util.function.BooleanSupplier;

/**
 * The edit screen as the editors make it: local media picked in the album (as the expression
 * editor gets them), the top bar, a settings page per mode, the adjust panel's values (as the
 * picture editor applies them), and the stickers on the media engine stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EditScreenJobsTest {

    /** An editor: the views the base works with, the top bar, and the picked media. */
    public static class Editor extends BaseMediaEditActivity<ViewDataBinding, Preview> {
        /**
         * The picked media, read from the "SELECT_ITEM" extra in initWidgets; initListeners,
         * getInitialImageCount and getExtraImageUris all dereference it, so they depend on
         * initWidgets having run first.
         */
        private ArrayList<TinLocalImageInfoBean> items;
        /**
         * Generated once per editor and used both as the second menu frame's id in initViews and
         * as the value of getPageType, so the two refer to the same container.
         */
        private final int pages = View.generateViewId();

        @Override
        public void initWidgets() {
            // The base class's widgets are set up before the intent is read, so its state exists
            // when imageCount is assigned below.
            super.initWidgets();
            items = getIntent().getParcelableArrayListExtra("SELECT_ITEM");
            imageCount = items.size();
        }

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_media_top_tools;
        }

        @Override
        public int getVariableId() {
            return BR.previewViewModel;
        }

        @Override
        public Class<? extends Preview> getViewModelClass() {
            return Preview.class;
        }

        @Override
        protected void initViews() {
            // The screen is built in code rather than from the layout. Children added later draw
            // over earlier ones: the sticker container sits at the bottom, then the top bar, the
            // second menu and the loading page.
            FrameLayout screen = new FrameLayout(this);
            stickerContainer = new FrameLayout(this);
            screen.addView(stickerContainer);
            FrameLayout topTool = new FrameLayout(this);
            topTool.setId(View.generateViewId());
            // MATCH_PARENT width and WRAP_CONTENT height, written as -1 and -2.
            screen.addView(topTool, new FrameLayout.LayoutParams(-1, -2));
            FrameLayout secondMenu = new FrameLayout(this);
            secondMenu.setId(pages);
            screen.addView(secondMenu);
            loadingPage = new com.evrovan.page.loading.LoadingPage(this);
            screen.addView(loadingPage);
            ((ViewGroup) findViewById(android.R.id.content)).addView(screen);
            containerView = screen;
            toolbarView = topTool;
            // commitNow makes the fragment's view exist synchronously, which topBar relies on when
            // it takes the first fragment's root.
            getSupportFragmentManager().beginTransaction().add(topTool.getId(), new TopToolsFragment()).commitNow();
        }

        @Override
        public void initListeners() {
            super.initListeners();
            // The media are handed to the view model only after the base listeners are registered,
            // with the count taken from the same list.
            viewModel.setEditData(getInitialImageCount(), items);
        }

        @Override
        protected int getInitialImageCount() {
            return items.size();
        }

        @Override
        protected MediaEditFragmentFactory createPageFactory() {
            // Every mode gets no fragment, so no settings page is built; the tests post the
            // settings pages' events themselves.
            return mode -> null;
        }

        @Override
        protected int getPageType() {
            return pages;
        }

        @Override
        protected boolean isEditable() {
            return false;
        }

        @Override
        protected String getRouterTarget() {
            return "/test/page";
        }

        @Override
        protected int getMediaType() {
            return 1;
        }

        @Override
        public List<Uri> getExtraImageUris() {
            // One Uri per picked item, in the order of the intent's list; an empty list gives an
            // empty result.
            List<Uri> uris = new ArrayList<>();
            for (TinLocalImageInfoBean item : items) {
                uris.add(item.getUri());
            }
            return uris;
        }

        /** The adjust panel's values, applied as the picture editor does. */
        void adjust(AdjustmentValues value) {
            // The slider values are converted once, and the same ImageAdjustment goes to both the
            // preview's view model and the sticker manager, so the picture and stickers receive
            // one set of parameters.
            ImageAdjustment adjustModel = TextStickerUtils.toEditParams(value);
            viewModel.applyImageAdjustment(adjustModel, value);
            stickerManager.setAdjustment(adjustModel);
        }

        Preview preview() {
            return viewModel;
        }

        /** The player's layer now on screen. */
        FrameLayout layer() {
            // Walks backwards so the topmost child wins. The exact class test skips FrameLayout
            // subclasses, and hidden layers are passed over; null means no visible layer.
            for (int i = stickerContainer.getChildCount() - 1; i >= 0; i--) {
                View child = stickerContainer.getChildAt(i);
                if (child.getClass() == FrameLayout.class && child.getVisibility() == View.VISIBLE) {
                    return (FrameLayout) child;
                }
            }
            return null;
        }

        <T extends View> T inLayer(Class<T> type) {
            FrameLayout layer = layer();
            // The null check sits in the loop condition, so a missing layer yields null instead of
            // throwing.
            for (int i = 0; layer != null && i < layer.getChildCount(); i++) {
                if (type.isInstance(layer.getChildAt(i))) {
                    return type.cast(layer.getChildAt(i));
                }
            }
            return null;
        }

        /** The frame the player shows. */
        Bitmap frame() {
            TextureView view = inLayer(TextureView.class);
            // Null until the layer holds a TextureView; open waits on this before a test starts.
            return view == null ? null : view.getBitmap();
        }

        void topBar(int slot) {
            // Assumes the top tools fragment is the first fragment attached, which initViews
            // ensures by adding it with commitNow. The slot is a child index of its root view.
            TopToolsFragment bar = (TopToolsFragment) getSupportFragmentManager().getFragments().get(0);
            ViewGroup root = (ViewGroup) bar.getView();
            root.getChildAt(slot).performClick();
            // Idling runs the work the click posted to the main thread before the caller checks
            // anything.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Before
    public void setUp() throws IOException {
        // Started before each test, so network requests made by the screen get stubbed replies.
        StubServer.start();
    }

    /**
     * Child indices of the top bar's root view, passed to topBar.
     */
    private static final int UNDO = 2;
    private static final int REDO = 1;
    private static final int CONFIRM = 3;

    /**
     * Up to 500 rounds, each a real 10 ms sleep (letting background threads progress) plus 20 ms
     * of looper time. That gives about 5 s of wall time and 10 s of clock before the final assert
     * fails the test.
     */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    private static File file(String name) {
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    }

    private static Bitmap filled(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * The mime type and size are set by hand and must match the file, since the picked item
     * carries them instead of having them read from the file.
     */
    private static TinLocalImageInfoBean item(File file, String mime, int width, int height) {
        TinLocalImageInfoBean item = new TinLocalImageInfoBean(Uri.fromFile(file));
        item.setMimeType(mime);
        item.width = width;
        item.height = height;
        return item;
    }

    /**
     * Every picture is 200 x 100, whatever the colour; a reused name overwrites the earlier file.
     */
    private static TinLocalImageInfoBean png(String name, int color) throws IOException {
        File file = file(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            filled(200, 100, color).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return item(file, "image/png", 200, 100);
    }

    /** A red then blue GIF, 100 ms a frame. */
    private static TinLocalImageInfoBean gif() throws IOException {
        File file = file("clip.gif");
        AnimatedGifEncoder encoder = new AnimatedGifEncoder();
        encoder.start(file.getPath());
        encoder.addFrame(filled(20, 10, Color.RED));
        encoder.setDelay(100);
        encoder.addFrame(filled(20, 10, Color.BLUE));
        encoder.setDelay(100);
        encoder.finish();
        return item(file, "image/gif", 20, 10);
    }

    /** A one-second video whose first frame is red. */
    private static TinLocalImageInfoBean video() throws IOException {
        File file = file("clip.mp4");
        // The file holds a single byte; the player sees only what the shadow retriever has been
        // given for this path.
        Files.write(file.toPath(), new byte[]{1});
        // The shadow keys metadata and frames by path, so this duration and the red frame at 0 µs
        // are what the editor reads for clip.mp4.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        ShadowMediaMetadataRetriever.addFrame(file.getPath(), 0, filled(40, 20, Color.RED));
        return item(file, "video/mp4", 40, 20);
    }

    /** The editor started on the media and showing it. */
    private static ActivityController<Editor> open(TinLocalImageInfoBean... media) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Editor.class)
                .putParcelableArrayListExtra("SELECT_ITEM", new ArrayList<>(Arrays.asList(media)));
        // setup() runs the activity through create, start and resume and makes it visible.
        ActivityController<Editor> controller = Robolectric.buildActivity(Editor.class, intent).setup();
        Editor editor = controller.get();
        // Ready means the player has a frame and the sticker content view has been laid out with a
        // width. Before that, touches and layer sizes would be meaningless.
        runUntil(() -> editor.frame() != null && editor.inLayer(TAVStickerContentView.class).getWidth() > 0);
        return controller;
    }

    private static int centre(Bitmap frame) {
        // The pixel at half the width and height; for a 200 x 100 frame, (100, 50).
        return frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2);
    }

    private static void post(int type, Object data) {
        // Idling after posting lets main-thread subscribers handle the event before the test goes
        // on.
        EventBus.getDefault().post(new MessageEvent(type, data));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A tap is a down and up at one point. A drag adds two moves, halfway and then at the target,
     * with events 10 ms apart in event time so the views see a movement rather than a jump.
     */
    private static void touch(View view, float x, float y, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        if (toX != x || toY != y) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, (x + toX) / 2, (y + toY) / 2, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, toX, toY, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, toX, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the text entry sheet on screen and confirms. */
    private static void enterText(Editor editor, String text) throws InterruptedException {
        // Polls until the dialog fragment with this tag exists and its dialog is showing, since
        // the sheet is opened asynchronously after the mode change or tap.
        runUntil(() -> {
            DialogFragment sheet = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("StrickerTextEditFragment");
            return sheet != null && sheet.getDialog() != null && sheet.getDialog().isShowing();
        });
        Dialog sheet = ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("StrickerTextEditFragment")).getDialog();
        // Takes the first EditText in the dialog window and, as the confirm control, the first
        // ImageView in that input's parent row.
        EditText input = find(sheet.getWindow().getDecorView(), EditText.class);
        input.setText(text);
        ViewGroup row = (ViewGroup) input.getParent();
        find(row, ImageView.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first and pre-order: the view itself is checked before its children, and null
        // comes back when nothing matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Where the sticker's centre is on its layer. */
    private static float[] at(Editor editor, TAVSticker sticker) {
        FrameLayout layer = editor.layer();
        // Sticker centres are fractions of the layer, so a centre of 0.5 on a 320 px wide layer is
        // at x = 160.
        return new float[]{sticker.getCenterX() * layer.getWidth(), sticker.getCenterY() * layer.getHeight()};
    }

    private static int stickersShown(Editor editor) {
        // Assumes the layer holds a sticker content view; each shown sticker is one child of it.
        return editor.inLayer(TAVStickerContentView.class).getChildCount();
    }

    @Test
    public void previewsAnImageAGifAndAVideo() throws Exception {
        TinLocalImageInfoBean[] media = {png("photo.png", Color.RED), gif(), video()};
        for (TinLocalImageInfoBean item : media) {
            // Each medium gets its own activity, destroyed at the end of the round, so players and
            // views do not carry over between media.
            ActivityController<Editor> controller = open(item);
            Editor editor = controller.get();
            // Paused, the player rewinds: the first frame, at the preview's size (2:1 on the screen).
            controller.pause();
            shadowOf(Looper.getMainLooper()).idle();
            Bitmap frame = editor.frame();
            assertEquals(item.getMimeType(), Color.RED, centre(frame));
            assertEquals(2f, frame.getWidth() / (float) frame.getHeight(), 0.05f);
            assertEquals(frame.getWidth(), editor.layer().getWidth());
            // A failed load would be reported with a toast; none may appear.
            assertNull(ShadowToast.getLatestToast());
            controller.destroy();
        }
    }

    @Test
    public void cropsByRatioAndByAFreeFrame() throws Exception {
        Editor editor = open(png("photo.png", Color.RED)).get();
        Preview preview = editor.preview();
        post(14, 2);
        post(5, new RatioItem("1:1", R.drawable.canvas_1_1));
        // The border is awaited as the last child of the sticker container. The crop rect uses 0
        // to 10000 per axis, so a width under 10000 means the ratio has been applied.
        runUntil(() -> editor.stickerContainer.getChildAt(editor.stickerContainer.getChildCount() - 1) instanceof CropBorderView
                && preview.getEditData().getBackgroundImage().getCropRect().width() < 10000);
        // The square in the middle of the 2:1 picture.
        assertEquals(new RectF(2500, 0, 7500, 10000), preview.getEditData().getBackgroundImage().getCropRect());
        // Leaving the crop mode shows the cropped picture, so the layer becomes square.
        preview.onBackPressed();
        runUntil(() -> editor.layer().getWidth() == editor.layer().getHeight());

        // Free: the frame starts as the whole (square) picture; its corner dragged to the middle
        // keeps the top-left quarter.
        post(14, 2);
        post(5, RatioItem.FREE_RATIO);
        CropBorderView border = (CropBorderView) editor.stickerContainer.getChildAt(editor.stickerContainer.getChildCount() - 1);
        runUntil(() -> border.getVisibility() == View.VISIBLE && border.getWidth() > 0);
        int side = border.getWidth();
        // Drags from the bottom-right corner (side - 1 keeps it inside) to the centre. On the crop
        // 2500..7500 by 0..10000, halving each side gives right 2500 + 2500 = 5000 and bottom
        // 5000; left stays at 2500.
        touch(border, side - 1, side - 1, side / 2f, side / 2f);
        RectF crop = preview.getEditData().getBackgroundImage().getCropRect();
        assertEquals(2500, crop.left, 40);
        assertEquals(5000, crop.right, 40);
        assertEquals(5000, crop.bottom, 80);
        // The pixel width follows the crop: 200 × 2500 / 10000 = 50.
        assertEquals(Math.round(200 * crop.width() / 10000), preview.getEditData().getBackgroundImage().getWidth());
    }

    @Test
    public void addsStylesMovesEditsAndDeletesATextSticker() throws Exception {
        Editor editor = open(png("photo.png", Color.RED)).get();
        Preview preview = editor.preview();
        // The text tab opens the text entry sheet for a new sticker in the middle.
        post(14, 3);
        enterText(editor, "hello");
        TextStickerModel text = preview.getEditData().getTextLabels().get(0);
        TAVSticker sticker = editor.stickerManager.getCurrentSticker();
        assertEquals(text.getStickerId(), StickerExtras.getStickerId(sticker));
        // The text item is held across the test; the later checks read the same object after each
        // edit.
        TAVStickerTextItem item = sticker.getTextItems().get(0);
        assertEquals("hello", item.getText());
        assertEquals(0.5f, sticker.getCenterX(), 0.001f);

        // Font, colour and style from the settings pages.
        String font = "https://phrase.example/phrase/files/round.ttf";
        ViewModelProviders.of(editor).get(FontFamilyListViewModel.class).getSelectedFontLiveData()
                .setValue(new FontFamilyBean.FontFamilyInfo(font));
        ViewModelProviders.of(editor).get(FontColorPickViewModel.class).setColorHsv(Color.RED, 1f, 1f);
        // Its last argument marks it bold, checked below through isFauxBold.
        OrientationItem bold = new OrientationItem(0, 0, 1);
        bold.setSelected(true);
        post(4, bold);
        assertEquals(FontFamilyBean.getFontFamilyPath(font), item.getFontPath());
        assertEquals(text.getRealFontColor(), item.getTextColor());
        assertTrue(item.isFauxBold());

        // Back in the control mode, a tap on it goes to the text mode.
        post(14, 0);
        // The sticker's view must be laid out before its centre can be turned into layer pixels.
        runUntil(() -> editor.stickerManager.findView(sticker).getWidth() > 0);
        float[] centre = at(editor, sticker);
        FrameLayout layer = editor.layer();
        touch(layer, centre[0], centre[1], centre[0], centre[1]);
        assertEquals(3, (int) preview.getEditMode().getValue());

        // Dragged by a quarter of the picture to the right.
        touch(layer, centre[0], centre[1], centre[0] + layer.getWidth() / 4f, centre[1]);
        assertEquals(0.75f, text.getPositionX(), 0.01f);

        // Tapped, it opens the sheet with its text.
        centre = at(editor, sticker);
        touch(layer, centre[0], centre[1], centre[0], centre[1]);
        enterText(editor, "bye");
        assertEquals("bye", text.getContent());
        assertEquals("bye", item.getText());

        // Its delete button, at its top-left corner.
        RectF bounds = sticker.measure(layer.getWidth(), layer.getHeight());
        touch(layer, bounds.left, bounds.top, bounds.left, bounds.top);
        assertTrue(preview.getEditData().getTextLabels().isEmpty());
        assertEquals(0, stickersShown(editor));
    }

    @Test
    public void addsAnImageStickerFromTheStickerPage() throws Exception {
        Editor editor = open(png("photo.png", Color.RED)).get();
        post(14, 4);
        // A downloaded sticker (the sticker page unpacks it before it posts it).
        ImageStickerBean bean = new Gson().fromJson(
                "{\"name\":\"cat\",\"downloadUrl\":\"https://phrase.example/phrase/files/cat.zip\",\"md5\":\"m\"}",
                ImageStickerBean.class);
        // The pack's path comes from the download URL. A params.json beside it is what
        // parsePagParams reads, giving the centre x of 0.3 and scale of 0.5 checked below.
        File pag = new File(ImageStickerBean.getPagPath(bean.getDownloadUrl()));
        pag.getParentFile().mkdirs();
        Files.write(pag.toPath(), "pag cat".getBytes());
        Files.write(new File(pag.getParentFile(), "params.json").toPath(),
                "{\"frame\":{\"centerX\":\"0.3\",\"scale\":\"0.5\"}}".getBytes());
        bean.parsePagParams();
        post(18, bean);

        String id = editor.preview().getEditData().getImageStickers().get(0).getStickerId();
        TAVSticker sticker = editor.stickerManager.getCurrentSticker();
        assertEquals(id, StickerExtras.getStickerId(sticker));
        // A pack type of 2 distinguishes this image sticker, which has no text items, from text
        // stickers.
        assertEquals(2, StickerExtras.getPagType(sticker));
        assertTrue(sticker.getTextItems().isEmpty());
        assertEquals(0.3f, sticker.getCenterX(), 0.001f);
        assertEquals(0.5f, sticker.getScale(), 0.001f);
        assertEquals(1, stickersShown(editor));
    }

    @Test
    public void brightnessContrastAndSaturationChangeThePicture() throws Exception {
        Editor editor = open(png("photo.png", Color.rgb(100, 60, 20))).get();
        AdjustmentValues values = new AdjustmentValues();
        values.reset();
        // Brightness +0.2.
        values.setBrightness(120);
        editor.adjust(values);
        // +0.2 of 255 is 51, added to each channel: 100, 60 and 20 become 151, 111 and 71.
        runUntil(() -> centre(editor.frame()) == Color.rgb(151, 111, 71));
        // Saturation (the bar's values, 0 to 200) 0: grey.
        values.setSaturation(0);
        editor.adjust(values);
        runUntil(() -> Color.red(centre(editor.frame())) == Color.blue(centre(editor.frame())));
        // Contrast 0.5 (the bar's 50) halves the distance from mid grey.
        values.setSaturation(100);
        values.setBrightness(100);
        values.setContrast(50);
        editor.adjust(values);
        // Each channel moves halfway towards 128: 100 → 114, 60 → 94, 20 → 74. The model stores
        // the contrast scaled by 10000, hence 5000.
        runUntil(() -> centre(editor.frame()) == Color.rgb(114, 94, 74));
        assertEquals(5000, editor.preview().getEditData().getBackgroundImage().getContrast());
    }

    @Test
    public void undoAndRedoWalkTheEditsOnTheScreen() throws Exception {
        Editor editor = open(png("photo.png", Color.RED)).get();
        Preview preview = editor.preview();
        // Each post of this event type with a string adds one text sticker, so two are shown and
        // two edits are on the stack.
        post(1, "one");
        post(1, "two");
        assertEquals(2, stickersShown(editor));

        editor.topBar(UNDO);
        runUntil(() -> stickersShown(editor) == 1);
        assertEquals("one", preview.getEditData().getTextLabels().get(0).getContent());
        editor.topBar(UNDO);
        runUntil(() -> stickersShown(editor) == 0);
        assertFalse(preview.getEditDataHolder().canUndo());

        editor.topBar(REDO);
        // Both redos are clicked before waiting, so the stack must replay them in order to end
        // with "two" second.
        editor.topBar(REDO);
        runUntil(() -> stickersShown(editor) == 2);
        assertEquals("two", preview.getEditData().getTextLabels().get(1).getContent());
        assertFalse(preview.getEditDataHolder().canRedo());
    }

    @Test
    public void backLeavesAtOnceWithoutEditsAndAsksWithThem() throws Exception {
        Editor untouched = open(png("photo.png", Color.RED)).get();
        // Without edits the back key finishes at once; with one sticker added it shows a confirm
        // dialog and finishes only after its confirm view is clicked.
        untouched.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(untouched.isFinishing());

        Editor edited = open(png("photo.png", Color.RED)).get();
        post(1, "one");
        edited.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(edited.isFinishing());
        android.widget.TextView leave = dialog.findViewById(R.id.tv_confirm);
        assertEquals(edited.getString(R.string.confirm), leave.getText().toString());
        leave.performClick();
        assertTrue(edited.isFinishing());
    }

    @Test
    public void confirmExportsTheWorkAndOpensPublishing() throws Exception {
        Editor editor = open(png("photo.png", Color.RED)).get();
        post(1, "one");
        editor.topBar(CONFIRM);
        // The export finishes off the main thread and then starts the publishing activity, so the
        // test polls for it.
        runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        Intent publish = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RouterTest.Target.class.getName(), publish.getComponent().getClassName());
        // The works are not in the intent: it carries an address, and the list is read from the
        // DataCenter under that key.
        @SuppressWarnings("unchecked")
        List<EditDataModel> works = (List<EditDataModel>) DataCenter.getInstance()
                .get(publish.getStringExtra("PUBLISH_DATA_ADDRESS"));
        File image = new File(works.get(0).getWorkImagePath());
        assertEquals(new File(RuntimeEnvironment.getApplication().getFilesDir(), "pictureedit"), image.getParentFile());
        Bitmap saved = android.graphics.BitmapFactory.decodeFile(image.getPath());
        assertEquals(Color.RED, centre(saved));
        // The saved image has the width the layer had on screen.
        assertEquals(editor.layer().getWidth(), saved.getWidth());
    }

    @Test
    public void aGifExportsAsAGifOfFifteenFramesASecond() throws Exception {
        Editor editor = open(gif()).get();
        editor.topBar(CONFIRM);
        runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        EditDataModel work = editor.preview().getEditData();
        // Small pools are enough for a decoder that reads one short GIF.
        StandardGifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(new LruBitmapPool(10L), new LruArrayPool(10)));
        decoder.read(Files.readAllBytes(new File(work.getWorkImagePath()).toPath()));
        // 200 ms: frames at 0, 66, 133 and 200 ms, each shown until the next.
        assertEquals(4, decoder.getFrameCount());
        // GIF stores delays in hundredths of a second, so frame delays come back in steps of 10
        // ms.
        assertEquals(70, decoder.getDelay(1));
        // Advancing once moves to the first frame, which is the one getNextFrame then returns.
        decoder.advance();
        assertEquals(Color.RED, centre(decoder.getNextFrame()));
    }
}
