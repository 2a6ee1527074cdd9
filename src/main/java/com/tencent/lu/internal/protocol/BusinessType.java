/*
 * Ties the wire numbers 0 to 2 of the proto3 enum BusinessType to Java constants. getValue gives
 * the number written on encode, and fromValue, called by ADAPTER, turns a decoded number back into
 * a constant.
 */
package com.tencent.lu.internal.protocol;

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

  private BusinessType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static BusinessType fromValue(int value) {
    // Returns null for any number outside 0 to 2, such as 3 or -1.
    switch (value) {
      case 0: return BUSINESS_TYPE_DEFAULT;
      case 1: return BUSINESS_TYPE_GET_PHONE;
      case 2: return BUSINESS_TYPE_CHECK_PHONE;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_BusinessType extends EnumAdapter<BusinessType> {
    ProtoAdapter_BusinessType() {
      // BUSINESS_TYPE_DEFAULT (0) is the identity constant, the value proto3 treats as unset.
      super(BusinessType.class, Syntax.PROTO_3, BusinessType.BUSINESS_TYPE_DEFAULT);
    }

    @Override
    protected BusinessType fromValue(int value) {
      return BusinessType.fromValue(value);
    }
  }
}
