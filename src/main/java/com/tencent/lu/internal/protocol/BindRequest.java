/*
 * Represents a proto3 request with four fields: an unsigned 32-bit lu_appid, an unsigned 64-bit
 * lu_uid, a byte-string lu_session_key and an optional nested LoginRequest bind_account. Builder
 * gathers the fields, and build() passes them to the full constructor, which rejects a null
 * lu_session_key. ProtoAdapter_BindRequest writes a field only when it differs from its proto3
 * default (0, 0L, empty bytes or null). Decode starts from those same defaults, so an omitted
 * field comes back with the value it had. Unknown fields from decoding are appended again on
 * re-encode.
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

public final class BindRequest extends Message<BindRequest, BindRequest.Builder> {
  public static final ProtoAdapter<BindRequest> ADAPTER = new ProtoAdapter_BindRequest();

  private static final long serialVersionUID = 0L;

  /**
   * A Java int carrying a uint32: values above 2147483647 read as negative ints but are written as
   * unsigned numbers, so -1 goes out as 4294967295.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "luAppid"
  )
  public final int lu_appid;

  /**
   * A Java long carrying a uint64, so values at or above 2^63 read as negative in Java.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "luUid"
  )
  public final long lu_uid;

  /**
   * Never null in a built message; empty bytes stand for absent and are not written.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "luSessionKey"
  )
  public final ByteString lu_session_key;

  /**
   * Nullable; null means absent, and nothing is written for tag 4.
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.lu.internal.protocol.LoginRequest#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "bindAccount"
  )
  public final LoginRequest bind_account;

  public BindRequest(int lu_appid, long lu_uid, ByteString lu_session_key,
      LoginRequest bind_account) {
    this(lu_appid, lu_uid, lu_session_key, bind_account, ByteString.EMPTY);
  }

  public BindRequest(int lu_appid, long lu_uid, ByteString lu_session_key,
      LoginRequest bind_account, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.lu_appid = lu_appid;
    this.lu_uid = lu_uid;
    // Only the session key is checked: lu_appid and lu_uid are primitives, and bind_account may be
    // null.
    if (lu_session_key == null) {
      throw new IllegalArgumentException("lu_session_key == null");
    }
    this.lu_session_key = lu_session_key;
    this.bind_account = bind_account;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.lu_appid = lu_appid;
    builder.lu_uid = lu_uid;
    builder.lu_session_key = lu_session_key;
    builder.bind_account = bind_account;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BindRequest)) return false;
    BindRequest o = (BindRequest) other;
    // ByteString equality compares contents, so two requests whose keys hold the same bytes are
    // equal even when the ByteString objects differ.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(lu_appid, o.lu_appid)
        && Internal.equals(lu_uid, o.lu_uid)
        && Internal.equals(lu_session_key, o.lu_session_key)
        && Internal.equals(bind_account, o.bind_account);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + lu_appid;
      // Long.hashCode folds the high and low 32 bits together, so both halves of lu_uid affect the
      // hash.
      result = result * 37 + Long.hashCode(lu_uid);
      result = result * 37 + (lu_session_key != null ? lu_session_key.hashCode() : 0);
      result = result * 37 + (bind_account != null ? bind_account.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Both ids are printed even when 0, and lu_appid prints as a signed int.
    builder.append(", lu_appid=").append(lu_appid);
    builder.append(", lu_uid=").append(lu_uid);
    if (lu_session_key != null) builder.append(", lu_session_key=").append(lu_session_key);
    if (bind_account != null) builder.append(", bind_account=").append(bind_account);
    return builder.replace(0, 2, "BindRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BindRequest, Builder> {
    public int lu_appid;

    public long lu_uid;

    public ByteString lu_session_key;

    public LoginRequest bind_account;

    public Builder() {
      lu_appid = 0;
      lu_uid = 0L;
      // Starts as empty bytes rather than null so that build() passes the constructor's null check
      // when no key is set; calling lu_session_key(null) makes build() throw
      // IllegalArgumentException.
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

    public Builder bind_account(LoginRequest bind_account) {
      this.bind_account = bind_account;
      return this;
    }

    @Override
    public BindRequest build() {
      return new BindRequest(lu_appid, lu_uid, lu_session_key, bind_account, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BindRequest extends ProtoAdapter<BindRequest> {
    ProtoAdapter_BindRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, BindRequest.class, "type.googleapis.com/LUPB.BindRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(BindRequest value) {
      // Each term uses the same default test as encode. Example: appid 7 with uid 0, an empty key
      // and no account sizes to 2 bytes (one tag byte and one varint byte) plus the unknown
      // fields.
      return (Objects.equals(value.lu_appid, 0) ? 0 : ProtoAdapter.UINT32.encodedSizeWithTag(1, value.lu_appid))
          + (Objects.equals(value.lu_uid, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(2, value.lu_uid))
          + (Objects.equals(value.lu_session_key, ByteString.EMPTY) ? 0 : ProtoAdapter.BYTES.encodedSizeWithTag(3, value.lu_session_key))
          + (Objects.equals(value.bind_account, null) ? 0 : LoginRequest.ADAPTER.encodedSizeWithTag(4, value.bind_account))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BindRequest value) throws IOException {
      if (!Objects.equals(value.lu_appid, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.lu_appid);
      if (!Objects.equals(value.lu_uid, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.lu_uid);
      // Objects.equals uses ByteString content equality, so any zero-length key is skipped, not
      // only the EMPTY instance.
      if (!Objects.equals(value.lu_session_key, ByteString.EMPTY)) ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.lu_session_key);
      if (!Objects.equals(value.bind_account, null)) LoginRequest.ADAPTER.encodeWithTag(writer, 4, value.bind_account);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BindRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // The decoded 32 bits are kept in an int, so ids above 2147483647 come back negative.
          case 1: builder.lu_appid(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.lu_uid(ProtoAdapter.UINT64.decode(reader)); break;
          // A zero-length tag-3 field decodes to empty bytes, which equals the default.
          case 3: builder.lu_session_key(ProtoAdapter.BYTES.decode(reader)); break;
          case 4: builder.bind_account(LoginRequest.ADAPTER.decode(reader)); break;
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
    public BindRequest redact(BindRequest value) {
      Builder builder = value.newBuilder();
      // The ids and the session key pass through unchanged; only bind_account is redacted, by its
      // own adapter, and unknown fields are dropped.
      if (builder.bind_account != null) builder.bind_account = LoginRequest.ADAPTER.redact(builder.bind_account);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
