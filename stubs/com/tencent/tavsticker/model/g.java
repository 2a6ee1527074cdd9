/*
 * Stand-in for TAVSticker's sticker states (the sticker engine is not served; see README): a
 * sticker is active while the user is touching it.
 */
package com.tencent.tavsticker.model;

public enum g {
    INACTIVE, ACTIVE
}
