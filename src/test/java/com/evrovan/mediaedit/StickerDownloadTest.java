package com.evrovan.mediaedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.mediaedit.bean.ImageStickerBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The sticker page: a page of stickers from the server, a tap downloads and unpacks one and adds
 * it to the edit data.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerDownloadTest extends PanelHarness {

    @Test
    public void stickersDownloadUnpackAndJoinTheEditData() throws Exception {
        RecyclerView stickers = page(5);
        runMainUntil(() -> stickers.getAdapter().getItemCount() == 2);
        tap(stickers, 0);
        runMainUntil(() -> preview.getEditData().getImageStickers() != null);
        String url = preview.getEditData().getImageStickers().get(0).getPagUrl();
        assertTrue(new File(ImageStickerBean.getPagPath(url)).isFile());
        assertTrue(new File(ImageStickerBean.getLocalDir(url), "params.json").isFile());

        assertTrue(preview.tryUndo());
        assertEquals(null, preview.getEditData().getImageStickers());
    }
}
