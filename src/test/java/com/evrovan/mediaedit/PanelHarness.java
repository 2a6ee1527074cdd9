/*
 * Builds the shared fixture for the settings panel tests. Each setUp starts the StubServer,
 * registers storage stats for the data directory and fills six fresh page fragments. It then
 * launches an EditScreen, whose initData wires the canvas, colour and font view models to the
 * Preview and adds the Panel, and loads a 4x4 picture with one selected text sticker. Tests reach
 * pages through page(), which switches the pager and waits for the fragment's view, and click rows
 * through tap(). runMainUntil pairs a real sleep with advancing the main looper, so background
 * work and posted UI work can both finish.
 */
package com.evrovan.mediaedit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.mediaedit.bean.RatioItem;
import com.evrovan.mediaedit.fragment.BaseBottomSettingFragment;
import com.evrovan.mediaedit.fragment.CanvasListFragment;
import com.evrovan.mediaedit.fragment.FontColorListFragment;
import com.evrovan.mediaedit.fragment.FontColorPickFragment;
import com.evrovan.mediaedit.fragment.FontFamilyListFragment;
import com.evrovan.mediaedit.fragment.FontStyleListFragment;
import com.evrovan.mediaedit.fragment.ImageStickerFragment;
import com.evrovan.mediaedit.fragment.RecyclerViewProvider;
import com.evrovan.mediaedit.model.EditDataModel;
import com.evrovan.mediaedit.model.TextStickerModel;
import com.evrovan.mediaedit.viewmodel.BasePreviewViewModel;
import com.evrovan.mediaedit.viewmodel.CanvasListViewModel;
import com.evrovan.mediaedit.viewmodel.FontColorPickViewModel;
import com.evrovan.mediaedit.viewmodel.FontFamilyListViewModel;
import com.evrovan.page.BaseDataBindingActivity;
import com.evrovan.stubserver.StubServer;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * The settings panel with its pages, on an edit screen that joins them to its preview model as
 * the editors do, against the stand-in server, with one text sticker selected. The download jobs
 * have a test class each: the fonts' and stickers' folders are fixed when their classes load, and
 * each test has its own app folders.
 */
public abstract class PanelHarness {
    /**
     * Static because the Panel is a static nested class whose provider lambda has no test instance
     * to read from; setUp refills all six slots before each test, and a position above 5 would
     * throw.
     */
    static final Fragment[] PAGES = new Fragment[6];

    /**
     * Gives EditScreen and Panel's getViewModelClass2 one named model class, built through the
     * Application constructor.
     */
    public static class Preview extends BasePreviewViewModel {
        public Preview(Application application) {
            super(application);
        }
    }

    /** The panel as the editors make it: titled pages from a provider, the preview as its model. */
    public static class Panel extends BaseBottomSettingFragment<com.evrovan.mediaedit.viewmodel.BackgroundSettingViewModel> {
        public Panel() {
            // Maps a pager position straight to its PAGES slot, so the panel shows whatever
            // fragments setUp stored there.
            fragmentProvider = position -> PAGES[position];
        }

        @Override
        protected Class getViewModelClass2() {
            // Points the panel's second model at Preview, the same class the screen uses, so the
            // pages and the screen work on one model type.
            return Preview.class;
        }
    }

    /** An edit screen: its top bar, the panel, and the preview model fed by the pages. */
    public static class EditScreen extends BaseDataBindingActivity<ViewDataBinding, Preview> {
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

        Preview preview() {
            return viewModel;
        }

