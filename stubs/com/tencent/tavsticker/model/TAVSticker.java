/*
 * Stand-in for TAVSticker's sticker (the sticker engine is not served; see README). Only what the
 * media edit models call: each sticker has its own id. The edit screen's issue adds the rest.
 */
package com.tencent.tavsticker.model;

import java.util.UUID;

public class TAVSticker {
    private final String uniqueId = UUID.randomUUID().toString();

    public String getUniqueId() {
        return uniqueId;
    }
}
