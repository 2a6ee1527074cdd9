/*
 * Lists the phone data kinds a message can carry, numbered 0, 1 and 2 on the wire. It also
 * supplies the Wire adapter that turns a number read from the wire back into a constant by calling
 * fromValue.
 */
package com.tencent.lu.internal.protocol;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum PhoneDataType implements WireEnum {
    PHONE_DATA_TYPE_DEFAULT(0),

    /**
     * 脱敏手机号
     */
    PHONE_DATA_TYPE_MASK_PHONE(1),

    /**
     * 明文手机号
     */
    PHONE_DATA_TYPE_PLAIN_PHONE(2);

    public static final ProtoAdapter<PhoneDataType> ADAPTER = new ProtoAdapter_PhoneDataType();

    private final int value;

    PhoneDataType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static PhoneDataType fromValue(int value) {
        // Any number other than 0, 1 or 2 yields null, which is how the adapter learns that the
        // number has no constant.
        switch (value) {
            case 0: return PHONE_DATA_TYPE_DEFAULT;
            case 1: return PHONE_DATA_TYPE_MASK_PHONE;
            case 2: return PHONE_DATA_TYPE_PLAIN_PHONE;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }

    private static final class ProtoAdapter_PhoneDataType extends EnumAdapter<PhoneDataType> {
        ProtoAdapter_PhoneDataType() {
            // PHONE_DATA_TYPE_DEFAULT, number 0, is passed as the proto3 identity value.
            super(PhoneDataType.class, Syntax.PROTO_3, PHONE_DATA_TYPE_DEFAULT);
        }

        @Override
        protected PhoneDataType fromValue(int value) {
            return PhoneDataType.fromValue(value);
        }
    }
}
