/*
 * Holds an immutable proto3 request with an app id, an openid, a refresh token and optional device
 * id info, plus a Builder and a Wire adapter that converts it to and from bytes. Values are set on
 * the Builder, checked by the constructor, then written by encode. decode reads each tag into a
 * fresh Builder and calls build. Fields at their proto3 default (0, empty string, null) are never
 * written, and the Builder starts from those same defaults, so an omitted field decodes back to
 * its default.
 */
package com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr;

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

/**
 * 刷新TOKEN请求包
 */
public final class RefreshTokenRequest extends Message<RefreshTokenRequest, RefreshTokenRequest.Builder> {
  /**
   * Shared singleton that Message uses for serialization and that other messages reach through the
   * "#ADAPTER" reference.
   */
  public static final ProtoAdapter<RefreshTokenRequest> ADAPTER = new ProtoAdapter_RefreshTokenRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Encoded as an unsigned 32-bit varint but held in a signed int, so wire values above 2147483647
   * appear negative in Java.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int appid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String openid;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "refreshToken",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String refresh_token;

  /**
   * 可信设备ID校验信息
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.DeviceIdInfo#ADAPTER",
      jsonName = "deviceidInfo",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final DeviceIdInfo deviceid_info;

  public RefreshTokenRequest(int appid, String openid, String refresh_token,
      DeviceIdInfo deviceid_info) {
    this(appid, openid, refresh_token, deviceid_info, ByteString.EMPTY);
  }

  public RefreshTokenRequest(int appid, String openid, String refresh_token,
      DeviceIdInfo deviceid_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.appid = appid;
    // openid and refresh_token must be non-null, since the empty string already stands for unset;
    // deviceid_info may be null to mean absent.
    if (openid == null) {
      throw new IllegalArgumentException("openid == null");
    }
    this.openid = openid;
    if (refresh_token == null) {
      throw new IllegalArgumentException("refresh_token == null");
    }
    this.refresh_token = refresh_token;
    this.deviceid_info = deviceid_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.appid = appid;
    builder.openid = openid;
    builder.refresh_token = refresh_token;
    builder.deviceid_info = deviceid_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RefreshTokenRequest)) return false;
    RefreshTokenRequest o = (RefreshTokenRequest) other;
    // Unknown fields take part in equality, so messages with equal known fields but different
    // unrecognized tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(appid, o.appid)
        && Internal.equals(openid, o.openid)
        && Internal.equals(refresh_token, o.refresh_token)
        && Internal.equals(deviceid_info, o.deviceid_info);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose hash is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + appid;
      result = result * 37 + (openid != null ? openid.hashCode() : 0);
      result = result * 37 + (refresh_token != null ? refresh_token.hashCode() : 0);
      result = result * 37 + (deviceid_info != null ? deviceid_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // appid is always appended, so the text starts with ", ", which the replace below swaps for
    // the class name: ", appid=7" becomes "RefreshTokenRequest{appid=7".
    builder.append(", appid=").append(appid);
    if (openid != null) builder.append(", openid=").append(Internal.sanitize(openid));
    if (refresh_token != null) builder.append(", refresh_token=").append(Internal.sanitize(refresh_token));
    if (deviceid_info != null) builder.append(", deviceid_info=").append(deviceid_info);
    return builder.replace(0, 2, "RefreshTokenRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RefreshTokenRequest, Builder> {
    public int appid;

    public String openid;

    public String refresh_token;

    public DeviceIdInfo deviceid_info;

    /**
     * These defaults match the proto3 defaults, so a fresh Builder passes the constructor's null
     * checks; setting openid or refresh_token to null makes build throw IllegalArgumentException.
     */
    public Builder() {
      appid = 0;
      openid = "";
      refresh_token = "";
    }

    public Builder appid(int appid) {
      this.appid = appid;
      return this;
    }

    public Builder openid(String openid) {
      this.openid = openid;
      return this;
    }

    public Builder refresh_token(String refresh_token) {
      this.refresh_token = refresh_token;
      return this;
    }

    /**
     * 可信设备ID校验信息
     */
    public Builder deviceid_info(DeviceIdInfo deviceid_info) {
      this.deviceid_info = deviceid_info;
      return this;
    }

    @Override
    public RefreshTokenRequest build() {
      return new RefreshTokenRequest(appid, openid, refresh_token, deviceid_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RefreshTokenRequest extends ProtoAdapter<RefreshTokenRequest> {
    public ProtoAdapter_RefreshTokenRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, RefreshTokenRequest.class, "type.googleapis.com/trpc.lu.phone_svr.RefreshTokenRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(RefreshTokenRequest value) {
      int size = 0;
      // Each term uses the same omit test as encode and must stay in step with it, or an enclosing
      // message's length prefix will not match the bytes. Example: openid "ab" adds 1 tag byte, 1
      // length byte and 2 data bytes, so 4.
      size += Objects.equals(value.appid, 0) ? 0 : UINT32.encodedSizeWithTag(1, value.appid);
      size += Objects.equals(value.openid, "") ? 0 : STRING.encodedSizeWithTag(2, value.openid);
      size += Objects.equals(value.refresh_token, "") ? 0 : STRING.encodedSizeWithTag(3, value.refresh_token);
      size += Objects.equals(value.deviceid_info, null) ? 0 : DeviceIdInfo.ADAPTER.encodedSizeWithTag(4, value.deviceid_info);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, RefreshTokenRequest value) throws IOException {
      if (!Objects.equals(value.appid, 0)) UINT32.encodeWithTag(writer, 1, value.appid);
      if (!Objects.equals(value.openid, "")) STRING.encodeWithTag(writer, 2, value.openid);
      if (!Objects.equals(value.refresh_token, "")) STRING.encodeWithTag(writer, 3, value.refresh_token);
      if (!Objects.equals(value.deviceid_info, null)) DeviceIdInfo.ADAPTER.encodeWithTag(writer, 4, value.deviceid_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RefreshTokenRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The returned token must be handed to endMessageAndGetUnknownFields to close this message
      // and collect the skipped fields.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each case calls a setter, so when a tag appears more than once the last value read
          // replaces earlier ones.
          case 1: builder.appid(UINT32.decode(reader).intValue()); break;
          case 2: builder.openid(STRING.decode(reader)); break;
          case 3: builder.refresh_token(STRING.decode(reader)); break;
          case 4: builder.deviceid_info(DeviceIdInfo.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public RefreshTokenRequest redact(RefreshTokenRequest value) {
      // Redacts only the nested device info and drops unknown fields; appid, openid and
      // refresh_token are kept as they are.
      Builder builder = value.newBuilder();
      if (builder.deviceid_info != null) builder.deviceid_info = DeviceIdInfo.ADAPTER.redact(builder.deviceid_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
