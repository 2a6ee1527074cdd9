/*
 * Defines an immutable proto3 message with a nested header, three string fields and a nested data
 * message, built on the Wire runtime. Values are made through the constructors or the mutable
 * Builder. The private adapter turns them into protobuf bytes and back. On encode it skips any
 * field that still holds its default, and it keeps unrecognised tags as unknown fields so they are
 * written out again on re-encode.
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

public final class GetUserPhoneNumReply extends Message<GetUserPhoneNumReply, GetUserPhoneNumReply.Builder> {
  /**
   * The one shared adapter: the constructor passes it to the superclass, and all encoding,
   * decoding and redaction of this type go through it.
   */
  public static final ProtoAdapter<GetUserPhoneNumReply> ADAPTER = new ProtoAdapter_GetUserPhoneNumReply();

  private static final long serialVersionUID = 0L;

  /**
   * The encoder compares a string field against its default constant and leaves the field out of
   * the output when they match, as proto3 does for identity values.
   */
  private static final String DEFAULT_MSG_ID = "";

  private static final String DEFAULT_SEQ_NO = "";

  private static final String DEFAULT_MASK_MOBILE = "";

  /**
   * Nullable: a null header means absent, and the encoder writes nothing for tag 1.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.CommonRspHeader#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final CommonRspHeader header;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String msgId;

  @WireField(
      tag = 3,
      adapter = "com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.MobileData#ADAPTER",
      jsonName = "mobileData",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final MobileData mobile_data;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "seqNo",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String seq_no;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "maskMobile",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String mask_mobile;

  /**
   * Convenience form for building in code, starting with no unknown fields.
   */
  public GetUserPhoneNumReply(CommonRspHeader header, String msgId, MobileData mobile_data,
      String seq_no, String mask_mobile) {
    this(header, msgId, mobile_data, seq_no, mask_mobile, ByteString.EMPTY);
  }

  /**
   * The string fields must be non-null and throw IllegalArgumentException otherwise, while the two
   * nested message fields may be null.
   */
  public GetUserPhoneNumReply(CommonRspHeader header, String msgId, MobileData mobile_data,
      String seq_no, String mask_mobile, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    if (msgId == null) {
      throw new IllegalArgumentException("msgId == null");
    }
    this.msgId = msgId;
    this.mobile_data = mobile_data;
    if (seq_no == null) {
      throw new IllegalArgumentException("seq_no == null");
    }
    this.seq_no = seq_no;
    if (mask_mobile == null) {
      throw new IllegalArgumentException("mask_mobile == null");
    }
    this.mask_mobile = mask_mobile;
  }

  /**
   * Copies every field plus the unknown fields, so calling build() on an unchanged builder gives
   * an equal message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.msgId = msgId;
    builder.mobile_data = mobile_data;
    builder.seq_no = seq_no;
    builder.mask_mobile = mask_mobile;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields take part in equality, so two messages with the same known fields but different
   * retained unknown tags are not equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetUserPhoneNumReply)) return false;
    GetUserPhoneNumReply o = (GetUserPhoneNumReply) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(msgId, o.msgId)
        && Internal.equals(mobile_data, o.mobile_data)
        && Internal.equals(seq_no, o.seq_no)
        && Internal.equals(mask_mobile, o.mask_mobile);
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
   * message whose hash really is 0 recomputes it on every call. Each field is folded in as
   * result*37 plus its hash, with null counting as 0.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (msgId != null ? msgId.hashCode() : 0);
      result = result * 37 + (mobile_data != null ? mobile_data.hashCode() : 0);
      result = result * 37 + (seq_no != null ? seq_no.hashCode() : 0);
      result = result * 37 + (mask_mobile != null ? mask_mobile.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Each present field adds a part starting with ", ". The final replace swaps the first two
   * characters for the type name, so ", msgId=a" becomes "GetUserPhoneNumReply{msgId=a}". The
   * string fields are never null, so there is always a leading separator to replace.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (header != null) {
      builder.append(", header=");
      builder.append(header);
    }
    if (msgId != null) {
      builder.append(", msgId=");
      builder.append(Internal.sanitize(msgId));
    }
    if (mobile_data != null) {
      builder.append(", mobile_data=");
      builder.append(mobile_data);
    }
    if (seq_no != null) {
      builder.append(", seq_no=");
      builder.append(Internal.sanitize(seq_no));
    }
    if (mask_mobile != null) {
      builder.append(", mask_mobile=");
      builder.append(Internal.sanitize(mask_mobile));
    }
    return builder.replace(0, 2, "GetUserPhoneNumReply{").append('}').toString();
  }

  private static final class ProtoAdapter_GetUserPhoneNumReply extends ProtoAdapter<GetUserPhoneNumReply> {
    public ProtoAdapter_GetUserPhoneNumReply() {
      // Length-delimited proto3 message registered under its type URL, with no source file given.
      super(FieldEncoding.LENGTH_DELIMITED, GetUserPhoneNumReply.class, "type.googleapis.com/trpc.lu.phone_svr.GetUserPhoneNumReply", Syntax.PROTO_3, null);
    }

    /**
     * Must use exactly the same skip conditions as encode, or the reported size will not match the
     * bytes written. For example, msgId "ab" costs one key byte, one length byte and two data
     * bytes, which is 4.
     */
    @Override
    public int encodedSize(GetUserPhoneNumReply value) {
      int size = 0;
      if (!Objects.equals(value.header, null)) {
        size += CommonRspHeader.ADAPTER.encodedSizeWithTag(1, value.header);
      }
      if (!Objects.equals(value.msgId, DEFAULT_MSG_ID)) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.msgId);
      }
      if (!Objects.equals(value.mobile_data, null)) {
        size += MobileData.ADAPTER.encodedSizeWithTag(3, value.mobile_data);
      }
      if (!Objects.equals(value.seq_no, DEFAULT_SEQ_NO)) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.seq_no);
      }
      if (!Objects.equals(value.mask_mobile, DEFAULT_MASK_MOBILE)) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.mask_mobile);
      }
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, GetUserPhoneNumReply value) throws IOException {
      if (!Objects.equals(value.header, null)) {
        CommonRspHeader.ADAPTER.encodeWithTag(writer, 1, value.header);
      }
      if (!Objects.equals(value.msgId, DEFAULT_MSG_ID)) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msgId);
      }
      if (!Objects.equals(value.mobile_data, null)) {
        MobileData.ADAPTER.encodeWithTag(writer, 3, value.mobile_data);
      }
      if (!Objects.equals(value.seq_no, DEFAULT_SEQ_NO)) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.seq_no);
      }
      if (!Objects.equals(value.mask_mobile, DEFAULT_MASK_MOBILE)) {
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.mask_mobile);
      }
      // Unknown fields are written raw after the known fields, in the form they were read.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads tags until the reader reports -1. A repeated tag overwrites the earlier value through
     * the builder setter, so nested messages are replaced, not merged. Fields missing from the
     * input keep the builder defaults.
     */
    @Override
    public GetUserPhoneNumReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.header(CommonRspHeader.ADAPTER.decode(reader)); break;
          case 2: builder.msgId(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.mobile_data(MobileData.ADAPTER.decode(reader)); break;
          case 4: builder.seq_no(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.mask_mobile(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Skips the unrecognised field's value and records it, so
            // endMessageAndGetUnknownFields can return it.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetUserPhoneNumReply redact(GetUserPhoneNumReply value) {
      // Nested messages are redacted by their own adapters and unknown fields are dropped. The
      // string fields are copied unchanged.
      Builder builder = value.newBuilder();
      if (builder.header != null) builder.header = CommonRspHeader.ADAPTER.redact(builder.header);
      if (builder.mobile_data != null) builder.mobile_data = MobileData.ADAPTER.redact(builder.mobile_data);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * A mutable companion with public fields. Fluent setters return the same builder so calls can be
   * chained.
   */
  public static final class Builder extends Message.Builder<GetUserPhoneNumReply, Builder> {
    public CommonRspHeader header;

    public String msgId;

    public MobileData mobile_data;

    public String seq_no;

    public String mask_mobile;

    /**
     * Strings start non-null, so build() succeeds unless a caller sets one of them to null.
     */
    public Builder() {
      msgId = "";
      seq_no = "";
      mask_mobile = "";
    }

    public Builder header(CommonRspHeader header) {
      this.header = header;
      return this;
    }

    public Builder msgId(String msgId) {
      this.msgId = msgId;
      return this;
    }

    public Builder mobile_data(MobileData mobile_data) {
      this.mobile_data = mobile_data;
      return this;
    }

    public Builder seq_no(String seq_no) {
      this.seq_no = seq_no;
      return this;
    }

    public Builder mask_mobile(String mask_mobile) {
      this.mask_mobile = mask_mobile;
      return this;
    }

    @Override
    public GetUserPhoneNumReply build() {
      // Goes through the full constructor, so a null string field makes it throw
      // IllegalArgumentException.
      return new GetUserPhoneNumReply(header, msgId, mobile_data, seq_no, mask_mobile, super.buildUnknownFields());
    }
  }
}
