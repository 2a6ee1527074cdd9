/*
 * Holds a proto3 reply made of a nested response header, an openid, an access token, an int valid
 * time and a refresh token, and converts it to and from protobuf bytes through its nested adapter.
 * The message is immutable. newBuilder copies it into a mutable Builder, and build calls the full
 * constructor, which rejects null strings but accepts a null header. The adapter writes only
 * fields that differ from their defaults (null header, empty strings, zero time) and keeps
 * unrecognised tags as unknown fields on decode. Redaction delegates to the header's own adapter
 * and drops unknown fields.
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

public final class RefreshTokenReply extends Message<RefreshTokenReply, RefreshTokenReply.Builder> {
  /**
   * One shared adapter handles encoding, decoding and redacting, and the constructor hands it to
   * the base Message.
   */
  public static final ProtoAdapter<RefreshTokenReply> ADAPTER = new ProtoAdapter_RefreshTokenReply();

  private static final long serialVersionUID = 0L;

  /**
   * The string and int defaults are also the omission values; the header has no default and is
   * omitted only when null.
   */
  public static final String DEFAULT_OPENID = "";

  public static final String DEFAULT_ACCESS_TOKEN = "";

  public static final Integer DEFAULT_VALID_TIME = 0;

  public static final String DEFAULT_REFRESH_TOKEN = "";

  /**
   * The header is the one nullable field: the constructor does not check it, the Builder gives it
   * no default, and it is skipped on the wire when null.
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
  public final String openid;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "accessToken"
  )
  public final String access_token;

  /**
   * valid_time is sent as an int32 varint and 0 is never written, so a reply with 0 decodes the
   * same as one without the field.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "validTime"
  )
  public final int valid_time;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "refreshToken"
  )
  public final String refresh_token;

  /**
   * Builds a reply with no unknown fields.
   */
  public RefreshTokenReply(CommonRspHeader header, String openid, String access_token, int valid_time, String refresh_token) {
    this(header, openid, access_token, valid_time, refresh_token, ByteString.EMPTY);
  }

  public RefreshTokenReply(CommonRspHeader header, String openid, String access_token, int valid_time, String refresh_token, ByteString unknownFields) {
    // The header is stored before any check. The strings are checked in the order openid,
    // access_token, refresh_token, and the first null one throws IllegalArgumentException naming
    // that field.
    super(ADAPTER, unknownFields);
    this.header = header;
    if (openid == null) {
      throw new IllegalArgumentException("openid == null");
    }
    this.openid = openid;
    if (access_token == null) {
      throw new IllegalArgumentException("access_token == null");
    }
    this.access_token = access_token;
    this.valid_time = valid_time;
    if (refresh_token == null) {
      throw new IllegalArgumentException("refresh_token == null");
    }
    this.refresh_token = refresh_token;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.openid = openid;
    builder.access_token = access_token;
    builder.valid_time = valid_time;
    builder.refresh_token = refresh_token;
    // Unknown fields are copied so that building the copy unchanged gives an equal reply.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RefreshTokenReply)) return false;
    RefreshTokenReply o = (RefreshTokenReply) other;
    // Unknown fields are compared first, then the header through its own equals, then the
    // remaining fields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(openid, o.openid)
        && Internal.equals(access_token, o.access_token)
        && Internal.equals(valid_time, o.valid_time)
        && Internal.equals(refresh_token, o.refresh_token);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base Message's hashCode field, where 0 marks it unset, so a real
    // hash of 0 is recomputed on every call; a null header contributes 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (openid != null ? openid.hashCode() : 0);
      result = result * 37 + (access_token != null ? access_token.hashCode() : 0);
      result = result * 37 + valid_time;
      result = result * 37 + (refresh_token != null ? refresh_token.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // A null header is left out, while the strings are sanitized and printed with their stored
    // values, tokens included. valid_time is always appended, so the leading ", " replaced below
    // is always there. For example, only openid "u1" set gives RefreshTokenReply{openid=u1,
    // access_token=, valid_time=0, refresh_token=}.
    if (header != null) builder.append(", header=").append(header);
    if (openid != null) builder.append(", openid=").append(Internal.sanitize(openid));
    if (access_token != null) builder.append(", access_token=").append(Internal.sanitize(access_token));
    builder.append(", valid_time=").append(valid_time);
    if (refresh_token != null) builder.append(", refresh_token=").append(Internal.sanitize(refresh_token));
    return builder.replace(0, 2, "RefreshTokenReply{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RefreshTokenReply, Builder> {
    public CommonRspHeader header;

    public String openid;

    public String access_token;

    public int valid_time;

    public String refresh_token;

    /**
     * The header stays null and the strings start as "", so build succeeds with no setter called.
     */
    public Builder() {
      openid = DEFAULT_OPENID;
      access_token = DEFAULT_ACCESS_TOKEN;
      valid_time = DEFAULT_VALID_TIME;
      refresh_token = DEFAULT_REFRESH_TOKEN;
    }

    public Builder header(CommonRspHeader header) {
      this.header = header;
      return this;
    }

    public Builder openid(String openid) {
      this.openid = openid;
      return this;
    }

    public Builder access_token(String access_token) {
      this.access_token = access_token;
      return this;
    }

    public Builder valid_time(int valid_time) {
      this.valid_time = valid_time;
      return this;
    }

    public Builder refresh_token(String refresh_token) {
      this.refresh_token = refresh_token;
      return this;
    }

    @Override
    public RefreshTokenReply build() {
      return new RefreshTokenReply(header, openid, access_token, valid_time, refresh_token, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RefreshTokenReply extends ProtoAdapter<RefreshTokenReply> {
    public ProtoAdapter_RefreshTokenReply() {
      super(FieldEncoding.LENGTH_DELIMITED, RefreshTokenReply.class, "type.googleapis.com/trpc.lu.phone_svr.RefreshTokenReply", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(RefreshTokenReply value) {
      int size = 0;
      // The header is written whenever it is non-null, even if it holds only defaults, because the
      // test is against null and not against an empty header. Its size covers tag 1 plus the
      // length prefix and body from CommonRspHeader.ADAPTER.
      if(!Objects.equals(value.header, null)) {
        size += CommonRspHeader.ADAPTER.encodedSizeWithTag(1, value.header);
      }
      if(!Objects.equals(value.openid, DEFAULT_OPENID)) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.openid);
      }
      if(!Objects.equals(value.access_token, DEFAULT_ACCESS_TOKEN)) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.access_token);
      }
      // For example, valid_time 7200 needs a 2-byte varint plus 1 tag byte, so 3 bytes, and
      // refresh_token "xyz" adds 5 more.
      if(!Objects.equals(value.valid_time, DEFAULT_VALID_TIME)) {
        size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.valid_time);
      }
      if(!Objects.equals(value.refresh_token, DEFAULT_REFRESH_TOKEN)) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.refresh_token);
      }
      // Unknown fields count at their raw byte length, because encode copies them verbatim.
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, RefreshTokenReply value) throws IOException {
      // The conditions and order here must match encodedSize so that the computed size matches the
      // bytes written.
      if(!Objects.equals(value.header, null)) {
        CommonRspHeader.ADAPTER.encodeWithTag(writer, 1, value.header);
      }
      if(!Objects.equals(value.openid, DEFAULT_OPENID)) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.openid);
      }
      if(!Objects.equals(value.access_token, DEFAULT_ACCESS_TOKEN)) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.access_token);
      }
      if(!Objects.equals(value.valid_time, DEFAULT_VALID_TIME)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.valid_time);
      }
      if(!Objects.equals(value.refresh_token, DEFAULT_REFRESH_TOKEN)) {
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.refresh_token);
      }
      // Unknown fields always go after tag 5, wherever they sat in the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RefreshTokenReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token must be handed back to endMessageAndGetUnknownFields to close this message's
      // bounds and collect the skipped tags.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 replaces the earlier header with the later one instead of merging
          // them; other repeated tags likewise keep the last value.
          case 1: builder.header(CommonRspHeader.ADAPTER.decode(reader)); break;
          case 2: builder.openid(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.access_token(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.valid_time(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.refresh_token(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // The reader buffers unrecognised tags, and they are attached to the Builder after the
            // loop.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public RefreshTokenReply redact(RefreshTokenReply value) {
      Builder builder = value.newBuilder();
      // Only the header passes through redaction, via its own adapter; openid and both tokens stay
      // as they are, and the unknown fields are removed.
      if (builder.header != null) builder.header = CommonRspHeader.ADAPTER.redact(builder.header);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
