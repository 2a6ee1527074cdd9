/*
 * Defines an immutable proto3 message with five fields: an app id, a user id, a session key, an
 * account id and a login type. It is assembled through the nested Builder and converted to and
 * from bytes by the shared ADAPTER. Decoding fills a fresh Builder tag by tag and then calls
 * build(), which runs the constructor's null checks. Both encode and encodedSize skip any field
 * equal to its proto3 default, so the two must change together. Bytes under unrecognised tags are
 * kept in unknownFields and written back when the message is re-encoded.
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

public final class UnBindRequest extends Message<UnBindRequest, UnBindRequest.Builder> {
  public static final ProtoAdapter<UnBindRequest> ADAPTER = new ProtoAdapter_UnBindRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Holds an unsigned 32-bit wire value in a signed Java int, so ids from 2^31 upward appear as
   * negative numbers when read in Java.
   */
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

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "accountId"
  )
  public final String account_id;

  @WireField(
      tag = 5,
      adapter = "com.tencent.lu.internal.protocol.LoginType#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "loginType"
  )
  public final LoginType login_type;

  public UnBindRequest(int lu_appid, long lu_uid, ByteString lu_session_key,
      String account_id, LoginType login_type) {
    this(lu_appid, lu_uid, lu_session_key, account_id, login_type, ByteString.EMPTY);
  }

  /**
   * Every construction path ends here. The three reference fields are rejected when null, while
   * the two numeric fields accept any value, including 0.
   */
  public UnBindRequest(int lu_appid, long lu_uid, ByteString lu_session_key,
      String account_id, LoginType login_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.lu_appid = lu_appid;
    this.lu_uid = lu_uid;
    // Decoded messages never reach this exception, because the Builder starts these fields at
    // ByteString.EMPTY, "" and LoginType.UNKNOWN_TYPE; only a caller that explicitly sets null
    // does.
    if (lu_session_key == null) {
      throw new IllegalArgumentException("lu_session_key == null");
    }
    this.lu_session_key = lu_session_key;
    if (account_id == null) {
      throw new IllegalArgumentException("account_id == null");
    }
    this.account_id = account_id;
    if (login_type == null) {
      throw new IllegalArgumentException("login_type == null");
    }
    this.login_type = login_type;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown bytes, so calling build() on an untouched copy gives a
    // message equal to this one.
    Builder builder = new Builder();
    builder.lu_appid = lu_appid;
    builder.lu_uid = lu_uid;
    builder.lu_session_key = lu_session_key;
    builder.account_id = account_id;
    builder.login_type = login_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UnBindRequest)) return false;
    UnBindRequest o = (UnBindRequest) other;
    // Unknown bytes take part in equality, so two messages with the same five values differ if
    // only one kept an unrecognised tag from decoding.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(lu_appid, o.lu_appid)
        && Internal.equals(lu_uid, o.lu_uid)
        && Internal.equals(lu_session_key, o.lu_session_key)
        && Internal.equals(account_id, o.account_id)
        && Internal.equals(login_type, o.login_type);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field. A hash that happens to be 0 looks the
    // same as "not yet computed" and is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + lu_appid;
      result = result * 37 + Long.hashCode(lu_uid);
      result = result * 37 + (lu_session_key != null ? lu_session_key.hashCode() : 0);
      result = result * 37 + (account_id != null ? account_id.hashCode() : 0);
      result = result * 37 + (login_type != null ? login_type.hashCode() : 0);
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
    if (account_id != null) builder.append(", account_id=").append(Internal.sanitize(account_id));
    if (login_type != null) builder.append(", login_type=").append(login_type);
    // Every field appends a leading ", ". Replacing the first two characters turns ", lu_appid=5,
    // lu_uid=9..." into "UnBindRequest{lu_appid=5, lu_uid=9...}".
    return builder.replace(0, 2, "UnBindRequest{").append('}').toString();
  }

  /**
   * A mutable staging area with public fields. Its setters accept null, and the constructor's
   * checks only run when build() is called.
   */
  public static final class Builder extends Message.Builder<UnBindRequest, Builder> {
    public int lu_appid;

    public long lu_uid;

    public ByteString lu_session_key;

    public String account_id;

    public LoginType login_type;

    /**
     * Starting from the proto3 defaults means a field whose tag never appears during decoding ends
     * up with exactly the value the encoder omits.
     */
    public Builder() {
      lu_appid = 0;
      lu_uid = 0L;
      lu_session_key = ByteString.EMPTY;
      account_id = "";
      login_type = LoginType.UNKNOWN_TYPE;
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

    public Builder account_id(String account_id) {
      this.account_id = account_id;
      return this;
    }

    public Builder login_type(LoginType login_type) {
      this.login_type = login_type;
      return this;
    }

    @Override
    public UnBindRequest build() {
      return new UnBindRequest(lu_appid, lu_uid, lu_session_key, account_id, login_type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UnBindRequest extends ProtoAdapter<UnBindRequest> {
    public ProtoAdapter_UnBindRequest() {
      // Length-delimited encoding lets this message be nested inside another message, and the type
      // URL names it for Any packing.
      super(FieldEncoding.LENGTH_DELIMITED, UnBindRequest.class, "type.googleapis.com/LUPB.UnBindRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(UnBindRequest value) {
      // Must apply the same skip rule as encode. Comparing lu_uid with 0L rather than 0 matters,
      // because a boxed Long never equals a boxed Integer, so a 0 user id would otherwise always
      // be counted.
      return (Objects.equals(value.lu_appid, 0) ? 0 : ProtoAdapter.UINT32.encodedSizeWithTag(1, value.lu_appid))
          + (Objects.equals(value.lu_uid, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(2, value.lu_uid))
          + (Objects.equals(value.lu_session_key, ByteString.EMPTY) ? 0 : ProtoAdapter.BYTES.encodedSizeWithTag(3, value.lu_session_key))
          + (Objects.equals(value.account_id, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(4, value.account_id))
          + (Objects.equals(value.login_type, LoginType.UNKNOWN_TYPE) ? 0 : LoginType.ADAPTER.encodedSizeWithTag(5, value.login_type))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UnBindRequest value) throws IOException {
      if (!Objects.equals(value.lu_appid, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.lu_appid);
      // A field at its default, such as lu_uid 0 or an empty account_id, is not written at all;
      // decode restores it from the Builder defaults.
      if (!Objects.equals(value.lu_uid, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.lu_uid);
      if (!Objects.equals(value.lu_session_key, ByteString.EMPTY)) ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.lu_session_key);
      if (!Objects.equals(value.account_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.account_id);
      if (!Objects.equals(value.login_type, LoginType.UNKNOWN_TYPE)) LoginType.ADAPTER.encodeWithTag(writer, 5, value.login_type);
      // Unknown bytes are written after all known fields, so their original position among the
      // known tags is not kept.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UnBindRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's own bytes, so a nested message stops at
      // its length rather than at the end of the outer buffer.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.lu_appid(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.lu_uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.lu_session_key(ProtoAdapter.BYTES.decode(reader)); break;
          case 4: builder.account_id(ProtoAdapter.STRING.decode(reader)); break;
          case 5: {
            try {
              builder.login_type(LoginType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A login type number that LoginType does not know is kept as a varint unknown field
              // under tag 5 instead of failing the decode. login_type then keeps its default or
              // any value set earlier.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // The bytes of an unrecognised tag are collected by the reader and returned by
            // endMessageAndGetUnknownFields below.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UnBindRequest redact(UnBindRequest value) {
      Builder builder = value.newBuilder();
      // No field is marked redacted, so redaction drops only the unknown bytes and keeps all five
      // values.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
