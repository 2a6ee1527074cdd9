/*
 * Lists the login kinds a login request can carry and gives each its protobuf enum number.
 * fromValue turns numbers back into constants, and the nested adapter calls it when reading.
 */
package com.tencent.lu.internal.protocol;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum LoginType implements WireEnum {
    UNKNOWN_TYPE(0),
    QQ(1),
    WX(2),
    PH(3),
    GUID(4),
    DEVICE_ID(4);

    public static final ProtoAdapter<LoginType> ADAPTER = new ProtoAdapter_LoginType();

    private final int value;

    private LoginType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Returns null for numbers it does not list, which lets the enum adapter report an unknown
     * constant; LoginRequest.decode catches that and keeps the raw number.
     */
    public static LoginType fromValue(int value) {
        switch (value) {
            case 0:
                return UNKNOWN_TYPE;
            case 1:
                return QQ;
            case 2:
                return WX;
            case 3:
                return PH;
            case 4:
                return GUID;
            default:
                return null;
        }
    }

    private static final class ProtoAdapter_LoginType extends EnumAdapter<LoginType> {
        ProtoAdapter_LoginType() {
            // UNKNOWN_TYPE is passed as the proto3 identity value.
            super(LoginType.class, Syntax.PROTO_3, LoginType.UNKNOWN_TYPE);
        }

        protected LoginType fromValue(int value) {
            return LoginType.fromValue(value);
        }
    }
}
