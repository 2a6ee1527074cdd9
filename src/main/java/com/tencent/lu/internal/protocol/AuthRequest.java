/*
 * Defines the authentication request message: an app id, a user id and a session key, carried as
 * proto3 fields 1 to 3. Instances are immutable and are made through the constructors or Builder.
 * The nested adapter writes only non-default fields, and on decode it fills a Builder tag by tag
 * and then builds. Unknown fields read from the wire are kept and written back out, so a message
 * passes through without losing them.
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
 * Proto3 message. Fields equal to their defaults (0, 0L, ByteString.EMPTY) are left off the wire, so after
 * decode a zero cannot be told from an absent field.
 */
public final class AuthRequest extends Message<AuthRequest, AuthRequest.Builder> {
  public static final ProtoAdapter<AuthRequest> ADAPTER = new ProtoAdapter_AuthRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "luAppid"
  )
  public final int lu_appid;

  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "luUid"
  )
  public final long lu_uid;

  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "luSessionKey"
  )
  public final ByteString lu_session_key;

  /**
   * Convenience form for new messages, which start with no unknown fields.
   */
  public AuthRequest(int lu_appid, long lu_uid, ByteString lu_session_key) {
    this(lu_appid, lu_uid, lu_session_key, ByteString.EMPTY);
  }

  public AuthRequest(int lu_appid, long lu_uid, ByteString lu_session_key, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.lu_appid = lu_appid;
    this.lu_uid = lu_uid;
    // Null is refused here rather than at encode time; Builder starts the key at ByteString.EMPTY,
    // so only an explicit null passed to the setter or to this constructor fails.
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
    if (!(other instanceof AuthRequest)) return false;
    AuthRequest o = (AuthRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(lu_appid, o.lu_appid)
        && Internal.equals(lu_uid, o.lu_uid)
        && Internal.equals(lu_session_key, o.lu_session_key);
  }

  @Override
  public int hashCode() {
    // Caches the hash in the inherited field; a hash that computes to 0 is recomputed on every
    // call, which gives the same result because the fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + lu_appid;
      // Long.hashCode folds the high 32 bits of the user id into the low ones, so ids that differ
      // only in the upper half still change the hash.
      result = result * 37 + Long.hashCode(lu_uid);
      result = result * 37 + (lu_session_key != null ? lu_session_key.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each part starts with ", " and replace(0, 2, ...) swaps the first separator for the prefix,
    // e.g. ", lu_appid=7, lu_uid=9, ..." becomes "AuthRequest{lu_appid=7, lu_uid=9, ...}".
    builder.append(", lu_appid=").append(lu_appid);
    builder.append(", lu_uid=").append(lu_uid);
    if (lu_session_key != null) builder.append(", lu_session_key=").append(lu_session_key);
    return builder.replace(0, 2, "AuthRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_AuthRequest extends ProtoAdapter<AuthRequest> {
    public ProtoAdapter_AuthRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, AuthRequest.class, "type.googleapis.com/LUPB.AuthRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(AuthRequest value) {
      // Must skip exactly the fields that encode skips, because callers rely on this size matching
      // the written bytes; e.g. lu_appid = 5 with the other fields at their defaults costs 2 bytes
      // (one tag byte, one varint byte) plus the unknown fields.
      return (Objects.equals(value.lu_appid, 0) ? 0 : ProtoAdapter.UINT32.encodedSizeWithTag(1, value.lu_appid))
          + (Objects.equals(value.lu_uid, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(2, value.lu_uid))
          + (Objects.equals(value.lu_session_key, ByteString.EMPTY) ? 0 : ProtoAdapter.BYTES.encodedSizeWithTag(3, value.lu_session_key))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AuthRequest value) throws IOException {
      if (!Objects.equals(value.lu_appid, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.lu_appid);
      if (!Objects.equals(value.lu_uid, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.lu_uid);
      // ByteString equality compares contents, so any zero-length key is left off the wire, not
      // just the EMPTY instance.
      if (!Objects.equals(value.lu_session_key, ByteString.EMPTY)) ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.lu_session_key);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AuthRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value, so the last occurrence on the wire wins.
          case 1: builder.lu_appid(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.lu_uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.lu_session_key(ProtoAdapter.BYTES.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // Must run after the loop: it closes the message opened with token and returns the bytes
      // that readUnknownField collected.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public AuthRequest redact(AuthRequest value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<AuthRequest, Builder> {
    public int lu_appid;

    public long lu_uid;

    public ByteString lu_session_key;

    /**
     * These defaults are the proto3 identity values that encode omits, so a fresh Builder builds a
     * message that encodes to zero bytes.
     */
    public Builder() {
      lu_appid = 0;
      lu_uid = 0L;
      lu_session_key = ByteString.EMPTY;
    }

    public Builder lu_appid(int lu_appid) {
      this.lu_appid = lu_appid;
      return this;
    }

    public Builder lu_uid(long lu_uid) {
      this.lu_uid = lu_uid;
      return this;
    }

    public Builder lu_session_key(ByteString lu_session_key) {
      this.lu_session_key = lu_session_key;
      return this;
    }

    @Override
    public AuthRequest build() {
      // Throws IllegalArgumentException if lu_session_key was set to null.
      return new AuthRequest(lu_appid, lu_uid, lu_session_key, super.buildUnknownFields());
    }
  }
}
