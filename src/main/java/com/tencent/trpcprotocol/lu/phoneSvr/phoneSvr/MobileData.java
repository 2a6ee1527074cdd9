/*
 * Holds one proto3 message made of a mobile string and three int codes, and converts it to and
 * from protobuf bytes through the nested adapter. Instances are immutable. Changes go through
 * newBuilder, which copies every field and the unknown fields into a mutable Builder, and the
 * Builder's build calls the full constructor. The adapter's encode and encodedSize skip any field
 * equal to its default ("" or 0). Decode fills a Builder tag by tag and keeps tags it does not
 * know as unknown fields, which are written back after the known ones on re-encode.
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

public final class MobileData extends Message<MobileData, MobileData.Builder> {
  /**
   * One shared adapter handles encoding, decoding and redacting, and the constructor hands it to
   * the base Message.
   */
  public static final ProtoAdapter<MobileData> ADAPTER = new ProtoAdapter_MobileData();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are also the omission values: a field equal to one of them is neither sized nor
   * written.
   */
  public static final String DEFAULT_MOBILE = "";

  public static final Integer DEFAULT_CHANNEL = 0;

  public static final Integer DEFAULT_CHANNEL_CARRIER_TYPE = 0;

  public static final Integer DEFAULT_CARRIER_TYPE = 0;

  /**
   * Tag 1 uses OMIT_IDENTITY, so an empty string is never serialized, and a decoded message cannot
   * tell an empty mobile from an absent one.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String mobile;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int channel;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "channelCarrierType"
  )
  public final int channel_carrier_type;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "carrierType"
  )
  public final int carrier_type;

  /**
   * Builds a message with no unknown fields.
   */
  public MobileData(String mobile, int channel, int channel_carrier_type, int carrier_type) {
    this(mobile, channel, channel_carrier_type, carrier_type, ByteString.EMPTY);
  }

  public MobileData(String mobile, int channel, int channel_carrier_type, int carrier_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Mobile is the only field checked, since the ints cannot be null; a Builder whose mobile was
    // set to null fails here at build time, not in the setter.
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
    // Unknown fields are carried over so that building the copy unchanged gives an equal message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MobileData)) return false;
    MobileData o = (MobileData) other;
    // Unknown fields take part in equality, so two messages with the same four values but
    // different unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(mobile, o.mobile)
        && Internal.equals(channel, o.channel)
        && Internal.equals(channel_carrier_type, o.channel_carrier_type)
        && Internal.equals(carrier_type, o.carrier_type);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base Message's hashCode field, where 0 means not yet computed, so
    // a message whose real hash is 0 recomputes it on every call.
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
    if (mobile != null) builder.append(", mobile=").append(Internal.sanitize(mobile));
    builder.append(", channel=").append(channel);
    builder.append(", channel_carrier_type=").append(channel_carrier_type);
    builder.append(", carrier_type=").append(carrier_type);
    // Channel is always appended, so the text always starts with ", ", which is swapped for the
    // class name; mobile "ab" with all ints 0 gives MobileData{mobile=ab, channel=0,
    // channel_carrier_type=0, carrier_type=0}.
    return builder.replace(0, 2, "MobileData{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MobileData, Builder> {
    public String mobile;

    public int channel;

    public int channel_carrier_type;

    public int carrier_type;

    /**
     * Starting from the proto3 defaults means an untouched Builder builds a valid message with
     * mobile "".
     */
    public Builder() {
      mobile = DEFAULT_MOBILE;
      channel = DEFAULT_CHANNEL;
      channel_carrier_type = DEFAULT_CHANNEL_CARRIER_TYPE;
      carrier_type = DEFAULT_CARRIER_TYPE;
    }

    public Builder mobile(String mobile) {
      this.mobile = mobile;
      return this;
    }

    public Builder channel(int channel) {
      this.channel = channel;
      return this;
    }

    public Builder channel_carrier_type(int channel_carrier_type) {
      this.channel_carrier_type = channel_carrier_type;
      return this;
    }

    public Builder carrier_type(int carrier_type) {
      this.carrier_type = carrier_type;
      return this;
    }

    @Override
    public MobileData build() {
      return new MobileData(mobile, channel, channel_carrier_type, carrier_type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MobileData extends ProtoAdapter<MobileData> {
    public ProtoAdapter_MobileData() {
      super(FieldEncoding.LENGTH_DELIMITED, MobileData.class, "type.googleapis.com/trpc.lu.phone_svr.MobileData", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(MobileData value) {
      int size = 0;
      // These skip rules must match encode exactly, because a size that disagrees with the bytes
      // written would corrupt any length prefix built from it. For example, mobile "abc" costs 5
      // bytes (1 tag, 1 length, 3 chars), channel 5 costs 2, and channel -1 costs 11, because a
      // negative int32 is a 10-byte varint.
      if(!Objects.equals(value.mobile, DEFAULT_MOBILE)) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.mobile);
      }
      // Objects.equals boxes the int, so this is a value comparison against 0, not an identity
      // check.
      if(!Objects.equals(value.channel, DEFAULT_CHANNEL)) {
        size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.channel);
      }
      if(!Objects.equals(value.channel_carrier_type, DEFAULT_CHANNEL_CARRIER_TYPE)) {
        size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.channel_carrier_type);
      }
      if(!Objects.equals(value.carrier_type, DEFAULT_CARRIER_TYPE)) {
        size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.carrier_type);
      }
      // Unknown fields count at their raw byte length, because encode copies them verbatim.
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, MobileData value) throws IOException {
      if(!Objects.equals(value.mobile, DEFAULT_MOBILE)) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mobile);
      }
      if(!Objects.equals(value.channel, DEFAULT_CHANNEL)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.channel);
      }
      if(!Objects.equals(value.channel_carrier_type, DEFAULT_CHANNEL_CARRIER_TYPE)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 3, value.channel_carrier_type);
      }
      if(!Objects.equals(value.carrier_type, DEFAULT_CARRIER_TYPE)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.carrier_type);
      }
      // Unknown fields always go last, after tags 1 to 4, wherever they sat in the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MobileData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessageAndGetUnknownFields to close this
      // message's bounds and collect the skipped tags.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A tag seen twice overwrites the earlier
      // value, and a tag never seen keeps the Builder's default.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.mobile(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.channel(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.channel_carrier_type(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.carrier_type(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // The reader buffers unrecognised tags instead of dropping them, so they survive a
            // decode and encode round trip.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public MobileData redact(MobileData value) {
      // No field here is redacted, so redaction only strips the unknown fields and keeps all four
      // values.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
