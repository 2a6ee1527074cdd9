/*
 * Maps the wire numbers 0 and 1 to the two constants and back, with an adapter that reads and
 * writes the number as a proto3 enum.
 */
package com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum AuthType implements WireEnum {
    SMS(0),
    PH_GW(1);

    public static final ProtoAdapter<AuthType> ADAPTER = new ProtoAdapter_AuthType();

    private final int value;

    private AuthType( int value ) {
        this.value = value;
    }

    /**
     * Returns null for any number other than 0 or 1; the adapter below uses this same lookup.
     */
    public static AuthType fromValue( int value ) {
        switch ( value ) {
            case 0:
                return SMS;
            case 1:
                return PH_GW;
            default:
                return null;
        }
    }

    public int getValue() {
        return value;
    }

    private static final class ProtoAdapter_AuthType extends EnumAdapter<AuthType> {
        ProtoAdapter_AuthType() {
            // SMS, number 0, is passed as the proto3 identity value.
            super(AuthType.class, Syntax.PROTO_3, AuthType.SMS);
        }

        protected AuthType fromValue( int value ) {
            return AuthType.fromValue(value);
        }
    }
}
