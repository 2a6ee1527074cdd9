/*
 * Maps the proto3 enum BusiMode between its wire numbers 0, 1 and 2 and Java constants; ADAPTER
 * writes getValue when encoding and uses fromValue when decoding.
 */
package com.tencent.lu.internal.protocol;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum BusiMode implements WireEnum {
  UNKNOWN(0),

  LU(1),

  CUS(2);

  public static final ProtoAdapter<BusiMode> ADAPTER = new ProtoAdapter_BusiMode();

  private final int value;

  private BusiMode(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static BusiMode fromValue(int value) {
    // Any number other than 0, 1 or 2 yields null, so callers must handle a missing constant.
    switch (value) {
      case 0: return UNKNOWN;
      case 1: return LU;
      case 2: return CUS;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_BusiMode extends EnumAdapter<BusiMode> {
    ProtoAdapter_BusiMode() {
      // UNKNOWN is passed as the identity value, the proto3 default for this enum.
      super(BusiMode.class, Syntax.PROTO_3, BusiMode.UNKNOWN);
    }

    @Override
    protected BusiMode fromValue(int value) {
      return BusiMode.fromValue(value);
    }
  }
}
