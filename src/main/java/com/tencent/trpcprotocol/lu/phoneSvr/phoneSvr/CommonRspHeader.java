/*
 * Carries an integer ret and a text reason as an immutable proto3 message, with a Builder for
 * construction and a nested adapter for the wire format. Decoding sets the builder's fields from
 * tags 1 and 2 and keeps any other tags as unknown-field bytes, which encoding writes back after
 * the known fields. Both fields are left out of the encoding when they hold their defaults, 0 and
 * the empty string.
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

public final class CommonRspHeader extends Message<CommonRspHeader, CommonRspHeader.Builder> {
  public static final ProtoAdapter<CommonRspHeader> ADAPTER = new ProtoAdapter_CommonRspHeader();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int ret;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String reason;

  public CommonRspHeader(int ret, String reason) {
    this(ret, reason, ByteString.EMPTY);
  }

  /**
   * ret is a primitive and cannot be null, so only reason is checked; a null reason throws
   * IllegalArgumentException.
   */
  public CommonRspHeader(int ret, String reason, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.ret = ret;
    if (reason == null) {
      throw new IllegalArgumentException("reason == null");
    }
    this.reason = reason;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.ret = ret;
    builder.reason = reason;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CommonRspHeader)) return false;
    CommonRspHeader o = (CommonRspHeader) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(ret, o.ret)
        && Internal.equals(reason, o.reason);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // ret is added as its raw int value. The cached result is reused unless it came out as 0.
      result = result * 37 + ret;
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // ret is always printed, so the leading ", " that replace(0, 2, ...) removes is always there.
    // For example, ret 5 and reason "ok" give CommonRspHeader{ret=5, reason=ok}.
    builder.append(", ret=").append(ret);
    if (reason != null) builder.append(", reason=").append(Internal.sanitize(reason));
    return builder.replace(0, 2, "CommonRspHeader{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CommonRspHeader, Builder> {
    public int ret;

    public String reason;

    /**
     * The defaults match the proto3 identity values, so a builder with nothing set builds a header
     * that encodes to zero bytes.
     */
    public Builder() {
      ret = 0;
      reason = "";
    }

    public Builder ret(int ret) {
      this.ret = ret;
      return this;
    }

    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    @Override
    public CommonRspHeader build() {
      return new CommonRspHeader(ret, reason, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CommonRspHeader extends ProtoAdapter<CommonRspHeader> {
    public ProtoAdapter_CommonRspHeader() {
      super(FieldEncoding.LENGTH_DELIMITED, CommonRspHeader.class, "type.googleapis.com/trpc.lu.phone_svr.CommonRspHeader", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(CommonRspHeader value) {
      int size = 0;
      // Worked size: ret 5 adds a one-byte key and a one-byte varint, and reason "ok" adds key,
      // length and two bytes, 6 in all. A negative ret takes a ten-byte varint, as INT32 does in
      // protobuf, so ret -1 alone adds 11.
      if (!Objects.equals(value.ret, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.ret);
      if (!Objects.equals(value.reason, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, CommonRspHeader value) throws IOException {
      if (!Objects.equals(value.ret, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.ret);
      if (!Objects.equals(value.reason, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CommonRspHeader decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Decoding loops until nextTag returns -1. A tag seen twice overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.ret(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public CommonRspHeader redact(CommonRspHeader value) {
      // No field is marked redacted, so ret and reason stay and only the unknown-field bytes are
      // dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
