/*
 * Holds one request message with fifteen proto3 fields, together with its Wire ProtoAdapter for
 * binary encoding and decoding and a mutable Builder. Callers fill a Builder, where every string
 * starts as "" and every number as 0, and build() passes the values to the full constructor, which
 * rejects null strings and freezes token_list. encode writes only the fields that differ from
 * their default, in tag order, and then appends any unknown bytes. decode reads tags into a fresh
 * Builder, keeps unrecognised tags as unknown fields, and builds the message. newBuilder copies a
 * message back into a Builder so it can be changed and rebuilt.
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
import java.util.List;
import java.util.Objects;

public final class GetUserPhoneNumRequest extends Message<GetUserPhoneNumRequest, GetUserPhoneNumRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetUserPhoneNumRequest> ADAPTER = new ProtoAdapter_GetUserPhoneNumRequest();

  /**
   * Tag 1 is a proto UINT32 held in a Java int, so wire values above Integer.MAX_VALUE show up
   * here as negative numbers.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY,
      tag = 1
  )
  public final int appid;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "msgId",
      label = WireField.Label.OMIT_IDENTITY,
      tag = 2
  )
  public final String msg_id;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      jsonName = "clientType",
      label = WireField.Label.OMIT_IDENTITY,
      tag = 3
  )
  public final int client_type;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      jsonName = "userIdType",
      label = WireField.Label.OMIT_IDENTITY,
      tag = 4
  )
  public final int user_id_type;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "userId",
      label = WireField.Label.OMIT_IDENTITY,
      tag = 5
  )
  public final String user_id;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "deviceId",
      label = WireField.Label.OMIT_IDENTITY,
      tag = 6
  )
  public final String device_id;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      jsonName = "deviceIdType",
      label = WireField.Label.OMIT_IDENTITY,
      tag = 7
  )
  public final int device_id_type;

  /**
   * This is the only repeated field. The constructor replaces it with an immutable copy, and the
   * Builder starts it as an empty list.
   */
  @WireField(
      adapter = "com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.CarrierTokenInfo#ADAPTER",
      jsonName = "tokenList",
      label = WireField.Label.REPEATED,
      tag = 8
  )
  public final List<CarrierTokenInfo> token_list;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "userIp",
      label = WireField.Label.OMIT_IDENTITY,
      tag = 9
  )
  public final String user_ip;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "cellIp",
      label = WireField.Label.OMIT_IDENTITY,
      tag = 10
  )
  public final String cell_ip;

  /**
   * Tag 11 is a 64-bit value, so the encode and size checks compare it with 0L rather than 0.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      jsonName = "timeStamp",
      label = WireField.Label.OMIT_IDENTITY,
      tag = 11
  )
  public final long time_stamp;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      jsonName = "dataType",
      label = WireField.Label.OMIT_IDENTITY,
      tag = 12
  )
  public final int data_type;

  /**
   * This is the only field the constructor lets be null. Null means absent, and in that case
   * nothing is written for tag 13.
   */
  @WireField(
      adapter = "com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.DeviceIdInfo#ADAPTER",
      jsonName = "deviceidInfo",
      label = WireField.Label.OMIT_IDENTITY,
      tag = 13
  )
  public final DeviceIdInfo deviceid_info;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "encryptData",
      label = WireField.Label.OMIT_IDENTITY,
      tag = 14
  )
  public final String encrypt_data;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "subBiz",
      label = WireField.Label.OMIT_IDENTITY,
      tag = 15
  )
  public final String sub_biz;

  public GetUserPhoneNumRequest(int appid, String msg_id, int client_type, int user_id_type,
      String user_id, String device_id, int device_id_type, List<CarrierTokenInfo> token_list,
      String user_ip, String cell_ip, long time_stamp, int data_type, DeviceIdInfo deviceid_info,
      String encrypt_data, String sub_biz) {
    // Delegates with ByteString.EMPTY, so a message made this way carries no unknown fields.
    this(appid, msg_id, client_type, user_id_type, user_id, device_id, device_id_type, token_list, user_ip, cell_ip, time_stamp, data_type, deviceid_info, encrypt_data, sub_biz, ByteString.EMPTY);
  }

  public GetUserPhoneNumRequest(int appid, String msg_id, int client_type, int user_id_type,
      String user_id, String device_id, int device_id_type, List<CarrierTokenInfo> token_list,
      String user_ip, String cell_ip, long time_stamp, int data_type, DeviceIdInfo deviceid_info,
      String encrypt_data, String sub_biz, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.appid = appid;
    // Proto3 marks an unset string with "", not null, so each string field is checked here. A null
    // passed to a Builder setter only fails at this point, when build() is called, with an
    // IllegalArgumentException that names the field.
    if (msg_id == null) {
      throw new IllegalArgumentException("msg_id == null");
    }
    this.msg_id = msg_id;
    this.client_type = client_type;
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
    // The immutable copy means later changes to the caller's or the Builder's list cannot alter
    // this message.
    this.token_list = Internal.immutableCopyOf("token_list", token_list);
    if (user_ip == null) {
      throw new IllegalArgumentException("user_ip == null");
    }
    this.user_ip = user_ip;
    if (cell_ip == null) {
      throw new IllegalArgumentException("cell_ip == null");
    }
    this.cell_ip = cell_ip;
    this.time_stamp = time_stamp;
    this.data_type = data_type;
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
    Builder builder = new Builder();
    builder.appid = appid;
    builder.msg_id = msg_id;
    builder.client_type = client_type;
    builder.user_id_type = user_id_type;
    builder.user_id = user_id;
    builder.device_id = device_id;
    builder.device_id_type = device_id_type;
    // Makes a mutable copy, so adding to builder.token_list does not affect the frozen list held
    // by this message.
    builder.token_list = Internal.copyOf(token_list);
    builder.user_ip = user_ip;
    builder.cell_ip = cell_ip;
    builder.time_stamp = time_stamp;
    builder.data_type = data_type;
    builder.deviceid_info = deviceid_info;
    builder.encrypt_data = encrypt_data;
    builder.sub_biz = sub_biz;
    // Carries the unknown bytes across, so a message that is decoded, edited and re-encoded keeps
    // the tags it did not recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetUserPhoneNumRequest)) return false;
    GetUserPhoneNumRequest o = (GetUserPhoneNumRequest) other;
    // Unknown fields are compared first. Two messages with the same known fields but different
    // unknown bytes are therefore not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(appid, o.appid)
        && Internal.equals(msg_id, o.msg_id)
        && Internal.equals(client_type, o.client_type)
        && Internal.equals(user_id_type, o.user_id_type)
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(device_id, o.device_id)
        && Internal.equals(device_id_type, o.device_id_type)
        && token_list.equals(o.token_list)
        && Internal.equals(user_ip, o.user_ip)
        && Internal.equals(cell_ip, o.cell_ip)
        && Internal.equals(time_stamp, o.time_stamp)
        && Internal.equals(data_type, o.data_type)
        && Internal.equals(deviceid_info, o.deviceid_info)
        && Internal.equals(encrypt_data, o.encrypt_data)
        && Internal.equals(sub_biz, o.sub_biz);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed. A
    // message whose hash really works out to 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash. For example,
      // a running value of 1 with appid 5 becomes 1*37+5 = 42, and int overflow simply wraps.
      result = result * 37 + appid;
      result = result * 37 + (msg_id != null ? msg_id.hashCode() : 0);
      result = result * 37 + client_type;
      result = result * 37 + user_id_type;
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (device_id != null ? device_id.hashCode() : 0);
      result = result * 37 + device_id_type;
      result = result * 37 + token_list.hashCode();
      result = result * 37 + (user_ip != null ? user_ip.hashCode() : 0);
      result = result * 37 + (cell_ip != null ? cell_ip.hashCode() : 0);
      result = result * 37 + Long.hashCode(time_stamp);
      result = result * 37 + data_type;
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
    // Every part starts with ", ". Numeric fields are always printed, and token_list is printed
    // only when it is not empty.
    builder.append(", appid=").append(appid);
    if (msg_id != null) builder.append(", msg_id=").append(Internal.sanitize(msg_id));
    builder.append(", client_type=").append(client_type);
    builder.append(", user_id_type=").append(user_id_type);
    if (user_id != null) builder.append(", user_id=").append(Internal.sanitize(user_id));
    if (device_id != null) builder.append(", device_id=").append(Internal.sanitize(device_id));
    builder.append(", device_id_type=").append(device_id_type);
    if (!token_list.isEmpty()) builder.append(", token_list=").append(token_list);
    if (user_ip != null) builder.append(", user_ip=").append(Internal.sanitize(user_ip));
    if (cell_ip != null) builder.append(", cell_ip=").append(Internal.sanitize(cell_ip));
    builder.append(", time_stamp=").append(time_stamp);
    builder.append(", data_type=").append(data_type);
    if (deviceid_info != null) builder.append(", deviceid_info=").append(deviceid_info);
    if (encrypt_data != null) builder.append(", encrypt_data=").append(Internal.sanitize(encrypt_data));
    if (sub_biz != null) builder.append(", sub_biz=").append(Internal.sanitize(sub_biz));
    // Replaces the first ", " with the class name and a brace. So ", appid=5, msg_id=x" becomes
    // "GetUserPhoneNumRequest{appid=5, msg_id=x}".
    return builder.replace(0, 2, "GetUserPhoneNumRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_GetUserPhoneNumRequest extends ProtoAdapter<GetUserPhoneNumRequest> {
    public ProtoAdapter_GetUserPhoneNumRequest() {
      // Declares length-delimited encoding for this message when it is nested, proto3 syntax, and
      // the type URL used to identify it.
      super(FieldEncoding.LENGTH_DELIMITED, GetUserPhoneNumRequest.class, "type.googleapis.com/trpc.lu.phone_svr.GetUserPhoneNumRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GetUserPhoneNumRequest value) {
      // Must add up exactly what encode writes, field for field, and skip the same defaults. A
      // mismatch would make an enclosing message's length prefix disagree with the bytes actually
      // written. For example, appid 0 adds nothing, while msg_id "ab" adds 1 key byte, 1 length
      // byte and 2 data bytes, for 4 in total.
      int size = 0;
      if (!Objects.equals(value.appid, 0)) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.appid);
      if (!Objects.equals(value.msg_id, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg_id);
      if (!Objects.equals(value.client_type, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.client_type);
      if (!Objects.equals(value.user_id_type, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.user_id_type);
      if (!Objects.equals(value.user_id, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.user_id);
      if (!Objects.equals(value.device_id, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.device_id);
      if (!Objects.equals(value.device_id_type, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.device_id_type);
      // The repeated adapter returns 0 for an empty list. Otherwise it counts each element as its
      // own tag-8 record with a length prefix.
      size += CarrierTokenInfo.ADAPTER.asRepeated().encodedSizeWithTag(8, value.token_list);
      if (!Objects.equals(value.user_ip, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.user_ip);
      if (!Objects.equals(value.cell_ip, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.cell_ip);
      // The 0L literal matters: Objects.equals with a boxed Long and the Integer 0 would always be
      // false, so a zero timestamp would still be counted.
      if (!Objects.equals(value.time_stamp, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(11, value.time_stamp);
      if (!Objects.equals(value.data_type, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(12, value.data_type);
      if (!Objects.equals(value.deviceid_info, null)) size += DeviceIdInfo.ADAPTER.encodedSizeWithTag(13, value.deviceid_info);
      if (!Objects.equals(value.encrypt_data, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(14, value.encrypt_data);
      if (!Objects.equals(value.sub_biz, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(15, value.sub_biz);
      // Unknown fields are re-emitted as raw bytes, so their size is their byte length.
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, GetUserPhoneNumRequest value) throws IOException {
      // Fields are written in ascending tag order, and default values are skipped. A decoder that
      // finds a field missing ends up with the same Builder default, so the round trip keeps the
      // value. A negative INT32 such as client_type still costs ten bytes on the wire because of
      // sign extension.
      if (!Objects.equals(value.appid, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.appid);
      if (!Objects.equals(value.msg_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg_id);
      if (!Objects.equals(value.client_type, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.client_type);
      if (!Objects.equals(value.user_id_type, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.user_id_type);
      if (!Objects.equals(value.user_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.user_id);
      if (!Objects.equals(value.device_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.device_id);
      if (!Objects.equals(value.device_id_type, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.device_id_type);
      // Writes one tag-8 record for each list element. An empty list writes nothing.
      CarrierTokenInfo.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.token_list);
      if (!Objects.equals(value.user_ip, "")) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.user_ip);
      if (!Objects.equals(value.cell_ip, "")) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.cell_ip);
      if (!Objects.equals(value.time_stamp, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 11, value.time_stamp);
      if (!Objects.equals(value.data_type, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 12, value.data_type);
      if (!Objects.equals(value.deviceid_info, null)) DeviceIdInfo.ADAPTER.encodeWithTag(writer, 13, value.deviceid_info);
      if (!Objects.equals(value.encrypt_data, "")) ProtoAdapter.STRING.encodeWithTag(writer, 14, value.encrypt_data);
      if (!Objects.equals(value.sub_biz, "")) ProtoAdapter.STRING.encodeWithTag(writer, 15, value.sub_biz);
      // Unknown bytes go after all known fields, in the order they were read.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetUserPhoneNumRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed back to endMessageAndGetUnknownFields. It marks
      // where this message ends and where its buffered unknown fields begin.
      long token = reader.beginMessage();
      // nextTag returns -1 when the message's bytes are used up. A scalar tag that appears twice
      // keeps its last value, because each case overwrites the Builder field.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.appid(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.msg_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.client_type(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.user_id_type(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.device_id(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.device_id_type(ProtoAdapter.INT32.decode(reader)); break;
          // Each occurrence of tag 8 adds one element, so the list grows in wire order.
          case 8: builder.token_list.add(CarrierTokenInfo.ADAPTER.decode(reader)); break;
          case 9: builder.user_ip(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.cell_ip(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.time_stamp(ProtoAdapter.INT64.decode(reader)); break;
          case 12: builder.data_type(ProtoAdapter.INT32.decode(reader)); break;
          case 13: builder.deviceid_info(DeviceIdInfo.ADAPTER.decode(reader)); break;
          case 14: builder.encrypt_data(ProtoAdapter.STRING.decode(reader)); break;
          case 15: builder.sub_biz(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag is read and buffered rather than dropped, so it can be attached
            // below and re-encoded later.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      // Decoded strings are never null, and any absent one stays at the Builder's "", so the
      // constructor's null checks pass.
      return builder.build();
    }

    @Override
    public GetUserPhoneNumRequest redact(GetUserPhoneNumRequest value) {
      // Works on a copy through newBuilder, so the original message is unchanged.
      Builder builder = value.newBuilder();
      // Redacts each nested token element in place within the copied list. Scalar and string
      // fields are kept as they are.
      Internal.redactElements(builder.token_list, CarrierTokenInfo.ADAPTER);
      if (builder.deviceid_info != null) builder.deviceid_info = DeviceIdInfo.ADAPTER.redact(builder.deviceid_info);
      // Drops unknown bytes from the redacted copy, since their content cannot be inspected field
      // by field.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Its fields are public and can be assigned directly. Direct assignment skips the null-element
   * check done by the token_list setter, and any null string is only caught at build().
   */
  public static final class Builder extends Message.Builder<GetUserPhoneNumRequest, Builder> {
    public int appid;

    public String msg_id;

    public int client_type;

    public int user_id_type;

    public String user_id;

    public String device_id;

    public int device_id_type;

    public List<CarrierTokenInfo> token_list;

    public String user_ip;

    public String cell_ip;

    public long time_stamp;

    public int data_type;

    public DeviceIdInfo deviceid_info;

    public String encrypt_data;

    public String sub_biz;

    /**
     * The defaults match proto3's identity values, so build() on a fresh Builder succeeds and
     * encodes to nothing. deviceid_info is left null, which means absent.
     */
    public Builder() {
      appid = 0;
      msg_id = "";
      client_type = 0;
      user_id_type = 0;
      user_id = "";
      device_id = "";
      device_id_type = 0;
      token_list = Internal.newMutableList();
      user_ip = "";
      cell_ip = "";
      time_stamp = 0L;
      data_type = 0;
      encrypt_data = "";
      sub_biz = "";
    }

    public Builder appid(int appid) {
      this.appid = appid;
      return this;
    }

    /**
     * No null check is done here. A null msg_id is accepted now and rejected by the constructor
     * when build() runs.
     */
    public Builder msg_id(String msg_id) {
      this.msg_id = msg_id;
      return this;
    }

    public Builder client_type(int client_type) {
      this.client_type = client_type;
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

    /**
     * Rejects a list that contains null elements. The list is kept by reference until build()
     * copies it, so changing it before build() changes what gets built.
     */
    public Builder token_list(List<CarrierTokenInfo> token_list) {
      Internal.checkElementsNotNull(token_list);
      this.token_list = token_list;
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

    public Builder data_type(int data_type) {
      this.data_type = data_type;
      return this;
    }

    /**
     * Null is allowed and simply clears tag 13.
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
    public GetUserPhoneNumRequest build() {
      // super.buildUnknownFields() gathers any bytes added through addUnknownFields, such as those
      // from decode or newBuilder, into the new message.
      return new GetUserPhoneNumRequest(appid, msg_id, client_type, user_id_type, user_id, device_id, device_id_type, token_list, user_ip, cell_ip, time_stamp, data_type, deviceid_info, encrypt_data, sub_biz, super.buildUnknownFields());
    }
  }
}
