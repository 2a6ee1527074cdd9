/*
 * Lists the authentication kinds as wire enum numbers 0 to 4, with an adapter that maps integers
 * back to constants.
 */
package com.tencent.lu.internal.protocol;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum AuthType implements WireEnum {

  OAUTH(0),

  OAUTH_MINI(1),

  QQ_A2(2),

  QQ_SKEY(3),

  PH_GW(4);

  public static final ProtoAdapter<AuthType> ADAPTER = new ProtoAdapter_AuthType();

  private final int value;

  AuthType(int value) {
    this.value = value;
  }

  /**
   * Returns null for any number outside 0 to 4, which the enum adapter reports as an unknown
   * constant instead of a value.
   */
  public static AuthType fromValue(int value) {
    switch (value) {
      case 0: return OAUTH;
      case 1: return OAUTH_MINI;
      case 2: return QQ_A2;
      case 3: return QQ_SKEY;
      case 4: return PH_GW;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_AuthType extends EnumAdapter<AuthType> {
    ProtoAdapter_AuthType() {
      // OAUTH is passed as the identity value, the proto3 default for this enum.
      super(AuthType.class, Syntax.PROTO_3, AuthType.OAUTH);
    }

    @Override
    protected AuthType fromValue(int value) {
      return AuthType.fromValue(value);
    }
  }
}
