/*
 * Lists the carrier codes used on the wire as a proto3 enum, mapping each constant to its integer
 * and back.
 */
package com.tencent.lu.internal.protocol;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum CarrierType implements WireEnum {
  /**
   * 未识别
   */
  ISP_TYPE_DEFAULT(0),

  /**
   * China Mobile/中国移动
   */
  ISP_TYPE_MOBILE(1),

  /**
   * China Unicom / 中国联通
   */
  ISP_TYPE_UNICOM(2),

  /**
   * China Telecom / 中国电信
   */
  ISP_TYPE_TELECOM(3);

  public static final ProtoAdapter<CarrierType> ADAPTER = new ProtoAdapter_CarrierType();

  private final int value;

  CarrierType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Returns null for any number outside 0..3; the adapter relies on that null to signal an
   * unrecognised value instead of failing here.
   */
  public static CarrierType fromValue(int value) {
    switch (value) {
      case 0: return ISP_TYPE_DEFAULT;
      case 1: return ISP_TYPE_MOBILE;
      case 2: return ISP_TYPE_UNICOM;
      case 3: return ISP_TYPE_TELECOM;
      default: return null;
    }
  }

  private static final class ProtoAdapter_CarrierType extends EnumAdapter<CarrierType> {
    ProtoAdapter_CarrierType() {
      // ISP_TYPE_DEFAULT is the proto3 identity value, the one message fields of this type treat
      // as unset.
      super(CarrierType.class, Syntax.PROTO_3, ISP_TYPE_DEFAULT);
    }

    @Override
    protected CarrierType fromValue(int value) {
      return CarrierType.fromValue(value);
    }
  }
}
