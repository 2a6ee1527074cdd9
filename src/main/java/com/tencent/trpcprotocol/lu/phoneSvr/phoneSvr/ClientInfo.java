/*
 * Holds six client-reported fields as an immutable proto3 message and converts it to and from the
 * wire format through the nested adapter. Decoding fills a Builder tag by tag and finishes through
 * build(), which runs the null-checking constructor, so every decoded instance has non-null
 * fields. Encoding skips each field that equals its proto3 default and then appends any
 * unknown-field bytes kept from decoding. encodedSize and encode test the same conditions in the
 * same order, so the reported size matches the bytes written.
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
 * 客户的的一些数据
 */
public final class ClientInfo extends Message<ClientInfo, ClientInfo.Builder> {
  /**
   * Every constructed message is tied to this adapter through the superclass constructor; the
   * annotations below reach the enum adapters by the same ADAPTER name.
   */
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
   * 上报设备型号
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String device;

  /**
   * 上报的平台，enum Platform
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.Platform#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final Platform platform;

  /**
   * 上报的UUID
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String UUID;

  /**
   * Wire tag 5. With OMIT_IDENTITY, DEVICE_ID_TYPE_DEFAULT is not written, and jsonName gives
   * deviceIdType as the JSON key.
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.DeviceIDType#ADAPTER",
      jsonName = "deviceIdType",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final DeviceIDType device_id_type;

  /**
   * Wire tag 6. An empty string is the identity value and is left out of the encoding; the JSON
   * key is deviceId.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "deviceId",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String device_id;

  /**
   * Convenience form for values built in code: it passes ByteString.EMPTY, so the message carries
   * no unknown fields.
   */
  public ClientInfo(String version, String device, Platform platform, String UUID,
      DeviceIDType device_id_type, String device_id) {
    this(version, device, platform, UUID, device_id_type, device_id, ByteString.EMPTY);
  }

  /**
   * Rejects a null argument in declaration order, so with two nulls only the first one (for
   * example version before device) is named in the IllegalArgumentException message. unknownFields
   * goes to the superclass and is what unknownFields() later returns.
   */
  public ClientInfo(String version, String device, Platform platform, String UUID,
      DeviceIDType device_id_type, String device_id, ByteString unknownFields) {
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
    // Copies all six fields and the unknown-field bytes, so build() on an untouched copy yields a
    // message equal to this one.
    Builder builder = new Builder();
    builder.version = version;
    builder.device = device;
    builder.platform = platform;
    builder.UUID = UUID;
    builder.device_id_type = device_id_type;
    builder.device_id = device_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ClientInfo)) return false;
    ClientInfo o = (ClientInfo) other;
    // Unknown-field bytes take part in equality, so two messages with the same six fields but
    // different unrecognized tags from decoding are not equal.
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
    // The result is cached in the inherited hashCode field. A computed value of exactly 0 looks
    // the same as "not yet computed", so such a message recomputes the hash on every call.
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
    // Each entry is appended with a leading ", ". Version is never null after construction, so the
    // buffer always starts with ", version=", and replace(0, 2, ...) swaps that leading ", " for
    // the class name. String values pass through Internal.sanitize.
    StringBuilder builder = new StringBuilder();
    if (version != null) {
      builder.append(", version=");
      builder.append(Internal.sanitize(version));
    }
    if (device != null) {
      builder.append(", device=");
      builder.append(Internal.sanitize(device));
    }
    if (platform != null) {
      builder.append(", platform=");
      builder.append(platform);
    }
    if (UUID != null) {
      builder.append(", UUID=");
      builder.append(Internal.sanitize(UUID));
    }
    if (device_id_type != null) {
      builder.append(", device_id_type=");
      builder.append(device_id_type);
    }
    if (device_id != null) {
      builder.append(", device_id=");
      builder.append(Internal.sanitize(device_id));
    }
    return builder.replace(0, 2, "ClientInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ClientInfo, Builder> {
    public String version;

    public String device;

    public Platform platform;

    public String UUID;

    public DeviceIDType device_id_type;

    public String device_id;

    /**
     * Starts from the proto3 defaults, so build() succeeds even if no setter is called. Passing
     * null to a setter makes build() throw from the constructor.
     */
    public Builder() {
      version = "";
      device = "";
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
      // buildUnknownFields collects the bytes added through addUnknownFields and addUnknownField,
      // including those gathered during decode.
      return new ClientInfo(version, device, platform, UUID, device_id_type, device_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ClientInfo extends ProtoAdapter<ClientInfo> {
    public ProtoAdapter_ClientInfo() {
      // LENGTH_DELIMITED means the message is written as a length-prefixed field when nested. The
      // type URL and PROTO_3 syntax identify it to the library.
      super(FieldEncoding.LENGTH_DELIMITED, ClientInfo.class, "type.googleapis.com/trpc.lu.phone_svr.ClientInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(ClientInfo value) {
      int size = 0;
      // A field counts toward the size only if it differs from its default, mirroring encode. A
      // message with all defaults and no unknown fields has size 0. For example, version "1.0"
      // alone adds one key byte, one length byte and three content bytes, giving 5.
      if (!Objects.equals(value.version, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.version);
      if (!Objects.equals(value.device, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.device);
      if (!Objects.equals(value.platform, Platform.UNKNOWN_PLATFORM)) size += Platform.ADAPTER.encodedSizeWithTag(3, value.platform);
      if (!Objects.equals(value.UUID, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.UUID);
      if (!Objects.equals(value.device_id_type, DeviceIDType.DEVICE_ID_TYPE_DEFAULT)) size += DeviceIDType.ADAPTER.encodedSizeWithTag(5, value.device_id_type);
      if (!Objects.equals(value.device_id, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.device_id);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, ClientInfo value) throws IOException {
      // Fields are written in tag order 1 to 6, then the kept unknown bytes follow unchanged. This
      // way tags this class does not know survive a decode-then-encode round trip.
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
      // beginMessage returns a token that must be handed back to endMessageAndGetUnknownFields
      // after the tag loop. That call returns the bytes of every tag skipped by readUnknownField.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A repeated tag calls the same setter again,
      // so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.version(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 2: {
            builder.device(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 3: {
            // A number with no matching Platform constant does not fail the decode. It is kept as
            // a VARINT unknown field under tag 3, so re-encoding keeps it, while platform stays
            // UNKNOWN_PLATFORM unless an earlier tag 3 set it.
            try {
              builder.platform(Platform.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: {
            builder.UUID(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 5: {
            // Same handling as tag 3: an unmatched number is kept as an unknown VARINT field, and
            // device_id_type keeps its current value.
            try {
              builder.device_id_type(DeviceIDType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: {
            builder.device_id(ProtoAdapter.STRING.decode(reader));
            break;
          }
          default: {
            // Tags other than 1 to 6 are consumed here, and the reader keeps them for the
            // unknown-field bytes added after the loop.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public ClientInfo redact(ClientInfo value) {
      // No field here is marked redacted, so redaction keeps all six values and only drops the
      // unknown-field bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
