/*
 * Names which kind of identifier a device_id string holds, as a proto3 enum with numbers 0 to 4,
 * and converts in both directions.
 */
package com.tencent.lu.internal.protocol;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

/**
 * DeviceID 类型，配合 device_id 表示具体的 ID
 */
public enum DeviceIDType implements WireEnum {
  DEVICE_ID_TYPE_DEFAULT(0),

  /**
   * 返回的 device_id 字段，是 IMEI 号
   */
  DEVICE_ID_TYPE_IMEI(1),

  /**
   * 返回的 device_id 字段，是 IDFA 号
   */
  DEVICE_ID_TYPE_IDFA(2),

  /**
   * 返回的 device_id 字段，是 Qimei 号
   */
  DEVICE_ID_TYPE_QIMEI(3),

  /**
   * 返回的 device_id 字段，是 UUID
   */
  DEVICE_ID_TYPE_UUID(4);

  public static final ProtoAdapter<DeviceIDType> ADAPTER = new ProtoAdapter_DeviceIDType();

  private final int value;

  DeviceIDType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Returns null for any number other than 0..4; when ClientInfo decodes such a number, it keeps
   * it as an unknown field instead of a constant.
   */
  public static DeviceIDType fromValue(int value) {
    switch (value) {
      case 0: return DEVICE_ID_TYPE_DEFAULT;
      case 1: return DEVICE_ID_TYPE_IMEI;
      case 2: return DEVICE_ID_TYPE_IDFA;
      case 3: return DEVICE_ID_TYPE_QIMEI;
      case 4: return DEVICE_ID_TYPE_UUID;
      default: return null;
    }
  }

  private static final class ProtoAdapter_DeviceIDType extends EnumAdapter<DeviceIDType> {
    ProtoAdapter_DeviceIDType() {
      // DEVICE_ID_TYPE_DEFAULT is the value ClientInfo leaves off the wire, so a message without a
      // device ID type encodes no tag 5.
      super(DeviceIDType.class, Syntax.PROTO_3, DEVICE_ID_TYPE_DEFAULT);
    }

    @Override
    protected DeviceIDType fromValue(int value) {
      return DeviceIDType.fromValue(value);
    }
  }
}
