/*
 * Enumerates the three result codes 0, 1 and 2 of a security check, and gives Wire a proto3 enum
 * adapter that maps wire integers to these constants.
 */
package com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr;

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

  SecCheckResult(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static SecCheckResult fromValue(int value) {
    switch (value) {
      case 0: return UNKNOWN_RESULT;
      case 1: return RISKY;
      case 2: return RISK_FREE;
      // Any other number, such as 3 or -1, yields null rather than an exception.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_SecCheckResult extends EnumAdapter<SecCheckResult> {
    ProtoAdapter_SecCheckResult() {
      // UNKNOWN_RESULT is given as the identity value, the proto3 default for this enum.
      super(SecCheckResult.class, Syntax.PROTO_3, SecCheckResult.UNKNOWN_RESULT);
    }

    @Override
    protected SecCheckResult fromValue(int value) {
      return SecCheckResult.fromValue(value);
    }
  }
}
