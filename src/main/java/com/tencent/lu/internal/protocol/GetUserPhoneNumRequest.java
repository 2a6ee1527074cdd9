/*
 * A proto3 request message handled by the Wire runtime, carrying an app id, a message id, client,
 * user and device identifiers, a repeated list of CarrierTokenInfo records, two IP strings and a
 * timestamp. Callers fill a Builder, whose defaults are 0 and the empty string, and build() passes
 * everything to the full constructor, which rejects null strings and stores the list as an
 * unmodifiable copy. The nested adapter writes only non-default scalar fields, always hands the
 * list to the repeated adapter, and appends any unknown field bytes last. Decoding runs the other
 * way: tags are read into a fresh Builder and unrecognised tags are kept, so decoding and
 * re-encoding preserves them.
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
import java.util.List;
import java.util.Objects;

/**
 * Immutable once built; equals and hashCode include the unknown field bytes as well as the eleven
 * declared fields.
 */
public final class GetUserPhoneNumRequest extends Message<GetUserPhoneNumRequest, GetUserPhoneNumRequest.Builder> {
  /**
   * Shared codec instance; the constructor hands it to Message, and the nested Builder, toString
   * and this adapter together define the wire and text forms.
   */
  public static final ProtoAdapter<GetUserPhoneNumRequest> ADAPTER = new ProtoAdapter_GetUserPhoneNumRequest();

  private static final long serialVersionUID = 0L;

  /**
   * OMIT_IDENTITY means 0 is never written, so after a decode an explicit 0 and an absent field
   * look the same; the same holds for every scalar and string field below.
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
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "msgId"
  )
  public final String msg_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "clientType"
  )
  public final int client_type;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "userIdType"
  )
  public final int user_id_type;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "userId"
  )
  public final String user_id;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "deviceId"
  )
  public final String device_id;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "deviceIdType"
  )
  public final int device_id_type;

  /**
   * Each element is written as its own tag-8 record; an empty list writes nothing and decodes back
   * to an empty list.
   */
  @WireField(
      tag = 8,
      adapter = "com.tencent.lu.internal.protocol.CarrierTokenInfo#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "tokenList"
  )
  public final List<CarrierTokenInfo> token_list;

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
   * Convenience form for callers with no unknown fields; it delegates with ByteString.EMPTY.
   */
  public GetUserPhoneNumRequest(int lu_appid, String msg_id, int client_type,
      int user_id_type, String user_id, String device_id, int device_id_type,
      List<CarrierTokenInfo> token_list, String user_ip, String cell_ip, long time_stamp) {
    this(lu_appid, msg_id, client_type, user_id_type, user_id, device_id, device_id_type, token_list, user_ip, cell_ip, time_stamp, ByteString.EMPTY);
  }

  /**
   * The first null string among msg_id, user_id, device_id, user_ip and cell_ip, checked in that
   * order, throws IllegalArgumentException naming that field, so a Builder left at its "" defaults
   * always passes.
   */
  public GetUserPhoneNumRequest(int lu_appid, String msg_id, int client_type,
      int user_id_type, String user_id, String device_id, int device_id_type,
      List<CarrierTokenInfo> token_list, String user_ip, String cell_ip, long time_stamp,
      ByteString unknownFields) {
    // Must come first in a Java constructor; it records the adapter and the unknown field bytes
    // that equals, hashCode and encode read later.
    super(ADAPTER, unknownFields);
    this.lu_appid = lu_appid;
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
    // The list is kept as an unmodifiable copy built by Internal.immutableCopyOf, so later edits
    // to the caller's list do not reach this message.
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
  }

