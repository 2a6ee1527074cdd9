/*
 * Drives the colour, swatch, style and canvas pages of the PanelHarness panel. It checks the
 * selected text sticker, the preview's background selection and undo and redo over the edit data,
 * plus how RatioItem.parseRatio maps ratio strings to aspect values.
 */
package com.evrovan.mediaedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.widget.SeekBar;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.mediaedit.bean.RatioItem;
import com.evrovan.mediaedit.fragment.FontColorPickFragment;
import com.evrovan.mediaedit.viewmodel.FontColorListViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The colour, style, alignment and canvas pages change the selected text and the edit data, one
 * history step each.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends PanelHarness {

    @Test
    public void swatchesShadesAndTheHueBarColourTheText() throws Exception {
        // Page 1 is opened first so the picker fragment has a view that the later findViewById
        // calls can search.
        page(1);
        RecyclerView swatches = page(2);
        tap(swatches, 3);
        assertEquals(Color.parseColor("#FF4D4D"), text.getFontColor());
        FontColorPickFragment picker = (FontColorPickFragment) PAGES[1];
        SeekBar shade = picker.getView().findViewById(R.id.rgb_seek_bar);
        // Calls the listener directly rather than dragging the bar; progress 100 on the shade bar
        // lands on black.
        picker.onProgressChanged(shade, 100, true);
        assertEquals(Color.BLACK, text.getFontColor());
        assertFalse(text.getFontColorSettingModel().isEnabled());

        // The hue bar switches to the picked colour and clears the swatch choice.
        SeekBar hue = picker.getView().findViewById(R.id.hsv_seek_bar);
        picker.onProgressChanged(hue, 120, true);
        assertTrue(text.getFontColorSettingModel().isEnabled());
        // The swatch list's index is read only after posted work has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, ViewModelProviders.of(screen).get(FontColorListViewModel.class).getSelectedIndex());
    }

    @Test
    public void styleAlignmentAndCanvasChangeTheEditDataAndUndoRedoWalkIt() throws Exception {
        page(3);
        RecyclerView aligned = screen.findViewById(R.id.font_style_aligned);
        RecyclerView styles = screen.findViewById(R.id.font_style);
        tap(styles, 0);
        tap(styles, 1);
        assertTrue(text.isBold() && text.isItalic());
        tap(aligned, 4);
        assertEquals(-2, text.getJustification());
        assertTrue(text.isVertical());

        RecyclerView canvas = page(4);
        tap(canvas, 2);
        assertEquals("1:1", preview.getBackgroundSelection().getValue().getRatio());

        // Each change is one history step: the canvas list's preselected free ratio (made when its
        // page was), bold, italic, alignment, 1:1.
        while (preview.tryUndo()) {
            assertTrue(preview.getEditDataHolder().canRedo());
        }
        assertFalse(current().isBold());
        assertEquals(1, current().getJustification());
        // Two redos replay the first two steps, the free ratio and then bold, so italic is still
        // off.
        assertTrue(preview.tryRedo());
        assertTrue(preview.tryRedo());
        assertTrue(current().isBold() && !current().isItalic());
    }

    @Test
    public void ratiosParseToAspectsAndMarkers() {
        // Strings with a colon parse as width over height without reducing: 9:18 gives 9 / 18 =
        // 0.5, the same as 1:2.
        assertEquals(-2f, RatioItem.parseRatio("原始"), 0f);
        assertEquals(-1f, RatioItem.parseRatio("自由"), 0f);
        assertEquals(9f / 16, RatioItem.parseRatio("9:16"), 0f);
        assertEquals(4f / 3, RatioItem.parseRatio("4:3"), 0f);
        assertEquals(0.5f, RatioItem.parseRatio("9:18"), 0f);
    }
}
