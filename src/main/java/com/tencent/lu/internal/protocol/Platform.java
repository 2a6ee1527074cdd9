/*
 * Names the client platform with protobuf numbers 0, 1 and 2, and supplies a Wire enum adapter
 * that converts wire numbers back into constants by calling fromValue.
 */
package com.tencent.lu.internal.protocol;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum Platform implements WireEnum {
    /**
     * 平台未知
     */
    UNKNOWN_PLATFORM(0),

    /**
     * 安卓平台
     */
    ANDROID(1),

    /**
     * iOS平台
     */
    IOS(2);

    public static final ProtoAdapter<Platform> ADAPTER = new ProtoAdapter_Platform();

    private final int value;

    Platform(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static Platform fromValue(int value) {
        // Returns null for any other number, such as 3, instead of throwing, so callers must
        // handle the null.
        switch (value) {
            case 0: return UNKNOWN_PLATFORM;
            case 1: return ANDROID;
            case 2: return IOS;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }

    private static final class ProtoAdapter_Platform extends EnumAdapter<Platform> {
        ProtoAdapter_Platform() {
            // UNKNOWN_PLATFORM, number 0, is the proto3 identity value for this enum.
            super(Platform.class, Syntax.PROTO_3, UNKNOWN_PLATFORM);
        }

        @Override
        protected Platform fromValue(int value) {
            return Platform.fromValue(value);
        }
    }
}
