/*
 * Part of the stand-in app server (see StubServer): the picture editor's area on
 * https://phrase-api.example. GET /api/v1/phrase/bg_pic lists the background pictures; /hint the
 * writing hints; /music the tracks (each served as a short WAV file); /template?pageNum= pages the
 * templates, two a page, each a work whose extInfo is its edit data (a background served here and
 * text labels); PhraseArea answers /search. Pictures and tracks are served under /picture/files/.
 */
package com.evrovan.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

final class PictureArea implements StubServer.Area {
    private static final int PAGE_SIZE = 2;
    /** Backgrounds: name, colour. */
    private static final Object[][] BACKGROUNDS = {{"sea", 0x3A7BD5}, {"sand", 0xE8D3A9}, {"leaf", 0x4CAF50}};
    private static final String[] HINTS = {"", "Write to someone you miss.", "What made you smile today?"};
    private static final String[] TRACKS = {"Morning", "Rain"};
    /** Templates: background, text. */
    private static final String[][] TEMPLATES = {{"sea", "Calm"}, {"sand", "Warm"}, {"leaf", "Fresh"}};

    @Override
    public void register(StubServer server) {
        server.route("GET", "/api/v1/phrase/bg_pic", request -> {
            JsonArray pics = new JsonArray();
            for (int i = 0; i < BACKGROUNDS.length; i++) {
                pics.add(picture(server, i + 1, (String) BACKGROUNDS[i][0]));
            }
            JsonObject data = new JsonObject();
            data.add("bgPicList", pics);
            return Reply.ok(data);
        });
        server.route("GET", "/api/v1/phrase/hint", request -> {
            JsonArray hints = new JsonArray();
            for (int i = 0; i < HINTS.length; i++) {
                JsonObject hint = new JsonObject();
                hint.addProperty("id", i + 1);
                hint.addProperty("content", HINTS[i]);
                hints.add(hint);
            }
            JsonObject data = new JsonObject();
            data.add("hints", hints);
            return Reply.ok(data);
        });
        server.route("GET", "/api/v1/phrase/music", request -> {
            JsonArray tracks = new JsonArray();
            for (int i = 0; i < TRACKS.length; i++) {
                JsonObject track = new JsonObject();
                track.addProperty("mediaId", i + 1);
                track.addProperty("audioName", TRACKS[i]);
                track.addProperty("url", server.url("/picture/files/" + TRACKS[i] + ".wav"));
                tracks.add(track);
            }
            JsonObject data = new JsonObject();
            data.add("audioList", tracks);
            return Reply.ok(data);
        });
        server.route("GET", "/api/v1/phrase/template", request -> {
            int page = Math.max(1, request.intParam("pageNum"));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, TEMPLATES.length); i++) {
                list.add(template(server, i + 1, TEMPLATES[i][0], TEMPLATES[i][1]));
            }
            return Reply.ok(page(page, page * PAGE_SIZE < TEMPLATES.length, "templateList", list));
        });
        server.route("GET", "/picture/files/*", request -> {
            String name = request.path.substring(request.path.lastIndexOf('/') + 1);
            if (name.endsWith(".wav")) {
                return Reply.bytes("audio/wav", wav());
            }
            for (Object[] background : BACKGROUNDS) {
                if (name.equals(background[0] + ".png")) {
                    return Reply.bytes("image/png", png((Integer) background[1]));
                }
            }
            return Reply.notFound();
        });
    }

    private static JsonObject picture(StubServer server, int id, String name) {
        JsonObject pic = new JsonObject();
        pic.addProperty("id", id);
        pic.addProperty("url", server.url("/picture/files/" + name + ".png"));
        pic.addProperty("width", "90");
        pic.addProperty("height", "120");
        return pic;
    }

    /** A template: its preview picture, and its edit data with the background and one label. */
    private static JsonObject template(StubServer server, int id, String background, String text) {
        JsonObject label = new JsonObject();
        label.addProperty("content", text);
        label.addProperty("fontColor", 0xFF000000);
        label.addProperty("alignment", "center");
        label.addProperty("centerX", 5000);
        label.addProperty("centerY", 5000);
        label.addProperty("scale", 8000);
        JsonArray labels = new JsonArray();
        labels.add(label);
        JsonObject backgroundImage = new JsonObject();
        backgroundImage.addProperty("url", server.url("/picture/files/" + background + ".png"));
        // Neutral adjustments, in the engine's units (1.0 is 10000).
        backgroundImage.addProperty("contrast", 10000);
        backgroundImage.addProperty("saturation", 10000);
        JsonObject editData = new JsonObject();
        editData.add("backgroundImage", backgroundImage);
        editData.add("textLabels", labels);
        JsonArray pics = new JsonArray();
        pics.add(picture(server, id, background));
        JsonObject template = new JsonObject();
        template.addProperty("workId", "template-" + id);
        template.add("pics", pics);
        template.addProperty("extInfo", editData.toString());
        return template;
    }

    private static Map<String, Object> page(int page, boolean hasMore, String key, JsonArray list) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("curPage", page);
        data.put("hasMore", hasMore);
        data.put(key, list);
        return data;
    }

    /** A plain 90x120 picture of the colour. */
    private static byte[] png(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(90, 120, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 90; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A tenth of a second of silence: 8 kHz, 8-bit mono PCM in a WAV file. */
    private static byte[] wav() {
        int samples = 800;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000)
                .putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(samples);
        for (int i = 0; i < samples; i++) {
            wav.put((byte) 128);
        }
        return wav.array();
    }
}
