/*
 * Assigns the wire numbers 0 to 5 to device-ID kinds for use as a proto3 enum, and converts
 * between those numbers and the constants.
 */
package com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

/**
 * 设备ID类型
 */
public enum DeviceIDType implements WireEnum {
  DEVICE_ID_TYPE_DEFAULT(0),
  DEVICE_ID_TYPE_IMEI(1),
  DEVICE_ID_TYPE_IDFA(2),
  DEVICE_ID_TYPE_QIMEI(3),
  DEVICE_ID_TYPE_UUID(4),
  DEVICE_ID_TYPE_GUID(5);

  public static final ProtoAdapter<DeviceIDType> ADAPTER = new ProtoAdapter_DeviceIDType();

  private final int value;

  DeviceIDType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static DeviceIDType fromValue(int value) {
    // Values are contiguous from 0 to 5. Anything outside, such as 6 or -1, yields null, which the
    // adapter's decoding treats as an unknown constant.
    switch (value) {
      case 0: return DEVICE_ID_TYPE_DEFAULT;
      case 1: return DEVICE_ID_TYPE_IMEI;
      case 2: return DEVICE_ID_TYPE_IDFA;
      case 3: return DEVICE_ID_TYPE_QIMEI;
      case 4: return DEVICE_ID_TYPE_UUID;
      case 5: return DEVICE_ID_TYPE_GUID;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_DeviceIDType extends EnumAdapter<DeviceIDType> {
    ProtoAdapter_DeviceIDType() {
      // DEVICE_ID_TYPE_DEFAULT, number 0, is the identity value that proto3 fields such as
      // ClientInfo.device_id_type leave out when encoding.
      super(DeviceIDType.class, Syntax.PROTO_3, DeviceIDType.DEVICE_ID_TYPE_DEFAULT);
    }

    @Override
    protected DeviceIDType fromValue(int value) {
      return DeviceIDType.fromValue(value);
    }
  }
}
