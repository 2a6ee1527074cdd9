/*
 * Defines an immutable protobuf (proto3) request message with eleven scalar fields, plus the Wire
 * adapter that sizes, writes, reads and redacts it and a mutable Builder that produces instances.
 * Writing skips every field still at its zero or empty value, and any unrecognised bytes kept from
 * decoding are appended after the known fields. Decoding fills a fresh Builder, whose defaults
 * stand in for absent fields, and then calls build(). The constructor rejects null strings, so
 * every instance holds non-null strings and can be hashed once and cached.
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

public final class GetCarrierUrlsRequest extends Message<GetCarrierUrlsRequest, GetCarrierUrlsRequest.Builder> {
  private static final class ProtoAdapter_GetCarrierUrlsRequest extends ProtoAdapter<GetCarrierUrlsRequest> {
    public ProtoAdapter_GetCarrierUrlsRequest() {
      // The adapter is registered as length-delimited, with this type URL and proto3 syntax.
      super(FieldEncoding.LENGTH_DELIMITED, GetCarrierUrlsRequest.class, "type.googleapis.com/LUPB.GetCarrierUrlsRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GetCarrierUrlsRequest value) {
      int _size;
      _size = 0;
      // Each check must match the one in encode() so the size agrees with the bytes written. For
      // example, a request with only lu_appid = 5 sizes to 2 bytes: a 1-byte key for tag 1 and a
      // 1-byte varint, plus any unknown fields.
      if (!Objects.equals(value.lu_appid, 0)) _size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.lu_appid);
      // INT32 fields holding a negative value cost 10 bytes each, because the varint is
      // sign-extended to 64 bits. The UINT32 lu_appid field instead treats the int as unsigned, so
      // -1 costs 5 bytes.
      if (!Objects.equals(value.client_type, 0)) _size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.client_type);
      if (!Objects.equals(value.carrier_type, 0)) _size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.carrier_type);
      if (!Objects.equals(value.business_type, 0)) _size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.business_type);
      if (!Objects.equals(value.user_id_type, 0)) _size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.user_id_type);
      if (!Objects.equals(value.user_id, "")) _size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.user_id);
      if (!Objects.equals(value.device_id, "")) _size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.device_id);
      if (!Objects.equals(value.device_id_type, 0)) _size += ProtoAdapter.INT32.encodedSizeWithTag(8, value.device_id_type);
      if (!Objects.equals(value.user_ip, "")) _size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.user_ip);
      if (!Objects.equals(value.cell_ip, "")) _size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.cell_ip);
      if (!Objects.equals(value.time_stamp, 0L)) _size += ProtoAdapter.INT64.encodedSizeWithTag(11, value.time_stamp);
      // Unknown fields are already encoded bytes, so their raw length is added unchanged.
      _size += value.unknownFields().size();
      return _size;
    }

    @Override
    public void encode(ProtoWriter writer, GetCarrierUrlsRequest value) throws IOException {
      // Fields go out in ascending tag order, each only when it differs from its default,
      // mirroring encodedSize().
      if (!Objects.equals(value.lu_appid, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.lu_appid);
      if (!Objects.equals(value.client_type, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.client_type);
      if (!Objects.equals(value.carrier_type, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.carrier_type);
      if (!Objects.equals(value.business_type, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.business_type);
      if (!Objects.equals(value.user_id_type, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.user_id_type);
      if (!Objects.equals(value.user_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.user_id);
      if (!Objects.equals(value.device_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.device_id);
      if (!Objects.equals(value.device_id_type, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.device_id_type);
      if (!Objects.equals(value.user_ip, "")) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.user_ip);
      if (!Objects.equals(value.cell_ip, "")) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.cell_ip);
      if (!Objects.equals(value.time_stamp, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 11, value.time_stamp);
      // Unknown fields are written last, so a message decoded and re-encoded keeps the bytes this
      // version does not understand.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetCarrierUrlsRequest decode(ProtoReader reader) throws IOException {
      // The Builder starts at 0 and "" for every field, which is how fields missing from the input
      // decode to their proto3 defaults.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message. If a tag repeats, the later value
      // overwrites the earlier one through the setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.lu_appid(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.client_type(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.carrier_type(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.business_type(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.user_id_type(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.device_id(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.device_id_type(ProtoAdapter.INT32.decode(reader)); break;
          case 9: builder.user_ip(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.cell_ip(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.time_stamp(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Unrecognised tags are not dropped; the reader keeps them until the message is
            // closed.
            reader.readUnknownField(tag);
          }
        }
      }
      // The token from beginMessage() closes this nesting level and hands back the unknown bytes
      // collected for it.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetCarrierUrlsRequest redact(GetCarrierUrlsRequest value) {
      // No field is marked for redaction, so the copy differs from the input only by having its
      // unknown fields cleared.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
  private static final long serialVersionUID = 0L;

  /**
   * The superclass constructor receives this shared adapter. Because it is a static field, it is
   * ready before any instance is constructed.
   */
  public static final ProtoAdapter<GetCarrierUrlsRequest> ADAPTER = new ProtoAdapter_GetCarrierUrlsRequest();

  /**
   * OMIT_IDENTITY marks a proto3 scalar that is left off the wire when it equals its zero value.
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
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "clientType"
  )
  public final int client_type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "carrierType"
  )
  public final int carrier_type;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "businessType"
  )
  public final int business_type;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "userIdType"
  )
  public final int user_id_type;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "userId"
  )
  public final String user_id;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "deviceId"
  )
  public final String device_id;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "deviceIdType"
  )
  public final int device_id_type;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "userIp"
  )
  public final String user_ip;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "cellIp"
  )
  public final String cell_ip;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "timeStamp"
  )
  public final long time_stamp;

  /**
   * Convenience form for building a request directly, with no unknown fields.
   */
  public GetCarrierUrlsRequest(int lu_appid, int client_type, int carrier_type, int business_type, int user_id_type, String user_id, String device_id, int device_id_type, String user_ip, String cell_ip, long time_stamp) {
    this(lu_appid, client_type, carrier_type, business_type, user_id_type, user_id, device_id, device_id_type, user_ip, cell_ip, time_stamp, ByteString.EMPTY);
  }

  /**
   * The four String fields must be non-null, or an IllegalArgumentException is thrown. The int and
   * long fields accept any value.
   */
  public GetCarrierUrlsRequest(int lu_appid, int client_type, int carrier_type, int business_type, int user_id_type, String user_id, String device_id, int device_id_type, String user_ip, String cell_ip, long time_stamp, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.lu_appid = lu_appid;
    this.client_type = client_type;
    this.carrier_type = carrier_type;
    this.business_type = business_type;
    this.user_id_type = user_id_type;
    // The Builder defaults strings to "", but its setters accept null, so a null passed to a
    // setter only fails here, inside build().
    if (user_id == null) {
      throw new IllegalArgumentException("user_id == null");
    }
    this.user_id = user_id;
    if (device_id == null) {
      throw new IllegalArgumentException("device_id == null");
    }
    this.device_id = device_id;
    this.device_id_type = device_id_type;
    if (user_ip == null) {
      throw new IllegalArgumentException("user_ip == null");
    }
    this.user_ip = user_ip;
    if (cell_ip == null) {
      throw new IllegalArgumentException("cell_ip == null");
    }
    this.cell_ip = cell_ip;
    this.time_stamp = time_stamp;
  }

  /**
   * Copies every field and the unknown bytes. Because Strings are immutable, the new Builder can
   * be changed without affecting this message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.lu_appid = lu_appid;
    builder.client_type = client_type;
    builder.carrier_type = carrier_type;
    builder.business_type = business_type;
    builder.user_id_type = user_id_type;
    builder.user_id = user_id;
    builder.device_id = device_id;
    builder.device_id_type = device_id_type;
    builder.user_ip = user_ip;
    builder.cell_ip = cell_ip;
    builder.time_stamp = time_stamp;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetCarrierUrlsRequest)) return false;
    GetCarrierUrlsRequest o = (GetCarrierUrlsRequest) other;
    // Unknown fields are part of equality, so two requests with equal known fields but different
    // unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(this.lu_appid, o.lu_appid)
        && Internal.equals(this.client_type, o.client_type)
        && Internal.equals(this.carrier_type, o.carrier_type)
        && Internal.equals(this.business_type, o.business_type)
        && Internal.equals(this.user_id_type, o.user_id_type)
        && Internal.equals(this.user_id, o.user_id)
        && Internal.equals(this.device_id, o.device_id)
        && Internal.equals(this.device_id_type, o.device_id_type)
        && Internal.equals(this.user_ip, o.user_ip)
        && Internal.equals(this.cell_ip, o.cell_ip)
        && Internal.equals(this.time_stamp, o.time_stamp);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A
    // message whose hash really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + lu_appid;
      result = result * 37 + client_type;
      result = result * 37 + carrier_type;
      result = result * 37 + business_type;
      result = result * 37 + user_id_type;
      // The null branches cannot be taken for a constructed instance, because the constructor
      // rejects null strings.
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (device_id != null ? device_id.hashCode() : 0);
      result = result * 37 + device_id_type;
      result = result * 37 + (user_ip != null ? user_ip.hashCode() : 0);
      result = result * 37 + (cell_ip != null ? cell_ip.hashCode() : 0);
      // Long.hashCode folds the upper and lower 32 bits of the timestamp together.
      result = result * 37 + Long.hashCode(time_stamp);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every entry is prefixed with ", ". The call at the end replaces the first two characters
    // with the type name and brace, giving for example "GetCarrierUrlsRequest{lu_appid=0,
    // client_type=0, ...}".
    builder.append(", lu_appid=").append(lu_appid);
    builder.append(", client_type=").append(client_type);
    builder.append(", carrier_type=").append(carrier_type);
    builder.append(", business_type=").append(business_type);
    builder.append(", user_id_type=").append(user_id_type);
    // String values pass through Internal.sanitize before they are appended.
    if (user_id != null) builder.append(", user_id=").append(Internal.sanitize(user_id));
    if (device_id != null) builder.append(", device_id=").append(Internal.sanitize(device_id));
    builder.append(", device_id_type=").append(device_id_type);
    if (user_ip != null) builder.append(", user_ip=").append(Internal.sanitize(user_ip));
    if (cell_ip != null) builder.append(", cell_ip=").append(Internal.sanitize(cell_ip));
    builder.append(", time_stamp=").append(time_stamp);
    return builder.replace(0, 2, "GetCarrierUrlsRequest{").append('}').toString();
  }

  /**
   * Fields are public and mutable. Reuse it only after build(), because build() reads the current
   * values at that moment.
   */
  public static final class Builder extends Message.Builder<GetCarrierUrlsRequest, Builder> {
    public int lu_appid;

    public int client_type;

    public int carrier_type;

    public int business_type;

    public int user_id_type;

    public String user_id;

    public String device_id;

    public int device_id_type;

    public String user_ip;

    public String cell_ip;

    public long time_stamp;

    /**
     * These defaults equal the identity values that encode() omits, so an unset field and one
     * explicitly set to 0 or "" encode the same way.
     */
    public Builder() {
      lu_appid = 0;
      client_type = 0;
      carrier_type = 0;
      business_type = 0;
      user_id_type = 0;
      user_id = "";
      device_id = "";
      device_id_type = 0;
      user_ip = "";
      cell_ip = "";
      time_stamp = 0L;
    }

    public Builder lu_appid(int lu_appid) {
      this.lu_appid = lu_appid;
      return this;
    }

    public Builder client_type(int client_type) {
      this.client_type = client_type;
      return this;
    }

    public Builder carrier_type(int carrier_type) {
      this.carrier_type = carrier_type;
      return this;
    }

    public Builder business_type(int business_type) {
      this.business_type = business_type;
      return this;
    }

    public Builder user_id_type(int user_id_type) {
      this.user_id_type = user_id_type;
      return this;
    }

    public Builder user_id(String user_id) {
      this.user_id = user_id;
      return this;
    }

    public Builder device_id(String device_id) {
      this.device_id = device_id;
      return this;
    }

    public Builder device_id_type(int device_id_type) {
      this.device_id_type = device_id_type;
      return this;
    }

    public Builder user_ip(String user_ip) {
      this.user_ip = user_ip;
      return this;
    }

    public Builder cell_ip(String cell_ip) {
      this.cell_ip = cell_ip;
      return this;
    }

    public Builder time_stamp(long time_stamp) {
      this.time_stamp = time_stamp;
      return this;
    }

    @Override
    public GetCarrierUrlsRequest build() {
      // buildUnknownFields() supplies any bytes collected through addUnknownFields(), such as
      // those added during decode().
      return new GetCarrierUrlsRequest(lu_appid, client_type, carrier_type, business_type, user_id_type, user_id, device_id, device_id_type, user_ip, cell_ip, time_stamp, super.buildUnknownFields());
    }
  }
}
