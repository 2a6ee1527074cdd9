/*
 * Wire-generated protobuf (proto3) request message carrying fourteen fields: integer codes,
 * identifier and address strings, a timestamp, optional nested DeviceIdInfo, encrypt_data and
 * sub_biz. Instances are immutable; callers build them through Builder, or ADAPTER decodes them
 * from bytes by filling a Builder and calling build. The constructor enforces that every String
 * field is non-null, and Builder starts each string at "" so an untouched field passes that check.
 * ADAPTER writes only fields that differ from their proto3 default, and keeps tags it does not
 * recognise as unknown-field bytes so they survive a decode/encode round trip.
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

public final class GetCarrierUrlsRequest extends Message<GetCarrierUrlsRequest, GetCarrierUrlsRequest.Builder> {
  /**
   * Single shared codec for this type; the Message superclass also receives it in the constructor,
   * so encoding an instance goes through this adapter.
   */
  public static final ProtoAdapter<GetCarrierUrlsRequest> ADAPTER = new ProtoAdapter_GetCarrierUrlsRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Declared UINT32 on the wire but held in a Java int, so wire values above 2147483647 read back
   * as negative ints. OMIT_IDENTITY means a zero value is not written.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int appid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      jsonName = "clientType",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int client_type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      jsonName = "carrierType",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int carrier_type;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      jsonName = "businessType",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int business_type;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      jsonName = "userIdType",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int user_id_type;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "userId",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String user_id;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "deviceId",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String device_id;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      jsonName = "deviceIdType",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int device_id_type;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "userIp",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String user_ip;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "cellIp",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String cell_ip;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      jsonName = "timeStamp",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final long time_stamp;

  /**
   * The only field left null by Builder, so absence of the nested message is represented by null
   * rather than an empty value.
   */
  @WireField(
      tag = 12,
      adapter = "com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.DeviceIdInfo#ADAPTER",
      jsonName = "deviceidInfo",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final DeviceIdInfo deviceid_info;

  /**
   * Tag 13 has no field; a tag-13 entry in input falls to the default branch of decode and is kept
   * among the unknown fields.
   */
  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "encryptData",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String encrypt_data;

  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "subBiz",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String sub_biz;

  public GetCarrierUrlsRequest(int appid, int client_type, int carrier_type, int business_type,
      int user_id_type, String user_id, String device_id, int device_id_type, String user_ip,
      String cell_ip, long time_stamp, DeviceIdInfo deviceid_info, String encrypt_data,
      String sub_biz) {
    // Convenience form with no extra wire data, passing ByteString.EMPTY as the unknown fields.
    this(appid, client_type, carrier_type, business_type, user_id_type, user_id, device_id, device_id_type, user_ip, cell_ip, time_stamp, deviceid_info, encrypt_data, sub_biz, ByteString.EMPTY);
  }

  public GetCarrierUrlsRequest(int appid, int client_type, int carrier_type, int business_type,
      int user_id_type, String user_id, String device_id, int device_id_type, String user_ip,
      String cell_ip, long time_stamp, DeviceIdInfo deviceid_info, String encrypt_data,
      String sub_biz, ByteString unknownFields) {
    // Each String argument is checked before assignment and a null throws
    // IllegalArgumentException; the ints, the long and deviceid_info take any value, with
    // deviceid_info allowed to be null.
    super(ADAPTER, unknownFields);
    this.appid = appid;
    this.client_type = client_type;
    this.carrier_type = carrier_type;
    this.business_type = business_type;
    this.user_id_type = user_id_type;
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
    this.deviceid_info = deviceid_info;
    if (encrypt_data == null) {
      throw new IllegalArgumentException("encrypt_data == null");
    }
    this.encrypt_data = encrypt_data;
    if (sub_biz == null) {
      throw new IllegalArgumentException("sub_biz == null");
    }
    this.sub_biz = sub_biz;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field plus the retained unknown-field bytes, so build() on the result, with no
    // setter calls, gives a message equal to this one.
    Builder builder = new Builder();
    builder.appid = appid;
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
    builder.deviceid_info = deviceid_info;
    builder.encrypt_data = encrypt_data;
    builder.sub_biz = sub_biz;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetCarrierUrlsRequest)) return false;
    GetCarrierUrlsRequest o = (GetCarrierUrlsRequest) other;
    // Unknown fields take part in equality, so two messages with identical declared fields differ
    // if one carries extra undecoded tags.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(appid, o.appid)
        && Internal.equals(client_type, o.client_type)
        && Internal.equals(carrier_type, o.carrier_type)
        && Internal.equals(business_type, o.business_type)
        && Internal.equals(user_id_type, o.user_id_type)
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(device_id, o.device_id)
        && Internal.equals(device_id_type, o.device_id_type)
        && Internal.equals(user_ip, o.user_ip)
        && Internal.equals(cell_ip, o.cell_ip)
        && Internal.equals(time_stamp, o.time_stamp)
        && Internal.equals(deviceid_info, o.deviceid_info)
        && Internal.equals(encrypt_data, o.encrypt_data)
        && Internal.equals(sub_biz, o.sub_biz);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message; 0 means not yet computed, so a message
    // whose hash really comes out as 0 recomputes it on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field, e.g. a running value of 1 with appid 5
      // becomes 1*37+5 = 42; int overflow just wraps, which is harmless for hashing.
      result = result * 37 + appid;
      result = result * 37 + client_type;
      result = result * 37 + carrier_type;
      result = result * 37 + business_type;
      result = result * 37 + user_id_type;
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (device_id != null ? device_id.hashCode() : 0);
      result = result * 37 + device_id_type;
      result = result * 37 + (user_ip != null ? user_ip.hashCode() : 0);
      result = result * 37 + (cell_ip != null ? cell_ip.hashCode() : 0);
      // Long.hashCode folds the 64-bit timestamp into an int by XOR of its high and low halves.
      result = result * 37 + Long.hashCode(time_stamp);
      result = result * 37 + (deviceid_info != null ? deviceid_info.hashCode() : 0);
      result = result * 37 + (encrypt_data != null ? encrypt_data.hashCode() : 0);
      result = result * 37 + (sub_biz != null ? sub_biz.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every entry, including the first, is written with a leading ", "; appid is always appended,
    // so the buffer is never empty when the prefix is swapped below.
    builder.append(", appid=").append(appid);
    builder.append(", client_type=").append(client_type);
    builder.append(", carrier_type=").append(carrier_type);
    builder.append(", business_type=").append(business_type);
    builder.append(", user_id_type=").append(user_id_type);
    // Internal.sanitize escapes string values so that separators inside them cannot be confused
    // with the field delimiters.
    if (user_id != null) builder.append(", user_id=").append(Internal.sanitize(user_id));
    if (device_id != null) builder.append(", device_id=").append(Internal.sanitize(device_id));
    builder.append(", device_id_type=").append(device_id_type);
    if (user_ip != null) builder.append(", user_ip=").append(Internal.sanitize(user_ip));
    if (cell_ip != null) builder.append(", cell_ip=").append(Internal.sanitize(cell_ip));
    builder.append(", time_stamp=").append(time_stamp);
    if (deviceid_info != null) builder.append(", deviceid_info=").append(deviceid_info);
    if (encrypt_data != null) builder.append(", encrypt_data=").append(Internal.sanitize(encrypt_data));
    if (sub_biz != null) builder.append(", sub_biz=").append(Internal.sanitize(sub_biz));
    // Replaces the first two characters, the leading ", ", with the type name and brace, giving
    // e.g. GetCarrierUrlsRequest{appid=5, client_type=0, ...}.
    return builder.replace(0, 2, "GetCarrierUrlsRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_GetCarrierUrlsRequest extends ProtoAdapter<GetCarrierUrlsRequest> {
    public ProtoAdapter_GetCarrierUrlsRequest() {
      // LENGTH_DELIMITED is how this message is framed when nested inside another; the type URL
      // string and PROTO_3 syntax identify it to Wire.
      super(FieldEncoding.LENGTH_DELIMITED, GetCarrierUrlsRequest.class, "type.googleapis.com/trpc.lu.phone_svr.GetCarrierUrlsRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GetCarrierUrlsRequest value) {
      // Must skip exactly the same fields as encode, or the computed size would disagree with the
      // bytes actually written. The comparisons box the field, so the long time_stamp is compared
      // with 0L: a boxed Long never equals an Integer 0, and testing against 0 would never skip
      // it.
      return (Objects.equals(value.appid, 0) ? 0 : ProtoAdapter.UINT32.encodedSizeWithTag(1, value.appid))
          + (Objects.equals(value.client_type, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(2, value.client_type))
          + (Objects.equals(value.carrier_type, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(3, value.carrier_type))
          + (Objects.equals(value.business_type, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(4, value.business_type))
          + (Objects.equals(value.user_id_type, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(5, value.user_id_type))
          + (Objects.equals(value.user_id, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(6, value.user_id))
          + (Objects.equals(value.device_id, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(7, value.device_id))
          + (Objects.equals(value.device_id_type, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(8, value.device_id_type))
          + (Objects.equals(value.user_ip, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(9, value.user_ip))
          + (Objects.equals(value.cell_ip, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(10, value.cell_ip))
          + (Objects.equals(value.time_stamp, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(11, value.time_stamp))
          + (Objects.equals(value.deviceid_info, null) ? 0 : DeviceIdInfo.ADAPTER.encodedSizeWithTag(12, value.deviceid_info))
          + (Objects.equals(value.encrypt_data, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(14, value.encrypt_data))
          + (Objects.equals(value.sub_biz, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(15, value.sub_biz))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetCarrierUrlsRequest value) throws IOException {
      // Fields are written in ascending tag order and only when not at their default, so a Builder
      // left untouched encodes to just the unknown-field bytes, which are empty for a fresh
      // Builder.
      if (!Objects.equals(value.appid, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.appid);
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
      if (!Objects.equals(value.deviceid_info, null)) DeviceIdInfo.ADAPTER.encodeWithTag(writer, 12, value.deviceid_info);
      if (!Objects.equals(value.encrypt_data, "")) ProtoAdapter.STRING.encodeWithTag(writer, 14, value.encrypt_data);
      if (!Objects.equals(value.sub_biz, "")) ProtoAdapter.STRING.encodeWithTag(writer, 15, value.sub_biz);
      // Unknown fields are appended after the known ones, matching the final term of encodedSize.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetCarrierUrlsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessageAndGetUnknownFields so the
      // reader can close this message and return the unknown fields it collected.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A tag seen twice overwrites the earlier
      // value through the setter, so the last occurrence wins, including for the nested
      // deviceid_info, which is replaced rather than merged.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.appid(ProtoAdapter.UINT32.decode(reader)); break;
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
          case 12: builder.deviceid_info(DeviceIdInfo.ADAPTER.decode(reader)); break;
          case 14: builder.encrypt_data(ProtoAdapter.STRING.decode(reader)); break;
          case 15: builder.sub_biz(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are kept instead of dropped so a later encode can write them back
            // out.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      // Fields absent from the input keep the Builder defaults (0, 0L, "" or null), which
      // reproduces the defaults that encode omitted.
      return builder.build();
    }

    @Override
    public GetCarrierUrlsRequest redact(GetCarrierUrlsRequest value) {
      // Starts from a full copy, so every scalar and string field passes through unchanged; only
      // the nested message is delegated to its own adapter's redact.
      Builder builder = value.newBuilder();
      if (builder.deviceid_info != null) builder.deviceid_info = DeviceIdInfo.ADAPTER.redact(builder.deviceid_info);
      // Unknown fields are dropped because the adapter cannot tell what they contain.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable, non-thread-safe staging area whose public fields mirror the message; each setter
   * returns this so calls can be chained before build().
   */
  public static final class Builder extends Message.Builder<GetCarrierUrlsRequest, Builder> {
    public int appid;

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

    public DeviceIdInfo deviceid_info;

    public String encrypt_data;

    public String sub_biz;

    /**
     * Strings start as "" rather than null so that build() succeeds without setting them;
     * deviceid_info is not assigned here and stays null.
     */
    public Builder() {
      appid = 0;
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
      encrypt_data = "";
      sub_biz = "";
    }

    public Builder appid(int appid) {
      this.appid = appid;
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

    /**
     * Accepts null, but build() will then throw IllegalArgumentException from the message
     * constructor; the same holds for every String setter.
     */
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

    /**
     * Passing null marks the nested message as absent, and encode and encodedSize then skip tag
     * 12.
     */
    public Builder deviceid_info(DeviceIdInfo deviceid_info) {
      this.deviceid_info = deviceid_info;
      return this;
    }

    public Builder encrypt_data(String encrypt_data) {
      this.encrypt_data = encrypt_data;
      return this;
    }

    public Builder sub_biz(String sub_biz) {
      this.sub_biz = sub_biz;
      return this;
    }

    @Override
    public GetCarrierUrlsRequest build() {
      // All validation happens in the message constructor here, so a Builder holding a null String
      // fails only at this call, not when the setter runs.
      return new GetCarrierUrlsRequest(appid, client_type, carrier_type, business_type, user_id_type, user_id, device_id, device_id_type, user_ip, cell_ip, time_stamp, deviceid_info, encrypt_data, sub_biz, super.buildUnknownFields());
    }
  }
}
