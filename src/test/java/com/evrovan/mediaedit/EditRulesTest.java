package com.evrovan.mediaedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;

import com.evrovan.mediaedit.editor.StickerStateController;
import com.evrovan.mediaedit.effect.TimeMappedEffect;
import com.evrovan.mediaedit.model.BitmapCache;
import com.evrovan.mediaedit.model.BackgroundImageModel;
import com.evrovan.mediaedit.model.ClipInfo;
import com.evrovan.mediaedit.model.ImageStickerModel;
import com.evrovan.mediaedit.model.TextStickerModel;
import com.evrovan.mediaedit.sticker.FramePreviewer;
import com.evrovan.mediaedit.sticker.StickerManager;
import com.evrovan.mediaedit.viewmodel.BasePreviewViewModel;
import com.tencent.libav.model.TinLocalImageInfoBean;
import com.tencent.tav.coremedia.CGRect;
import com.tencent.tav.coremedia.CGSize;
import com.tencent.tav.coremedia.CMTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;

/**
 * The rules under the edit screen: the preview and crop maths, the timeline's times and pixels,
 * how the stickers follow the edit mode, and where exported pictures go.
 */
@RunWith(RobolectricTestRunner.class)
public class EditRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private File png(int width, int height) throws IOException {
        File file = new File(app.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void thePreviewFitsTheCropAndTheBorderCropsWhatItShows() throws IOException {
        TinLocalImageInfoBean photo = new TinLocalImageInfoBean(Uri.fromFile(png(200, 100)));
        photo.setMimeType("image/png");
        photo.width = 200;
        photo.height = 100;
        BasePreviewViewModel preview = new BasePreviewViewModel(app);
        preview.setEditData(1, Collections.singletonList(photo));

        // A 320 x 470 screen less the 48 top menu and 56 bottom tabs: 366 high; 2:1 fills the width.
        CGRect layout = preview.getPreviewLayout();
        assertEquals(320, layout.size.width, 0.01f);
        assertEquals(160, layout.size.height, 0.01f);
        assertEquals(103, layout.origin.y, 0.01f);
        assertEquals(2f, preview.getPreviewScale(), 0.001f);
        // In the modes the 240 panel leaves 230: the preview keeps its size, centred there.
        assertEquals(1f, preview.getCropScale(), 0.001f);
        assertEquals(115 - (48 + 103 + 80), preview.getVerticalOffset(), 0.01f);

        // The middle half of the view is the middle half of the picture.
        preview.onRectChanged(new Rect(80, 0, 240, 160), 320, 160);
        BackgroundImageModel background = preview.getEditData().getBackgroundImage();
        assertEquals(new RectF(2500, 0, 7500, 10000), background.getCropRect());
        assertEquals(100, background.getWidth());
        CGRect shown = preview.getLayoutRect();
        assertEquals(5000, shown.size.width, 0.01f);
        // Shown again (leaving the canvas mode), it is square; a border over its left half is a
        // quarter of the picture, counted from the crop.
        preview.changeMode(0);
        int side = (int) preview.getPreviewLayout().size.width;
        assertEquals(side, preview.getPreviewLayout().size.height, 0.01f);
        preview.onRectChanged(new Rect(0, 0, side / 2, side), side, side);
        assertEquals(2500, background.getCropRect().left, 1);
        assertEquals(5000, background.getCropRect().right, 1);
    }

    @Test
    public void theTimelineGivesEachFrameItsShareOfThePreviewWidth() throws IOException {
        File video = new File(app.getCacheDir(), "clip.mp4");
        Files.write(video.toPath(), new byte[]{1});
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "30000");
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // 280 px of strip (320 less 2 x 20 padding) of 40 px frames for at most 10 s: 0.7 frames a
        // second, 21 for 30 s, each taken from the middle of its share of the time.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 714285, red);
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 16428571, red);
        ClipInfo clip = new ClipInfo();
        clip.setTrackIndex(2);
        clip.setUri(Uri.fromFile(video));
        FramePreviewer previewer = new FramePreviewer(clip, new CGSize(48, 48));

        assertEquals(30000000, previewer.getDuration());
        assertEquals(21, previewer.getFrameCount());
        for (int index : new int[]{0, 11}) {
            Bitmap frame = previewer.getFrame(index);
            assertEquals(Color.RED, frame.getPixel(24, 24));
        }
        assertNotEquals(Color.RED, previewer.getFrame(1).getPixel(24, 24));
        previewer.release();
    }

    @Test
    public void aGifStickerShowsTheFramePlayingAtTheTime() {
        // Three frames of 100 ms each: each index holds its frame's end, 100, 200 and 300 ms.
        BitmapCache gif = new BitmapCache();
        for (int i = 0; i < 3; i++) {
            gif.getBitmaps().put(i, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
            gif.getBitmapIndexes().put(i, (i + 1) * 100);
        }
        gif.setCount(3);
        gif.setLastUsed(300);
        TimeMappedEffect effect = new TimeMappedEffect(gif);

        assertSame(gif.getBitmaps().get(1), effect.a(CMTime.fromMs(150), new CGSize(8, 8)).getBitmap());
    }

    @Test
    public void stickersFollowTheMode() {
        FrameLayout container = new FrameLayout(app);
        StickerManager manager = new StickerManager();
        manager.showSticker(0, container, new FrameLayout.LayoutParams(320, 160));
        StickerStateController states = new StickerStateController();
        states.setManager(manager);
        int[] asked = {0};
        states.setCreateListener(() -> asked[0]++);

        // The text mode asks for a new text sticker while none is current.
        states.setState(3);
        assertEquals(1, asked[0]);
        TextStickerModel text = TextStickerModel.newInstance().setContent("hi");
        states.updateTextStickerView(text);
        assertSame(text.getSticker(), manager.getCurrentSticker());
        states.setState(3);
        assertEquals(1, asked[0]);

        // An image sticker becomes current only in the sticker mode; the text mode lets it go and
        // the sticker mode lets a text sticker go.
        ImageStickerModel image = ImageStickerModel.newInstance();
        image.setPagUrl("https://phrase.example/phrase/files/cat.zip");
        File pag = new File(image.getPagPath());
        pag.getParentFile().mkdirs();
        try {
            Files.write(pag.toPath(), new byte[]{1});
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        states.updateImageSticker(image);
        assertSame(text.getSticker(), manager.getCurrentSticker());
        states.setState(4);
        assertNull(manager.getCurrentSticker());
        states.updateImageSticker(image);
        assertSame(image.getSticker(), manager.getCurrentSticker());
        states.setState(3);
        assertNull(manager.getCurrentSticker());
        assertEquals(2, asked[0]);

        // Stickers take touches in the control, text and sticker modes only.
        assertTrue(states.isIdle());
        states.setState(2);
        assertFalse(states.isIdle() || states.isEditing());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCroppedPictureIsCutIntoANewFileOfTheEditFolder() throws IOException {
        BackgroundImageModel background = new BackgroundImageModel();
        background.setLocalImage(Uri.fromFile(png(200, 100)));
        background.initSize(200, 100);
        background.setCropRect(new RectF(2500, 0, 7500, 10000));

        File first = new File(background.getBackgroundImage());
        File second = new File(background.getBackgroundImage());
        File folder = new File(app.getFilesDir(), "pictureedit");
        assertEquals(folder, first.getParentFile());
        assertEquals(folder, second.getParentFile());
        assertNotEquals(first, second);
        Bitmap cut = BitmapFactory.decodeFile(first.getPath());
        assertEquals(100, cut.getWidth());
        assertEquals(100, cut.getHeight());
    }
}
