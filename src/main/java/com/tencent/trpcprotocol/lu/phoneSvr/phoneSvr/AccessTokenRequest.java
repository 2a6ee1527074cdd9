/*
 * Defines a proto3 access-token request message that is built through a Builder and turned to and
 * from bytes by the private adapter held in ADAPTER. Decoding reads each tag into a Builder, and
 * build() then runs the full constructor. The constructor rejects a null auth_type, phone or
 * phone_token and stores busi_ext as an immutable copy. encode and encodedSize both skip any field
 * equal to its proto3 default (0, SMS, empty string or null), so the two must keep identical
 * checks or the computed size will not match the bytes written. Unknown fields travel through
 * decode, newBuilder and encode, and redact drops them.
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

import java.util.Map;
import java.io.IOException;
import java.util.Objects;

public final class AccessTokenRequest extends Message<AccessTokenRequest, AccessTokenRequest.Builder> {
  /**
   * The single adapter is created during static initialisation, and every constructor passes it to
   * super, so all instances share it.
   */
  public static final ProtoAdapter<AccessTokenRequest> ADAPTER = new ProtoAdapter_AccessTokenRequest();

  private static final long serialVersionUID = 0L;

  /**
   * 用户appid
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int appid;

  /**
   * 鉴权服务类型
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.AuthType#ADAPTER",
      jsonName = "authType",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final AuthType auth_type;

  /**
   * 手机号
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String phone;

  /**
   * 手机令牌
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "phoneToken",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String phone_token;

  /**
   * 设备信息
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.ClientInfo#ADAPTER",
      jsonName = "clientInfo",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final ClientInfo client_info;

  /**
   * 业务拓展字段
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "busiExt",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> busi_ext;

  /**
   * 设备指纹
   */
  @WireField(
      tag = 7,
      adapter = "com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.DeviceIdInfo#ADAPTER",
      jsonName = "deviceidInfo",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final DeviceIdInfo deviceid_info;

  /**
   * Convenience form for messages built in code: it carries no unknown fields, so it delegates
   * with ByteString.EMPTY.
   */
  public AccessTokenRequest(int appid, AuthType auth_type, String phone, String phone_token,
      ClientInfo client_info, Map<String, String> busi_ext, DeviceIdInfo deviceid_info) {
    this(appid, auth_type, phone, phone_token, client_info, busi_ext, deviceid_info, ByteString.EMPTY);
  }

  /**
   * client_info and deviceid_info may stay null, which means the field is absent; the other three
   * object fields must be non-null.
   */
  public AccessTokenRequest(int appid, AuthType auth_type, String phone, String phone_token,
      ClientInfo client_info, Map<String, String> busi_ext, DeviceIdInfo deviceid_info,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.appid = appid;
    if (auth_type == null) {
      throw new IllegalArgumentException("auth_type == null");
    }
    this.auth_type = auth_type;
    if (phone == null) {
      throw new IllegalArgumentException("phone == null");
    }
    this.phone = phone;
    if (phone_token == null) {
      throw new IllegalArgumentException("phone_token == null");
    }
    this.phone_token = phone_token;
    this.client_info = client_info;
    // Keeps an immutable copy, so later edits to the caller's map cannot change this message.
    this.busi_ext = Internal.immutableCopyOf("busi_ext", busi_ext);
    this.deviceid_info = deviceid_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.appid = appid;
    builder.auth_type = auth_type;
    builder.phone = phone;
    builder.phone_token = phone_token;
    builder.client_info = client_info;
    // The builder gets a mutable copy, so decode's putAll or a caller's edits never touch this
    // message's immutable map.
    builder.busi_ext = Internal.copyOf(busi_ext);
    builder.deviceid_info = deviceid_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AccessTokenRequest)) return false;
    AccessTokenRequest o = (AccessTokenRequest) other;
    // Unknown bytes are part of equality, so two messages with the same known fields but different
    // unknown fields are not equal; busi_ext is compared directly because the constructor never
    // leaves it null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(appid, o.appid)
        && Internal.equals(auth_type, o.auth_type)
        && Internal.equals(phone, o.phone)
        && Internal.equals(phone_token, o.phone_token)
        && Internal.equals(client_info, o.client_info)
        && busi_ext.equals(o.busi_ext)
        && Internal.equals(deviceid_info, o.deviceid_info);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; each
    // field folds in as result * 37 + fieldHash, and a null nested message counts as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + appid;
      result = result * 37 + (auth_type != null ? auth_type.hashCode() : 0);
      result = result * 37 + (phone != null ? phone.hashCode() : 0);
      result = result * 37 + (phone_token != null ? phone_token.hashCode() : 0);
      result = result * 37 + (client_info != null ? client_info.hashCode() : 0);
      result = result * 37 + busi_ext.hashCode();
      result = result * 37 + (deviceid_info != null ? deviceid_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every part is prefixed with ", ", and replace(0, 2, ...) swaps the first prefix for the
    // class name, giving for example AccessTokenRequest{appid=5, auth_type=SMS, phone=...}; appid
    // is printed even when it is 0, and the two strings pass through Internal.sanitize.
    builder.append(", appid=").append(appid);
    if (auth_type != null) builder.append(", auth_type=").append(auth_type);
    if (phone != null) builder.append(", phone=").append(Internal.sanitize(phone));
    if (phone_token != null) builder.append(", phone_token=").append(Internal.sanitize(phone_token));
    if (client_info != null) builder.append(", client_info=").append(client_info);
    if (!busi_ext.isEmpty()) builder.append(", busi_ext=").append(busi_ext);
    if (deviceid_info != null) builder.append(", deviceid_info=").append(deviceid_info);
    return builder.replace(0, 2, "AccessTokenRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AccessTokenRequest, Builder> {
    public int appid;

    public AuthType auth_type;

    public String phone;

    public String phone_token;

    public ClientInfo client_info;

    public Map<String, String> busi_ext;

    public DeviceIdInfo deviceid_info;

    /**
     * Defaults equal the proto3 defaults that the adapter omits when encoding; client_info and
     * deviceid_info start as null.
     */
    public Builder() {
      appid = 0;
      auth_type = AuthType.SMS;
      phone = "";
      phone_token = "";
      busi_ext = Internal.newMutableMap();
    }

    /**
     * 用户appid
     */
    public Builder appid(int appid) {
      this.appid = appid;
      return this;
    }

    /**
     * 鉴权服务类型
     */
    public Builder auth_type(AuthType auth_type) {
      this.auth_type = auth_type;
      return this;
    }

    /**
     * 手机号
     */
    public Builder phone(String phone) {
      this.phone = phone;
      return this;
    }

    /**
     * 手机令牌
     */
    public Builder phone_token(String phone_token) {
      this.phone_token = phone_token;
      return this;
    }

    /**
     * 设备信息
     */
    public Builder client_info(ClientInfo client_info) {
      this.client_info = client_info;
      return this;
    }

    /**
     * 业务拓展字段
     */
    public Builder busi_ext(Map<String, String> busi_ext) {
      // Null keys or values are rejected here; the map itself is stored as given, and it is copied
      // only when build() runs the constructor.
      Internal.checkElementsNotNull(busi_ext);
      this.busi_ext = busi_ext;
      return this;
    }

    /**
     * 设备指纹
     */
    public Builder deviceid_info(DeviceIdInfo deviceid_info) {
      this.deviceid_info = deviceid_info;
      return this;
    }

    @Override
    public AccessTokenRequest build() {
      // The constructor's null checks run here, so a Builder whose auth_type, phone or phone_token
      // was set to null throws IllegalArgumentException from build().
      return new AccessTokenRequest(appid, auth_type, phone, phone_token, client_info, busi_ext, deviceid_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AccessTokenRequest extends ProtoAdapter<AccessTokenRequest> {
    /**
     * Map adapter for busi_ext, created lazily by busi_extAdapter() and then reused.
     */
    private ProtoAdapter<Map<String, String>> busi_ext;

    public ProtoAdapter_AccessTokenRequest() {
      // Messages are length-delimited when nested, and proto3 syntax is declared with this type
      // URL.
      super(FieldEncoding.LENGTH_DELIMITED, AccessTokenRequest.class, "type.googleapis.com/trpc.lu.phone_svr.AccessTokenRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(AccessTokenRequest value) {
      int size = 0;
      // appid is boxed for Objects.equals; a value of 0 adds nothing, matching the skip in encode.
      if (!Objects.equals(value.appid, 0)) {
        size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.appid);
      }
      if (!Objects.equals(value.auth_type, AuthType.SMS)) {
        size += AuthType.ADAPTER.encodedSizeWithTag(2, value.auth_type);
      }
      if (!Objects.equals(value.phone, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.phone);
      }
      if (!Objects.equals(value.phone_token, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.phone_token);
      }
      if (!Objects.equals(value.client_info, null)) {
        size += ClientInfo.ADAPTER.encodedSizeWithTag(5, value.client_info);
      }
      // busi_ext has no default check; the map adapter sizes each entry under tag 6.
      size += busi_extAdapter().encodedSizeWithTag(6, value.busi_ext);
      if (!Objects.equals(value.deviceid_info, null)) {
        size += DeviceIdInfo.ADAPTER.encodedSizeWithTag(7, value.deviceid_info);
      }
      // Unknown bytes count at their raw length because encode writes them back verbatim.
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, AccessTokenRequest value) throws IOException {
      if (!Objects.equals(value.appid, 0)) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.appid);
      }
      if (!Objects.equals(value.auth_type, AuthType.SMS)) {
        AuthType.ADAPTER.encodeWithTag(writer, 2, value.auth_type);
      }
      if (!Objects.equals(value.phone, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.phone);
      }
      if (!Objects.equals(value.phone_token, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.phone_token);
      }
      if (!Objects.equals(value.client_info, null)) {
        ClientInfo.ADAPTER.encodeWithTag(writer, 5, value.client_info);
      }
      busi_extAdapter().encodeWithTag(writer, 6, value.busi_ext);
      if (!Objects.equals(value.deviceid_info, null)) {
        DeviceIdInfo.ADAPTER.encodeWithTag(writer, 7, value.deviceid_info);
      }
      // Unknown fields are written after all known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AccessTokenRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      final long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.appid(ProtoAdapter.UINT32.decode(reader).intValue());
            break;
          }
          case 2: {
            try {
              // An enum number this code does not know is kept as a varint unknown field under tag
              // 2, so re-encoding keeps it; auth_type then stays at the Builder default SMS.
              builder.auth_type(AuthType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: {
            builder.phone(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 4: {
            builder.phone_token(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 5: {
            builder.client_info(ClientInfo.ADAPTER.decode(reader));
            break;
          }
          case 6: {
            // Each tag-6 record merges into the Builder's map, so entries spread over many records
            // collect into one map, and a repeated key keeps the last value read.
            builder.busi_ext.putAll(busi_extAdapter().decode(reader));
            break;
          }
          case 7: {
            builder.deviceid_info(DeviceIdInfo.ADAPTER.decode(reader));
            break;
          }
          default: {
            // Unrecognised tags are kept by the reader and returned by
            // endMessageAndGetUnknownFields below.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public AccessTokenRequest redact(AccessTokenRequest value) {
      // Works on a copy: nested messages pass through their own redact, unknown fields are
      // cleared, and phone and phone_token are carried over unchanged.
      Builder builder = value.newBuilder();
      if (builder.client_info != null) builder.client_info = ClientInfo.ADAPTER.redact(builder.client_info);
      if (builder.deviceid_info != null) builder.deviceid_info = DeviceIdInfo.ADAPTER.redact(builder.deviceid_info);
      builder.clearUnknownFields();
      return builder.build();
    }

    private ProtoAdapter<Map<String, String>> busi_extAdapter() {
      // Reads the cache once, then creates and stores the string-to-string map adapter on first
      // use.
      ProtoAdapter<Map<String, String>> $busi_ext_adapter = this.busi_ext;
      if ($busi_ext_adapter != null) return $busi_ext_adapter;
      return this.busi_ext = (ProtoAdapter<Map<String, String>>) ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }
  }
}
