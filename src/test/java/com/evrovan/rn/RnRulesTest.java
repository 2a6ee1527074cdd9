/*
 * Three rule checks run under Robolectric. The first is how ReactMapUtil.toWritableMap filters
 * values by type. The second is how FeelingViewModel and RnPageService place date-title rows among
 * work cards. The third is whether RsaUtils.encryptParam output can be opened with a standard JDK
 * RSA cipher. The paging test goes through DateTitles.cache, a static map of row index to date
 * that FeelingViewModel and RnPageService both write, so its keys carry over from one call to the
 * next.
 */
package com.evrovan.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.evrovan.rn.page.ReactMapUtil;
import com.evrovan.rn.page.RnPageService;
import com.evrovan.rn.page.feeling.viewmodel.FeelingViewModel;
import com.evrovan.rn.page.util.DateTitles;
import com.evrovan.rn.page.util.RsaUtils;
import com.evrovan.work.api.bean.CorpusDetailBean;
import com.evrovan.work.api.bean.FeelingContentBean;
import com.facebook.react.bridge.WritableNativeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

/** The rules the React Native module's jobs rest on: map conversion, date paging, RSA query. */
@RunWith(RobolectricTestRunner.class)
public class RnRulesTest {

    @Test
    public void toWritableMapKeepsStringsIntsAndNullsOnly() {
        Map<String, Object> values = new HashMap<>();
        values.put("title", "T");
        values.put("jobId", 5);
        values.put("cover", null);
        // 1.5 is boxed as a Double; the assertions below expect it to be dropped, while the
        // String, the Integer and the explicit null each survive.
        values.put("ratio", 1.5);
        WritableNativeMap map = ReactMapUtil.toWritableMap(values);
        assertEquals("T", map.getString("title"));
        assertEquals(5, map.getInt("jobId"));
        assertTrue(map.hasKey("cover") && map.isNull("cover"));
        assertFalse(map.hasKey("ratio"));
        // An empty input gives null rather than an empty map, so callers must handle a null
        // result.
        assertNull(ReactMapUtil.toWritableMap(new HashMap<>()));
    }

    /**
     * Builds one page of the feed: preDate is the page's date title and works is the card count.
     * nCopies repeats one CorpusDetailBean instance, wrapped in an ArrayList so the list is
     * mutable.
     */
    private static FeelingContentBean day(String preDate, boolean hasMore, int works) {
        FeelingContentBean bean = new FeelingContentBean();
        bean.setPreDate(preDate);
        bean.setHasMore(hasMore);
        bean.setWorks(new java.util.ArrayList<>(java.util.Collections.nCopies(works, new CorpusDetailBean())));
        return bean;
    }

    @Test
    public void pagerItemsPutEachEarlierDateAfterItsDayAndAMoodSwitchKeepsThem() {
        // The cache is static and survives earlier tests, so it is emptied first; stale entries
        // would shift every key asserted below.
        DateTitles.cache.clear();
        FeelingViewModel model = new FeelingViewModel(RuntimeEnvironment.getApplication());
        // Three cards take rows 0 to 2, so the page's date lands at row 3 and the list holds 4
        // items.
        List<Object> first = model.buildFeedItems(day("2024-05-06", true, 3));
        assertEquals("2024-05-06", first.get(3));
        assertEquals(4, first.size());
        // The next day's page: its date card goes after its own 2 cards, at row 3 + 2 + 1.
        model.buildFeedItems(day("2024-05-05", true, 2));
        // The cache's second key is the row of the second page's date.
        assertEquals(6, DateTitles.cache.keyAt(1));
        assertEquals("05 / 05", DateTitles.formatTitle("2024-05-05"));

        // Rebuilt around row 4 of the 5 cards: both dates come back in place, row 4 moves to 5.
        List<Object> all = model.buildFeedItemsAt(day("", false, 5), 4);
        assertEquals(Arrays.asList(3, 6), Arrays.asList(all.indexOf("2024-05-06"), all.indexOf("2024-05-05")));
        // getPosition reports the requested row after the rebuild. One date row (at 3) precedes
        // row 4, so 4 + 1 = 5; the date at 6 comes after it and adds no shift.
        assertEquals(5, model.getPosition());

        // The page service continues the same rows.
        new RnPageService().addDateTitle(1, "2024-05-04");
        // The new date continues the same numbering: after the date at row 6, one card takes row
        // 7, so the date goes to 8 (6 + 1 + 1).
        assertEquals("2024-05-04", DateTitles.cache.get(8));
    }

    @Test
    public void encryptedQueryDecryptsWithThePrivateKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A 2048-bit key with PKCS#1 v1.5 padding takes at most 245 bytes of plaintext per block,
        // well above this short query.
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        // The public key is passed as Base64 of its X.509 encoding; NO_WRAP keeps the string free
        // of line breaks.
        String encrypted = RsaUtils.encryptParam("uid=7&name=a b",
                Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        String plain = new String(cipher.doFinal(RsaUtils.base64Decode(encrypted)), StandardCharsets.UTF_8);
        // The plaintext is URL-decoded before comparing, so the check holds whether or not the
        // query text was URL-encoded before encryption.
        assertEquals("uid=7&name=a b", URLDecoder.decode(plain, "UTF-8"));
    }
}
