/*
 * Defines an immutable proto3 message pairing two integer channel values with a url string. It is
 * built through the nested Builder and read or written by ADAPTER. Decoding starts from a Builder
 * at the defaults 0, 0 and "", applies each recognised tag, and then calls build(). Encoding
 * leaves out any field still at those defaults. Tags this class does not know are carried as
 * unknown bytes and written back unchanged.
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

public final class UrlInfo extends Message<UrlInfo, UrlInfo.Builder> {
  public static final ProtoAdapter<UrlInfo> ADAPTER = new ProtoAdapter_UrlInfo();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int channel;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "channelCarrierType"
  )
  public final int channel_carrier_type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String url;

  public UrlInfo(int channel, int channel_carrier_type, String url) {
    this(channel, channel_carrier_type, url, ByteString.EMPTY);
  }

  /**
   * url must not be null. The two ints accept any value, and negative ones are still encoded.
   */
  public UrlInfo(int channel, int channel_carrier_type, String url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.channel = channel;
    this.channel_carrier_type = channel_carrier_type;
    if (url == null) {
      throw new IllegalArgumentException("url == null");
    }
    this.url = url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.channel = channel;
    builder.channel_carrier_type = channel_carrier_type;
    builder.url = url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UrlInfo)) return false;
    UrlInfo o = (UrlInfo) other;
    // Unknown bytes count toward equality, so a decoded copy carrying an extra unrecognised tag is
    // not equal to an otherwise identical message.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(channel, o.channel)
        && Internal.equals(channel_carrier_type, o.channel_carrier_type)
        && Internal.equals(url, o.url);
  }

  @Override
  public int hashCode() {
    // Caches the hash in the inherited field; a computed value of 0 is recomputed on every call
    // because 0 also means "not cached".
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + channel;
      result = result * 37 + channel_carrier_type;
      result = result * 37 + (url != null ? url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", channel=").append(channel);
    builder.append(", channel_carrier_type=").append(channel_carrier_type);
    if (url != null) builder.append(", url=").append(Internal.sanitize(url));
    // Drops the leading ", " of the first field in favour of the class name, giving for example
    // "UrlInfo{channel=1, channel_carrier_type=0, url=...}".
    return builder.replace(0, 2, "UrlInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UrlInfo, Builder> {
    public int channel;

    public int channel_carrier_type;

    public String url;

    /**
     * These defaults are exactly the values encode skips, so a field omitted on the wire decodes
     * back to the same value.
     */
    public Builder() {
      channel = 0;
      channel_carrier_type = 0;
      url = "";
    }

    public Builder channel(int channel) {
      this.channel = channel;
      return this;
    }

    public Builder channel_carrier_type(int channel_carrier_type) {
      this.channel_carrier_type = channel_carrier_type;
      return this;
    }

    /**
     * Accepts null, but build() then throws IllegalArgumentException.
     */
    public Builder url(String url) {
      this.url = url;
      return this;
    }

    @Override
    public UrlInfo build() {
      return new UrlInfo(channel, channel_carrier_type, url, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UrlInfo extends ProtoAdapter<UrlInfo> {
    public ProtoAdapter_UrlInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, UrlInfo.class, "type.googleapis.com/LUPB.UrlInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(UrlInfo value) {
      // Must stay in step with encode. For INT32 fields, a negative value such as -1 is
      // sign-extended to a 10-byte varint, so it adds 11 bytes with its tag.
      return (Objects.equals(value.channel, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(1, value.channel))
          + (Objects.equals(value.channel_carrier_type, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(2, value.channel_carrier_type))
          + (Objects.equals(value.url, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(3, value.url))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UrlInfo value) throws IOException {
      // A channel of 0 writes nothing, so 0 and an absent field cannot be told apart by a reader.
      if (!Objects.equals(value.channel, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.channel);
      if (!Objects.equals(value.channel_carrier_type, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.channel_carrier_type);
      if (!Objects.equals(value.url, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.url);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UrlInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Stops at the end of this message's bytes, which also handles nested use inside a
      // length-delimited parent.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.channel(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.channel_carrier_type(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Skips the unrecognised field; the reader keeps its bytes so they can be attached by
            // the call below.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UrlInfo redact(UrlInfo value) {
      Builder builder = value.newBuilder();
      // Only unknown bytes are removed; channel, channel_carrier_type and url all survive
      // redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
