/*
 * Immutable proto3 message with the outcome of a secondary check, made of a SecCheckResult enum
 * and a signature string. The Builder defaults to UNKNOWN_RESULT and "", which are exactly the
 * values the adapter leaves out on the wire. When decoding, an enum number that SecCheckResult
 * does not know is kept as an unknown field instead of failing the decode, so it is written back
 * if the reply is re-encoded.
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

/**
 * 二级鉴权结果
 */
public final class SecCheckReply extends Message<SecCheckReply, SecCheckReply.Builder> {
  public static final ProtoAdapter<SecCheckReply> ADAPTER = new ProtoAdapter_SecCheckReply();

  private static final long serialVersionUID = 0L;

  /**
   * 鉴权结果
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.lu.internal.protocol.SecCheckResult#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final SecCheckResult result;

  /**
   * Tag 2 carries no jsonName, unlike the fields of the refresh messages.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String signature;

  public SecCheckReply(SecCheckResult result, String signature) {
    this(result, signature, ByteString.EMPTY);
  }

  public SecCheckReply(SecCheckResult result, String signature, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Both fields must be non-null, so an absent result is passed as
    // SecCheckResult.UNKNOWN_RESULT.
    if (result == null) {
      throw new IllegalArgumentException("result == null");
    }
    this.result = result;
    if (signature == null) {
      throw new IllegalArgumentException("signature == null");
    }
    this.signature = signature;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.result = result;
    builder.signature = signature;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SecCheckReply)) return false;
    SecCheckReply o = (SecCheckReply) other;
    // Unknown fields take part in equality, including enum numbers that decode could not map.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(result, o.result)
        && Internal.equals(signature, o.signature);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The local variable result hides the field, so this.result is needed here to reach the
      // enum.
      result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
      result = result * 37 + (signature != null ? signature.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each part starts with ", ", and replace(0, 2, ...) turns the first one into
    // "SecCheckReply{".
    if (result != null) builder.append(", result=").append(result);
    if (signature != null) builder.append(", signature=").append(Internal.sanitize(signature));
    return builder.replace(0, 2, "SecCheckReply{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SecCheckReply, Builder> {
    public SecCheckResult result;

    public String signature;

    public Builder() {
      // UNKNOWN_RESULT is the constant encode skips, so a reply with no tag 1 decodes back to it.
      result = SecCheckResult.UNKNOWN_RESULT;
      signature = "";
    }

    /**
     * 鉴权结果
     */
    public Builder result(SecCheckResult result) {
      this.result = result;
      return this;
    }

    public Builder signature(String signature) {
      this.signature = signature;
      return this;
    }

    @Override
    public SecCheckReply build() {
      // build() throws IllegalArgumentException if result or signature was set to null through a
      // setter or a public field.
      return new SecCheckReply(result, signature, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SecCheckReply extends ProtoAdapter<SecCheckReply> {
    public ProtoAdapter_SecCheckReply() {
      super(FieldEncoding.LENGTH_DELIMITED, SecCheckReply.class, "type.googleapis.com/LUPB.SecCheckReply", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(SecCheckReply value) {
      // The result term is 0 whenever result equals UNKNOWN_RESULT, matching the skip in encode.
      return (Objects.equals(value.result, SecCheckResult.UNKNOWN_RESULT) ? 0 : SecCheckResult.ADAPTER.encodedSizeWithTag(1, value.result))
          + (Objects.equals(value.signature, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.signature))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SecCheckReply value) throws IOException {
      // Unknown fields are written after the declared ones, which may place a kept tag 1 after tag
      // 2 in the output.
      if (!Objects.equals(value.result, SecCheckResult.UNKNOWN_RESULT)) SecCheckResult.ADAPTER.encodeWithTag(writer, 1, value.result);
      if (!Objects.equals(value.signature, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.signature);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SecCheckReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // SecCheckResult.ADAPTER throws EnumConstantNotFoundException for a number that has
              // no constant.
              builder.result(SecCheckResult.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Example: for number 7, result stays at its previous value, UNKNOWN_RESULT unless
              // an earlier tag 1 set it. The 7 is stored as a varint unknown field under tag 1, so
              // re-encoding writes it back.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.signature(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // Unknown fields the reader kept are added after the loop, alongside any enum numbers added
      // in the catch.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public SecCheckReply redact(SecCheckReply value) {
      // Clearing unknown fields also drops any unmapped result number that decode kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
