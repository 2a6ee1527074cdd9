/*
 * Defines a protocol-buffer message with no declared fields, so its whole content is whatever
 * unknown fields it was decoded or built with. Equality, hashing, encoding and the builder all
 * pass those unknown bytes along, which lets a reply round-trip fields this code does not name.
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

public final class AuthReply extends Message<AuthReply, AuthReply.Builder> {
  /**
   * Single shared adapter; the constructors hand it to Message, so encoding and decoding of every
   * instance go through ProtoAdapter_AuthReply.
   */
  public static final ProtoAdapter<AuthReply> ADAPTER = new ProtoAdapter_AuthReply();

  private static final long serialVersionUID = 0L;

  public AuthReply() {
    this(ByteString.EMPTY);
  }

  public AuthReply(ByteString unknownFields) {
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
    if (!(other instanceof AuthReply)) return false;
    AuthReply o = (AuthReply) other;
    return unknownFields().equals(o.unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The builder is empty and StringBuilder.replace clamps the end index to the current length,
    // so this yields exactly "AuthReply{}"; unknown fields never appear in the text.
    return builder.replace(0, 2, "AuthReply{").append('}').toString();
  }

  private static final class ProtoAdapter_AuthReply extends ProtoAdapter<AuthReply> {
    public ProtoAdapter_AuthReply() {
      super(FieldEncoding.LENGTH_DELIMITED, AuthReply.class, "type.googleapis.com/LUPB.AuthReply", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(AuthReply value) {
      return 0
        + value.unknownFields().size()
        ;
    }

    @Override
    public void encode(ProtoWriter writer, AuthReply value) throws IOException {
      // With no known fields, the encoded form is just the retained unknown-field bytes, which
      // matches encodedSize.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AuthReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          default: {
            // Every tag is unknown here; reading it keeps its bytes so that
            // endMessageAndGetUnknownFields can return them below.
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
      // Dropping the unknown fields leaves an empty message, so every redacted reply equals new
      // AuthReply().
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<AuthReply, Builder> {
    @Override
    public AuthReply build() {
      return new AuthReply(super.buildUnknownFields());
    }
  }
}
