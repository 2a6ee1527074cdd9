/*
 * Stand-in for TAVSticker's touch operations on a sticker (the sticker engine is not served; see
 * README).
 */
package com.tencent.tavsticker.model;

public enum i {
    OP_NONE, OP_DRAG, OP_SCALE_ROTATE
}
