/*
 * Holds a protobuf message that pairs an integer channel with a string of token data, and converts
 * it to and from the proto3 wire format through the Wire library. Instances are immutable. The
 * nested Builder starts from proto3 defaults (channel 0, data empty), gets filled by decode or by
 * callers, and build() passes its values to the checking constructor. The adapter writes only
 * fields that differ from those defaults. It carries unrecognised tags along as unknown fields, so
 * a decode followed by an encode keeps them.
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

public final class CarrierTokenInfo extends Message<CarrierTokenInfo, CarrierTokenInfo.Builder> {
  /**
   * Shared codec handed to every instance through super(ADAPTER, ...); encoding, size and
   * redaction all route through it.
   */
  public static final ProtoAdapter<CarrierTokenInfo> ADAPTER = new ProtoAdapter_CarrierTokenInfo();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int channel;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String data;

  public CarrierTokenInfo(int channel, String data) {
    this(channel, data, ByteString.EMPTY);
  }

  /**
   * Rejects a null data with IllegalArgumentException, so a built message always holds a non-null
   * string; channel is primitive and needs no check.
   */
  public CarrierTokenInfo(int channel, String data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.channel = channel;
    if (data == null) {
      throw new IllegalArgumentException("data == null");
    }
    this.data = data;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.channel = this.channel;
    builder.data = this.data;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof CarrierTokenInfo)) {
      return false;
    }
    CarrierTokenInfo o = (CarrierTokenInfo) other;
    // Unknown fields take part in equality, so two messages with the same channel and data still
    // differ if one carried extra tags when decoded.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(channel, o.channel)
        && Internal.equals(data, o.data);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base class field, with 0 meaning not yet computed; a message whose
    // hash really comes out as 0 is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + channel;
      result = result * 37 + (data != null ? data.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every field is written with a leading ", " and the first two characters are then replaced by
    // the class prefix, so channel 3 and data "x" give CarrierTokenInfo{channel=3, data=x}.
    builder.append(", channel=").append(channel);
    if (data != null) builder.append(", data=").append(Internal.sanitize(data));
    return builder.replace(0, 2, "CarrierTokenInfo{").append('}').toString();
  }

  private static final class ProtoAdapter_CarrierTokenInfo extends ProtoAdapter<CarrierTokenInfo> {
    public ProtoAdapter_CarrierTokenInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, CarrierTokenInfo.class, "type.googleapis.com/LUPB.CarrierTokenInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(CarrierTokenInfo value) {
      int size = 0;
      // Proto3 omits fields at their default value. Channel 5 and data "ab" with no unknown fields
      // cost 2 bytes for tag 1 plus 4 for tag 2 (key, length, two bytes), 6 in all, while channel
      // 0 with empty data costs nothing. This must skip exactly the same fields as encode, so the
      // declared length matches the bytes written.
      if (!Objects.equals(value.channel, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.channel);
      if (!Objects.equals(value.data, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.data);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, CarrierTokenInfo value) throws IOException {
      if (!Objects.equals(value.channel, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.channel);
      if (!Objects.equals(value.data, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.data);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CarrierTokenInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. Tags 1 and 2 overwrite earlier
      // values, so a repeated tag keeps the last one, and any other tag is buffered by the reader
      // as unknown.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.channel(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.data(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // Fields absent from the input stay at the Builder's defaults, so an empty message decodes
      // to channel 0 and empty data.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public CarrierTokenInfo redact(CarrierTokenInfo value) {
      // No field is marked redacted, so only the unknown fields are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<CarrierTokenInfo, Builder> {
    public int channel;

    public String data;

    public Builder() {
      // Defaults match the values encode omits, so a field missing on the wire and one left unset
      // look the same.
      channel = 0;
      data = "";
    }

    public Builder channel(int channel) {
      this.channel = channel;
      return this;
    }

    public Builder data(String data) {
      this.data = data;
      return this;
    }

    @Override
    public CarrierTokenInfo build() {
      return new CarrierTokenInfo(channel, data, super.buildUnknownFields());
    }
  }
}
