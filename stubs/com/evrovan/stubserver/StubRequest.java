/*
 * Part of the stand-in app server (see StubServer): one request as received, with its query
 * parameters and multipart parts decoded.
 */
package com.evrovan.stubserver;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StubRequest {

    /** One part of a multipart body. */
    public static final class Part {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Part(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method;
    public final String path;
    public final byte[] body;
    private final Map<String, List<String>> headers;
    private final Map<String, List<String>> query = new LinkedHashMap<>();

    StubRequest(String method, URI uri, Map<String, List<String>> headers, byte[] body) {
        this.method = method;
        this.path = uri.getRawPath();
        this.headers = headers;
        this.body = body;
        String raw = uri.getRawQuery();
        for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
            int split = pair.indexOf('=');
            String name = decode(split < 0 ? pair : pair.substring(0, split));
            query.computeIfAbsent(name, n -> new ArrayList<>()).add(split < 0 ? "" : decode(pair.substring(split + 1)));
        }
    }

    /** The first value of a header (names in any case), or null. */
    public String header(String name) {
        List<String> values = headers.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** Query parameters, decoded, in the order sent. */
    public Map<String, List<String>> query() {
        return query;
    }

    /** The first value of a query parameter, or "" when it wasn't sent. */
    public String param(String name) {
        List<String> values = query.get(name);
        return values == null ? "" : values.get(0);
    }

    /** A query parameter as a number, 0 when it isn't one. */
    public int intParam(String name) {
        String value = param(name);
        return value.matches("\\d{1,9}") ? Integer.parseInt(value) : 0;
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    public boolean isMultipart() {
        String type = header("Content-Type");
        return type != null && type.startsWith("multipart/");
    }

    /** The multipart part of that name, or null. */
    public Part part(String name) {
        String type = header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (!isMultipart() || at < 0) {
            return null;
        }
        byte[] delimiter = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headStart = start + delimiter.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, delimiter, headStart);
            if (headEnd < 0 || next < 0) {
                return null;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            if (head.contains("; name=\"" + name + "\"")) {
                return new Part(headValue(head, "filename=\""), headValue(head, "Content-Type: "),
                        Arrays.copyOfRange(body, headEnd + 4, next - 2));
            }
            start = next;
        }
        return null;
    }

    private static String headValue(String head, String label) {
        int at = head.indexOf(label);
        if (at < 0) {
            return null;
        }
        int from = at + label.length();
        int end = label.endsWith("\"") ? head.indexOf('"', from) : head.indexOf("\r\n", from);
        return head.substring(from, end < 0 ? head.length() : end);
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        for (int i = Math.max(from, 0); i <= data.length - target.length; i++) {
            int j = 0;
            while (j < target.length && data[i + j] == target[j]) {
                j++;
            }
            if (j == target.length) {
                return i;
            }
        }
        return -1;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
