/*
 * Maps the wire numbers 0 and 1 to the two provider constants and back, with an adapter that reads
 * and writes the number as a proto3 enum.
 */
package com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum CaptchaProvider implements WireEnum {
    UNKNOWN_PROVIDER(0),
    TCAPTCHA(1);

    public static final ProtoAdapter<CaptchaProvider> ADAPTER = new ProtoAdapter_CaptchaProvider();

    private final int value;

    private CaptchaProvider( int value ) {
        this.value = value;
    }

    /**
     * Any number other than 0 or 1 gives null, not UNKNOWN_PROVIDER, even though that constant
     * holds 0.
     */
    public static CaptchaProvider fromValue( int value ) {
        switch ( value ) {
            case 0:
                return UNKNOWN_PROVIDER;
            case 1:
                return TCAPTCHA;
            default:
                return null;
        }
    }

    public int getValue() {
        return value;
    }

    private static final class ProtoAdapter_CaptchaProvider extends EnumAdapter<CaptchaProvider> {
        ProtoAdapter_CaptchaProvider() {
            // UNKNOWN_PROVIDER, number 0, is passed as the proto3 identity value.
            super( CaptchaProvider.class, Syntax.PROTO_3, CaptchaProvider.UNKNOWN_PROVIDER );
        }

        protected CaptchaProvider fromValue( int value ) {
            return CaptchaProvider.fromValue( value );
        }
    }
}
