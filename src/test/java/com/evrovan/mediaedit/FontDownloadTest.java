/*
 * Drives the font page of the panel that PanelHarness builds. It waits for the server's three
 * fonts, taps index 1 and waits for that font's download to end. It then checks the file on disk
 * and the font name and URL now set on the selected text sticker.
 */
package com.evrovan.mediaedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.mediaedit.bean.FontFamilyBean;
import com.evrovan.mediaedit.viewmodel.FontFamilyListViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The font page: the list comes from the server, a tap downloads the font and dresses the text.
 */
@RunWith(RobolectricTestRunner.class)
public class FontDownloadTest extends PanelHarness {

    @Test
    public void fontsDownloadAndDressTheSelectedText() throws Exception {
        RecyclerView fonts = page(0);
        runMainUntil(() -> fonts.getAdapter().getItemCount() == 3);
        tap(fonts, 1);
        FontFamilyBean.FontFamilyInfo font = ViewModelProviders.of(screen).get(FontFamilyListViewModel.class).getItem(1);
        // Polls until the tapped item neither needs a download nor is running one.
        runMainUntil(() -> !font.needDownload() && !font.isDownloading());
        assertTrue(new File(font.getFontLocalPath()).isFile());
        assertEquals("Song", text.getFontName());
        assertEquals(font.getDownloadUrl(), text.getFontUrl());
    }
}
