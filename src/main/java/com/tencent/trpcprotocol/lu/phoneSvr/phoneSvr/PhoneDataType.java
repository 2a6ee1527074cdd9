/*
 * Lists the phone data kinds (default, masked and plaintext), each tied to a fixed wire number,
 * with an adapter that converts between those numbers and the constants.
 */
package com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum PhoneDataType implements WireEnum {
  PHONE_DATA_TYPE_DEFAULT(0),

  /**
   * 返回掩码手机号
   */
  PHONE_DATA_TYPE_MASK_PHONE(1),

  /**
   * 返回明文手机号
   */
  PHONE_DATA_TYPE_PLAIN_PHONE(2);

  public static final ProtoAdapter<PhoneDataType> ADAPTER = new ProtoAdapter_PhoneDataType();

  private final int value;

  private PhoneDataType(int value) {
    this.value = value;
  }

  /**
   * Maps a wire number back to a constant; any number other than 0, 1 or 2 returns null, so
   * callers must handle null.
   */
  public static PhoneDataType fromValue(int value) {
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
      // The zero constant is given to the adapter as its proto3 identity value.
      super(PhoneDataType.class, Syntax.PROTO_3, PHONE_DATA_TYPE_DEFAULT);
    }

    @Override
    protected PhoneDataType fromValue(int value) {
      return PhoneDataType.fromValue(value);
    }
  }
}
