/*
 * Checks three parts of the picture editor under Robolectric: TemplateHelper turning a
 * TemplateBean into an EditDataModel, PicturePreviewViewModel merging the current work's labels
 * into a template it receives as an event, and AdjustViewModel mapping seek-bar progress to the
 * shown text and the published values. Templates are parsed from JSON by template(). The helper
 * apply() adds labels to the preview, sets the pending phrase, posts the template event and polls
 * the main looper until the preview's edit data object is replaced. In the label test, the second
 * apply() starts from the labels the first one left behind.
 */
package com.evrovan.picedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evrovan.mediaedit.model.AdjustmentValues;
import com.evrovan.mediaedit.model.EditDataModel;
import com.evrovan.mediaedit.model.TextStickerModel;
import com.evrovan.mediaedit.util.AlignmentConverter;
import com.evrovan.page.event.MessageEvent;
import com.evrovan.picedit.impl.bean.TemplateBean;
import com.evrovan.picedit.impl.util.TemplateHelper;
import com.evrovan.picedit.impl.viewmodel.AdjustViewModel;
import com.evrovan.picedit.impl.viewmodel.PicturePreviewViewModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/**
 * The rules the picture editor's jobs rest on: templates from their data, the labels a template
 * takes over from the current work, and the adjust bar's values.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureEditRulesTest {

    /**
     * Gson fills TemplateBean's fields straight from server-shaped JSON, so extInfo arrives as a
     * raw string for TemplateHelper to parse.
     */
    private static TemplateBean template(String json) {
        return new Gson().fromJson(json, TemplateBean.class);
    }

    @Test
    public void templatesComeFromTheirEditDataOrTheDefault() {
        TemplateBean fallback = TemplateHelper.createDefaultTemplate();
        assertEquals(TemplateBean.NO_TEMPLATE, fallback.getType());
        // toEditDataModel builds a new model rather than handing back the bean's own, which the
        // next assertion proves by identity.
        EditDataModel plain = TemplateHelper.toEditDataModel(fallback);
        assertNotSame(fallback.getEditDataModel(), plain);
        assertEquals("picture_edit_default_background.jpg", plain.getBackgroundImage().getAssetImagePath());
        assertEquals(3, plain.getBackgroundImage().getType());
        TextStickerModel label = plain.getTextLabels().get(0);
        assertEquals(0.5f, label.getPositionX(), 0f);
        // Scale is compared with a small float tolerance, while positionX must match 0.5 exactly.
        assertEquals(0.8f, label.getScale(), 1e-4f);

        // extInfo is JSON held as a string inside JSON, hence the double escaping; its textLabels
        // array has one label and a null entry.
        TemplateBean fromServer = template("{\"workId\":\"w7\",\"extInfo\":\"{\\\"textLabels\\\":"
                + "[{\\\"content\\\":\\\"Hi\\\",\\\"alignment\\\":\\\"right\\\"},null]}\"}");
        EditDataModel model = TemplateHelper.toEditDataModel(fromServer);
        assertEquals("w7", model.getTemplateId());
        // The alignment word "right" is turned into the justification constant, and the word
        // itself is kept on the label.
        assertEquals(AlignmentConverter.ALIGNMENT_RIGHT, model.getTextLabels().get(0).getJustification());
        assertEquals("right", model.getTextLabels().get(0).getAlignment());

        // extInfo that is not valid JSON makes toEditDataModel return null instead of throwing.
        assertNull(TemplateHelper.toEditDataModel(template("{\"workId\":\"w8\",\"extInfo\":\"{not json\"}")));
    }

    /** The preview with the current work's labels, given a template of the labels' texts. */
    private static EditDataModel apply(PicturePreviewViewModel preview, String pending, String[] current, String... templateTexts)
            throws InterruptedException {
        // These labels join whatever the preview already holds, so calls to apply() build on each
        // other.
        for (String text : current) {
            preview.getEditData().addTextLabel(TextStickerModel.newInstance().setContent(text));
        }
        preview.setPendingContent(pending);
        // Starts from the default template's model and drops its labels, so the template's labels
        // are exactly the given texts.
        EditDataModel data = TemplateHelper.toEditDataModel(TemplateHelper.createDefaultTemplate());
        data.getTextLabels().clear();
        for (String text : templateTexts) {
            data.addTextLabel(TextStickerModel.newInstance().setContent(text));
        }
        TemplateBean bean = TemplateHelper.createDefaultTemplate();
        bean.setEditDataModel(data);
        // Kept by reference so the loop below can tell when the preview has swapped in a new
        // model.
        EditDataModel before = preview.getEditData();
        // The bean travels as the event's payload; the preview handles it off the calling thread
        // and sets its new model later.
        preview.onSyncMessageEvent(new MessageEvent(13, bean));
        // Up to 300 rounds of 10 ms sleep plus 20 ms of main-looper time, about 3 s of real
        // waiting; if the model never changes, the old one is returned and the assertions fail.
        for (int i = 0; i < 300 && preview.getEditData() == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return preview.getEditData();
    }

    @Test
    public void aTemplateTakesTheWorksTextsInOrderThenThePendingPhrase() throws Exception {
        PicturePreviewViewModel preview = new PicturePreviewViewModel(RuntimeEnvironment.getApplication());
        // Gives the preview its edit data before apply() adds labels to it.
        preview.setEditData(1, null);
        // More template labels than texts: the next takes the pending phrase, the rest stay the
        // template's own (marked as such).
        List<TextStickerModel> labels = apply(preview, "phrase", new String[]{"mine"}, "t1", "t2", "t3").getTextLabels();
        // Trace: texts ["mine"] then pending "phrase" against template [t1, t2, t3]: t1 becomes
        // "mine", t2 becomes "phrase", t3 keeps its text.
        assertEquals("mine", labels.get(0).getContent());
        assertEquals("phrase", labels.get(1).getContent());
        assertFalse(labels.get(1).isTemplate());
        assertEquals("t3", labels.get(2).getContent());
        assertTrue(labels.get(2).isTemplate());
        // The default template also brings a local background, which applying the template puts in
        // place.
        assertTrue(preview.getEditData().getBackgroundImage().isValidLocalBackground());

        // Fewer template labels than texts: the others are added, at the left edge's bottom. Labels
        // the template kept as its own are not carried over.
        labels = apply(preview, null, new String[]{"b", "c"}, "t1").getTextLabels();
        // Trace: the preview holds mine, phrase, t3 (template-owned) and then b, c; without t3 the
        // texts are mine, phrase, b, c. t1 takes "mine" and the other three are appended, making
        // 4; the null pending phrase adds nothing.
        assertEquals(4, labels.size());
        assertEquals("mine", labels.get(0).getContent());
        assertEquals("phrase", labels.get(1).getContent());
        // The first appended label sits at x 0, y 1.
        assertEquals(0f, labels.get(1).getPositionX(), 0f);
        assertEquals(1f, labels.get(1).getPositionY(), 0f);
        assertEquals("b", labels.get(2).getContent());
        assertEquals("c", labels.get(3).getContent());
    }

    @Test
    public void theAdjustBarShowsItsValueAboutTheMiddleAndPublishesDrags() {
        AdjustViewModel adjust = new AdjustViewModel(RuntimeEnvironment.getApplication());
        // The bar starts at 100, which the shown text treats as zero.
        assertEquals(100, (int) adjust.progress.getValue());

        // Progress 150 shows 150 − 100 = 50, but a change not made by the user publishes no
        // values.
        adjust.onProgressChanged(null, 150, false);
        assertEquals("50", adjust.getValueTextLive().getValue());
        assertNull(adjust.getAdjustDataLive().getValue());
        // A user change to 30 shows 30 − 100 = −70, while the published brightness stays the raw
        // 30.
        adjust.onProgressChanged(null, 30, true);
        assertEquals("-70", adjust.getValueTextLive().getValue());
        assertEquals(30, adjust.getAdjustDataLive().getValue().getBrightness());

        // Blur shows half its value.
        adjust.setAdjustType(3);
        // 150 / 2 = 75 is shown, and the blur is published as the raw 150.
        adjust.onProgressChanged(null, 150, true);
        assertEquals("75", adjust.getValueTextLive().getValue());
        assertEquals(150, adjust.getAdjustDataLive().getValue().getBlur());

        // A picture's values move the bar to the chosen one's.
        AdjustmentValues values = new AdjustmentValues();
        // reset() fills every value before saturation alone is set to 40.
        values.reset();
        values.setSaturation(40);
        adjust.applyAdjustData(values);
        // Switching the type reads the bar from the applied values: 40 for type 2, matching the
        // saturation set, and 100 for type 1, as reset left it.
        adjust.setAdjustType(2);
        assertEquals(40, (int) adjust.progress.getValue());
        adjust.setAdjustType(1);
        assertEquals(100, (int) adjust.progress.getValue());
    }
}
