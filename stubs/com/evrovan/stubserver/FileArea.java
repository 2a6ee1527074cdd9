/*
 * Part of the stand-in app server (see StubServer): uploads. POST /api/v1/common/file/upload
 * takes the multipart part "file" and answers data.mediaInfo {url, id}; the stored file is
 * served back at that url.
 */
package com.evrovan.stubserver;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

final class FileArea implements StubServer.Area {
    private final List<StubRequest.Part> files = new CopyOnWriteArrayList<>();

    boolean has(int id) {
        return id >= 1 && id <= files.size();
    }

    @Override
    public void register(StubServer server) {
        server.route("POST", "/api/v1/common/file/upload", request -> {
            StubRequest.Part file = request.part("file");
            if (file == null) {
                return Reply.error(400, "no file");
            }
            int id;
            synchronized (files) {
                files.add(file);
                id = files.size();
            }
            String name = file.fileName != null ? file.fileName : "file";
            Map<String, Object> mediaInfo = new LinkedHashMap<>();
            mediaInfo.put("url", server.url("/files/" + id + "/" + name));
            mediaInfo.put("id", id);
            return Reply.ok(Collections.singletonMap("mediaInfo", mediaInfo));
        });
        server.route("GET", "/files/*", request -> {
            String[] segments = request.path.split("/");
            int id = segments.length > 2 && segments[2].matches("\\d{1,9}") ? Integer.parseInt(segments[2]) : 0;
            if (id < 1 || id > files.size()) {
                return Reply.notFound();
            }
            StubRequest.Part file = files.get(id - 1);
            return Reply.bytes(file.contentType != null ? file.contentType : "application/octet-stream", file.bytes);
        });
    }
}
