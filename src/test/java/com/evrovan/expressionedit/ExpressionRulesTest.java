package com.evrovan.expressionedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.expressionedit.impl.PictureHotTerrierSearch;
import com.evrovan.expressionedit.impl.R;
import com.evrovan.expressionedit.impl.util.TimeFormatter;
import com.evrovan.expressionedit.impl.viewmodel.VideoProgressViewModel;
import com.evrovan.mediaedit.model.VideoCropDuration;
import com.evrovan.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the expression editor's jobs rest on: the timeline's pixels and times, the time text,
 * and the meme search's pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpressionRulesTest {

    @Test
    public void timelinePixelsAndTimesConvertOverTheFrameStrip() throws Exception {
        VideoProgressViewModel model = new VideoProgressViewModel(RuntimeEnvironment.getApplication());
        model.loadVideo(ExpressionJobsTest.video(20000));
        int strip = model.getFrameViewModel().getFrameCount()
                * model.getFrameViewModel().getItemWidth(RuntimeEnvironment.getApplication(), 0);
        assertEquals("00:00 / 00:20", model.getTimeText().getValue());
        // The least span, 0.1 s, as pixels of the strip.
        assertEquals((int) (strip * 100000f / 20000000), (int) model.getSeekProgress().getValue());

        // The left edge at a quarter starts at 5 s; a span over 10 s is cut to 10 s.
        model.onSeekTouch(strip, 0.25f, 1f);
        VideoCropDuration crop = model.getProgress().getValue();
        assertEquals(5000000, crop.getStartTime(), 20000);
        assertEquals(10000000, crop.getDuration());
        assertEquals(0, crop.getChangeType());
        assertFalse(model.getPlaying().getValue());
        // Then a span change alone: at least 0.1 s.
        model.onSeekTouch(strip, 0.25f, 0.2501f);
        assertEquals(100000, model.getProgress().getValue().getDuration());
        assertEquals(1, model.getProgress().getValue().getChangeType());
        // A 3 s span between a quarter and 40 %.
        model.onSeekTouch(strip, 0.25f, 0.4f);
        assertEquals(3000000, model.getProgress().getValue().getDuration(), 20000);
        // Play tapped before the player has come up is let be.
        model.togglePlay();
    }

    @Test
    public void timeTextShowsPositionAndTotalInMinutesAndSeconds() {
        assertEquals("01:01 / 02:05", TimeFormatter.formatProgress(61999000L, 125000000L));
        // Under a second shows as one.
        assertEquals("00:00 / 00:01", TimeFormatter.formatProgress(0, 500000L));
        assertEquals("1:00:00 / 1:00:01", TimeFormatter.formatProgress(3600000000L, 3601000000L));
    }

    @Test
    public void memeSearchPagesTenAtATimeAndClearsWithTheInput() throws Exception {
        StubServer server = StubServer.start();
        for (int i = 1; i <= 12; i++) {
            ExpressionJobsTest.meme(server, String.valueOf(800 + i), "cat " + i);
        }
        PictureHotTerrierSearch search = Robolectric.buildActivity(PictureHotTerrierSearch.class, new Intent()).setup().get();
        EditText input = search.findViewById(R.id.et_input_hot_terrier);
        RecyclerView results = search.findViewById(R.id.hot_terrier_recycler);
        input.setText("cat");
        // Ten results and the footer row.
        ExpressionJobsTest.runUntil(() -> results.getAdapter().getItemCount() == 11);
        // Scrolled to the end, the next scroll state change asks for page 1.
        results.scrollBy(0, 100000);
        results.smoothScrollBy(0, 1);
        ExpressionJobsTest.runUntil(() -> results.getAdapter().getItemCount() == 13);
        assertEquals("/api/v1/phrase/search", server.received().get(server.received().size() - 1).path);
        assertEquals("1", server.received().get(server.received().size() - 1).query().get("pageNum").get(0));

        input.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(0, results.getAdapter().getItemCount());
    }
}
