/*
 * Supplies the URL schemes and hosts that routing allows.
 */
package com.tencent.qqlive.modules.vb.router.core;

import java.util.List;

public interface RouteSchemeRules {
    public List<String> getAllowedSchemes();
    public List<String> getAllowedHosts();
}
