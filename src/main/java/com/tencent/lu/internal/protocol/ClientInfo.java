/*
 * Carries a client device's version, device name, platform, UUID and a typed device ID as a proto3
 * message, with Wire handling encoding and decoding. Decoding starts a Builder at proto3 defaults,
 * overwrites fields by tag, and finishes through the constructor, which rejects any null field.
 * Encoding writes only fields that differ from their defaults, in tag order 1 to 6, then appends
 * unknown fields kept from decoding. Enum numbers this code does not recognise are not lost: they
 * are stored as raw unknown varints and written back on re-encode.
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

/**
 * 客户端设备的基础信息
 */
public final class ClientInfo extends Message<ClientInfo, ClientInfo.Builder> {
  public static final ProtoAdapter<ClientInfo> ADAPTER = new ProtoAdapter_ClientInfo();

  private static final long serialVersionUID = 0L;

  /**
   * 客户端版本
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String version;

  /**
   * 设备名称
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String device;

  /**
   * 系统平台
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.lu.internal.protocol.Platform#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final Platform platform;

  /**
   * 设备UUID
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String UUID;

  /**
   * 设备ID类型
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.lu.internal.protocol.DeviceIDType#ADAPTER",
      jsonName = "deviceIdType",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final DeviceIDType device_id_type;

  /**
   * 设备ID 根据 device_id_type 获取到的实际 ID
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "deviceId",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String device_id;

  public ClientInfo(String version, String device, Platform platform, String UUID,
      DeviceIDType device_id_type, String device_id) {
    this(version, device, platform, UUID, device_id_type, device_id, ByteString.EMPTY);
  }

  public ClientInfo(String version, String device, Platform platform, String UUID,
      DeviceIDType device_id_type, String device_id, ByteString unknownFields) {
    // Each of the six fields is checked for null in declaration order, so a Builder left holding a
    // null (for example after platform(null)) fails at build() with an IllegalArgumentException
    // naming the first null field.
    super(ADAPTER, unknownFields);
    if (version == null) {
      throw new IllegalArgumentException("version == null");
    }
    this.version = version;
    if (device == null) {
      throw new IllegalArgumentException("device == null");
    }
    this.device = device;
    if (platform == null) {
      throw new IllegalArgumentException("platform == null");
    }
    this.platform = platform;
    if (UUID == null) {
      throw new IllegalArgumentException("UUID == null");
    }
    this.UUID = UUID;
    if (device_id_type == null) {
      throw new IllegalArgumentException("device_id_type == null");
    }
    this.device_id_type = device_id_type;
    if (device_id == null) {
      throw new IllegalArgumentException("device_id == null");
    }
    this.device_id = device_id;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field plus the unknown fields, so a message can be changed and rebuilt without
    // losing anything that was decoded.
    Builder builder = new Builder();
    builder.version = this.version;
    builder.device = this.device;
    builder.platform = this.platform;
    builder.UUID = this.UUID;
    builder.device_id_type = this.device_id_type;
    builder.device_id = this.device_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ClientInfo)) {
      return false;
    }
    ClientInfo o = (ClientInfo) other;
    // Unknown fields are part of equality; an unrecognised enum number stored there makes two
    // otherwise equal messages differ.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(version, o.version)
        && Internal.equals(device, o.device)
        && Internal.equals(platform, o.platform)
        && Internal.equals(UUID, o.UUID)
        && Internal.equals(device_id_type, o.device_id_type)
        && Internal.equals(device_id, o.device_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base class, and 0 means not yet computed, so a true hash of 0 is
    // recomputed on each call. The multiply-by-37 chaining depends on field order, so reordering
    // these lines changes every hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (version != null ? version.hashCode() : 0);
      result = result * 37 + (device != null ? device.hashCode() : 0);
      result = result * 37 + (platform != null ? platform.hashCode() : 0);
      result = result * 37 + (UUID != null ? UUID.hashCode() : 0);
      result = result * 37 + (device_id_type != null ? device_id_type.hashCode() : 0);
      result = result * 37 + (device_id != null ? device_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each line prefixes ", " and the first two characters are later replaced with "ClientInfo{".
    // With version "1.0" and everything else at defaults, the output begins
    // ClientInfo{version=1.0, device=, ...
    if (version != null) builder.append(", version=").append(Internal.sanitize(version));
    if (device != null) builder.append(", device=").append(Internal.sanitize(device));
    if (platform != null) builder.append(", platform=").append(platform);
    if (UUID != null) builder.append(", UUID=").append(Internal.sanitize(UUID));
    if (device_id_type != null) builder.append(", device_id_type=").append(device_id_type);
    if (device_id != null) builder.append(", device_id=").append(Internal.sanitize(device_id));
    return builder.replace(0, 2, "ClientInfo{").append('}').toString();
  }

  private static final class ProtoAdapter_ClientInfo extends ProtoAdapter<ClientInfo> {
    public ProtoAdapter_ClientInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, ClientInfo.class, "type.googleapis.com/LUPB.ClientInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(ClientInfo value) {
      int size = 0;
      // Each field is counted only when it differs from its proto3 default (empty string or the
      // default enum constant). encode must use exactly the same tests, or the length prefix
      // written for an enclosing message would not match the bytes.
      if (!Objects.equals(value.version, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.version);
      if (!Objects.equals(value.device, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.device);
      if (!Objects.equals(value.platform, Platform.UNKNOWN_PLATFORM)) size += Platform.ADAPTER.encodedSizeWithTag(3, value.platform);
      if (!Objects.equals(value.UUID, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.UUID);
      if (!Objects.equals(value.device_id_type, DeviceIDType.DEVICE_ID_TYPE_DEFAULT)) size += DeviceIDType.ADAPTER.encodedSizeWithTag(5, value.device_id_type);
      if (!Objects.equals(value.device_id, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.device_id);
      // Unknown fields are counted at their raw byte length because encode copies them verbatim.
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, ClientInfo value) throws IOException {
      if (!Objects.equals(value.version, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.version);
      if (!Objects.equals(value.device, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.device);
      if (!Objects.equals(value.platform, Platform.UNKNOWN_PLATFORM)) Platform.ADAPTER.encodeWithTag(writer, 3, value.platform);
      if (!Objects.equals(value.UUID, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.UUID);
      if (!Objects.equals(value.device_id_type, DeviceIDType.DEVICE_ID_TYPE_DEFAULT)) DeviceIDType.ADAPTER.encodeWithTag(writer, 5, value.device_id_type);
      if (!Objects.equals(value.device_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.device_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ClientInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1 at the message end; a tag seen twice keeps its last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.version(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.device(ProtoAdapter.STRING.decode(reader)); break;
          case 3: {
            try {
              // An unrecognised platform number makes the enum adapter throw. The raw number is
              // then kept as a varint unknown field under tag 3, so the builder keeps its default
              // platform while re-encoding still emits the original value.
              builder.platform(Platform.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.UUID(ProtoAdapter.STRING.decode(reader)); break;
          case 5: {
            try {
              // Same handling as tag 3: an unrecognised type number is kept under tag 5 as a raw
              // varint, and device_id_type stays at DEVICE_ID_TYPE_DEFAULT.
              builder.device_id_type(DeviceIDType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: builder.device_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Other tags are buffered by the reader and attached after the loop.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public ClientInfo redact(ClientInfo value) {
      // No field is marked redacted, so only unknown fields are removed, which also drops any
      // unrecognised enum numbers kept there.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<ClientInfo, Builder> {
    public String version;

    public String device;

    public Platform platform;

    public String UUID;

    public DeviceIDType device_id_type;

    public String device_id;

    public Builder() {
      version = "";
      device = "";
      // Defaults equal what encode treats as absent, so a decoded message missing a field and a
      // freshly built one compare equal.
      platform = Platform.UNKNOWN_PLATFORM;
      UUID = "";
      device_id_type = DeviceIDType.DEVICE_ID_TYPE_DEFAULT;
      device_id = "";
    }

    public Builder version(String version) {
      this.version = version;
      return this;
    }

    public Builder device(String device) {
      this.device = device;
      return this;
    }

    public Builder platform(Platform platform) {
      this.platform = platform;
      return this;
    }

    public Builder UUID(String UUID) {
      this.UUID = UUID;
      return this;
    }

    public Builder device_id_type(DeviceIDType device_id_type) {
      this.device_id_type = device_id_type;
      return this;
    }

    public Builder device_id(String device_id) {
      this.device_id = device_id;
      return this;
    }

    @Override
    public ClientInfo build() {
      // Goes through the checking constructor, so a null passed to any setter surfaces here rather
      // than at the setter.
      return new ClientInfo(version, device, platform, UUID, device_id_type, device_id, super.buildUnknownFields());
    }
  }
}