        @Override
        public void initData() {
            super.initData();
            // Four ratios, with RatioItem.FREE_RATIO second; index 2 is "1:1", the row
            // SettingsJobsTest taps on the canvas page.
            ViewModelProviders.of(this).get(CanvasListViewModel.class).setCanvasList(Arrays.asList(
                    new RatioItem("原始", R.drawable.canvas_3_4, true), RatioItem.FREE_RATIO,
                    new RatioItem("1:1", R.drawable.canvas_1_1), new RatioItem("9:16", R.drawable.canvas_9_16)));
            // These observers forward the colour picker's change events and the chosen font into
            // the preview's applyFontColor and applyFontFamily, which is how page choices reach
            // the selected sticker.
            ViewModelProviders.of(this).get(FontColorPickViewModel.class).getChangeEvent()
                    .observe(this, viewModel::applyFontColor);
            ViewModelProviders.of(this).get(FontFamilyListViewModel.class).getSelectedFontLiveData()
                    .observe(this, viewModel::applyFontFamily);
            Panel panel = new Panel();
            android.os.Bundle args = new android.os.Bundle();
            // Six titles, one per PAGES slot and in the same order.
            args.putStringArray("TITLES", new String[]{"font", "colour", "swatches", "style", "canvas", "stickers"});
            panel.setArguments(args);
            // commitNow adds the panel synchronously, so its views exist when setup() returns and
            // setUp looks up the view pager.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        }
    }

    EditScreen screen;
    Preview preview;
    TextStickerModel text;
    QMUIViewPager pager;

    @Before
    public void setUp() throws IOException {
        StubServer.start();
        // Registers 1000 total, free and available blocks for the data directory, so code that
        // reads its space sees nonzero values.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 1000, 1000);
        // New fragment instances for each test's new activity.
        PAGES[0] = FontFamilyListFragment.newInstance();
        PAGES[1] = FontColorPickFragment.newInstance();
        PAGES[2] = new FontColorListFragment();
        PAGES[3] = FontStyleListFragment.newInstance();
        PAGES[4] = CanvasListFragment.newInstance();
        PAGES[5] = ImageStickerFragment.newInstance();
        // setup() takes the activity through create, start and resume, which runs initData and
        // adds the panel.
        screen = Robolectric.buildActivity(EditScreen.class).setup().get();
        preview = screen.preview();
        pager = screen.findViewById(R.id.view_pager);
        // A picture with one text sticker, selected.
        EditDataModel edit = new EditDataModel();
        // initSize(4, 4) matches the 4x4 bitmap that png() writes.
        edit.getBackgroundImage().setLocalImage(Uri.fromFile(png())).initSize(4, 4);
        text = TextStickerModel.newInstance().setContent("hello");
        edit.addTextLabel(text);
        preview.loadEditData(edit);
        // The selected sticker is the one that the colour, font and style pages change.
        preview.getSelectedTextSticker().setValue(text);
    }

    /**
     * Writes a 4x4 ARGB_8888 bitmap as PNG into the cache dir, overwriting bg.png on each call.
     */
    private static File png() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bg.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Checks up to 500 rounds, each sleeping 10 ms of real time for background threads and then
     * advancing the main looper by 20 ms to run posted and delayed tasks. That caps the wait near
     * 5 s of real time and 10 s of looper time, and the final assert fails the test if the
     * condition still does not hold.
     */
    static void runMainUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Switches without animation and waits for the fragment's view; it returns the page's list
     * only for a RecyclerViewProvider and null otherwise, so callers without a list drop the
     * result.
     */
    RecyclerView page(int position) throws InterruptedException {
        pager.setCurrentItem(position, false);
        runMainUntil(() -> PAGES[position].getView() != null);
        return PAGES[position] instanceof RecyclerViewProvider ? ((RecyclerViewProvider) PAGES[position]).getRecyclerView() : null;
    }

    /**
     * Waits for the row's holder to be bound, clicks its item view, then drains the main looper so
     * work the click posted has run before the caller asserts.
     */
    static void tap(RecyclerView list, int position) throws InterruptedException {
        runMainUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the first text label from the preview's current edit data rather than the text field,
     * since undo and redo may put other model instances in place.
     */
    TextStickerModel current() {
        return preview.getEditData().getTextLabels().get(0);
    }
}