  /**
   * Copies every field back into a Builder; token_list goes through Internal.copyOf so the builder
   * gets a list it can add to, and unknown fields are carried so a modify-and-rebuild round trip
   * keeps them.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.lu_appid = lu_appid;
    builder.msg_id = msg_id;
    builder.client_type = client_type;
    builder.user_id_type = user_id_type;
    builder.user_id = user_id;
    builder.device_id = device_id;
    builder.device_id_type = device_id_type;
    builder.token_list = Internal.copyOf(token_list);
    builder.user_ip = user_ip;
    builder.cell_ip = cell_ip;
    builder.time_stamp = time_stamp;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields are compared first; token_list is compared with List.equals, so the same tokens
   * in a different order make two messages unequal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetUserPhoneNumRequest)) return false;
    GetUserPhoneNumRequest o = (GetUserPhoneNumRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(lu_appid, o.lu_appid)
        && Internal.equals(msg_id, o.msg_id)
        && Internal.equals(client_type, o.client_type)
        && Internal.equals(user_id_type, o.user_id_type)
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(device_id, o.device_id)
        && Internal.equals(device_id_type, o.device_id_type)
        && token_list.equals(o.token_list)
        && Internal.equals(user_ip, o.user_ip)
        && Internal.equals(cell_ip, o.cell_ip)
        && Internal.equals(time_stamp, o.time_stamp);
  }

  /**
   * The result is cached in the inherited hashCode field, with 0 meaning not yet computed; each
   * step multiplies by 37 and adds the next field, so with unknown-field hash h and lu_appid 5 the
   * value after the first step is h*37+5, wrapping on int overflow.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + lu_appid;
      result = result * 37 + (msg_id != null ? msg_id.hashCode() : 0);
      result = result * 37 + client_type;
      result = result * 37 + user_id_type;
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (device_id != null ? device_id.hashCode() : 0);
      result = result * 37 + device_id_type;
      result = result * 37 + token_list.hashCode();
      result = result * 37 + (user_ip != null ? user_ip.hashCode() : 0);
      result = result * 37 + (cell_ip != null ? cell_ip.hashCode() : 0);
      // Long.hashCode folds the high and low 32 bits of the timestamp together.
      result = result * 37 + Long.hashCode(time_stamp);
      hashCode = result;
    }
    return result;
  }

  /**
   * Every part begins with ", " and lu_appid is always appended, so the buffer is never empty and
   * replace(0, 2, ...) turns the first ", " into the class name, giving for example
   * GetUserPhoneNumRequest{lu_appid=5, msg_id=..., ...}; string values pass through
   * Internal.sanitize and an empty token_list is left out.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", lu_appid=").append(lu_appid);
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
    return builder.replace(0, 2, "GetUserPhoneNumRequest{").append('}').toString();
  }

  /**
   * Declared LENGTH_DELIMITED because a message is written as a length-prefixed byte run when
   * nested; the type URL and PROTO_3 syntax are what Wire reports for this type.
   */
  private static final class ProtoAdapter_GetUserPhoneNumRequest extends ProtoAdapter<GetUserPhoneNumRequest> {
    public ProtoAdapter_GetUserPhoneNumRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetUserPhoneNumRequest.class, "type.googleapis.com/LUPB.GetUserPhoneNumRequest", Syntax.PROTO_3, null);
    }

    /**
     * Must agree byte for byte with encode: each field is counted under exactly the same skip test
     * that encode uses, otherwise the length prefix written for a nested message would not match
     * its body.
     */
    @Override
    public int encodedSize(GetUserPhoneNumRequest value) {
      int size = 0;
      // Objects.equals boxes the int and compares it with a boxed 0, so only a non-zero value adds
      // its tag and varint size.
      if (!Objects.equals(value.lu_appid, 0)) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.lu_appid);
      if (!Objects.equals(value.msg_id, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg_id);
      if (!Objects.equals(value.client_type, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.client_type);
      if (!Objects.equals(value.user_id_type, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.user_id_type);
      if (!Objects.equals(value.user_id, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.user_id);
      if (!Objects.equals(value.device_id, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.device_id);
      if (!Objects.equals(value.device_id_type, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.device_id_type);
      // Added unconditionally; for an empty list the repeated adapter contributes nothing.
      size += CarrierTokenInfo.ADAPTER.asRepeated().encodedSizeWithTag(8, value.token_list);
      if (!Objects.equals(value.user_ip, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.user_ip);
      if (!Objects.equals(value.cell_ip, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.cell_ip);
      if (!Objects.equals(value.time_stamp, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(11, value.time_stamp);
      // Unknown fields are written back as raw bytes, so their size is their byte count with no
      // extra tag.
      size += value.unknownFields().size();
      return size;
    }

    /**
     * Fields are written in ascending tag order with the preserved unknown bytes last.
     */
    @Override
    public void encode(ProtoWriter writer, GetUserPhoneNumRequest value) throws IOException {
      if (!Objects.equals(value.lu_appid, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.lu_appid);
      if (!Objects.equals(value.msg_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg_id);
      if (!Objects.equals(value.client_type, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.client_type);
      if (!Objects.equals(value.user_id_type, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.user_id_type);
      if (!Objects.equals(value.user_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.user_id);
      if (!Objects.equals(value.device_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.device_id);
      if (!Objects.equals(value.device_id_type, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.device_id_type);
      CarrierTokenInfo.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.token_list);
      if (!Objects.equals(value.user_ip, "")) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.user_ip);
      if (!Objects.equals(value.cell_ip, "")) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.cell_ip);
      if (!Objects.equals(value.time_stamp, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 11, value.time_stamp);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetUserPhoneNumRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessageAndGetUnknownFields to close this
      // message's bounds and collect the bytes of the tags skipped in the loop.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // The UINT32 adapter yields an Integer, narrowed here to the int field.
          case 1: builder.lu_appid(ProtoAdapter.UINT32.decode(reader).intValue()); break;
          case 2: builder.msg_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.client_type(ProtoAdapter.INT32.decode(reader).intValue()); break;
          case 4: builder.user_id_type(ProtoAdapter.INT32.decode(reader).intValue()); break;
          case 5: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.device_id(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.device_id_type(ProtoAdapter.INT32.decode(reader).intValue()); break;
          case 8: builder.token_list.add(CarrierTokenInfo.ADAPTER.decode(reader)); break;
          case 9: builder.user_ip(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.cell_ip(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.time_stamp(ProtoAdapter.INT64.decode(reader).longValue()); break;
          // Tags outside 1 to 11 are consumed and buffered by the reader rather than dropped, so
          // they reach the built message as unknown fields.
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    /**
     * Returns a copy whose tokens are each run through CarrierTokenInfo's redaction and whose
     * unknown fields are cleared; the scalar and string fields are carried over as they are.
     */
    @Override
    public GetUserPhoneNumRequest redact(GetUserPhoneNumRequest value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.token_list, CarrierTokenInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable staging object with public fields; a fresh Builder builds a message whose fields are
   * all defaults, which encodes to zero bytes.
   */
  public static final class Builder extends Message.Builder<GetUserPhoneNumRequest, Builder> {
    public int lu_appid;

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

    /**
     * The defaults match the proto3 identity values, so the non-null checks in the message
     * constructor pass for any field a caller never sets.
     */
    public Builder() {
      lu_appid = 0;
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
    }

    public Builder lu_appid(int lu_appid) {
      this.lu_appid = lu_appid;
      return this;
    }

    /**
     * A null passed here is accepted and only fails later, when build() calls the constructor and
     * it throws "msg_id == null"; user_id, device_id, user_ip and cell_ip behave the same.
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
     * Null elements are rejected here straight away, and the list is held by reference until
     * build() copies it.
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

    /**
     * Merges any unknown fields added to this builder and runs the constructor's null checks, so a
     * null string field set on the builder surfaces here as IllegalArgumentException.
     */
    @Override
    public GetUserPhoneNumRequest build() {
      return new GetUserPhoneNumRequest(lu_appid, msg_id, client_type, user_id_type, user_id, device_id, device_id_type, token_list, user_ip, cell_ip, time_stamp, super.buildUnknownFields());
    }
  }
}
