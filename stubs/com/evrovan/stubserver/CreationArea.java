/*
 * Part of the stand-in app server (see StubServer): the work detail area (https://creation.example).
 * It serves a few works of its own, every work published through the editors (StubServer.works():
 * published here, so the app's user may edit them) and the feeling page's cards (FeedArea), and
 * keeps each work's state: favourites, collects, comments, public or private, deleted, not interesting.
 *
 * GET /api/v1/phrase/detail?workId=&ctype= answers {curPage 1, hasMore 1, detailList[work]} (its
 * related works are page 1); GET /api/v1/phrase/recommend?workId=&tags=&pageNum= the other works,
 * PAGE_SIZE a page, with hasMore; GET /api/v1/phrase/comment/list?workId=&pageNum= (from 1) the
 * comments, newest first, COMMENT_PAGE_SIZE a page; POST /api/v1/user/comment {workId, comment}
 * adds one (at most COMMENT_MAX code points); POST /api/v1/user/fav and /api/v1/user/collect
 * {workId, cancel} set or clear the flag and count; POST /api/v1/phrase/is_public {workId, isPublic};
 * POST /api/v1/phrase/delete {workId}; POST /api/v1/user/notfav {workId} leaves the work out of
 * recommendations; GET /api/v1/user/get_share_info?workId= the share texts; POST
 * /api/v1/user/view_report and /api/v1/user/share_report {wid} count. A deleted or unknown work answers
 * WORK_DELETED.
 */
