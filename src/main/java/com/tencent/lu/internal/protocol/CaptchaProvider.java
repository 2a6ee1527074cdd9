/*
 * Links the wire numbers 0 and 1 of the proto3 enum CaptchaProvider to Java constants and supplies
 * ADAPTER, an EnumAdapter that writes getValue and reads through fromValue.
 */
package com.tencent.lu.internal.protocol;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum CaptchaProvider implements WireEnum {
  UNKNOWN_PROVIDER(0),

  TCAPTCHA(1);

  public static final ProtoAdapter<CaptchaProvider> ADAPTER = new ProtoAdapter_CaptchaProvider();

  private final int value;

  private CaptchaProvider(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static CaptchaProvider fromValue(int value) {
    // Only 0 and 1 map to constants; any other number returns null.
    switch (value) {
      case 0: return UNKNOWN_PROVIDER;
      case 1: return TCAPTCHA;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_CaptchaProvider extends EnumAdapter<CaptchaProvider> {
    ProtoAdapter_CaptchaProvider() {
      // UNKNOWN_PROVIDER (0) is the identity constant, so proto3 treats it as this enum's default.
      super(CaptchaProvider.class, Syntax.PROTO_3, CaptchaProvider.UNKNOWN_PROVIDER);
    }

    @Override
    protected CaptchaProvider fromValue(int value) {
      return CaptchaProvider.fromValue(value);
    }
  }
}
