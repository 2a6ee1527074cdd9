/*
 * Holds an immutable proto3 reply with an optional response header, a check result and the
 * result's signature, plus a Builder and a Wire adapter. Builder defaults (UNKNOWN_RESULT and an
 * empty signature) are the same values encode leaves out, so they decode back unchanged. A result
 * number the enum does not know does not fail the decode: it is kept as an unknown field and
 * written back out on encode.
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

/**
 * 安全校验返回包
 */
public final class SecCheckReply extends Message<SecCheckReply, SecCheckReply.Builder> {
  /**
   * Shared singleton used for serialization, also referenced by the "#ADAPTER" annotation strings
   * of messages that embed this one.
   */
  public static final ProtoAdapter<SecCheckReply> ADAPTER = new ProtoAdapter_SecCheckReply();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.CommonRspHeader#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final CommonRspHeader header;

  /**
   * 校验结果
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.SecCheckResult#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final SecCheckResult result;

  /**
   * 校验结果签名
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String signature;

  public SecCheckReply(CommonRspHeader header, SecCheckResult result, String signature) {
    this(header, result, signature, ByteString.EMPTY);
  }

  public SecCheckReply(CommonRspHeader header, SecCheckResult result, String signature,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    // result and signature must be non-null; UNKNOWN_RESULT and "" express unset. header may be
    // null to mean absent.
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
    // Copies all fields and unknown fields, so rebuilding without changes gives an equal message.
    Builder builder = new Builder();
    builder.header = header;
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
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(result, o.result)
        && Internal.equals(signature, o.signature);
  }

  @Override
  public int hashCode() {
    // The local named result shadows the field, so the field is read as this.result below; a
    // cached value of 0 means the hash is not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
      result = result * 37 + (signature != null ? signature.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // result is never null after construction, so the text always has a leading ", " for the
    // replace below to overwrite.
    if (header != null) builder.append(", header=").append(header);
    if (result != null) builder.append(", result=").append(result);
    if (signature != null) builder.append(", signature=").append(Internal.sanitize(signature));
    return builder.replace(0, 2, "SecCheckReply{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SecCheckReply, Builder> {
    public CommonRspHeader header;

    public SecCheckResult result;

    public String signature;

    /**
     * Starting from these defaults keeps build from failing the null checks when a decoded reply
     * omits tag 2 or 3.
     */
    public Builder() {
      result = SecCheckResult.UNKNOWN_RESULT;
      signature = "";
    }

    public Builder header(CommonRspHeader header) {
      this.header = header;
      return this;
    }

    /**
     * 校验结果
     */
    public Builder result(SecCheckResult result) {
      this.result = result;
      return this;
    }

    /**
     * 校验结果签名
     */
    public Builder signature(String signature) {
      this.signature = signature;
      return this;
    }

    @Override
    public SecCheckReply build() {
      return new SecCheckReply(header, result, signature, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SecCheckReply extends ProtoAdapter<SecCheckReply> {
    public ProtoAdapter_SecCheckReply() {
      super(FieldEncoding.LENGTH_DELIMITED, SecCheckReply.class, "type.googleapis.com/trpc.lu.phone_svr.SecCheckReply", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(SecCheckReply value) {
      int size = 0;
      size += Objects.equals(value.header, null) ? 0 : CommonRspHeader.ADAPTER.encodedSizeWithTag(1, value.header);
      // When header is null, result is UNKNOWN_RESULT and signature is "", the size is just the
      // unknown fields' length, 0 for a fresh reply, and encode writes nothing for them either.
      size += Objects.equals(value.result, SecCheckResult.UNKNOWN_RESULT) ? 0 : SecCheckResult.ADAPTER.encodedSizeWithTag(2, value.result);
      size += Objects.equals(value.signature, "") ? 0 : STRING.encodedSizeWithTag(3, value.signature);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, SecCheckReply value) throws IOException {
      if (!Objects.equals(value.header, null)) CommonRspHeader.ADAPTER.encodeWithTag(writer, 1, value.header);
      if (!Objects.equals(value.result, SecCheckResult.UNKNOWN_RESULT)) SecCheckResult.ADAPTER.encodeWithTag(writer, 2, value.result);
      if (!Objects.equals(value.signature, "")) STRING.encodeWithTag(writer, 3, value.signature);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SecCheckReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token must be passed to endMessageAndGetUnknownFields so this message's bounds close
      // and skipped fields are returned.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.header(CommonRspHeader.ADAPTER.decode(reader)); break;
          case 2: {
            try {
              builder.result(SecCheckResult.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The unrecognized number is stored as a varint under tag 2, so encode emits it
              // again, while result keeps its earlier value, UNKNOWN_RESULT unless a known value
              // was read before.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A repeated tag replaces the earlier value, since each case calls a setter.
          case 3: builder.signature(STRING.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public SecCheckReply redact(SecCheckReply value) {
      // Redacts the nested header and drops unknown fields; result and signature are kept
      // unchanged.
      Builder builder = value.newBuilder();
      if (builder.header != null) builder.header = CommonRspHeader.ADAPTER.redact(builder.header);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
