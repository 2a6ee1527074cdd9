package com.evrovan.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.evrovan.work.api.bean.CorpusDetailBean;
import com.evrovan.work.impl.detail.CreationDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * How the detail page is reached: the home's pushNewPage through the router, and a deep link.
 * One test, as the router keeps the application of the process's first test.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkDetailRoutesTest extends DetailScreens {
    @Test
    public void theHomesDetailPagesAndADeepLinkOpenTheWork() {
        for (String page : new String[]{"PhaseDetail", "MemeDetail", "GIFDetail"}) {
            Map<String, Object> param = new HashMap<>();
            param.put("workId", MEME_WORK);
            param.put("ctype", CorpusDetailBean.PAGE_EXPRESSION_TYPE);
            Intent intent = pushNewPage(page, param);
            assertEquals(CreationDetailActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(MEME_WORK, intent.getStringExtra("workId"));
        }
        Intent meme = pushNewPage("MemeDetail", Map.of("workId", MEME_WORK));
        assertEquals("Dancing dog", text(card(start(meme)).nameText));

        // A deep link names the work in its query; its type may be left out.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("qqlive://v.qq.com/detail/creation?workId=9003"))
                .setClass(RuntimeEnvironment.getApplication(), CreationDetailActivity.class);
        assertEquals("Night sky", text(card(start(link)).nameText));

        // From "4" the page shows the one work, with no related works.
        CreationDetailActivity single = start(new Intent(RuntimeEnvironment.getApplication(), CreationDetailActivity.class)
                .putExtra("workId", PICTURE_WORK).putExtra("from", "4"));
        assertEquals("Morning cat", text(card(single).nameText));
        assertEquals(1, pager(single).getAdapter().getItemCount());

        // With no work named the page stays empty.
        CreationDetailActivity empty = Robolectric.buildActivity(CreationDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreationDetailActivity.class)).setup().get();
        assertTrue(empty.getSupportFragmentManager().getFragments().isEmpty());
    }
}
