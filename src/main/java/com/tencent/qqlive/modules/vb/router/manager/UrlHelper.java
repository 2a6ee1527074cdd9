package com.tencent.qqlive.modules.vb.router.manager;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class UrlHelper {

    /**
     * Returns the path as Uri.getPath gives it, in decoded form, or null for an empty input.
     */
    protected static String getUriPath(String urlContent) {

        if (TextUtils.isEmpty(urlContent)) {
            RouterLogHolder.logError("VBRouterUrlHelper", "getUriPath url is empty");
            return null;
        }
        Uri uri = Uri.parse(urlContent);
        if (uri == null) {
            RouterLogHolder.logError("VBRouterUrlHelper", "getUriPath uri is empty");
            return null;
        } else {
            return uri.getPath();
        }
    }

    /**
     * 返回 URL 中前缀之后、query 之前的路径部分
     */
    protected static String getPath(String url) {
        if (TextUtils.isEmpty(url)) {
            RouterLogHolder.logError("VBRouterUrlHelper", "getPath url is empty");
            return null;
        }

        List<String> prefixes = RouteConfigHolder.getPrefixes();
        if (UrlHelper.isEmpty(prefixes)) {
            RouterLogHolder.logError("VBRouterUrlHelper", "getPath action prefix is empty");
            return getUriPath(url);
        }

        // 从prefixes 选择一个有效的
        int i = -1;
        String prefix = "";
        for (String temp : prefixes) {
            // Takes the first prefix, in list order, that occurs anywhere in the URL, not only at
            // its start.
            i = url.indexOf(temp);
            if (i != -1) {
                prefix = temp;
                break;
            }
        }

        // When prefixes exist but none matches, this returns null instead of the Uri path
        // fallback; VBRouterManager.buildPostcard then retries with getUriPath.
        if (i == -1) {
            RouterLogHolder.logError("VBRouterUrlHelper", "getPath " + url + ": not contain " + prefix);
            return null;
        }

        int start = i + prefix.length() - 1;
        // The question mark is searched from the start of the whole URL, so one that appears at or
        // before start leads to the null branch below.
        int end = url.indexOf("?");

        if (end == -1) {
            // 后面可能没有 query
            return url.substring(start);
        }

        if (end <= start) {
            RouterLogHolder.logError("VBRouterUrlHelper", "getPath " + url + ", start " + start + "/end: " + end);
            return null;
        }

        return url.substring(start, end);
    }

    /**
     * 解析URL中的所有参数
     */
    private static Map<String, String> parseQuery(String urlContent) {

        // Null here, rather than an empty map, marks a missing URL; getQueryBundle treats both
        // cases the same.
        if (TextUtils.isEmpty(urlContent)) {
            RouterLogHolder.logError("VBRouterUrlHelper", "url is empty");
            return null;
        }
        Uri uri = Uri.parse(urlContent);
        Map<String, String> params = new HashMap<>();
        if (uri == null) {
            RouterLogHolder.logError("VBRouterUrlHelper", "uri is empty");
            return params;
        }

        // The still-encoded query is split first and each key and value is decoded afterwards, so
        // an encoded & or = inside a value does not break the pairs apart.
        String query = uri.getEncodedQuery();
        if (TextUtils.isEmpty(query)) {
            RouterLogHolder.logError("VBRouterUrlHelper", uri + ": query is empty");
            return params;
        }

        String[] split = query.split("&");
        for (String element : split) {
            int i = element.indexOf("=");
            int len = element.length();
            // Keeps only pairs with a non-empty key and a non-empty value. In a=1&b=&=2&c only a=1
            // survives, and k=x=y gives key k with value x=y, because the split is at the first =.
            if (i > 0 && i < len - 1) {
                try {
                    // URLDecoder also turns + into a space. A malformed percent escape throws
                    // IllegalArgumentException, and only that pair is logged and skipped.
                    String key = URLDecoder.decode(element.substring(0, i), "UTF-8");
                    String value = URLDecoder.decode(element.substring(i + 1), "UTF-8");
                    // When a key repeats, the last value wins.
                    params.put(key, value);
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    RouterLogHolder.logError("VBRouterUrlHelper", "getParams , URLDecoder#decode error:"
                            + uri.toString()
                            + e.getMessage());
                }
            }
        }
        return params;
    }

    protected static Bundle getQueryBundle(String urlContent) {

        // Null comes back both for an empty URL and for a query with no usable pair, so callers
        // only need the one null check.
        Map<String, String> params = parseQuery(urlContent);
        if (params == null || params.size() == 0) {
            return null;
        } else {
            Bundle bundle = new Bundle();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
            return bundle;
        }
    }

    static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.size() == 0;
    }
}
