/*
 * Lists the numeric result codes of the phone service as a proto3 enum. Zero is success, codes in
 * the 400s and 500s follow HTTP-style numbers, and negative codes cover login, session, captcha,
 * SMS, token and auth failures. fromValue maps a wire number back to its constant, and the nested
 * EnumAdapter calls it when decoding. Adding a constant therefore needs both a declaration and a
 * matching case in fromValue.
 */
package com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum Err implements WireEnum {
  Succ(0),

  /**
   * 400 输入数据错误
   */
  ErrTypeBadData(400),

  /**
   * 404 未找到
   */
  ErrTypeNotFound(404),

  /**
   * 服务端错误
   */
  ErrTypeParseData(500),

  ErrTypeNetError(501),

  ErrTypeIllegalReq(502),

  ErrTypeInternalError(503),

  ErrInternal(-999),

  ErrNoConfig(-10000),

  /**
   * 未登录或者已失效
   */
  ErrSessionExpired(-10001),

  ErrIlegalParams(-10002),

  ErrInvalidCode(-10003),

  ErrGenTinyID(-10004),

  ErrGetOpenInfo(-10005),

  ErrLogout(-10006),

  ErrGenSession(-10007),

  ErrGetOauthInfo(-10008),

  ErrGetUID(-10009),

  ErrOauthInfoNotExist(-10010),

  ErrLoginedCB(-10100),

  ErrBusiLoginCB(-10101),

  ErrBusiAuthCB(-10102),

  ErrBusiLogoutCB(-10103),

  ErrInvalidPhoneNum(-10104),

  ErrNeedCaptchaVerify(-10105),

  ErrInvalidSecCheckSig(-10106),

  ErrInvalidCaptchaSig(-10107),

  ErrGetSMSCode(-10108),

  ErrSelectNoNode(-10200),

  ErrAuthTerribleError(-10201),

  ErrAuthInvalidKey(-10202),

  ErrAuthError(-10203),

  ErrAuthKeyParseError(-10204),

  ErrRefreshAuthError(-10205),

  ErrPhoneCodeError(-10206),

  ErrPhoneCarrierError(-10207),

  ErrInvalidTokenError(-10208),

  ErrExpiredTokenError(-10209);

  /**
   * Encodes each constant as its getValue() number in a varint. A negative code such as -10001
   * takes the full 10-byte varint, as any negative proto enum number does.
   */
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
   * Returns null for any number not listed, such as 401 or -10011, so callers must handle null
   * rather than expect Succ.
   */
  public static Err fromValue(int value) {
    switch (value) {
      case 0: return Succ;
      case 400: return ErrTypeBadData;
      case 404: return ErrTypeNotFound;
      case 500: return ErrTypeParseData;
      case 501: return ErrTypeNetError;
      case 502: return ErrTypeIllegalReq;
      case 503: return ErrTypeInternalError;
      case -999: return ErrInternal;
      case -10000: return ErrNoConfig;
      case -10001: return ErrSessionExpired;
      case -10002: return ErrIlegalParams;
      case -10003: return ErrInvalidCode;
      case -10004: return ErrGenTinyID;
      case -10005: return ErrGetOpenInfo;
      case -10006: return ErrLogout;
      case -10007: return ErrGenSession;
      case -10008: return ErrGetOauthInfo;
      case -10009: return ErrGetUID;
      case -10010: return ErrOauthInfoNotExist;
      case -10100: return ErrLoginedCB;
      case -10101: return ErrBusiLoginCB;
      case -10102: return ErrBusiAuthCB;
      case -10103: return ErrBusiLogoutCB;
      case -10104: return ErrInvalidPhoneNum;
      case -10105: return ErrNeedCaptchaVerify;
      case -10106: return ErrInvalidSecCheckSig;
      case -10107: return ErrInvalidCaptchaSig;
      case -10108: return ErrGetSMSCode;
      case -10200: return ErrSelectNoNode;
      case -10201: return ErrAuthTerribleError;
      case -10202: return ErrAuthInvalidKey;
      case -10203: return ErrAuthError;
      case -10204: return ErrAuthKeyParseError;
      case -10205: return ErrRefreshAuthError;
      case -10206: return ErrPhoneCodeError;
      case -10207: return ErrPhoneCarrierError;
      case -10208: return ErrInvalidTokenError;
      case -10209: return ErrExpiredTokenError;
      default: return null;
    }
  }

  private static final class ProtoAdapter_Err extends EnumAdapter<Err> {
    ProtoAdapter_Err() {
      // Succ, with value 0, is passed as the proto3 identity value, the one an enclosing field
      // treats as unset and leaves off the wire.
      super(Err.class, Syntax.PROTO_3, Err.Succ);
    }

    @Override
    protected Err fromValue(int value) {
      // When this returns null, no constant is produced. The enum adapter then reports the number
      // through EnumConstantNotFoundException, the same path DeviceIdInfo's adapter catches for
      // its own enum and keeps as an unknown field.
      return Err.fromValue(value);
    }
  }
}
