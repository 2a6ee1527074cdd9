/*
 * Stand-in for TAVKit's drawing context (the media engine is not served; see README): what the
 * renderers of one player or image generator share.
 */
package com.tencent.c.a;

public class CIContext {
    private final RenderContext renderContext = new RenderContext();

    public RenderContext b() {
        return renderContext;
    }
}
