/*
 * Lists five user-identifier kinds numbered 0 to 4 and supplies a proto3 Wire enum adapter that
 * maps wire integers to them, with USER_ID_TYPE_DEFAULT as the zero default.
 */
package com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr;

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

  /**
   * Return the constant for {@code value} or null.
   */
  public static UserIDType fromValue(int value) {
    switch (value) {
      case 0: return USER_ID_TYPE_DEFAULT;
      case 1: return USER_ID_TYPE_WECHAT_OPENID;
      case 2: return USER_ID_TYPE_QQ_OPENID;
      case 3: return USER_ID_TYPE_QQ_UIN;
      case 4: return USER_ID_TYPE_QQ_BOWSER_GUID;
      // Numbers outside 0 to 4, such as 5 or -1, give null instead of throwing.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_UserIDType extends EnumAdapter<UserIDType> {
    ProtoAdapter_UserIDType() {
      // USER_ID_TYPE_DEFAULT is given as the identity value, the proto3 default for this enum.
      super(UserIDType.class, Syntax.PROTO_3, UserIDType.USER_ID_TYPE_DEFAULT);
    }

    @Override
    protected UserIDType fromValue(int value) {
      return UserIDType.fromValue(value);
    }
  }
}
