/*
 * Models a three-field proto3 message of an app id, a user id and a session key, and converts it
 * to and from the binary wire format through the shared ADAPTER. A value is built directly,
 * through Builder, or by the adapter's decode, which fills a fresh Builder tag by tag and then
 * calls build. Fields holding their defaults (zero or empty bytes) are left out by both
 * encodedSize and encode. Tags the decoder does not know are kept in unknownFields, so re-encoding
 * writes them back.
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

public final class LogoutRequest extends Message<LogoutRequest, LogoutRequest.Builder> {
  public static final ProtoAdapter<LogoutRequest> ADAPTER = new ProtoAdapter_LogoutRequest();

  private static final long serialVersionUID = 0L;

  /**
   * 业务appid
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "luAppid"
  )
  public final int lu_appid;

  /**
   * 业务uid
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "luUid"
  )
  public final long lu_uid;

  /**
   * 业务SessionKey
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "luSessionKey"
  )
  public final ByteString lu_session_key;

  public LogoutRequest(int lu_appid, long lu_uid, ByteString lu_session_key) {
    this(lu_appid, lu_uid, lu_session_key, ByteString.EMPTY);
  }

  /**
   * Only the session key is checked. The numeric fields are primitives and accept any value,
   * including negatives, which the unsigned encodings treat as large numbers; a uint32 of
   * 4294967295 decodes to -1 here.
   */
  public LogoutRequest(int lu_appid, long lu_uid, ByteString lu_session_key,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.lu_appid = lu_appid;
    this.lu_uid = lu_uid;
    if (lu_session_key == null) {
      throw new IllegalArgumentException("lu_session_key == null");
    }
    this.lu_session_key = lu_session_key;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.lu_appid = lu_appid;
    builder.lu_uid = lu_uid;
    builder.lu_session_key = lu_session_key;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LogoutRequest)) return false;
    LogoutRequest o = (LogoutRequest) other;
    // Unknown fields count toward equality, so two requests with the same three values but
    // different unrecognised bytes are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(lu_appid, o.lu_appid)
        && Internal.equals(lu_uid, o.lu_uid)
        && Internal.equals(lu_session_key, o.lu_session_key);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose hash really is 0 recomputes it on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + lu_appid;
      result = result * 37 + Long.hashCode(lu_uid);
      result = result * 37 + (lu_session_key != null ? lu_session_key.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", lu_appid=").append(lu_appid);
    builder.append(", lu_uid=").append(lu_uid);
    if (lu_session_key != null) builder.append(", lu_session_key=").append(lu_session_key);
    // Each part starts with ", ", and the replace turns the first two characters into the class
    // prefix. lu_appid is always appended, so those two characters are always there to replace.
    return builder.replace(0, 2, "LogoutRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_LogoutRequest extends ProtoAdapter<LogoutRequest> {
    public ProtoAdapter_LogoutRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, LogoutRequest.class, "type.googleapis.com/LUPB.LogoutRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(LogoutRequest value) {
      int size = 0;
      // Counts a field only where encode writes it, so the two must change together. The 0L
      // literal on the uid check is required because a boxed Long never equals a boxed Integer.
      // For appid 300, uid 0 and a 16-byte key, the appid takes 3 bytes (key byte plus two-byte
      // varint) and the key takes 18 (key byte, length byte, 16 data bytes), making 21 plus any
      // unknown bytes.
      if (!Objects.equals(value.lu_appid, 0)) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.lu_appid);
      if (!Objects.equals(value.lu_uid, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.lu_uid);
      if (!Objects.equals(value.lu_session_key, ByteString.EMPTY)) size += ProtoAdapter.BYTES.encodedSizeWithTag(3, value.lu_session_key);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, LogoutRequest value) throws IOException {
      if (!Objects.equals(value.lu_appid, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.lu_appid);
      if (!Objects.equals(value.lu_uid, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.lu_uid);
      if (!Objects.equals(value.lu_session_key, ByteString.EMPTY)) ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.lu_session_key);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LogoutRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A repeated tag overwrites the builder
      // value, so the last one wins, and a missing tag keeps the builder default.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.lu_appid(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.lu_uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.lu_session_key(ProtoAdapter.BYTES.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // Unknown tags skipped in the default branch are collected by the reader and handed to the
      // builder here, before build.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public LogoutRequest redact(LogoutRequest value) {
      // No field carries a redaction flag, so the copy keeps all three values and only drops
      // unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<LogoutRequest, Builder> {
    public int lu_appid;

    public long lu_uid;

    public ByteString lu_session_key;

    public Builder() {
      lu_appid = 0;
      lu_uid = 0L;
      lu_session_key = ByteString.EMPTY;
    }

    /**
     * 业务appid
     */
    public Builder lu_appid(int lu_appid) {
      this.lu_appid = lu_appid;
      return this;
    }

    /**
     * 业务uid
     */
    public Builder lu_uid(long lu_uid) {
      this.lu_uid = lu_uid;
      return this;
    }

    /**
     * 业务SessionKey
     */
    public Builder lu_session_key(ByteString lu_session_key) {
      // Null is accepted here, but build then fails with IllegalArgumentException in the
      // constructor.
      this.lu_session_key = lu_session_key;
      return this;
    }

    @Override
    public LogoutRequest build() {
      return new LogoutRequest(lu_appid, lu_uid, lu_session_key, super.buildUnknownFields());
    }
  }
}
