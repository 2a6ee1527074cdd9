/*
 * Enumerates client kinds as a proto3 enum with the wire numbers 0, 10010, 10020, 20010 and 30040
 * through 30600, and translates between constants and those numbers.
 */
package com.tencent.lu.internal.protocol;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum ClientType implements WireEnum {
  CLIENT_TYPE_DEFAULT(0),

  /**
   * PC 网页版
   */
  CLIENT_TYPE_PC_WEB(10010),

  /**
   * PC 原生客户端
   */
  CLIENT_TYPE_PC_CLIENT(10020),

  /**
   * H5 移动端源
   */
  CLIENT_TYPE_WAP_OR_H5(20010),

  /**
   * 安卓 TV 源
   */
  CLIENT_TYPE_AND_TV(30040),

  /**
   * 安卓手机 源
   */
  CLIENT_TYPE_AND_MOB(30100),

  /**
   * 安卓平板 源
   */
  CLIETN_TYPE_AND_TABLET(30200),

  /**
   * 苹果手机 源
   */
  CLIENT_TYPE_IOS_MOB(30300),

  /**
   * 苹果平板 源
   */
  CLIENT_TYPE_IOS_TABLET(30400),

  /**
   * 微软手机 源
   */
  CLIENT_TYPE_WIN_MOB(30500),

  /**
   * 微软平板 源
   */
  CLIENT_TYPE_WIN_TABLET(30600);

  public static final ProtoAdapter<ClientType> ADAPTER = new ProtoAdapter_ClientType();

  private final int value;

  ClientType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Maps only the listed numbers; anything else, such as 30000 or 1, yields null, which the
   * adapter treats as an unrecognised value. A new constant must be added both to the enum and to
   * this switch, or decoding its number throws EnumConstantNotFoundException.
   */
  public static ClientType fromValue(int value) {
    switch (value) {
      case 0: return CLIENT_TYPE_DEFAULT;
      case 10010: return CLIENT_TYPE_PC_WEB;
      case 10020: return CLIENT_TYPE_PC_CLIENT;
      case 20010: return CLIENT_TYPE_WAP_OR_H5;
      case 30040: return CLIENT_TYPE_AND_TV;
      case 30100: return CLIENT_TYPE_AND_MOB;
      case 30200: return CLIETN_TYPE_AND_TABLET;
      case 30300: return CLIENT_TYPE_IOS_MOB;
      case 30400: return CLIENT_TYPE_IOS_TABLET;
      case 30500: return CLIENT_TYPE_WIN_MOB;
      case 30600: return CLIENT_TYPE_WIN_TABLET;
      default: return null;
    }
  }

  private static final class ProtoAdapter_ClientType extends EnumAdapter<ClientType> {
    ProtoAdapter_ClientType() {
      // CLIENT_TYPE_DEFAULT (0) is the identity value that proto3 fields of this type treat as
      // unset.
      super(ClientType.class, Syntax.PROTO_3, CLIENT_TYPE_DEFAULT);
    }

    @Override
    protected ClientType fromValue(int value) {
      return ClientType.fromValue(value);
    }
  }
}
