/*
 * Defines a reply message with no declared fields, and its adapter. Every tag read from the input
 * is kept as an unknown field and written back unchanged. Equality, hashing and the Builder round
 * trip therefore depend entirely on those raw bytes.
 */
package com.tencent.lu.internal.protocol;

import okio.ByteString;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;

import java.io.IOException;

public final class GetSMSCodeReply extends Message<GetSMSCodeReply, GetSMSCodeReply.Builder> {
  public static final ProtoAdapter<GetSMSCodeReply> ADAPTER = new ProtoAdapter_GetSMSCodeReply();

  private static final long serialVersionUID = 0L;

  public GetSMSCodeReply() {
    this(ByteString.EMPTY);
  }

  public GetSMSCodeReply(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetSMSCodeReply)) return false;
    GetSMSCodeReply o = (GetSMSCodeReply) other;
    // Two replies are equal only when their unknown-field bytes match, so redacted or newly built
    // replies are all equal to each other.
    return unknownFields().equals(o.unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The builder is empty here; StringBuilder.replace clamps the end index to the length, so the
    // result is just GetSMSCodeReply{}.
    return builder.replace(0, 2, "GetSMSCodeReply{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetSMSCodeReply, Builder> {
    public Builder() {
    }

    @Override
    public GetSMSCodeReply build() {
      return new GetSMSCodeReply(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetSMSCodeReply extends ProtoAdapter<GetSMSCodeReply> {
    public ProtoAdapter_GetSMSCodeReply() {
      super(FieldEncoding.LENGTH_DELIMITED, GetSMSCodeReply.class, "type.googleapis.com/LUPB.GetSMSCodeReply", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GetSMSCodeReply value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetSMSCodeReply value) throws IOException {
      // Re-emitting the captured bytes is the whole encoding, which is why encodedSize is simply
      // their size.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetSMSCodeReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          default: {
            // With no known tags, every field is buffered by the reader and returned by
            // endMessageAndGetUnknownFields below.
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
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
