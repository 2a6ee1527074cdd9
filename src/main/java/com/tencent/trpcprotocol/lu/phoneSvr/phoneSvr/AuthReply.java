/*
 * Defines a proto3 reply message with one optional field, header, a CommonRspHeader, following the
 * same Builder and adapter pattern as the other messages. encode writes the header under tag 1
 * only when it is non-null. decode collects the header plus any unknown tags. redact redacts the
 * header and drops unknown fields.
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

public final class AuthReply extends Message<AuthReply, AuthReply.Builder> {
  public static final ProtoAdapter<AuthReply> ADAPTER = new ProtoAdapter_AuthReply();

  private static final long serialVersionUID = 0L;

  /**
   * 返回头
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.CommonRspHeader#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final CommonRspHeader header;

  /**
   * Neither constructor checks header, so null is allowed and means the reply has no header.
   */
  public AuthReply(CommonRspHeader header) {
    this(header, ByteString.EMPTY);
  }

  public AuthReply(CommonRspHeader header, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AuthReply)) return false;
    AuthReply o = (AuthReply) other;
    // Unknown bytes count toward equality as well as the header.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header);
  }

  @Override
  public int hashCode() {
    // Cached hash with 0 meaning not yet computed; a null header adds 0 to the result.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With no header the builder is empty; replace(0, 2, ...) then clamps to length 0, giving
    // AuthReply{}.
    if (header != null) builder.append(", header=").append(header);
    return builder.replace(0, 2, "AuthReply{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AuthReply, Builder> {
    public CommonRspHeader header;

    /**
     * No defaults are set, so header starts as null.
     */
    public Builder() {
    }

    /**
     * 返回头
     */
    public Builder header(CommonRspHeader header) {
      this.header = header;
      return this;
    }

    @Override
    public AuthReply build() {
      // Unknown fields collected by decode are attached here.
      return new AuthReply(header, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AuthReply extends ProtoAdapter<AuthReply> {
    public ProtoAdapter_AuthReply() {
      super(FieldEncoding.LENGTH_DELIMITED, AuthReply.class, "type.googleapis.com/trpc.lu.phone_svr.AuthReply", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(AuthReply value) {
      int size = 0;
      // A null header contributes nothing to the size and, in encode, writes nothing.
      if (!Objects.equals(value.header, null)) {
        size += CommonRspHeader.ADAPTER.encodedSizeWithTag(1, value.header);
      }
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, AuthReply value) throws IOException {
      if (!Objects.equals(value.header, null)) {
        CommonRspHeader.ADAPTER.encodeWithTag(writer, 1, value.header);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AuthReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      final long token = reader.beginMessage();
      // Loops until nextTag returns -1, the end of this message.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // If tag 1 appears twice, the later header replaces the earlier one.
            builder.header(CommonRspHeader.ADAPTER.decode(reader));
            break;
          }
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public AuthReply redact(AuthReply value) {
      Builder builder = value.newBuilder();
      // The header is redacted by its own adapter, and unknown fields are cleared.
      if (builder.header != null) builder.header = CommonRspHeader.ADAPTER.redact(builder.header);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
