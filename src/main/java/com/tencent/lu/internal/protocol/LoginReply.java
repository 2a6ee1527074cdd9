/*
 * Holds a proto3 login reply as an immutable Wire message: a 64-bit uid, session key bytes, a
 * validity time, a nested UserInfo, opaque bytes in bussiness_data and a refresh key string. The
 * nested adapter writes only the fields that differ from their proto3 defaults and reads tags into
 * a Builder, whose build() calls the full constructor. Builder defaults match the values that
 * encoding skips, so an absent field decodes back to the value that caused it to be skipped.
 * Unrecognised tags are kept as raw bytes, carried through newBuilder and written back after the
 * known fields.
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

public final class LoginReply extends Message<LoginReply, LoginReply.Builder> {
  /**
   * Created when the class is initialised; every constructor call passes it to the superclass, so
   * each instance encodes and decodes through this adapter.
   */
  public static final ProtoAdapter<LoginReply> ADAPTER = new ProtoAdapter_LoginReply();

  private static final long serialVersionUID = 0L;

  /**
   * Read through the UINT64 adapter into a signed Java long, so wire values above Long.MAX_VALUE
   * show up here as negative numbers.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      jsonName = "luUid",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final long lu_uid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      jsonName = "luSessionKey",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final ByteString lu_session_key;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      jsonName = "validTime",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final long valid_time;

  /**
   * Unlike the other reference fields, this one is not null-checked by the constructor; null means
   * absent and is skipped on encode.
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.lu.internal.protocol.UserInfo#ADAPTER",
      jsonName = "userInfo",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final UserInfo user_info;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      jsonName = "bussinessData",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final ByteString bussiness_data;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "luRefreshKey",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String lu_refresh_key;

  public LoginReply(long lu_uid, ByteString lu_session_key, long valid_time, UserInfo user_info, ByteString bussiness_data, String lu_refresh_key) {
    this(lu_uid, lu_session_key, valid_time, user_info, bussiness_data, lu_refresh_key, ByteString.EMPTY);
  }

  /**
   * Null is rejected for session key, bussiness_data and refresh key with
   * IllegalArgumentException; absent values must be passed as empty bytes or an empty string
   * instead.
   */
  public LoginReply(long lu_uid, ByteString lu_session_key, long valid_time, UserInfo user_info, ByteString bussiness_data, String lu_refresh_key, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.lu_uid = lu_uid;
    if (lu_session_key == null) {
      throw new IllegalArgumentException("lu_session_key == null");
    }
    this.lu_session_key = lu_session_key;
    this.valid_time = valid_time;
    this.user_info = user_info;
    if (bussiness_data == null) {
      throw new IllegalArgumentException("bussiness_data == null");
    }
    this.bussiness_data = bussiness_data;
    if (lu_refresh_key == null) {
      throw new IllegalArgumentException("lu_refresh_key == null");
    }
    this.lu_refresh_key = lu_refresh_key;
  }

  /**
   * References are copied as they are, and unknown fields are carried over, so building from this
   * builder without changes gives an equal message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.lu_uid = lu_uid;
    builder.lu_session_key = lu_session_key;
    builder.valid_time = valid_time;
    builder.user_info = user_info;
    builder.bussiness_data = bussiness_data;
    builder.lu_refresh_key = lu_refresh_key;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LoginReply)) return false;
    LoginReply o = (LoginReply) other;
    // Unknown fields take part in equality, so two replies with the same known fields but
    // different unrecognised bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(lu_uid, o.lu_uid)
        && Internal.equals(lu_session_key, o.lu_session_key)
        && Internal.equals(valid_time, o.valid_time)
        && Internal.equals(user_info, o.user_info)
        && Internal.equals(bussiness_data, o.bussiness_data)
        && Internal.equals(lu_refresh_key, o.lu_refresh_key);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means "not yet computed". A message
    // whose hash really works out to 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash; for example, a running value of
      // 2 and lu_uid 5 gives 2*37+5 = 79.
      result = result * 37 + Long.hashCode(lu_uid);
      result = result * 37 + (lu_session_key != null ? lu_session_key.hashCode() : 0);
      result = result * 37 + Long.hashCode(valid_time);
      result = result * 37 + (user_info != null ? user_info.hashCode() : 0);
      result = result * 37 + (bussiness_data != null ? bussiness_data.hashCode() : 0);
      result = result * 37 + (lu_refresh_key != null ? lu_refresh_key.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each field is written with a leading ", ". lu_uid always comes first, so the replace below
    // can turn the first two characters into the class name, giving "LoginReply{lu_uid=7, ...}".
    builder.append(", lu_uid=");
    builder.append(lu_uid);
    if (lu_session_key != null) {
      builder.append(", lu_session_key=");
      builder.append(lu_session_key);
    }
    builder.append(", valid_time=");
    builder.append(valid_time);
    if (user_info != null) {
      builder.append(", user_info=");
      builder.append(user_info);
    }
    if (bussiness_data != null) {
      builder.append(", bussiness_data=");
      builder.append(bussiness_data);
    }
    if (lu_refresh_key != null) {
      builder.append(", lu_refresh_key=");
      // Internal.sanitize is applied only to the refresh key; the byte fields are printed through
      // ByteString's own toString.
      builder.append(Internal.sanitize(lu_refresh_key));
    }
    return builder.replace(0, 2, "LoginReply{").append('}').toString();
  }

  private static final class ProtoAdapter_LoginReply extends ProtoAdapter<LoginReply> {
    public ProtoAdapter_LoginReply() {
      super(FieldEncoding.LENGTH_DELIMITED, LoginReply.class, "type.googleapis.com/LUPB.LoginReply", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(LoginReply value) {
      // Must stay in step with encode field by field: each field counts only when encode would
      // write it, plus the raw unknown bytes. A mismatch would corrupt the length prefix of any
      // enclosing message.
      return (Objects.equals(value.lu_uid, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(1, value.lu_uid))
          + (Objects.equals(value.lu_session_key, ByteString.EMPTY) ? 0 : ProtoAdapter.BYTES.encodedSizeWithTag(2, value.lu_session_key))
          + (Objects.equals(value.valid_time, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(3, value.valid_time))
          + (Objects.equals(value.user_info, null) ? 0 : UserInfo.ADAPTER.encodedSizeWithTag(4, value.user_info))
          + (Objects.equals(value.bussiness_data, ByteString.EMPTY) ? 0 : ProtoAdapter.BYTES.encodedSizeWithTag(5, value.bussiness_data))
          + (Objects.equals(value.lu_refresh_key, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(6, value.lu_refresh_key))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LoginReply value) throws IOException {
      // Objects.equals boxes both longs, so this is a plain value comparison with zero. Fields are
      // written in tag order 1 to 6.
      if (!Objects.equals(value.lu_uid, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.lu_uid);
      if (!Objects.equals(value.lu_session_key, ByteString.EMPTY)) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.lu_session_key);
      if (!Objects.equals(value.valid_time, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.valid_time);
      if (!Objects.equals(value.user_info, null)) UserInfo.ADAPTER.encodeWithTag(writer, 4, value.user_info);
      if (!Objects.equals(value.bussiness_data, ByteString.EMPTY)) ProtoAdapter.BYTES.encodeWithTag(writer, 5, value.bussiness_data);
      if (!Objects.equals(value.lu_refresh_key, "")) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.lu_refresh_key);
      // Unknown fields are appended after all known fields, exactly as they were captured on
      // decode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LoginReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessageAndGetUnknownFields. nextTag
      // returns -1 at the end of this message's bytes, which ends the loop.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, each setter replaces the earlier value, so the last
          // occurrence wins.
          case 1: builder.lu_uid(ProtoAdapter.UINT64.decode(reader).longValue()); break;
          case 2: builder.lu_session_key(ProtoAdapter.BYTES.decode(reader)); break;
          case 3: builder.valid_time(ProtoAdapter.INT64.decode(reader).longValue()); break;
          case 4: builder.user_info(UserInfo.ADAPTER.decode(reader)); break;
          case 5: builder.bussiness_data(ProtoAdapter.BYTES.decode(reader)); break;
          case 6: builder.lu_refresh_key(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Skipped tags are recorded by the reader and returned together by
            // endMessageAndGetUnknownFields below.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public LoginReply redact(LoginReply value) {
      // Only user_info is redacted, recursively. The session key, refresh key and other fields are
      // copied unchanged, and the unknown bytes are dropped.
      Builder builder = value.newBuilder();
      if (builder.user_info != null) builder.user_info = UserInfo.ADAPTER.redact(builder.user_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable counterpart with public fields. Its defaults are the proto3 defaults that the adapter
   * skips on encode.
   */
  public static final class Builder extends Message.Builder<LoginReply, Builder> {
    public long lu_uid;

    public ByteString lu_session_key;

    public long valid_time;

    public UserInfo user_info;

    public ByteString bussiness_data;

    public String lu_refresh_key;

    /**
     * user_info is left null, meaning absent.
     */
    public Builder() {
      lu_uid = 0L;
      lu_session_key = ByteString.EMPTY;
      valid_time = 0L;
      bussiness_data = ByteString.EMPTY;
      lu_refresh_key = "";
    }

    public Builder lu_uid(long lu_uid) {
      this.lu_uid = lu_uid;
      return this;
    }

    /**
     * Setters accept null without a check; the failure appears only when build() calls the
     * constructor.
     */
    public Builder lu_session_key(ByteString lu_session_key) {
      this.lu_session_key = lu_session_key;
      return this;
    }

    public Builder valid_time(long valid_time) {
      this.valid_time = valid_time;
      return this;
    }

    public Builder user_info(UserInfo user_info) {
      this.user_info = user_info;
      return this;
    }

    public Builder bussiness_data(ByteString bussiness_data) {
      this.bussiness_data = bussiness_data;
      return this;
    }

    public Builder lu_refresh_key(String lu_refresh_key) {
      this.lu_refresh_key = lu_refresh_key;
      return this;
    }

    @Override
    public LoginReply build() {
      // Throws IllegalArgumentException if lu_session_key, bussiness_data or lu_refresh_key was
      // set to null.
      return new LoginReply(lu_uid, lu_session_key, valid_time, user_info, bussiness_data, lu_refresh_key, super.buildUnknownFields());
    }
  }
}
