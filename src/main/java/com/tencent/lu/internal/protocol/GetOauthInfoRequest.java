/*
 * Defines an immutable request holding an app id, a user id and a session key, and the adapter
 * that converts it to and from protobuf bytes. A Builder collects values, and build() passes them
 * to the full constructor along with any unknown fields it carries; newBuilder() goes the other
 * way for edits. The adapter's encodedSize and encode must skip the same fields. Decode fills a
 * fresh Builder tag by tag, so re-decoding a message's own encoding gives an equal message.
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
 * Proto3 message with three scalar fields. A field holding its default (0, 0L or ByteString.EMPTY) is left off
 * the wire, so it decodes back to that same default and the two cases cannot be told apart.
 */
public final class GetOauthInfoRequest extends Message<GetOauthInfoRequest, GetOauthInfoRequest.Builder> {
  public static final ProtoAdapter<GetOauthInfoRequest> ADAPTER = new ProtoAdapter_GetOauthInfoRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Sent as an unsigned 32-bit value but held in a Java int, so an app id above 2147483647 reads
   * back as a negative number with the same bits.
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

  public GetOauthInfoRequest(int lu_appid, long lu_uid, ByteString lu_session_key) {
    // Starts with no unknown fields by passing ByteString.EMPTY, the same value the Builder uses as the
    // lu_session_key default.
    this(lu_appid, lu_uid, lu_session_key, ByteString.EMPTY);
  }

  public GetOauthInfoRequest(int lu_appid, long lu_uid, ByteString lu_session_key,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.lu_appid = lu_appid;
    this.lu_uid = lu_uid;
    // The Builder setter accepts null, so a null session key first fails here, as an
    // IllegalArgumentException thrown from build().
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
    // Unknown fields are carried over, so an edit-and-rebuild keeps tags this code does not
    // recognize; redact clears them afterwards.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetOauthInfoRequest)) return false;
    GetOauthInfoRequest o = (GetOauthInfoRequest) other;
    // Unknown fields take part in equality, so equal known values with different unrecognized tags
    // still compare unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(lu_appid, o.lu_appid)
        && Internal.equals(lu_uid, o.lu_uid)
        && Internal.equals(lu_session_key, o.lu_session_key);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not computed yet; a hash
    // that really is 0 is recomputed on each call and still comes out the same, since every field
    // is final.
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
    // Every field is appended with a leading ", ", and replace(0, 2, ...) turns the first one into
    // the type name, e.g. GetOauthInfoRequest{lu_appid=7, lu_uid=9, lu_session_key=...}.
    return builder.replace(0, 2, "GetOauthInfoRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetOauthInfoRequest, Builder> {
    public int lu_appid;

    public long lu_uid;

    public ByteString lu_session_key;

    /**
     * Each field starts at the value the adapter treats as absent, so decode only overwrites what
     * the input actually carries.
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
    public GetOauthInfoRequest build() {
      return new GetOauthInfoRequest(lu_appid, lu_uid, lu_session_key, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetOauthInfoRequest extends ProtoAdapter<GetOauthInfoRequest> {
    public ProtoAdapter_GetOauthInfoRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetOauthInfoRequest.class, "type.googleapis.com/LUPB.GetOauthInfoRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GetOauthInfoRequest value) {
      // Example with no unknown fields, lu_appid 5, lu_uid 0 and a 16-byte key: tag 1 costs one
      // tag byte plus one varint byte (2). Tag 2 is skipped. Tag 3 costs one tag byte, one length
      // byte and 16 data bytes (18). The total is 20.
      int size = value.unknownFields().size();
      if (!Objects.equals(value.lu_appid, 0)) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.lu_appid);
      if (!Objects.equals(value.lu_uid, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.lu_uid);
      if (!Objects.equals(value.lu_session_key, ByteString.EMPTY)) size += ProtoAdapter.BYTES.encodedSizeWithTag(3, value.lu_session_key);
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, GetOauthInfoRequest value) throws IOException {
      if (!Objects.equals(value.lu_appid, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.lu_appid);
      if (!Objects.equals(value.lu_uid, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.lu_uid);
      if (!Objects.equals(value.lu_session_key, ByteString.EMPTY)) ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.lu_session_key);
      // Unknown fields are written raw after the known ones, so their tags survive a round trip,
      // though they move to the end.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetOauthInfoRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag calls the setter again, so its last occurrence wins.
          case 1: builder.lu_appid(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.lu_uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.lu_session_key(ProtoAdapter.BYTES.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetOauthInfoRequest redact(GetOauthInfoRequest value) {
      // No field is marked redacted, so all three values are kept and only unknown fields are
      // dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
