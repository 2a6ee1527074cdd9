/*
 * Part of the stand-in app server (see StubServer): the phrase area of the editors.
 * GET /api/v1/phrase/fonts lists the fonts; GET /api/v1/phrase/paster?pageNum=&type= pages the
 * stickers of a category, two a page (page 0 gives the categories alone); GET
 * /api/v1/phrase/tags?ctype= lists the work tags; POST /api/v1/phrase/translate translates each
 * line of {texts} word by word from a small glossary; POST /api/v1/phrase/publish stores the work
 * (its pics must be ids of uploaded files) in StubServer.works() and answers its workId; GET
 * /api/v1/phrase/search?ctype=&pageNum=&query= pages the works of that content type whose title
 * holds the query, ten a page from page 0 (owner: posted with the asking user's token). The font
 * files and sticker zips (main.pag and params.json) it lists are served under /phrase/files/.
 */
package com.evrovan.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class PhraseArea implements StubServer.Area {
    private static final int STICKER_PAGE_SIZE = 2;
    private static final String[] FONTS = {"Kai", "Song", "Round"};
    private static final String[][] CATEGORIES = {{"1", "Cute"}, {"2", "Words"}};
    /** Stickers: category, name. */
    private static final String[][] STICKERS = {{"1", "cat"}, {"1", "dog"}, {"1", "bird"}, {"2", "wow"}};
    private static final int SEARCH_PAGE_SIZE = 10;
    private static final String[] TAGS = {"daily", "funny", "cute", "pets", "food", "travel", "love"};
    private static final Map<String, String> GLOSSARY = new LinkedHashMap<>();

    static {
        GLOSSARY.put("你好", "hello");
        GLOSSARY.put("世界", "world");
        GLOSSARY.put("早安", "good morning");
        GLOSSARY.put("晚安", "good night");
    }

    private final AtomicInteger workIds = new AtomicInteger();
    /** The user token (W-Lu) each work was posted with, by work id. */
    private final Map<String, String> posters = new java.util.concurrent.ConcurrentHashMap<>();

    @Override
    public void register(StubServer server) {
        server.route("GET", "/api/v1/phrase/fonts", request -> {
            List<Map<String, Object>> fonts = new ArrayList<>();
            for (String name : FONTS) {
                Map<String, Object> font = new LinkedHashMap<>();
                font.put("name", name);
                font.put("picUrl", server.url("/phrase/files/fonts/" + name + ".png"));
                font.put("downloadUrl", server.url("/phrase/files/fonts/" + name + ".ttf"));
                fonts.add(font);
            }
            return Reply.ok(Collections.singletonMap("fonts", fonts));
        });
        server.route("GET", "/api/v1/phrase/paster", request -> {
            int page = request.intParam("pageNum");
            String type = String.valueOf(request.intParam("type"));
            List<Map<String, Object>> stickers = new ArrayList<>();
            int matched = 0;
            for (int id = 1; id <= STICKERS.length; id++) {
                String[] sticker = STICKERS[id - 1];
                if (!sticker[0].equals(type)) {
                    continue;
                }
                matched++;
                if (page > 0 && matched > (page - 1) * STICKER_PAGE_SIZE && matched <= page * STICKER_PAGE_SIZE) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", id);
                    item.put("name", sticker[1]);
                    item.put("picUrl", server.url("/phrase/files/stickers/" + id + ".png"));
                    item.put("downloadUrl", server.url("/phrase/files/stickers/" + id + ".zip"));
                    stickers.add(item);
                }
            }
            List<Map<String, Object>> categories = new ArrayList<>();
            for (String[] category : CATEGORIES) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", Integer.parseInt(category[0]));
                item.put("name", category[1]);
                categories.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("curPage", page);
            data.put("hasMore", page > 0 && matched > page * STICKER_PAGE_SIZE);
            data.put("pasters", stickers);
            data.put("category", categories);
            return Reply.ok(data);
        });
        server.route("GET", "/api/v1/phrase/tags", request -> {
            List<Map<String, Object>> tags = new ArrayList<>();
            for (String name : TAGS) {
                tags.add(Collections.singletonMap("name", name));
            }
            return Reply.ok(Collections.singletonMap("tags", tags));
        });
        server.route("POST", "/api/v1/phrase/translate", request -> {
            JsonArray texts = JsonParser.parseString(request.bodyText()).getAsJsonObject().getAsJsonArray("texts");
            List<String> translated = new ArrayList<>();
            for (int i = 0; texts != null && i < texts.size(); i++) {
                translated.add(translate(texts.get(i).getAsString()));
            }
            return Reply.ok(Collections.singletonMap("translatedTexts", translated));
        });
        server.route("POST", "/api/v1/phrase/publish", request -> {
            JsonObject work = JsonParser.parseString(request.bodyText()).getAsJsonObject();
            if (!work.has("pics") || !work.get("pics").getAsString().matches("\\d+(,\\d+)*")) {
                return Reply.error(400, "no pics");
            }
            for (String pic : work.get("pics").getAsString().split(",")) {
                if (!server.uploaded(Integer.parseInt(pic))) {
                    return Reply.error(400, "unknown pic " + pic);
                }
            }
            String workId = String.valueOf(workIds.incrementAndGet());
            work.addProperty("workId", workId);
            server.works().put(workId, work);
            if (request.header("W-Lu") != null) {
                posters.put(workId, request.header("W-Lu"));
            }
            return Reply.ok(Collections.singletonMap("workId", workId));
        });
        server.route("GET", "/api/v1/phrase/search", request -> {
            int page = request.intParam("pageNum");
            int ctype = request.intParam("ctype");
            String text = request.param("query").toLowerCase(Locale.ROOT);
            List<Map<String, Object>> found = new ArrayList<>();
            for (JsonObject work : server.works().values()) {
                String title = work.has("title") ? work.get("title").getAsString() : "";
                if (work.has("ctype") && work.get("ctype").getAsInt() == ctype
                        && !text.isEmpty() && title.toLowerCase(Locale.ROOT).contains(text)) {
                    String workId = work.get("workId").getAsString();
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("workId", workId);
                    item.put("title", title);
                    item.put("owner", posters.containsKey(workId) && posters.get(workId).equals(request.header("W-Lu")));
                    found.add(item);
                }
            }
            // in the order the works came (numeric ids: shorter first, then by text)
            found.sort(java.util.Comparator.comparing((Map<String, Object> item) -> ((String) item.get("workId")).length())
                    .thenComparing(item -> (String) item.get("workId")));
            int from = Math.min(page * SEARCH_PAGE_SIZE, found.size());
            int to = Math.min(from + SEARCH_PAGE_SIZE, found.size());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("curPage", page);
            data.put("hasMore", to < found.size());
            data.put("searchList", new ArrayList<>(found.subList(from, to)));
            return Reply.ok(data);
        });
        // Names ending in .ttf or .png get the UTF-8 text "file " plus the name here, which is
        // neither TrueType nor PNG data, though the font and sticker listings hand these URLs out
        // as downloads and previews.
        server.route("GET", "/phrase/files/*", request -> {
            String name = request.path.substring(request.path.lastIndexOf('/') + 1);
            if (name.endsWith(".zip")) {
                return Reply.bytes("application/zip", stickerZip(name));
            }
            // A font file or a preview: bytes made from its name.
            return Reply.bytes("application/octet-stream", ("file " + name).getBytes(StandardCharsets.UTF_8));
        });
    }

    private static String translate(String line) {
        String out = line;
        for (Map.Entry<String, String> entry : GLOSSARY.entrySet()) {
            out = out.replace(entry.getKey(), " " + entry.getValue() + " ");
        }
        return out.trim().replaceAll(" +", " ").toLowerCase(Locale.ROOT);
    }

    /** A sticker's package: its animation and the frame it sits in. */
    private static byte[] stickerZip(String name) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("main.pag"));
            zip.write(("pag " + name).getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("params.json"));
            zip.write(("{\"id\":\"" + name + "\",\"frame\":{}}").getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }
}