package com.evrovan.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class CreationArea implements StubServer.Area {
    static final int WORK_DELETED = 12005;
    static final int PAGE_SIZE = 2;
    static final int COMMENT_PAGE_SIZE = 5;
    static final int COMMENT_MAX = 100;
    /** A 1x1 PNG, each work picture. */
    private static final byte[] PICTURE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");
    /** The works of this server: id, type, title, tags, texts (extInfo), binds, comments. */
    private static final Object[][] WORKS = {
            {"9001", 1, "Morning cat", "cat,morning", "{\"texts\":[\"good morning\",\"\",\"meow\"]}", null, 7},
            {"9002", 4, "Dancing dog", "dog", "{\"index\":0}", "9001", 0},
            {"9003", 1, "Night sky", "night", null, null, 1},
            {"9004", 2, "Rainy day", "rain", null, null, 0},
            {"9005", 3, "Template", "cat", null, null, 0}};

    /** Each work's state by work id: its JSON as the detail answers it, and its comments. */
    private final Map<String, Map<String, Object>> state = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> comments = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer server) {
        for (Object[] row : WORKS) {
            Map<String, Object> work = work((String) row[0], (Integer) row[1], (String) row[2], (String) row[3]);
            work.put("extInfo", row[4]);
            work.put("binds", row[5]);
            work.put("isRecreated", row[4] != null ? 1 : 0);
            work.put("music", musicOf((String) row[0], server));
            work.put("pics", pics(server.url("/creation/files/" + row[0] + "_1.png"),
                    server.url("/creation/files/" + row[0] + "_2.png")));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int k = (Integer) row[6]; k >= 1; k--) {
                list.add(comment("reader" + k, "comment " + k));
            }
            state.put((String) row[0], work);
            comments.put((String) row[0], list);
            work.put("commentsCount", list.size());
        }
        server.route("GET", "/api/v1/phrase/detail", request -> {
            Map<String, Object> work = find(server, request.param("workId"));
            if (work == null) {
                return Reply.error(WORK_DELETED, "work deleted");
            }
            work.put("viewsCount", ((Number) work.get("viewsCount")).longValue() + 1);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("curPage", 1);
            data.put("hasMore", 1);
            data.put("detailList", List.of(work));
            return Reply.ok(data);
        });
        server.route("GET", "/api/v1/phrase/recommend", request -> {
            String workId = request.param("workId");
            if (find(server, workId) == null) {
                return Reply.error(WORK_DELETED, "work deleted");
            }
            String page = request.param("pageNum");
            int pageNum = page.matches("\\d{1,9}") ? Integer.parseInt(page) : 1;
            List<Map<String, Object>> others = new ArrayList<>();
            for (String id : ids(server)) {
                Map<String, Object> work = find(server, id);
                if (work != null && !id.equals(workId) && !Boolean.TRUE.equals(work.get("notInterested"))) {
                    others.add(work);
                }
            }
            int from = Math.min((pageNum - 1) * PAGE_SIZE, others.size());
            int to = Math.min(from + PAGE_SIZE, others.size());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("curPage", pageNum);
            data.put("hasMore", to < others.size() ? 1 : 0);
            data.put("detailList", new ArrayList<>(others.subList(from, to)));
            return Reply.ok(data);
        });
        server.route("GET", "/api/v1/phrase/comment/list", request -> {
            String workId = request.param("workId");
            if (find(server, workId) == null) {
                return Reply.error(WORK_DELETED, "work deleted");
            }
            String page = request.param("pageNum");
            int pageNum = page.matches("\\d{1,9}") ? Math.max(1, Integer.parseInt(page)) : 1;
            List<Map<String, Object>> list = comments.get(workId);
            int from = Math.min((pageNum - 1) * COMMENT_PAGE_SIZE, list.size());
            int to = Math.min(from + COMMENT_PAGE_SIZE, list.size());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("curPage", pageNum);
            data.put("hasMore", to < list.size());
            data.put("commentList", new ArrayList<>(list.subList(from, to)));
            return Reply.ok(data);
        });
        server.route("POST", "/api/v1/user/comment", request -> {
            JsonObject body = body(request);
            Map<String, Object> work = find(server, text(body, "workId"));
            if (work == null) {
                return Reply.error(WORK_DELETED, "work deleted");
            }
            String text = text(body, "comment").trim();
            if (text.isEmpty() || text.codePointCount(0, text.length()) > COMMENT_MAX) {
                return Reply.error(400, "comment must have 1 to " + COMMENT_MAX + " characters");
            }
            Map<String, Object> comment = comment("me", text);
            comments.get(text(body, "workId")).add(0, comment);
            work.put("commentsCount", comments.get(text(body, "workId")).size());
            return Reply.ok(comment);
        });
        server.route("POST", "/api/v1/user/fav", request -> toggle(server, request, "fav", "favsCount"));
        server.route("POST", "/api/v1/user/collect", request -> toggle(server, request, "collect", "collectsCount"));
        server.route("POST", "/api/v1/phrase/is_public", request -> update(server, request, "isPublic",
                body(request).get("isPublic").getAsInt()));
        server.route("POST", "/api/v1/phrase/delete", request -> update(server, request, "deleted", true));
        server.route("POST", "/api/v1/user/notfav", request -> update(server, request, "notInterested", true));
        server.route("GET", "/api/v1/user/get_share_info", request -> {
            Map<String, Object> work = find(server, request.param("workId"));
            if (work == null) {
                return Reply.error(WORK_DELETED, "work deleted");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("shareTitle", work.get("title"));
            data.put("shareDesc", "A work by " + work.get("authorName"));
            data.put("shareImg", server.url("/creation/files/" + work.get("workId") + "_1.png"));
            data.put("shareUrl", server.url("/creation/share/" + work.get("workId")));
            return Reply.ok(data);
        });
        server.route("POST", "/api/v1/user/view_report", request -> report(request, "viewReports"));
        server.route("POST", "/api/v1/user/share_report", request -> report(request, "shareReports"));
        server.route("GET", "/creation/files/*", request -> Reply.bytes("image/png", PICTURE));
    }

    /** The work's state if it is here and not deleted; a published work gets its state on first use. */
    private Map<String, Object> find(StubServer server, String workId) {
        Map<String, Object> work = state.get(workId);
        JsonObject published = server.works().get(workId);
        if (work == null && published != null) {
            work = work(workId, published.has("ctype") ? published.get("ctype").getAsInt() : 1,
                    text(published, "title"), text(published, "tags"));
            work.put("desc", text(published, "desc"));
            work.put("canEdit", 1);
            work.put("authorName", "me");
            work.put("isPublic", published.has("isPublic") ? published.get("isPublic").getAsInt() : 1);
            work.put("isRecreated", 1);
            work.put("extInfo", text(published, "ext"));
            work.put("binds", text(published, "binds"));
            List<Map<String, Object>> pics = new ArrayList<>();
            for (String id : text(published, "pics").split(",")) {
                pics.addAll(pics(server.url("/files/" + id + "/pic")));
            }
            work.put("pics", pics);
            state.put(workId, work);
            comments.put(workId, new ArrayList<>());
        }
        Map<String, Object> card = work == null ? FeedArea.card(workId) : null;
        if (card != null) {
            work = work(workId, (Integer) card.get("type"), (String) card.get("title"), "");
            work.putAll(card);
            state.put(workId, work);
            comments.put(workId, new ArrayList<>());
        }
        return work == null || Boolean.TRUE.equals(work.get("deleted")) ? null : work;
    }

    /** Counts a report of the work named by "wid" under the key. */
    private Reply report(StubRequest request, String key) {
        Map<String, Object> work = state.get(text(body(request), "wid"));
        if (work != null) {
            work.put(key, ((Number) work.getOrDefault(key, 0)).intValue() + 1);
        }
        return Reply.ok(null);
    }

    private List<String> ids(StubServer server) {
        List<String> ids = new ArrayList<>(server.works().keySet());
        for (String id : state.keySet()) {
            if (!ids.contains(id)) {
                ids.add(id);
            }
        }
        ids.sort(String::compareTo);
        return ids;
    }

    /** Sets the flag to 1 (cancel 0) or 0 (cancel 1), moving the count with it. */
    private Reply toggle(StubServer server, StubRequest request, String flag, String count) {
        JsonObject body = body(request);
        Map<String, Object> work = find(server, text(body, "workId"));
        if (work == null) {
            return Reply.error(WORK_DELETED, "work deleted");
        }
        int on = body.has("cancel") && body.get("cancel").getAsInt() == 1 ? 0 : 1;
        if (((Number) work.get(flag)).intValue() != on) {
            work.put(flag, on);
            work.put(count, ((Number) work.get(count)).longValue() + (on == 1 ? 1 : -1));
        }
        return Reply.ok(null);
    }

    private Reply update(StubServer server, StubRequest request, String key, Object value) {
        JsonObject body = body(request);
        Map<String, Object> work = find(server, text(body, "workId"));
        if (work == null) {
            return Reply.error(WORK_DELETED, "work deleted");
        }
        work.put(key, value);
        return Reply.ok(null);
    }

    private static Map<String, Object> work(String workId, int type, String title, String tags) {
        Map<String, Object> work = new LinkedHashMap<>();
        work.put("id", Long.parseLong(workId));
        work.put("workId", workId);
        work.put("type", type);
        work.put("title", title);
        work.put("desc", title + ", described");
        work.put("tags", tags);
        work.put("authorName", "author " + workId);
        work.put("authorId", "u" + workId);
        work.put("isPublic", 1);
        work.put("canEdit", 0);
        work.put("createTime", "2026-12-01");
        for (String key : new String[]{"commentsCount", "favsCount", "collectsCount", "viewsCount", "fav", "collect"}) {
            work.put(key, 0);
        }
        return work;
    }

    /** The first work of this server plays music; the others have none. */
    private static Map<String, Object> musicOf(String workId, StubServer server) {
        if (!WORKS[0][0].equals(workId)) {
            return null;
        }
        Map<String, Object> music = new LinkedHashMap<>();
        music.put("audioName", "Morning song");
        music.put("url", server.url("/creation/files/song.mp3"));
        return music;
    }

    private static List<Map<String, Object>> pics(String... urls) {
        List<Map<String, Object>> pics = new ArrayList<>();
        for (String url : urls) {
            Map<String, Object> pic = new LinkedHashMap<>();
            pic.put("url", url);
            pic.put("width", "300");
            pic.put("height", "200");
            pics.add(pic);
        }
        return pics;
    }

    private static Map<String, Object> comment(String author, String text) {
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("comment", text);
        comment.put("authorId", author);
        comment.put("authorName", author);
        comment.put("createTime", "12-01 08:00");
        return comment;
    }

    private static JsonObject body(StubRequest request) {
        return JsonParser.parseString(request.bodyText()).getAsJsonObject();
    }

    private static String text(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : "";
    }
}
