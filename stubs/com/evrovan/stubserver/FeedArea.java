/*
 * Part of the stand-in app server (see StubServer): the feed area of the feeling page
 * (https://feed.example). GET /api/v1/feed/mood_degree answers the mood scale (moods with their
 * degree ranges, the default mood and the mood animation's zip, served under /feed/files/);
 * GET /api/v1/feed/mood_recommend?moodId=&date= answers the mood's cards of one day (the latest
 * day when date is empty: the works published here, then the day's own), with that day as curDate,
 * the day before as preDate and hasMore while an older day has cards.
 */
package com.evrovan.stubserver;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class FeedArea implements StubServer.Area {
    /** Moods: id, name, start degree, end degree, brief. */
    private static final Object[][] MOODS = {
            {1, "Blue", -50, -21, "A little blue today"},
            {2, "Calm", -20, 10, "Calm and steady"},
            {3, "Happy", 11, 30, "Happy days"},
            {4, "Excited", 31, 50, "Over the moon"}};
    private static final long DEFAULT_MOOD = 2;
    /** Days with cards, the latest first; each day has this many cards per mood. */
    private static final int DAYS = 3;
    private static final int CARDS_PER_DAY = 3;

    @Override
    public void register(StubServer server) {
        server.route("GET", "/api/v1/feed/mood_degree", request -> {
            List<Map<String, Object>> moods = new ArrayList<>();
            for (Object[] mood : MOODS) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", mood[0]);
                item.put("name", mood[1]);
                item.put("startDegree", mood[2]);
                item.put("endDegree", mood[3]);
                item.put("brief", mood[4]);
                moods.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("tips", "How do you feel today?");
            data.put("moodData", moods);
            data.put("moodGif", server.url("/feed/files/mood.zip"));
            data.put("minDegree", "-50");
            data.put("midDegree", "0");
            data.put("maxDegree", "50");
            data.put("defaultMoodId", DEFAULT_MOOD);
            return Reply.ok(data);
        });
        server.route("GET", "/api/v1/feed/mood_recommend", request -> {
            List<String> moodIds = request.query().get("moodId");
            List<String> dates = request.query().get("date");
            String moodId = moodIds == null ? "" : moodIds.get(0);
            if (!moodId.matches("[1-4]")) {
                return Reply.error(400, "unknown mood " + moodId);
            }
            LocalDate today = LocalDate.now();
            LocalDate date = dates == null || dates.get(0).isEmpty() ? today : LocalDate.parse(dates.get(0));
            int day = (int) (today.toEpochDay() - date.toEpochDay());
            List<Map<String, Object>> works = new ArrayList<>();
            if (day == 0) {
                for (JsonObject work : server.works().values()) {
                    works.add(publishedCard(work));
                }
            }
            for (int k = 0; day >= 0 && day < DAYS && k < CARDS_PER_DAY; k++) {
                works.add(card(Integer.parseInt(moodId), day, k));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("moodId", Long.parseLong(moodId));
            data.put("curDate", date.toString());
            data.put("preDate", date.minusDays(1).toString());
            data.put("hasMore", day + 1 < DAYS);
            data.put("works", works);
            return Reply.ok(data);
        });
        server.route("GET", "/feed/files/*", request -> Reply.bytes("application/zip", moodZip()));
    }

    /** A card of the day: the mood's k-th work that many days ago (the second a hot word, type 2). */
    private static Map<String, Object> card(int mood, int day, int k) {
        long id = mood * 100L + day * 10L + k;
        Map<String, Object> work = new LinkedHashMap<>();
        work.put("id", id);
        work.put("workId", String.valueOf(id));
        work.put("title", MOODS[mood - 1][1] + " card " + (k + 1) + " of day -" + day);
        work.put("authorName", "author" + k);
        work.put("authorId", "u" + k);
        work.put("favsCount", k * 3);
        work.put("fav", 0);
        work.put("type", k == 1 ? 2 : 1);
        return work;
    }

    /** The card of this work id, if it is one (the creation area holds the cards as works), else null. */
    static Map<String, Object> card(String workId) {
        if (!workId.matches("[1-4][0-9][0-9]")) {
            return null;
        }
        int id = Integer.parseInt(workId);
        return id / 10 % 10 < DAYS && id % 10 < CARDS_PER_DAY ? card(id / 100, id / 10 % 10, id % 10) : null;
    }

    private static Map<String, Object> publishedCard(JsonObject published) {
        Map<String, Object> work = new LinkedHashMap<>();
        String workId = published.get("workId").getAsString();
        work.put("id", Long.parseLong(workId));
        work.put("workId", workId);
        work.put("title", published.has("title") ? published.get("title").getAsString() : "");
        work.put("desc", published.has("desc") ? published.get("desc").getAsString() : "");
        work.put("type", 1);
        return work;
    }

    /** The mood animation: mood/data.json, a Lottie file of 100 frames. */
    private static byte[] moodZip() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("mood/data.json"));
            zip.write("{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":100,\"w\":360,\"h\":80,\"layers\":[]}"
                    .getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }
}
