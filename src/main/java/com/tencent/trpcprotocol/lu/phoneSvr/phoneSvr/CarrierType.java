/*
 * Maps the wire numbers 0 to 3 to the four carrier constants and back, with an adapter that reads
 * and writes the number as a proto3 enum.
 */
package com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum CarrierType implements WireEnum {
    ISP_TYPE_DEFAULT(0),
    ISP_TYPE_MOBILE(1),
    ISP_TYPE_UNICOM(2),
    ISP_TYPE_TELECOM(3);

    public static final ProtoAdapter<CarrierType> ADAPTER = new ProtoAdapter_CarrierType();

    private final int value;

    private CarrierType( int value ) {
        this.value = value;
    }

    /**
     * Returns null for any number outside 0 to 3, for example 4; the adapter's fromValue calls
     * this same method.
     */
    public static CarrierType fromValue( int value ) {
        switch ( value ) {
            case 0:
                return ISP_TYPE_DEFAULT;
            case 1:
                return ISP_TYPE_MOBILE;
            case 2:
                return ISP_TYPE_UNICOM;
            case 3:
                return ISP_TYPE_TELECOM;
            default:
                return null;
        }
    }

    public int getValue() {
        return value;
    }

    private static final class ProtoAdapter_CarrierType extends EnumAdapter<CarrierType> {
        ProtoAdapter_CarrierType() {
            // ISP_TYPE_DEFAULT, number 0, is passed as the proto3 identity value that a field of
            // this type takes when it is left out.
            super( CarrierType.class, Syntax.PROTO_3, CarrierType.ISP_TYPE_DEFAULT );
        }

        protected CarrierType fromValue( int value ) {
            return CarrierType.fromValue( value );
        }
    }
}
