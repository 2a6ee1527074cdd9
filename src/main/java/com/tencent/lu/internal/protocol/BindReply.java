/*
 * Represents a proto3 reply carrying an int32 ret and an optional nested BindInfo, with a Builder
 * for construction and ProtoAdapter_BindReply for wire conversion. Both fields follow proto3
 * identity rules: a ret of 0 and a null bind_info are left out of the bytes. When decoding, absent
 * fields take the Builder's defaults of 0 and null. encodedSize and encode apply the same skip
 * tests, so the computed size matches the written length. Fields the adapter does not recognise
 * are kept as unknownFields and written back after the known ones.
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

public final class BindReply extends Message<BindReply, BindReply.Builder> {
  public static final ProtoAdapter<BindReply> ADAPTER = new ProtoAdapter_BindReply();

  private static final long serialVersionUID = 0L;

  /**
   * Tag 1, signed int32; under the protobuf varint rules a negative ret takes ten bytes on the
   * wire.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int ret;

  /**
   * Nullable; null means the field is absent, and nothing is written for tag 2.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.lu.internal.protocol.BindInfo#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "bindInfo"
  )
  public final BindInfo bind_info;

  public BindReply(int ret, BindInfo bind_info) {
    this(ret, bind_info, ByteString.EMPTY);
  }

  public BindReply(int ret, BindInfo bind_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.ret = ret;
    this.bind_info = bind_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.ret = ret;
    builder.bind_info = bind_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BindReply)) return false;
    BindReply o = (BindReply) other;
    // Internal.equals tolerates null, so two replies without bind_info compare equal when ret and
    // the unknown fields match.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(ret, o.ret)
        && Internal.equals(bind_info, o.bind_info);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Example: for unknown fields hashing to h and ret 5, the running value becomes h*37+5
      // before bind_info is mixed in.
      result = result * 37 + ret;
      result = result * 37 + (bind_info != null ? bind_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // ret is always printed, even when it is 0, while bind_info appears only when set; ret 0 with
    // no bind_info prints "BindReply{ret=0}".
    builder.append(", ret=").append(ret);
    if (bind_info != null) builder.append(", bind_info=").append(bind_info);
    return builder.replace(0, 2, "BindReply{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BindReply, Builder> {
    public int ret;

    public BindInfo bind_info;

    public Builder() {
      // Matches the proto3 default, so a decoded reply without tag 1 has ret 0.
      ret = 0;
    }

    public Builder ret(int ret) {
      this.ret = ret;
      return this;
    }

    public Builder bind_info(BindInfo bind_info) {
      this.bind_info = bind_info;
      return this;
    }

    @Override
    public BindReply build() {
      return new BindReply(ret, bind_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BindReply extends ProtoAdapter<BindReply> {
    ProtoAdapter_BindReply() {
      super(FieldEncoding.LENGTH_DELIMITED, BindReply.class, "type.googleapis.com/LUPB.BindReply", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(BindReply value) {
      // Example: ret 0 and a null bind_info leave only the unknown-field size, which is 0 for a
      // freshly built reply.
      return (Objects.equals(value.ret, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(1, value.ret))
          + (Objects.equals(value.bind_info, null) ? 0 : BindInfo.ADAPTER.encodedSizeWithTag(2, value.bind_info))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BindReply value) throws IOException {
      if (!Objects.equals(value.ret, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.ret);
      if (!Objects.equals(value.bind_info, null)) BindInfo.ADAPTER.encodeWithTag(writer, 2, value.bind_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BindReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value; for tag 2 the later BindInfo replaces the
          // earlier one rather than being merged with it.
          case 1: builder.ret(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.bind_info(BindInfo.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public BindReply redact(BindReply value) {
      Builder builder = value.newBuilder();
      // ret is kept as is; only the nested message is redacted, and a null bind_info stays null.
      if (builder.bind_info != null) builder.bind_info = BindInfo.ADAPTER.redact(builder.bind_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
