/*
 * Declares copy(); TextStickerModel narrows the return type to itself.
 */
package com.evrovan.mediaedit.model;

public interface Copyable {
    Copyable copy();
}
