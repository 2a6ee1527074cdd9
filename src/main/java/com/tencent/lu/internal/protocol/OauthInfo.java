/*
 * Models a four-field proto3 message holding an open id, an access token, its expiry value and a
 * login type, and moves it to and from the binary wire format through the shared ADAPTER. Decoding
 * starts from a Builder holding empty strings, 0 and LoginType.UNKNOWN_TYPE, applies each tag, and
 * builds through the constructor, which rejects null for all three reference fields. Fields at
 * those defaults are skipped by encodedSize and encode. Login type numbers that LoginType cannot
 * map are kept as unknown fields instead of failing the decode, so they survive a decode and
 * re-encode round trip.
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

public final class OauthInfo extends Message<OauthInfo, OauthInfo.Builder> {
  public static final ProtoAdapter<OauthInfo> ADAPTER = new ProtoAdapter_OauthInfo();

  private static final long serialVersionUID = 0L;

  /**
   * 用户open_id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String openid;

  /**
   * 用户access_token
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "accessToken"
  )
  public final String access_token;

  /**
   * access_token的过期时间
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "expireTime"
  )
  public final long expire_time;

  /**
   * 登录类型
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.lu.internal.protocol.LoginType#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final LoginType type;

  public OauthInfo(String openid, String access_token, long expire_time, LoginType type) {
    this(openid, access_token, expire_time, type, ByteString.EMPTY);
  }

  /**
   * The reference fields are checked in declaration order, so when several are null the exception
   * names the first of openid, access_token and type. expire_time is a primitive and accepts any
   * long.
   */
  public OauthInfo(String openid, String access_token, long expire_time, LoginType type,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (openid == null) {
      throw new IllegalArgumentException("openid == null");
    }
    this.openid = openid;
    if (access_token == null) {
      throw new IllegalArgumentException("access_token == null");
    }
    this.access_token = access_token;
    this.expire_time = expire_time;
    if (type == null) {
      throw new IllegalArgumentException("type == null");
    }
    this.type = type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.openid = openid;
    builder.access_token = access_token;
    builder.expire_time = expire_time;
    builder.type = type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OauthInfo)) return false;
    OauthInfo o = (OauthInfo) other;
    // Unknown fields take part in equality, and that includes a login type number that could not
    // be mapped.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(openid, o.openid)
        && Internal.equals(access_token, o.access_token)
        && Internal.equals(expire_time, o.expire_time)
        && Internal.equals(type, o.type);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (openid != null ? openid.hashCode() : 0);
      result = result * 37 + (access_token != null ? access_token.hashCode() : 0);
      result = result * 37 + Long.hashCode(expire_time);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Both strings pass through Internal.sanitize. The type is printed as whatever LoginType's
    // toString returns.
    if (openid != null) builder.append(", openid=").append(Internal.sanitize(openid));
    if (access_token != null) builder.append(", access_token=").append(Internal.sanitize(access_token));
    builder.append(", expire_time=").append(expire_time);
    if (type != null) builder.append(", type=").append(type);
    return builder.replace(0, 2, "OauthInfo{").append('}').toString();
  }

  private static final class ProtoAdapter_OauthInfo extends ProtoAdapter<OauthInfo> {
    public ProtoAdapter_OauthInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, OauthInfo.class, "type.googleapis.com/LUPB.OauthInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(OauthInfo value) {
      int size = 0;
      // Counts each field only where encode writes it, and UNKNOWN_TYPE is treated as the default
      // and left out. For an open id of 28 ASCII characters, openid adds 30 (key, length, 28
      // bytes). For a 10-digit expiry below 2^31, expire_time adds 6 (key byte plus a five-byte
      // varint).
      if (!Objects.equals(value.openid, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.openid);
      if (!Objects.equals(value.access_token, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.access_token);
      if (!Objects.equals(value.expire_time, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.expire_time);
      if (!Objects.equals(value.type, LoginType.UNKNOWN_TYPE)) size += LoginType.ADAPTER.encodedSizeWithTag(4, value.type);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, OauthInfo value) throws IOException {
      if (!Objects.equals(value.openid, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.openid);
      if (!Objects.equals(value.access_token, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.access_token);
      if (!Objects.equals(value.expire_time, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.expire_time);
      // The enum goes through LoginType.ADAPTER, and a type left at UNKNOWN_TYPE is not written.
      // Any unmapped number decoded earlier is written back from the unknown bytes on the next
      // line.
      if (!Objects.equals(value.type, LoginType.UNKNOWN_TYPE)) LoginType.ADAPTER.encodeWithTag(writer, 4, value.type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OauthInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.openid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.access_token(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.expire_time(ProtoAdapter.INT64.decode(reader)); break;
          case 4: {
            try {
              builder.type(LoginType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Tags other than 1 to 4 are skipped here, and their bytes are collected by the reader
            // for endMessageAndGetUnknownFields.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public OauthInfo redact(OauthInfo value) {
      // None of the fields carries a redaction flag, so openid and access_token stay in the copy.
      // Only unknown fields are dropped, including unmapped login types.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<OauthInfo, Builder> {
    public String openid;

    public String access_token;

    public long expire_time;

    public LoginType type;

    /**
     * These defaults match what encode omits. Passing null to any reference setter below is only
     * caught when build calls the constructor.
     */
    public Builder() {
      openid = "";
      access_token = "";
      expire_time = 0L;
      type = LoginType.UNKNOWN_TYPE;
    }

    /**
     * 用户open_id
     */
    public Builder openid(String openid) {
      this.openid = openid;
      return this;
    }

    /**
     * 用户access_token
     */
    public Builder access_token(String access_token) {
      this.access_token = access_token;
      return this;
    }

    /**
     * access_token的过期时间
     */
    public Builder expire_time(long expire_time) {
      this.expire_time = expire_time;
      return this;
    }

    /**
     * 登录类型
     */
    public Builder type(LoginType type) {
      this.type = type;
      return this;
    }

    @Override
    public OauthInfo build() {
      // Fails with IllegalArgumentException when openid, access_token or type was set to null.
      return new OauthInfo(openid, access_token, expire_time, type, super.buildUnknownFields());
    }
  }
}
