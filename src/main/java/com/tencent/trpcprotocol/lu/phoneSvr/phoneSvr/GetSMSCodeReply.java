/*
 * Holds the reply to an SMS-code request as a Wire proto3 message whose one declared field is a
 * CommonRspHeader under tag 1, plus any unknown fields kept as raw bytes. The nested adapter turns
 * instances into protobuf bytes and back. The Builder is how decode and newBuilder assemble
 * instances. equals, hashCode and toString all read the same two pieces of state.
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

public final class GetSMSCodeReply extends Message<GetSMSCodeReply, GetSMSCodeReply.Builder> {
  public static final ProtoAdapter<GetSMSCodeReply> ADAPTER = new ProtoAdapter_GetSMSCodeReply();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.CommonRspHeader#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final CommonRspHeader header;

  public GetSMSCodeReply(CommonRspHeader header) {
    this(header, ByteString.EMPTY);
  }

  public GetSMSCodeReply(CommonRspHeader header, ByteString unknownFields) {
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
    if (!(other instanceof GetSMSCodeReply)) return false;
    GetSMSCodeReply o = (GetSMSCodeReply) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with 0 meaning not yet computed, so a message
    // whose hash works out to 0 is rehashed on every call.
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
    if (header != null) builder.append(", header=").append(header);
    // Each part is appended with a leading ", " and the first two characters are then replaced by
    // the class prefix. With no header the builder is empty, the replace clamps to its length, and
    // the result is GetSMSCodeReply{}.
    return builder.replace(0, 2, "GetSMSCodeReply{").append('}').toString();
  }

  private static final class ProtoAdapter_GetSMSCodeReply extends ProtoAdapter<GetSMSCodeReply> {
    public ProtoAdapter_GetSMSCodeReply() {
      super(FieldEncoding.LENGTH_DELIMITED, GetSMSCodeReply.class, "type.googleapis.com/trpc.lu.phone_svr.GetSMSCodeReply", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GetSMSCodeReply value) {
      int size = 0;
      // A null header is the proto3 identity here, so it adds no bytes. encode skips it under the
      // same test, or the size and the written bytes would disagree.
      size += !Objects.equals(value.header, null) ? CommonRspHeader.ADAPTER.encodedSizeWithTag(1, value.header) : 0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, GetSMSCodeReply value) throws IOException {
      if (!Objects.equals(value.header, null)) {
        CommonRspHeader.ADAPTER.encodeWithTag(writer, 1, value.header);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetSMSCodeReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // A repeated tag 1 replaces the earlier header rather than merging with it.
            builder.header(CommonRspHeader.ADAPTER.decode(reader));
            break;
          }
          default: {
            // Unrecognised tags are buffered by the reader and attached to the builder after the
            // loop, so re-encoding this message writes them back out.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetSMSCodeReply redact(GetSMSCodeReply value) {
      Builder builder = value.newBuilder();
      if (builder.header != null) builder.header = CommonRspHeader.ADAPTER.redact(builder.header);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GetSMSCodeReply, Builder> {
    public CommonRspHeader header;

    public Builder header(CommonRspHeader header) {
      this.header = header;
      return this;
    }

    @Override
    public GetSMSCodeReply build() {
      return new GetSMSCodeReply(header, super.buildUnknownFields());
    }
  }
}
