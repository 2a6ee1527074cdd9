/*
 * Defines the three possible results of the security check as a protobuf enum, along with the
 * adapter that turns wire numbers into constants. UNKNOWN_RESULT (0) is the proto3 default.
 */
package com.tencent.lu.internal.protocol;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum SecCheckResult implements WireEnum {
    UNKNOWN_RESULT(0),
    RISKY(1),
    RISK_FREE(2);
    
    public static final ProtoAdapter<SecCheckResult> ADAPTER = new ProtoAdapter_SecCheckResult();
    private final int value;

    private SecCheckResult(int value2) {
        this.value = value2;
    }

    /**
     * Returns null for any number other than 0, 1 or 2; the EnumAdapter then reports that number
     * as a constant it could not find.
     */
    public static SecCheckResult fromValue(int value2) {
        if (value2 == 0) {
            return UNKNOWN_RESULT;
        }
        if (value2 == 1) {
            return RISKY;
        }
        if (value2 != 2) {
            return null;
        }
        return RISK_FREE;
    }

    public int getValue() {
        return this.value;
    }

    private static final class ProtoAdapter_SecCheckResult extends EnumAdapter<SecCheckResult> {
        ProtoAdapter_SecCheckResult() {
            // UNKNOWN_RESULT is given as the identity value, so proto3 leaves it out when
            // encoding.
            super(SecCheckResult.class, Syntax.PROTO_3, SecCheckResult.UNKNOWN_RESULT);
        }

        protected SecCheckResult fromValue(int value) {
            return SecCheckResult.fromValue(value);
        }
    }
}
