/*
 * Defines a protobuf reply message holding one optional OauthInfo submessage, with a Wire adapter
 * and a Builder. A null oauth_info means the field is absent: it is skipped when sizing and
 * writing and stays null when tag 1 is missing from the input. Encoding, decoding and redaction of
 * the nested value are all handed to OauthInfo.ADAPTER, and unknown bytes are kept and re-emitted
 * as in other Wire messages.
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

public final class GetOauthInfoReply extends Message<GetOauthInfoReply, GetOauthInfoReply.Builder> {
  private static final class ProtoAdapter_GetOauthInfoReply extends ProtoAdapter<GetOauthInfoReply> {
    public ProtoAdapter_GetOauthInfoReply() {
      super(FieldEncoding.LENGTH_DELIMITED, GetOauthInfoReply.class, "type.googleapis.com/LUPB.GetOauthInfoReply", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GetOauthInfoReply value) {
      int _size;
      _size = 0;
      // A message field counts only when non-null. Its size, from OauthInfo.ADAPTER, covers the
      // key, the length prefix and the nested body.
      if (!Objects.equals(value.oauth_info, null)) _size += OauthInfo.ADAPTER.encodedSizeWithTag(1, value.oauth_info);
      _size += value.unknownFields().size();
      return _size;
    }

    @Override
    public void encode(ProtoWriter writer, GetOauthInfoReply value) throws IOException {
      if (!Objects.equals(value.oauth_info, null)) OauthInfo.ADAPTER.encodeWithTag(writer, 1, value.oauth_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetOauthInfoReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A second tag 1 replaces the earlier OauthInfo instead of merging with it.
          case 1: builder.oauth_info(OauthInfo.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetOauthInfoReply redact(GetOauthInfoReply value) {
      Builder builder = value.newBuilder();
      // Redaction is applied to the nested message too, not only to this message's unknown fields.
      if (builder.oauth_info != null) builder.oauth_info = OauthInfo.ADAPTER.redact(builder.oauth_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetOauthInfoReply> ADAPTER = new ProtoAdapter_GetOauthInfoReply();

  @WireField(
      tag = 1,
      adapter = "com.tencent.lu.internal.protocol.OauthInfo#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "oauthInfo"
  )
  public final OauthInfo oauth_info;

  /**
   * oauth_info may be null, and no check is made.
   */
  public GetOauthInfoReply(OauthInfo oauth_info) {
    this(oauth_info, ByteString.EMPTY);
  }

  public GetOauthInfoReply(OauthInfo oauth_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.oauth_info = oauth_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.oauth_info = oauth_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetOauthInfoReply)) return false;
    GetOauthInfoReply o = (GetOauthInfoReply) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(this.oauth_info, o.oauth_info);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A missing oauth_info adds 0 to the hash.
      result = result * 37 + (oauth_info != null ? oauth_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With oauth_info null, the buffer is empty. replace(0, 2, ...) then clamps to length 0 and
    // yields "GetOauthInfoReply{}".
    if (oauth_info != null) builder.append(", oauth_info=").append(oauth_info);
    return builder.replace(0, 2, "GetOauthInfoReply{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetOauthInfoReply, Builder> {
    public OauthInfo oauth_info;

    /**
     * oauth_info starts as null, which is the absent state.
     */
    public Builder() {
    }

    public Builder oauth_info(OauthInfo oauth_info) {
      this.oauth_info = oauth_info;
      return this;
    }

    @Override
    public GetOauthInfoReply build() {
      return new GetOauthInfoReply(oauth_info, super.buildUnknownFields());
    }
  }
}
