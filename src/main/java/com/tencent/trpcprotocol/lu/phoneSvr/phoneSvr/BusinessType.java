/*
 * Maps the wire numbers 0, 1 and 2 to the three business constants and back, with an adapter that
 * reads and writes the number as a proto3 enum.
 */
package com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum BusinessType implements WireEnum {
    BUSINESS_TYPE_DEFAULT(0),
    BUSINESS_TYPE_GET_PHONE(1),
    BUSINESS_TYPE_CHECK_PHONE(2);

    public static final ProtoAdapter<BusinessType> ADAPTER = new ProtoAdapter_BusinessType();

    private final int value;

    private BusinessType( int value ) {
        this.value = value;
    }

    /**
     * Returns null for any number outside 0 to 2, for example 3 or -1; the adapter's fromValue
     * delegates here.
     */
    public static BusinessType fromValue( int value ) {
        switch ( value ) {
            case 0:
                return BUSINESS_TYPE_DEFAULT;
            case 1:
                return BUSINESS_TYPE_GET_PHONE;
            case 2:
                return BUSINESS_TYPE_CHECK_PHONE;
            default:
                return null;
        }
    }

    public int getValue() {
        return value;
    }

    private static final class ProtoAdapter_BusinessType extends EnumAdapter<BusinessType> {
        ProtoAdapter_BusinessType() {
            // BUSINESS_TYPE_DEFAULT, number 0, is passed as the proto3 identity value.
            super( BusinessType.class, Syntax.PROTO_3, BusinessType.BUSINESS_TYPE_DEFAULT );
        }

        protected BusinessType fromValue( int value ) {
            return BusinessType.fromValue( value );
        }
    }
}
