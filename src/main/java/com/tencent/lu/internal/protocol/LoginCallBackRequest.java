/*
 * Holds a login callback request as an immutable proto3 message carrying an app id, a user id, an
 * optional nested UserInfo and an open-platform app id, and converts it to and from the wire
 * format. The nested adapter decodes into a Builder and calls build(), and it encodes only
 * non-default fields. It hands the nested user info to UserInfo.ADAPTER for sizing, encoding,
 * decoding and redaction. Only open_appid is checked for null; user_info may be null and is then
 * left out of the encoding. Unknown fields found while decoding are kept and written back out.
 */
package com.tencent.lu.internal.protocol;

import okio.ByteString;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Objects;

public final class LoginCallBackRequest extends Message<LoginCallBackRequest, LoginCallBackRequest.Builder> {
  /**
   * Adapter handed to the superclass by every constructor; encoding and decoding go through it.
   */
  public static final ProtoAdapter<LoginCallBackRequest> ADAPTER = new ProtoAdapter_LoginCallBackRequest();

  private static final long serialVersionUID = 0L;

  /**
   * LU 的 appid
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "luAppid"
  )
  public final int lu_appid;

  /**
   * LU 用户 uid
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "luUid"
  )
  public final long lu_uid;

  /**
   * Nullable, unlike the other fields: there is no constructor check and no Builder default, so a
   * missing field 3 decodes to null.
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.lu.internal.protocol.UserInfo#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "userInfo"
  )
  public final UserInfo user_info;

  /**
   * 开放平台 appid
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "openAppid"
  )
  public final String open_appid;

  public LoginCallBackRequest(int lu_appid, long lu_uid, UserInfo user_info,
      String open_appid) {
    // Builds a message with no unknown fields.
    this(lu_appid, lu_uid, user_info, open_appid, ByteString.EMPTY);
  }

  public LoginCallBackRequest(int lu_appid, long lu_uid, UserInfo user_info,
      String open_appid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.lu_appid = lu_appid;
    this.lu_uid = lu_uid;
    // user_info is stored as given, null included; only open_appid is validated.
    this.user_info = user_info;
    if (open_appid == null) {
      throw new IllegalArgumentException("open_appid == null");
    }
    this.open_appid = open_appid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.lu_appid = lu_appid;
    builder.lu_uid = lu_uid;
    builder.user_info = user_info;
    builder.open_appid = open_appid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LoginCallBackRequest)) return false;
    LoginCallBackRequest o = (LoginCallBackRequest) other;
    // Unknown fields count toward equality, and user_info is compared by its own equals, so two
    // requests that differ only inside the nested info are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(lu_appid, o.lu_appid)
        && Internal.equals(lu_uid, o.lu_uid)
        && Internal.equals(user_info, o.user_info)
        && Internal.equals(open_appid, o.open_appid);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Cached in the inherited hashCode field, with 0 meaning not yet computed.
    if (result == 0) {
      result = unknownFields().hashCode();
      // lu_appid is added as its signed int bits, and lu_uid is folded to an int with
      // Long.hashCode.
      result = result * 37 + lu_appid;
      result = result * 37 + Long.hashCode(lu_uid);
      result = result * 37 + (user_info != null ? user_info.hashCode() : 0);
      result = result * 37 + (open_appid != null ? open_appid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Both ids print as signed Java numbers, so a stored unsigned value above the signed maximum
    // shows as negative; for example, an lu_appid of 4294967295 appears as -1.
    builder.append(", lu_appid=").append(lu_appid);
    builder.append(", lu_uid=").append(lu_uid);
    if (user_info != null) builder.append(", user_info=").append(user_info);
    if (open_appid != null) builder.append(", open_appid=").append(Internal.sanitize(open_appid));
    return builder.replace(0, 2, "LoginCallBackRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LoginCallBackRequest, Builder> {
    public int lu_appid;

    public long lu_uid;

    public UserInfo user_info;

    public String open_appid;

    /**
     * user_info stays at its field default of null, and the other fields get proto3 defaults.
     */
    public Builder() {
      lu_appid = 0;
      lu_uid = 0L;
      open_appid = "";
    }

    /**
     * LU 的 appid
     */
    public Builder lu_appid(int lu_appid) {
      this.lu_appid = lu_appid;
      return this;
    }

    /**
     * LU 用户 uid
     */
    public Builder lu_uid(long lu_uid) {
      this.lu_uid = lu_uid;
      return this;
    }

    public Builder user_info(UserInfo user_info) {
      this.user_info = user_info;
      return this;
    }

    /**
     * 开放平台 appid
     */
    public Builder open_appid(String open_appid) {
      this.open_appid = open_appid;
      return this;
    }

    @Override
    public LoginCallBackRequest build() {
      // Throws IllegalArgumentException if open_appid was set to null; a null user_info is
      // accepted.
      return new LoginCallBackRequest(lu_appid, lu_uid, user_info, open_appid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LoginCallBackRequest extends ProtoAdapter<LoginCallBackRequest> {
    public ProtoAdapter_LoginCallBackRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, LoginCallBackRequest.class, "type.googleapis.com/LUPB.LoginCallBackRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(LoginCallBackRequest value) {
      int size = 0;
      // These conditions mirror encode so that the reported size matches the bytes written. A null
      // user_info, zero ids and an empty open_appid add nothing; for example, a request with only
      // lu_appid 7 set sizes to one tag byte plus one value byte, plus any unknown bytes.
      if (!Objects.equals(value.lu_appid, 0)) size += UINT32.encodedSizeWithTag(1, value.lu_appid);
      if (!Objects.equals(value.lu_uid, 0L)) size += UINT64.encodedSizeWithTag(2, value.lu_uid);
      if (!Objects.equals(value.user_info, null)) size += UserInfo.ADAPTER.encodedSizeWithTag(3, value.user_info);
      if (!Objects.equals(value.open_appid, "")) size += STRING.encodedSizeWithTag(4, value.open_appid);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, LoginCallBackRequest value) throws IOException {
      if (!Objects.equals(value.lu_appid, 0)) UINT32.encodeWithTag(writer, 1, value.lu_appid);
      if (!Objects.equals(value.lu_uid, 0L)) UINT64.encodeWithTag(writer, 2, value.lu_uid);
      // The nested message goes out under tag 3 through its own adapter, which also supplies its
      // size in encodedSize.
      if (!Objects.equals(value.user_info, null)) UserInfo.ADAPTER.encodeWithTag(writer, 3, value.user_info);
      if (!Objects.equals(value.open_appid, "")) STRING.encodeWithTag(writer, 4, value.open_appid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LoginCallBackRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // UINT32 and UINT64 values come back boxed and are narrowed to the primitive with their
          // bits kept, so large unsigned values become negative Java numbers.
          case 1: builder.lu_appid(UINT32.decode(reader).intValue()); break;
          case 2: builder.lu_uid(UINT64.decode(reader).longValue()); break;
          // If field 3 appears twice, the later UserInfo replaces the earlier one instead of
          // merging with it.
          case 3: builder.user_info(UserInfo.ADAPTER.decode(reader)); break;
          case 4: builder.open_appid(STRING.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // Unknown tags skipped in the loop are collected here so that encode can write them back.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public LoginCallBackRequest redact(LoginCallBackRequest value) {
      Builder builder = value.newBuilder();
      // The nested info is redacted through its own adapter before this message's unknown fields
      // are cleared; the ids and open_appid are kept.
      if (builder.user_info != null) builder.user_info = UserInfo.ADAPTER.redact(builder.user_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
