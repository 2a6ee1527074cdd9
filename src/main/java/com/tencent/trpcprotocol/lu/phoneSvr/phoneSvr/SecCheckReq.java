/*
 * Defines an immutable proto3 request message with five fields, plus the Wire adapter that
 * converts it to and from bytes and a mutable Builder. Decoding fills a Builder from the reader,
 * and build() then calls the full constructor, which rejects null strings. newBuilder() copies an
 * instance back into a Builder, and redact() uses that copy to redact nested messages and strip
 * unknown fields. Encoding writes only fields that differ from their proto3 default, then any
 * unknown-field bytes kept from decoding, so unrecognized tags survive a decode and encode cycle
 * unchanged.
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

public final class SecCheckReq extends Message<SecCheckReq, SecCheckReq.Builder> {
  public static final ProtoAdapter<SecCheckReq> ADAPTER = new ProtoAdapter_SecCheckReq();

  private static final long serialVersionUID = 0L;

  /**
   * Declared uint32 on the wire but held in a Java int, so values above 2147483647 read back
   * negative; for example, 4294967295 becomes -1.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int appid;

  /**
   * May be null, meaning the field is absent and nothing is written for tag 2.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.ClientInfo#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "clientInfo"
  )
  public final ClientInfo client_info;

  /**
   * Never null after construction, like account_appid; the empty string is the default and is left
   * out of the encoded bytes.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "accountId"
  )
  public final String account_id;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "accountAppid"
  )
  public final String account_appid;

  @WireField(
      tag = 5,
      adapter = "com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.DeviceIdInfo#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "deviceidInfo"
  )
  public final DeviceIdInfo deviceid_info;

  public SecCheckReq(int appid, ClientInfo client_info, String account_id,
      String account_appid, DeviceIdInfo deviceid_info) {
    this(appid, client_info, account_id, account_appid, deviceid_info, ByteString.EMPTY);
  }

  /**
   * Unknown-field bytes kept here are written back after the known fields by encode and also count
   * in equals and hashCode. Passing null for either string throws IllegalArgumentException, while
   * the two message fields may be null.
   */
  public SecCheckReq(int appid, ClientInfo client_info, String account_id,
      String account_appid, DeviceIdInfo deviceid_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.appid = appid;
    this.client_info = client_info;
    if (account_id == null) {
      throw new IllegalArgumentException("account_id == null");
    }
    this.account_id = account_id;
    if (account_appid == null) {
      throw new IllegalArgumentException("account_appid == null");
    }
    this.account_appid = account_appid;
    this.deviceid_info = deviceid_info;
  }

  /**
   * Copies every field and the unknown bytes into a fresh Builder, so changing the builder never
   * alters this instance; redact relies on this copy.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.appid = appid;
    builder.client_info = client_info;
    builder.account_id = account_id;
    builder.account_appid = account_appid;
    builder.deviceid_info = deviceid_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SecCheckReq)) return false;
    SecCheckReq o = (SecCheckReq) other;
    // Unknown fields are compared first, so two requests with equal known fields but different
    // retained unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(appid, o.appid)
        && Internal.equals(client_info, o.client_info)
        && Internal.equals(account_id, o.account_id)
        && Internal.equals(account_appid, o.account_appid)
        && Internal.equals(deviceid_info, o.deviceid_info);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // message whose real hash is 0 is recomputed on every call; the multiplier 37 mixes in each
    // field in order.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + appid;
      result = result * 37 + (client_info != null ? client_info.hashCode() : 0);
      result = result * 37 + (account_id != null ? account_id.hashCode() : 0);
      result = result * 37 + (account_appid != null ? account_appid.hashCode() : 0);
      result = result * 37 + (deviceid_info != null ? deviceid_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", appid=").append(appid);
    if (client_info != null) builder.append(", client_info=").append(client_info);
    if (account_id != null) builder.append(", account_id=").append(Internal.sanitize(account_id));
    if (account_appid != null) builder.append(", account_appid=").append(Internal.sanitize(account_appid));
    if (deviceid_info != null) builder.append(", deviceid_info=").append(deviceid_info);
    // Every entry starts with ", " and appid is always appended, so replacing the first two
    // characters is always in range; for example, ", appid=7" becomes "SecCheckReq{appid=7}".
    return builder.replace(0, 2, "SecCheckReq{").append('}').toString();
  }

  private static final class ProtoAdapter_SecCheckReq extends ProtoAdapter<SecCheckReq> {
    public ProtoAdapter_SecCheckReq() {
      // Length-delimited because an embedded message is written as tag, byte length, then body;
      // the string is the type URL this message is registered under.
      super(FieldEncoding.LENGTH_DELIMITED, SecCheckReq.class, "type.googleapis.com/trpc.lu.phone_svr.SecCheckReq", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(SecCheckReq value) {
      // Must use exactly the same skip rules as encode, because this size becomes the length
      // prefix when the message is nested. For example, appid 300 adds 3 bytes (one tag byte plus
      // a two-byte varint) and account_id "abc" adds 5 (tag, length and three bytes).
      int size = 0;
      // Objects.equals boxes appid, so this simply tests appid != 0; zero, null and empty values
      // are proto3 defaults and are not sent.
      if (!Objects.equals(value.appid, 0)) {
        size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.appid);
      }
      if (!Objects.equals(value.client_info, null)) {
        size += ClientInfo.ADAPTER.encodedSizeWithTag(2, value.client_info);
      }
      if (!Objects.equals(value.account_id, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.account_id);
      }
      if (!Objects.equals(value.account_appid, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.account_appid);
      }
      if (!Objects.equals(value.deviceid_info, null)) {
        size += DeviceIdInfo.ADAPTER.encodedSizeWithTag(5, value.deviceid_info);
      }
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, SecCheckReq value) throws IOException {
      if (!Objects.equals(value.appid, 0)) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.appid);
      }
      if (!Objects.equals(value.client_info, null)) {
        ClientInfo.ADAPTER.encodeWithTag(writer, 2, value.client_info);
      }
      if (!Objects.equals(value.account_id, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.account_id);
      }
      if (!Objects.equals(value.account_appid, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.account_appid);
      }
      if (!Objects.equals(value.deviceid_info, null)) {
        DeviceIdInfo.ADAPTER.encodeWithTag(writer, 5, value.deviceid_info);
      }
      // Unknown bytes go last, after the known fields, in the order they were read.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SecCheckReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token returned here must be passed to endMessageAndGetUnknownFields to close this
      // message and collect the skipped bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Setters overwrite, so if a tag appears more than once the last value wins, and a
          // nested message is replaced rather than merged.
          case 1: builder.appid(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.client_info(ClientInfo.ADAPTER.decode(reader)); break;
          case 3: builder.account_id(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.account_appid(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.deviceid_info(DeviceIdInfo.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read and kept by the reader rather than dropped, so encode can
            // write it back unchanged.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      // build() runs the constructor's null checks on the decoded strings.
      return builder.build();
    }

    @Override
    public SecCheckReq redact(SecCheckReq value) {
      // Only the two nested messages go through their own redact; appid and the two strings are
      // kept as they are, and unknown fields are dropped.
      Builder builder = value.newBuilder();
      if (builder.client_info != null) builder.client_info = ClientInfo.ADAPTER.redact(builder.client_info);
      if (builder.deviceid_info != null) builder.deviceid_info = DeviceIdInfo.ADAPTER.redact(builder.deviceid_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<SecCheckReq, Builder> {
    public int appid;

    public ClientInfo client_info;

    public String account_id;

    public String account_appid;

    public DeviceIdInfo deviceid_info;

    /**
     * Starts from the proto3 defaults so that build() with no setters called yields an empty
     * message instead of failing the constructor's null checks on the strings.
     */
    public Builder() {
      appid = 0;
      account_id = "";
      account_appid = "";
    }

    public Builder appid(int appid) {
      this.appid = appid;
      return this;
    }

    public Builder client_info(ClientInfo client_info) {
      this.client_info = client_info;
      return this;
    }

    /**
     * Accepts null, but build() then throws IllegalArgumentException; the same holds for
     * account_appid.
     */
    public Builder account_id(String account_id) {
      this.account_id = account_id;
      return this;
    }

    public Builder account_appid(String account_appid) {
      this.account_appid = account_appid;
      return this;
    }

    public Builder deviceid_info(DeviceIdInfo deviceid_info) {
      this.deviceid_info = deviceid_info;
      return this;
    }

    @Override
    public SecCheckReq build() {
      // buildUnknownFields collects the bytes added through addUnknownFields, such as those from
      // decode or newBuilder.
      return new SecCheckReq(appid, client_info, account_id, account_appid, deviceid_info, super.buildUnknownFields());
    }
  }
}
