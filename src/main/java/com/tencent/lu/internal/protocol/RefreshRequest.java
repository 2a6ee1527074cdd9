/*
 * Immutable proto3 message asking for a refresh, holding an app id and the refresh key to use. It
 * follows the same pattern as the reply: a Builder with proto3 defaults feeds the null-checking
 * constructor, and the nested adapter skips default fields when sizing and writing. On decode,
 * unknown tags are kept and attached to the result.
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
 * 刷新登录态
 */
public final class RefreshRequest extends Message<RefreshRequest, RefreshRequest.Builder> {
  public static final ProtoAdapter<RefreshRequest> ADAPTER = new ProtoAdapter_RefreshRequest();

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
   * 要刷新的 refresh_key
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "luRefreshKey"
  )
  public final String lu_refresh_key;

  public RefreshRequest(int lu_appid, String lu_refresh_key) {
    // This overload attaches no unknown fields, using ByteString.EMPTY.
    this(lu_appid, lu_refresh_key, ByteString.EMPTY);
  }

  /**
   * Only the refresh key is checked for null, because lu_appid is a primitive. A missing key must
   * be passed as "" instead.
   */
  public RefreshRequest(int lu_appid, String lu_refresh_key, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.lu_appid = lu_appid;
    if (lu_refresh_key == null) {
      throw new IllegalArgumentException("lu_refresh_key == null");
    }
    this.lu_refresh_key = lu_refresh_key;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copies both fields and the unknown fields, so an unchanged builder rebuilds an equal
    // request.
    builder.lu_appid = lu_appid;
    builder.lu_refresh_key = lu_refresh_key;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RefreshRequest)) return false;
    RefreshRequest o = (RefreshRequest) other;
    // Unknown fields are part of equality, so a request carrying extra tags is not equal to one
    // without them.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(lu_appid, o.lu_appid)
        && Internal.equals(lu_refresh_key, o.lu_refresh_key);
  }

  @Override
  public int hashCode() {
    // A cached 0 means the hash has not been computed yet. A request whose hash really is 0 is
    // recomputed on each call, and the answer is the same every time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + lu_appid;
      result = result * 37 + (lu_refresh_key != null ? lu_refresh_key.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", lu_appid=").append(lu_appid);
    if (lu_refresh_key != null) builder.append(", lu_refresh_key=").append(Internal.sanitize(lu_refresh_key));
    // Both appends start with ", ", which replace(0, 2, ...) swaps for "RefreshRequest{".
    return builder.replace(0, 2, "RefreshRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RefreshRequest, Builder> {
    public int lu_appid;

    public String lu_refresh_key;

    /**
     * The defaults 0 and "" match the values the adapter leaves out, so decoding an empty input
     * gives a request equal to new RefreshRequest(0, "").
     */
    public Builder() {
      lu_appid = 0;
      lu_refresh_key = "";
    }

    /**
     * 业务标识
     */
    public Builder lu_appid(int lu_appid) {
      this.lu_appid = lu_appid;
      return this;
    }

    /**
     * 要刷新的 refresh_key
     */
    public Builder lu_refresh_key(String lu_refresh_key) {
      this.lu_refresh_key = lu_refresh_key;
      return this;
    }

    @Override
    public RefreshRequest build() {
      return new RefreshRequest(lu_appid, lu_refresh_key, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RefreshRequest extends ProtoAdapter<RefreshRequest> {
    public ProtoAdapter_RefreshRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, RefreshRequest.class, "type.googleapis.com/LUPB.RefreshRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(RefreshRequest value) {
      // Example: lu_appid 300 with an empty key takes 3 bytes, one byte for tag 1 and two varint
      // bytes for 300, because 300 is above 127.
      return (Objects.equals(value.lu_appid, 0) ? 0 : ProtoAdapter.UINT32.encodedSizeWithTag(1, value.lu_appid))
          + (Objects.equals(value.lu_refresh_key, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.lu_refresh_key))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RefreshRequest value) throws IOException {
      // A request whose fields are both at their defaults and that has no unknown fields encodes
      // to zero bytes.
      if (!Objects.equals(value.lu_appid, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.lu_appid);
      if (!Objects.equals(value.lu_refresh_key, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.lu_refresh_key);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RefreshRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token ties this message's bounds to the later endMessageAndGetUnknownFields call.
      // Nested decodes depend on this pairing.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.lu_appid(ProtoAdapter.UINT32.decode(reader)); break;
          // A repeated tag 2 replaces the earlier key, so the last one read wins.
          case 2: builder.lu_refresh_key(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is kept by the reader as an unknown field, so it is written back on
            // re-encode.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public RefreshRequest redact(RefreshRequest value) {
      // Redaction here only clears unknown fields, and both declared fields are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
