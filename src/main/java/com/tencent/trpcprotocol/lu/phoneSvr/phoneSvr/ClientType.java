/*
 * Maps each client type to the integer it has on the wire and back, with a nested adapter that
 * lets message fields read and write it as a proto3 enum. The numbers are not contiguous, so
 * lookups go through an explicit switch.
 */
package com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum ClientType implements WireEnum {
  CLIENT_TYPE_DEFAULT(0),

  /**
   * PC WEB端
   */
  CLIENT_TYPE_PC_WEB(10010),

  /**
   * PC端客户端
   */
  CLIENT_TYPE_PC_CLIENT(10020),

  /**
   * wap h5 手机端
   */
  CLIENT_TYPE_WAP_OR_H5(20010),

  /**
   * 安卓电视端
   */
  CLIENT_TYPE_AND_TV(30040),

  /**
   * 安卓手机端
   */
  CLIENT_TYPE_AND_MOB(30100),

  /**
   * 安卓平板
   */
  CLIETN_TYPE_AND_TABLET(30200),

  /**
   * 苹果手机端
   */
  CLIENT_TYPE_IOS_MOB(30300),

  /**
   * 苹果平板
   */
  CLIENT_TYPE_IOS_TABLET(30400),

  /**
   * windows手机端
   */
  CLIENT_TYPE_WIN_MOB(30500),

  /**
   * windows平板
   */
  CLIENT_TYPE_WIN_TABLET(30600);

  public static final ProtoAdapter<ClientType> ADAPTER = new ProtoAdapter_ClientType();

  private final int value;

  ClientType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ClientType fromValue(int value) {
    // Exact match only: 30200 returns CLIETN_TYPE_AND_TABLET, while a number between listed ones,
    // such as 30000, returns null.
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

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_ClientType extends EnumAdapter<ClientType> {
    ProtoAdapter_ClientType() {
      // CLIENT_TYPE_DEFAULT is given as the identity value, the one left out when a proto3 field
      // holding it is encoded.
      super(ClientType.class, Syntax.PROTO_3, ClientType.CLIENT_TYPE_DEFAULT);
    }

    @Override
    protected ClientType fromValue(int value) {
      // A null from this lookup is how the library's enum decoding learns that a number is
      // unknown.
      return ClientType.fromValue(value);
    }
  }
}
