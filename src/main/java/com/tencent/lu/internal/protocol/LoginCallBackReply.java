/*
 * Holds the reply to a login callback as an immutable proto3 message with a return code, a
 * description and an opaque byte payload, and converts it to and from the wire format. Decoding
 * runs through the nested adapter, which fills a Builder whose starting values are the proto3
 * defaults and then calls build(). The constructor rejects a null description or payload. Encoding
 * writes only fields that differ from their defaults, followed by any unknown fields kept from
 * decoding, so those survive a round trip.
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

public final class LoginCallBackReply extends Message<LoginCallBackReply, LoginCallBackReply.Builder> {
  /**
   * Shared adapter passed to the superclass by every constructor call; callers use it to encode
   * and decode this type.
   */
  public static final ProtoAdapter<LoginCallBackReply> ADAPTER = new ProtoAdapter_LoginCallBackReply();

  private static final long serialVersionUID = 0L;

  /**
   * 返回码
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int ret;

  /**
   * 描述
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String msg;

  /**
   * 业务数据
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "bussinessData"
  )
  public final ByteString bussiness_data;

  public LoginCallBackReply(int ret, String msg, ByteString bussiness_data) {
    // Form for messages built in code: it carries no unknown fields.
    this(ret, msg, bussiness_data, ByteString.EMPTY);
  }

  public LoginCallBackReply(int ret, String msg, ByteString bussiness_data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.ret = ret;
    // Null is rejected at construction. Decoding never reaches this because the Builder starts msg
    // at the empty string, so only an explicit null argument or Builder.msg(null) does.
    if (msg == null) {
      throw new IllegalArgumentException("msg == null");
    }
    this.msg = msg;
    if (bussiness_data == null) {
      throw new IllegalArgumentException("bussiness_data == null");
    }
    this.bussiness_data = bussiness_data;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.ret = ret;
    builder.msg = msg;
    builder.bussiness_data = bussiness_data;
    // Unknown fields are copied too, so calling build() on the returned Builder without changes
    // gives a message equal to this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LoginCallBackReply)) return false;
    LoginCallBackReply o = (LoginCallBackReply) other;
    // Unknown fields take part in equality, so two replies with the same three fields but
    // different preserved unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(ret, o.ret)
        && Internal.equals(msg, o.msg)
        && Internal.equals(bussiness_data, o.bussiness_data);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed. A
    // message whose hash really is 0 is recomputed on every call, which gives the same answer each
    // time because the fields are final.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + ret;
      result = result * 37 + (msg != null ? msg.hashCode() : 0);
      result = result * 37 + (bussiness_data != null ? bussiness_data.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", ret=").append(ret);
    if (msg != null) builder.append(", msg=").append(Internal.sanitize(msg));
    if (bussiness_data != null) builder.append(", bussiness_data=").append(bussiness_data);
    // Each entry is appended with a leading ", ", and the first two characters are then replaced
    // by the class prefix, so ", ret=5" becomes "LoginCallBackReply{ret=5" before the closing
    // brace is added.
    return builder.replace(0, 2, "LoginCallBackReply{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LoginCallBackReply, Builder> {
    public int ret;

    public String msg;

    public ByteString bussiness_data;

    /**
     * These starting values are the proto3 defaults, so any field absent from decoded input keeps
     * them and build() gets no null from decoding.
     */
    public Builder() {
      ret = 0;
      msg = "";
      bussiness_data = ByteString.EMPTY;
    }

    /**
     * 返回码
     */
    public Builder ret(int ret) {
      this.ret = ret;
      return this;
    }

    /**
     * 描述
     */
    public Builder msg(String msg) {
      this.msg = msg;
      return this;
    }

    /**
     * 业务数据
     */
    public Builder bussiness_data(ByteString bussiness_data) {
      this.bussiness_data = bussiness_data;
      return this;
    }

    @Override
    public LoginCallBackReply build() {
      // The setters store null unchecked; the constructor is where a null msg or bussiness_data is
      // rejected with IllegalArgumentException.
      return new LoginCallBackReply(ret, msg, bussiness_data, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LoginCallBackReply extends ProtoAdapter<LoginCallBackReply> {
    public ProtoAdapter_LoginCallBackReply() {
      super(FieldEncoding.LENGTH_DELIMITED, LoginCallBackReply.class, "type.googleapis.com/LUPB.LoginCallBackReply", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(LoginCallBackReply value) {
      int size = 0;
      // Each check here must match the one in encode, or the reported size would disagree with the
      // bytes written. Fields equal to their default add nothing; for example, ret 0 with msg ""
      // and empty data gives a size of just the unknown-field byte count.
      if (!Objects.equals(value.ret, 0)) size += INT32.encodedSizeWithTag(1, value.ret);
      if (!Objects.equals(value.msg, "")) size += STRING.encodedSizeWithTag(2, value.msg);
      if (!Objects.equals(value.bussiness_data, ByteString.EMPTY)) size += BYTES.encodedSizeWithTag(3, value.bussiness_data);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, LoginCallBackReply value) throws IOException {
      if (!Objects.equals(value.ret, 0)) INT32.encodeWithTag(writer, 1, value.ret);
      if (!Objects.equals(value.msg, "")) STRING.encodeWithTag(writer, 2, value.msg);
      if (!Objects.equals(value.bussiness_data, ByteString.EMPTY)) BYTES.encodeWithTag(writer, 3, value.bussiness_data);
      // Unknown fields are written after the known ones as raw bytes that already carry their own
      // tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LoginCallBackReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A tag seen twice overwrites the earlier
      // value through the setter, and any tag other than 1 to 3 is kept as an unknown field.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.ret(INT32.decode(reader).intValue()); break;
          case 2: builder.msg(STRING.decode(reader)); break;
          case 3: builder.bussiness_data(BYTES.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public LoginCallBackReply redact(LoginCallBackReply value) {
      // Only unknown fields are dropped; ret, msg and bussiness_data are kept unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
