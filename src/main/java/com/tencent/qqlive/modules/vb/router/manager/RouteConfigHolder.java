package com.tencent.qqlive.modules.vb.router.manager;

import com.tencent.qqlive.modules.vb.router.core.RouteSchemeRules;

import java.util.ArrayList;
import java.util.List;

class RouteConfigHolder {

    private static RouteSchemeRules config;

    private static ArrayList<String> uriPrefixes = new ArrayList<>();

    static void setConfig(RouteSchemeRules rules) {
        RouteConfigHolder.config = rules;
        buildPrefixes();
    }

    private static void buildPrefixes() {

        List<String> schemes = getSchemes();
        List<String> hosts = getHosts();

        // With no config, or an empty scheme or host list, no prefix is added, and getPath then
        // falls back to the plain Uri path.
        if (UrlHelper.isEmpty(schemes) || UrlHelper.isEmpty(hosts)) {
            return;
        }

        for (String scheme : schemes) {
            for (String host : hosts) {
                String prefix = scheme + "://" + host + "/";
                uriPrefixes.add(prefix);
            }
        }
    }

    static List<String> getSchemes() {
        RouteSchemeRules current = config;
        if (current == null) {
            return null;
        }
        return current.getAllowedSchemes();
    }

    static List<String> getHosts() {
        RouteSchemeRules current = config;
        if (current == null) {
            return null;
        }
        return current.getAllowedHosts();
    }

    static List<String> getPrefixes() {
        return uriPrefixes;
    }
}
