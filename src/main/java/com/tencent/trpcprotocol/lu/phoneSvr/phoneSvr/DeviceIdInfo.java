/*
 * Holds an immutable proto3 message that pairs a device-number type enum with a device-number
 * string, and converts it to and from wire bytes with Wire. Instances come from the constructors
 * or from the nested Builder, whose defaults are DEVICE_ID_TYPE_DEFAULT and the empty string. The
 * nested adapter writes only fields that differ from those defaults and reads them back through a
 * Builder. It keeps any tag it does not recognise as unknown-field bytes, so those bytes survive a
 * re-encode. Equality, hashing and toString cover both fields plus the unknown-field bytes.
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

public final class DeviceIdInfo extends Message<DeviceIdInfo, DeviceIdInfo.Builder> {
  public static final ProtoAdapter<DeviceIdInfo> ADAPTER = new ProtoAdapter_DeviceIdInfo();

  private static final long serialVersionUID = 0L;

  /**
   * 设备号类型
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.DeviceIDType#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "deviceIdType"
  )
  public final DeviceIDType device_id_type;

  /**
   * 设备号内容
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "deviceId"
  )
  public final String device_id;

  public DeviceIdInfo(DeviceIDType device_id_type, String device_id) {
    this(device_id_type, device_id, ByteString.EMPTY);
  }

  /**
   * Neither field may be null. A Builder whose setter was given null fails here at build time with
   * IllegalArgumentException, not when the setter was called.
   */
  public DeviceIdInfo(DeviceIDType device_id_type, String device_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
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
    Builder builder = new Builder();
    builder.device_id_type = device_id_type;
    builder.device_id = device_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DeviceIdInfo)) return false;
    DeviceIdInfo o = (DeviceIdInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(device_id_type, o.device_id_type)
        && Internal.equals(device_id, o.device_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // result that happens to be 0 is recomputed on every call; caching is sound because every
    // field is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (device_id_type != null ? device_id_type.hashCode() : 0);
      result = result * 37 + (device_id != null ? device_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (device_id_type != null) builder.append(", device_id_type=").append(device_id_type);
    if (device_id != null) builder.append(", device_id=").append(Internal.sanitize(device_id));
    // Every part is appended with a leading ", ", so replacing the first two characters turns ",
    // device_id_type=X, device_id=abc" into "DeviceIdInfo{device_id_type=X, device_id=abc}".
    return builder.replace(0, 2, "DeviceIdInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DeviceIdInfo, Builder> {
    public DeviceIDType device_id_type;

    public String device_id;

    /**
     * These defaults match the values the adapter treats as absent, so a decoded message with
     * neither tag present still passes the constructor's null checks.
     */
    public Builder() {
      device_id_type = DeviceIDType.DEVICE_ID_TYPE_DEFAULT;
      device_id = "";
    }

    /**
     * 设备号类型
     */
    public Builder device_id_type(DeviceIDType device_id_type) {
      this.device_id_type = device_id_type;
      return this;
    }

    /**
     * 设备号内容
     */
    public Builder device_id(String device_id) {
      this.device_id = device_id;
      return this;
    }

    @Override
    public DeviceIdInfo build() {
      return new DeviceIdInfo(device_id_type, device_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DeviceIdInfo extends ProtoAdapter<DeviceIdInfo> {
    public ProtoAdapter_DeviceIdInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, DeviceIdInfo.class, "type.googleapis.com/trpc.lu.phone_svr.DeviceIdInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(DeviceIdInfo value) {
      // A field at its default costs zero bytes because proto3 leaves it off the wire; a device_id
      // of "abc" costs 1 key byte + 1 length byte + 3 = 5 bytes.
      return (Objects.equals(value.device_id_type, DeviceIDType.DEVICE_ID_TYPE_DEFAULT) ? 0 : DeviceIDType.ADAPTER.encodedSizeWithTag(1, value.device_id_type))
          + (Objects.equals(value.device_id, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.device_id))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DeviceIdInfo value) throws IOException {
      if (!Objects.equals(value.device_id_type, DeviceIDType.DEVICE_ID_TYPE_DEFAULT)) DeviceIDType.ADAPTER.encodeWithTag(writer, 1, value.device_id_type);
      if (!Objects.equals(value.device_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.device_id);
      // Unknown-field bytes are written last and verbatim, matching the size term added for them
      // in encodedSize.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DeviceIdInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bounds, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.device_id_type(DeviceIDType.ADAPTER.decode(reader));
            } catch (EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            builder.device_id(ProtoAdapter.STRING.decode(reader));
            break;
          }
          default: {
            // Skipped tags are gathered by endMessageAndGetUnknownFields below.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public DeviceIdInfo redact(DeviceIdInfo value) {
      // Redaction only drops the unknown-field bytes; both declared fields are copied over
      // unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
