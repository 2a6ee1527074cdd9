/*
 * Defines an account-binding record message: account id, login type, open app id, bind time and
 * nickname as proto3 fields 1 to 5. The constructors reject nulls, Builder supplies the proto3
 * defaults, and the nested adapter omits default-valued fields when sizing and encoding. Decoding
 * fills a Builder tag by tag. A login type number this code does not recognise is kept as a raw
 * unknown field instead of failing, and all unknown fields are written back on encode.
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

public final class BindInfo extends Message<BindInfo, BindInfo.Builder> {
  public static final ProtoAdapter<BindInfo> ADAPTER = new ProtoAdapter_BindInfo();

  private static final long serialVersionUID = 0L;

  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "accountId"
  )
  public final String account_id;

  /**
   * Read and written by the LoginType adapter; its wire default is LoginType.UNKNOWN_TYPE, which
   * encode omits.
   */
  @WireField(
    tag = 2,
    adapter = "com.tencent.lu.internal.protocol.LoginType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  public final LoginType type;

  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "openAppid"
  )
  public final String open_appid;

  /**
   * Sent as an unsigned 64-bit varint, so a negative long is written as its two's-complement bit
   * pattern and takes ten bytes.
   */
  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#UINT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "bindTime"
  )
  public final long bind_time;

  @WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  public final String nick;

  public BindInfo(String account_id, LoginType type, String open_appid, long bind_time, String nick) {
    this(account_id, type, open_appid, bind_time, nick, ByteString.EMPTY);
  }

  /**
   * Every reference field must be non-null; the first null found throws IllegalArgumentException
   * naming that field.
   */
  public BindInfo(String account_id, LoginType type, String open_appid, long bind_time, String nick, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (account_id == null) {
      throw new IllegalArgumentException("account_id == null");
    }
    this.account_id = account_id;
    if (type == null) {
      throw new IllegalArgumentException("type == null");
    }
    this.type = type;
    if (open_appid == null) {
      throw new IllegalArgumentException("open_appid == null");
    }
    this.open_appid = open_appid;
    this.bind_time = bind_time;
    if (nick == null) {
      throw new IllegalArgumentException("nick == null");
    }
    this.nick = nick;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.account_id = account_id;
    builder.type = type;
    builder.open_appid = open_appid;
    builder.bind_time = bind_time;
    builder.nick = nick;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BindInfo)) return false;
    BindInfo o = (BindInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(account_id, o.account_id)
        && Internal.equals(type, o.type)
        && Internal.equals(open_appid, o.open_appid)
        && Internal.equals(bind_time, o.bind_time)
        && Internal.equals(nick, o.nick);
  }

  @Override
  public int hashCode() {
    // Lazily caches the hash in the inherited field; a computed 0 is simply recomputed on the next
    // call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (account_id != null ? account_id.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (open_appid != null ? open_appid.hashCode() : 0);
      result = result * 37 + Long.hashCode(bind_time);
      result = result * 37 + (nick != null ? nick.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Strings pass through Internal.sanitize before being appended, and each part begins with ", "
    // so the replace below can turn the first one into "BindInfo{".
    if (account_id != null) builder.append(", account_id=").append(Internal.sanitize(account_id));
    if (type != null) builder.append(", type=").append(type);
    if (open_appid != null) builder.append(", open_appid=").append(Internal.sanitize(open_appid));
    builder.append(", bind_time=").append(bind_time);
    if (nick != null) builder.append(", nick=").append(Internal.sanitize(nick));
    return builder.replace(0, 2, "BindInfo{").append('}').toString();
  }

  private static final class ProtoAdapter_BindInfo extends ProtoAdapter<BindInfo> {
    public ProtoAdapter_BindInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, BindInfo.class, "type.googleapis.com/LUPB.BindInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(BindInfo value) {
      // Must agree with encode field by field: each default (empty string, UNKNOWN_TYPE, 0) adds
      // nothing. For example, a record with only nick "ab" set sizes to 4 bytes: one tag byte, one
      // length byte and two characters.
      return (Objects.equals(value.account_id, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(1, value.account_id))
          + (Objects.equals(value.type, LoginType.UNKNOWN_TYPE) ? 0 : LoginType.ADAPTER.encodedSizeWithTag(2, value.type))
          + (Objects.equals(value.open_appid, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(3, value.open_appid))
          + (Objects.equals(value.bind_time, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(4, value.bind_time))
          + (Objects.equals(value.nick, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(5, value.nick))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BindInfo value) throws IOException {
      if (!Objects.equals(value.account_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.account_id);
      // UNKNOWN_TYPE is the identity value, so a binding with that type carries no field 2 at all.
      if (!Objects.equals(value.type, LoginType.UNKNOWN_TYPE)) LoginType.ADAPTER.encodeWithTag(writer, 2, value.type);
      if (!Objects.equals(value.open_appid, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.open_appid);
      if (!Objects.equals(value.bind_time, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.bind_time);
      if (!Objects.equals(value.nick, "")) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.nick);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BindInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.account_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            try {
              // An unrecognised enum number makes the adapter throw. Catching it keeps the raw
              // number as a varint unknown field so re-encoding preserves it, while type stays at
              // UNKNOWN_TYPE unless an earlier tag 2 set it.
              builder.type(LoginType.ADAPTER.decode(reader));
            } catch (EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.open_appid(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.bind_time(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.nick(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // Runs after the loop, so the unknown fields gathered by readUnknownField are appended after
      // any enum values added in the catch above.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public BindInfo redact(BindInfo value) {
      Builder builder = value.newBuilder();
      // Clears unknown fields only; account id, open app id and nick stay as they are.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<BindInfo, Builder> {
    public String account_id;

    public LoginType type;

    public String open_appid;

    public long bind_time;

    public String nick;

    /**
     * Starts from the proto3 defaults that encode omits, so build() on a fresh Builder succeeds
     * and encodes to zero bytes.
     */
    public Builder() {
      account_id = "";
      type = LoginType.UNKNOWN_TYPE;
      open_appid = "";
      bind_time = 0L;
      nick = "";
    }

    public Builder account_id(String account_id) {
      this.account_id = account_id;
      return this;
    }

    public Builder type(LoginType type) {
      this.type = type;
      return this;
    }

    public Builder open_appid(String open_appid) {
      this.open_appid = open_appid;
      return this;
    }

    public Builder bind_time(long bind_time) {
      this.bind_time = bind_time;
      return this;
    }

    public Builder nick(String nick) {
      this.nick = nick;
      return this;
    }

    @Override
    public BindInfo build() {
      // Any setter given null makes this throw IllegalArgumentException through the constructor's
      // checks.
      return new BindInfo(account_id, type, open_appid, bind_time, nick, super.buildUnknownFields());
    }
  }
}
