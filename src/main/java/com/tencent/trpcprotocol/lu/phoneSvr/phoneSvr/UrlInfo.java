/*
 * Defines an immutable proto3 message holding two signed 32-bit numbers and a URL string, with its
 * Wire adapter and Builder. Decoding fills a Builder, and build() calls the full constructor,
 * which rejects a null url. Encoding skips fields at their proto3 default (0 or the empty string)
 * and then appends retained unknown bytes. Redacting only removes those unknown bytes, since no
 * field is marked for redaction.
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

public final class UrlInfo extends Message<UrlInfo, UrlInfo.Builder> {
  public static final ProtoAdapter<UrlInfo> ADAPTER = new ProtoAdapter_UrlInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Signed int32, as is channel_carrier_type: a negative value is encoded as a ten-byte varint, so
   * -1 costs 11 bytes including its tag.
   */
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

  /**
   * Never null after construction; the empty string is the default and is not written.
   */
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
   * A null url throws IllegalArgumentException; the unknownFields bytes are kept for re-encoding
   * and count in equals and hashCode.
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
    // Retained unknown bytes are compared too, so messages that differ only there are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(channel, o.channel)
        && Internal.equals(channel_carrier_type, o.channel_carrier_type)
        && Internal.equals(url, o.url);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited field, with 0 meaning not yet computed, so a hash that really is 0
    // is recomputed on every call.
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
    // Both numbers are always appended, so there is always a leading ", " to replace; for example,
    // channel 1, carrier type 2 and url "a" give "UrlInfo{channel=1, channel_carrier_type=2,
    // url=a}".
    return builder.replace(0, 2, "UrlInfo{").append('}').toString();
  }

  private static final class ProtoAdapter_UrlInfo extends ProtoAdapter<UrlInfo> {
    public ProtoAdapter_UrlInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, UrlInfo.class, "type.googleapis.com/trpc.lu.phone_svr.UrlInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(UrlInfo value) {
      // Mirrors the skip rules in encode so the length prefix used for nesting matches the bytes
      // written. For example, channel 1 and url "ab" with nothing else gives 2 + 4 = 6 bytes.
      int size = 0;
      if (!Objects.equals(value.channel, 0)) {
        size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.channel);
      }
      if (!Objects.equals(value.channel_carrier_type, 0)) {
        size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.channel_carrier_type);
      }
      if (!Objects.equals(value.url, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.url);
      }
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, UrlInfo value) throws IOException {
      if (!Objects.equals(value.channel, 0)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.channel);
      }
      if (!Objects.equals(value.channel_carrier_type, 0)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.channel_carrier_type);
      }
      if (!Objects.equals(value.url, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.url);
      }
      // Unknown bytes follow the known fields unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UrlInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1 at the end of this message; a repeated tag overwrites the
      // earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.channel(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.channel_carrier_type(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognized tags are kept by the reader and returned by
            // endMessageAndGetUnknownFields below.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UrlInfo redact(UrlInfo value) {
      // No field of this message is marked for redaction, so only unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<UrlInfo, Builder> {
    public int channel;

    public int channel_carrier_type;

    public String url;

    /**
     * The defaults match proto3, so an untouched Builder builds without tripping the url null
     * check.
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
     * Null is accepted here but makes build() throw IllegalArgumentException.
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
}
