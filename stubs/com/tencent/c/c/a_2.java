/*
 * Stand-in for TAVKit's clip (the media engine is not served; see README): a resource on a
 * composition's channel and how it is laid into the frame.
 */
package com.tencent.c.c;

import com.tencent.c.c.c.j;
import com.tencent.c.c.d.c_2;

public class a_2 {
    private final c_2 resource;
    private final j configuration = new j();

    public a_2(c_2 resource) {
        this.resource = resource;
    }

    public j a() {
        return configuration;
    }

    public c_2 getResource() {
        return resource;
    }
}
