/*
 * Immutable proto3 message returned by a refresh, holding an app id, a new session key, a refresh
 * key and a validity time. Builder starts every field at its proto3 default, and build() passes
 * the values to the full constructor, which rejects null keys. The nested adapter writes only
 * non-default fields in tag order, followed by any kept unknown fields. Decode fills a Builder tag
 * by tag, so a field missing from the input keeps its default.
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
 * 刷新登录态回包
 */
public final class RefreshReply extends Message<RefreshReply, RefreshReply.Builder> {
  public static final ProtoAdapter<RefreshReply> ADAPTER = new ProtoAdapter_RefreshReply();

  private static final long serialVersionUID = 0L;

  /**
   * 业务标识
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "luAppid"
  )
  public final int lu_appid;

  /**
   * 刷新好的 session key
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "luSessionKey"
  )
  public final ByteString lu_session_key;

  /**
   * 刷新好的 refresh key
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "luRefreshKey"
  )
  public final String lu_refresh_key;

  /**
   * 刷新好的session key有效时间
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "validTime"
  )
  public final long valid_time;

  public RefreshReply(int lu_appid, ByteString lu_session_key, String lu_refresh_key,
      long valid_time) {
    // This overload attaches no unknown fields, using ByteString.EMPTY, the same value the encoder treats as an
    // absent session key.
    this(lu_appid, lu_session_key, lu_refresh_key, valid_time, ByteString.EMPTY);
  }

  /**
   * Full constructor used by Builder.build(). It keeps unknownFields so that fields this class
   * does not declare survive a decode and re-encode.
   */
  public RefreshReply(int lu_appid, ByteString lu_session_key, String lu_refresh_key,
      long valid_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.lu_appid = lu_appid;
    // Null is never stored. An absent session key is ByteString.EMPTY and an absent refresh key is "", so
    // equals, hashCode and encode never see null.
    if (lu_session_key == null) {
      throw new IllegalArgumentException("lu_session_key == null");
    }
    this.lu_session_key = lu_session_key;
    if (lu_refresh_key == null) {
      throw new IllegalArgumentException("lu_refresh_key == null");
    }
    this.lu_refresh_key = lu_refresh_key;
    this.valid_time = valid_time;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copies every field and the unknown fields, so calling build() on an unchanged builder gives
    // an equal message.
    builder.lu_appid = lu_appid;
    builder.lu_session_key = lu_session_key;
    builder.lu_refresh_key = lu_refresh_key;
    builder.valid_time = valid_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RefreshReply)) return false;
    RefreshReply o = (RefreshReply) other;
    // Unknown fields are compared first, so two replies that differ only in unknown fields are not
    // equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(lu_appid, o.lu_appid)
        && Internal.equals(lu_session_key, o.lu_session_key)
        && Internal.equals(lu_refresh_key, o.lu_refresh_key)
        && Internal.equals(valid_time, o.valid_time);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message, and 0 means not yet computed. Because
    // every field is final, recomputing always gives the same value.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field. For example, with an unknown-fields
      // hash h and lu_appid 5, the result becomes h*37+5.
      result = result * 37 + lu_appid;
      result = result * 37 + (lu_session_key != null ? lu_session_key.hashCode() : 0);
      result = result * 37 + (lu_refresh_key != null ? lu_refresh_key.hashCode() : 0);
      result = result * 37 + Long.hashCode(valid_time);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", lu_appid=").append(lu_appid);
    if (lu_session_key != null) builder.append(", lu_session_key=").append(lu_session_key);
    if (lu_refresh_key != null) builder.append(", lu_refresh_key=").append(Internal.sanitize(lu_refresh_key));
    builder.append(", valid_time=").append(valid_time);
    // Every append begins with ", ", so replace(0, 2, ...) swaps that leading separator for the
    // class name, giving RefreshReply{lu_appid=5, ...}.
    return builder.replace(0, 2, "RefreshReply{").append('}').toString();
  }

  /**
   * Mutable form used by decode and newBuilder. Fields can be set directly or through the chained
   * setters, and build() throws IllegalArgumentException if either key was set to null.
   */
  public static final class Builder extends Message.Builder<RefreshReply, Builder> {
    public int lu_appid;

    public ByteString lu_session_key;

    public String lu_refresh_key;

    public long valid_time;

    /**
     * These are the same values encode leaves out, so a field absent from the input decodes back
     * to the value it had before encoding.
     */
    public Builder() {
      lu_appid = 0;
      lu_session_key = ByteString.EMPTY;
      lu_refresh_key = "";
      valid_time = 0L;
    }

    /**
     * 业务标识
     */
    public Builder lu_appid(int lu_appid) {
      this.lu_appid = lu_appid;
      return this;
    }

    /**
     * 刷新好的 session key
     */
    public Builder lu_session_key(ByteString lu_session_key) {
      this.lu_session_key = lu_session_key;
      return this;
    }

    /**
     * 刷新好的 refresh key
     */
    public Builder lu_refresh_key(String lu_refresh_key) {
      this.lu_refresh_key = lu_refresh_key;
      return this;
    }

    /**
     * 刷新好的session key有效时间
     */
    public Builder valid_time(long valid_time) {
      this.valid_time = valid_time;
      return this;
    }

    @Override
    public RefreshReply build() {
      // buildUnknownFields returns what was added through addUnknownFields, such as fields decode
      // kept or fields newBuilder copied.
      return new RefreshReply(lu_appid, lu_session_key, lu_refresh_key, valid_time, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RefreshReply extends ProtoAdapter<RefreshReply> {
    public ProtoAdapter_RefreshReply() {
      super(FieldEncoding.LENGTH_DELIMITED, RefreshReply.class, "type.googleapis.com/LUPB.RefreshReply", Syntax.PROTO_3, null);
    }

    /**
     * Example: with lu_appid 5 and all other fields at their defaults, the size is 2, one byte for
     * tag 1 and one varint byte for 5.
     */
    @Override
    public int encodedSize(RefreshReply value) {
      // Each term must skip exactly the values encode skips: 0, ByteString.EMPTY, "" and 0L. Otherwise the
      // computed length disagrees with the bytes written.
      return (Objects.equals(value.lu_appid, 0) ? 0 : ProtoAdapter.UINT32.encodedSizeWithTag(1, value.lu_appid))
          + (Objects.equals(value.lu_session_key, ByteString.EMPTY) ? 0 : ProtoAdapter.BYTES.encodedSizeWithTag(2, value.lu_session_key))
          + (Objects.equals(value.lu_refresh_key, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(3, value.lu_refresh_key))
          + (Objects.equals(value.valid_time, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(4, value.valid_time))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RefreshReply value) throws IOException {
      // Fields are written in tag order 1 to 4, and the unknown fields follow unchanged, so a
      // decoded reply that is re-encoded keeps fields it did not recognise.
      if (!Objects.equals(value.lu_appid, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.lu_appid);
      if (!Objects.equals(value.lu_session_key, ByteString.EMPTY)) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.lu_session_key);
      if (!Objects.equals(value.lu_refresh_key, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.lu_refresh_key);
      // INT64 writes a negative valid_time as a ten-byte varint.
      if (!Objects.equals(value.valid_time, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.valid_time);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RefreshReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage is needed later by endMessageAndGetUnknownFields to close this
      // message. nextTag returns -1 at the message's end, which stops the loop.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, each occurrence overwrites the previous one, so the
          // last value wins.
          case 1: builder.lu_appid(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.lu_session_key(ProtoAdapter.BYTES.decode(reader)); break;
          case 3: builder.lu_refresh_key(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.valid_time(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Tags other than 1 to 4 are read and kept by the reader as unknown fields rather than
            // dropped.
            reader.readUnknownField(tag);
          }
        }
      }
      // This must follow the loop, because the token marks where this message ends; the unknown
      // fields gathered inside it are attached before build() runs the constructor checks.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public RefreshReply redact(RefreshReply value) {
      // No declared field is marked as redacted, so redaction only drops the unknown fields, and
      // both keys come back as they were.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
