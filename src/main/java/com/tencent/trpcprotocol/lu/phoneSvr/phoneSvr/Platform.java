/*
 * Lists client platforms with fixed wire numbers 0 to 2, and an adapter that converts between
 * those numbers and the constants.
 */
package com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum Platform implements WireEnum {
  UNKNOWN_PLATFORM(0),

  ANDROID(1),

  IOS(2);

  public static final ProtoAdapter<Platform> ADAPTER = new ProtoAdapter_Platform();

  private final int value;

  private Platform(int value) {
    this.value = value;
  }

  /**
   * Unknown numbers give null rather than UNKNOWN_PLATFORM, so that constant stands only for an
   * explicit 0.
   */
  public static Platform fromValue(int value) {
    switch (value) {
      case 0: return UNKNOWN_PLATFORM;
      case 1: return ANDROID;
      case 2: return IOS;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_Platform extends EnumAdapter<Platform> {
    ProtoAdapter_Platform() {
      // UNKNOWN_PLATFORM serves as the adapter's proto3 identity value.
      super(Platform.class, Syntax.PROTO_3, UNKNOWN_PLATFORM);
    }

    @Override
    protected Platform fromValue(int value) {
      return Platform.fromValue(value);
    }
  }
}
