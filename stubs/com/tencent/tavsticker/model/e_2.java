/*
 * Stand-in for TAVSticker's editable layer (the sticker engine is not served; see README): the
 * base of a sticker's parts that the user edits (its text items).
 */
package com.tencent.tavsticker.model;

public abstract class e_2 {
}
