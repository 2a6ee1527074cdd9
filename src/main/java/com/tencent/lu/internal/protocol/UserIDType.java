/*
 * Maps five kinds of user id to the integer numbers used on the wire. ADAPTER converts decoded
 * numbers back to constants through fromValue.
 */
package com.tencent.lu.internal.protocol;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum UserIDType implements WireEnum {
  USER_ID_TYPE_DEFAULT(0),

  USER_ID_TYPE_WECHAT_OPENID(1),

  USER_ID_TYPE_QQ_OPENID(2),

  USER_ID_TYPE_QQ_UIN(3),

  USER_ID_TYPE_QQ_BOWSER_GUID(4);

  public static final ProtoAdapter<UserIDType> ADAPTER = new ProtoAdapter_UserIDType();

  private final int value;

  UserIDType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static UserIDType fromValue(int value) {
    // Returns null for any number outside 0 to 4. ADAPTER reports that case as an
    // EnumConstantNotFoundException, which message decoders can catch to keep the raw number.
    switch (value) {
      case 0: return USER_ID_TYPE_DEFAULT;
      case 1: return USER_ID_TYPE_WECHAT_OPENID;
      case 2: return USER_ID_TYPE_QQ_OPENID;
      case 3: return USER_ID_TYPE_QQ_UIN;
      case 4: return USER_ID_TYPE_QQ_BOWSER_GUID;
      default: return null;
    }
  }

  private static final class ProtoAdapter_UserIDType extends EnumAdapter<UserIDType> {
    ProtoAdapter_UserIDType() {
      // USER_ID_TYPE_DEFAULT, with number 0, is passed as this enum's proto3 identity value.
      super(UserIDType.class, Syntax.PROTO_3, USER_ID_TYPE_DEFAULT);
    }

    @Override
    protected UserIDType fromValue(int value) {
      return UserIDType.fromValue(value);
    }
  }
}
