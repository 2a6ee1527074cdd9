/*
 * Models a four-field proto3 message of a phone number string and three integer codes, and moves
 * it to and from the binary wire format through the shared ADAPTER. Decoding starts from a Builder
 * whose defaults are an empty string and zeros, applies each tag it finds, then builds through the
 * constructor, which rejects a null number. encodedSize and encode both skip fields at those
 * defaults. Unrecognised tags travel in unknownFields and are written back after the known ones.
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

public final class MobileData extends Message<MobileData, MobileData.Builder> {
  public static final ProtoAdapter<MobileData> ADAPTER = new ProtoAdapter_MobileData();

  private static final long serialVersionUID = 0L;

  /**
   * 手机号码
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String mobile;

  /**
   * 渠道
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int channel;

  /**
   * 渠道承载网网络类型
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "channelCarrierType"
  )
  public final int channel_carrier_type;

  /**
   * 运营商信息
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "carrierType"
  )
  public final int carrier_type;

  public MobileData(String mobile, int channel, int channel_carrier_type, int carrier_type) {
    this(mobile, channel, channel_carrier_type, carrier_type, ByteString.EMPTY);
  }

  /**
   * The string is the only reference field, and so the only one checked. A null passed to
   * Builder.mobile surfaces here as IllegalArgumentException at build time.
   */
  public MobileData(String mobile, int channel, int channel_carrier_type, int carrier_type,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (mobile == null) {
      throw new IllegalArgumentException("mobile == null");
    }
    this.mobile = mobile;
    this.channel = channel;
    this.channel_carrier_type = channel_carrier_type;
    this.carrier_type = carrier_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.mobile = mobile;
    builder.channel = channel;
    builder.channel_carrier_type = channel_carrier_type;
    builder.carrier_type = carrier_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MobileData)) return false;
    MobileData o = (MobileData) other;
    // Compares unknown fields first, then each value. Internal.equals boxes the int fields but
    // still compares them by value.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(mobile, o.mobile)
        && Internal.equals(channel, o.channel)
        && Internal.equals(channel_carrier_type, o.channel_carrier_type)
        && Internal.equals(carrier_type, o.carrier_type);
  }

  @Override
  public int hashCode() {
    // Combines the unknown fields and each value in declaration order, multiplying the running
    // result by 37 between steps. The result is stored for reuse only when it comes out non-zero.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (mobile != null ? mobile.hashCode() : 0);
      result = result * 37 + channel;
      result = result * 37 + channel_carrier_type;
      result = result * 37 + carrier_type;
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The number passes through Internal.sanitize before it is appended. The leading ", " of the
    // first part is replaced by the class prefix on the return line.
    if (mobile != null) builder.append(", mobile=").append(Internal.sanitize(mobile));
    builder.append(", channel=").append(channel);
    builder.append(", channel_carrier_type=").append(channel_carrier_type);
    builder.append(", carrier_type=").append(carrier_type);
    return builder.replace(0, 2, "MobileData{").append('}').toString();
  }

  private static final class ProtoAdapter_MobileData extends ProtoAdapter<MobileData> {
    public ProtoAdapter_MobileData() {
      super(FieldEncoding.LENGTH_DELIMITED, MobileData.class, "type.googleapis.com/LUPB.MobileData", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(MobileData value) {
      int size = 0;
      // The empty string is the proto3 default, so an empty number is not written, while an
      // 11-character ASCII number costs 13 bytes (key, length, 11 bytes). Negative int32 values
      // are not skipped and take the full ten-byte varint: a channel of -1 costs 11 bytes with its
      // key, while a channel of 5 costs 2.
      if (!Objects.equals(value.mobile, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.mobile);
      if (!Objects.equals(value.channel, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.channel);
      if (!Objects.equals(value.channel_carrier_type, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.channel_carrier_type);
      if (!Objects.equals(value.carrier_type, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.carrier_type);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, MobileData value) throws IOException {
      // Writes tags 1 to 4 in order and appends the unknown bytes last. The total must match what
      // encodedSize reports for the same value.
      if (!Objects.equals(value.mobile, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mobile);
      if (!Objects.equals(value.channel, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.channel);
      if (!Objects.equals(value.channel_carrier_type, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.channel_carrier_type);
      if (!Objects.equals(value.carrier_type, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.carrier_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MobileData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag gives -1. Each known tag goes through the matching Builder setter, so
      // a tag seen twice keeps its last value, and the STRING adapter decodes the number as UTF-8.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.mobile(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.channel(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.channel_carrier_type(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.carrier_type(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public MobileData redact(MobileData value) {
      // Only unknown fields are stripped, since none of the four fields is flagged for redaction;
      // the phone number stays in the copy.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<MobileData, Builder> {
    public String mobile;

    public int channel;

    public int channel_carrier_type;

    public int carrier_type;

    /**
     * These defaults are exactly the values encode omits, so decoding empty input yields a message
     * equal to new Builder().build().
     */
    public Builder() {
      mobile = "";
      channel = 0;
      channel_carrier_type = 0;
      carrier_type = 0;
    }

    /**
     * 手机号码
     */
    public Builder mobile(String mobile) {
      this.mobile = mobile;
      return this;
    }

    /**
     * 渠道
     */
    public Builder channel(int channel) {
      this.channel = channel;
      return this;
    }

    /**
     * 渠道承载网网络类型
     */
    public Builder channel_carrier_type(int channel_carrier_type) {
      this.channel_carrier_type = channel_carrier_type;
      return this;
    }

    /**
     * 运营商信息
     */
    public Builder carrier_type(int carrier_type) {
      this.carrier_type = carrier_type;
      return this;
    }

    @Override
    public MobileData build() {
      // Unknown fields gathered by decode or copied by newBuilder are passed on, and the
      // constructor then checks mobile for null.
      return new MobileData(mobile, channel, channel_carrier_type, carrier_type, super.buildUnknownFields());
    }
  }
}
