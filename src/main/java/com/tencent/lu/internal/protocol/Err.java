/*
 * Defines result codes as a proto3 enum, 0 for success and 10001 for invalid request parameters,
 * with conversion between constants and numbers.
 */
package com.tencent.lu.internal.protocol;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum Err implements WireEnum {
  Succ(0),

  /**
   * 请求参数不合法
   */
  IlegalParams(10001);

  public static final ProtoAdapter<Err> ADAPTER = new ProtoAdapter_Err();

  private final int value;

  Err(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Any code other than 0 or 10001 maps to null, which the adapter reports as an unrecognised
   * constant.
   */
  public static Err fromValue(int value) {
    switch (value) {
      case 0: return Succ;
      case 10001: return IlegalParams;
      default: return null;
    }
  }

  private static final class ProtoAdapter_Err extends EnumAdapter<Err> {
    ProtoAdapter_Err() {
      // Succ is the identity value, so a success code is the one proto3 leaves unwritten.
      super(Err.class, Syntax.PROTO_3, Succ);
    }

    @Override
    protected Err fromValue(int value) {
      return Err.fromValue(value);
    }
  }
}
