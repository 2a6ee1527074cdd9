/*
 * Carries the request for an SMS code as a Wire proto3 message: an app id, a phone number, a
 * captcha provider, a string-to-string captcha signature map, a security-check signature and
 * optional device-id info, each under its own tag from 1 to 6. The constructor requires
 * phone_number, provider and sec_check_sig to be non-null, and the Builder starts them at their
 * proto3 defaults so a bare build() passes. The nested adapter encodes by skipping fields at their
 * default value and decodes through a Builder. It keeps unrecognised tags and unknown enum numbers
 * as unknown fields so they survive a round trip.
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
import java.util.Map;
import java.util.Objects;

public final class GetSMSCodeRequest extends Message<GetSMSCodeRequest, GetSMSCodeRequest.Builder> {
  public static final ProtoAdapter<GetSMSCodeRequest> ADAPTER = new ProtoAdapter_GetSMSCodeRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int appid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "phoneNumber"
  )
  public final String phone_number;

  @WireField(
      tag = 3,
      adapter = "com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.CaptchaProvider#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final CaptchaProvider provider;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "captchaSig"
  )
  public final Map<String, String> captcha_sig;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "secCheckSig"
  )
  public final String sec_check_sig;

  @WireField(
      tag = 6,
      adapter = "com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.DeviceIdInfo#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "deviceidInfo"
  )
  public final DeviceIdInfo deviceid_info;

  public GetSMSCodeRequest(int appid, String phone_number, CaptchaProvider provider,
      Map<String, String> captcha_sig, String sec_check_sig, DeviceIdInfo deviceid_info) {
    this(appid, phone_number, provider, captcha_sig, sec_check_sig, deviceid_info, ByteString.EMPTY);
  }

  public GetSMSCodeRequest(int appid, String phone_number, CaptchaProvider provider,
      Map<String, String> captcha_sig, String sec_check_sig, DeviceIdInfo deviceid_info,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.appid = appid;
    // These three checks are why the builder defaults are empty strings and UNKNOWN_PROVIDER
    // rather than null. Calling a builder setter with null makes build() throw here.
    if (phone_number == null) {
      throw new IllegalArgumentException("phone_number == null");
    }
    this.phone_number = phone_number;
    if (provider == null) {
      throw new IllegalArgumentException("provider == null");
    }
    this.provider = provider;
    // captcha_sig has no null guard of its own in this constructor, yet equals, hashCode and
    // toString call methods on it directly, so they rely on it being non-null.
    this.captcha_sig = Internal.immutableCopyOf("captcha_sig", captcha_sig);
    if (sec_check_sig == null) {
      throw new IllegalArgumentException("sec_check_sig == null");
    }
    this.sec_check_sig = sec_check_sig;
    // deviceid_info may stay null; equals, hashCode, toString, encodedSize and encode each test it
    // or compare it null-safely before use.
    this.deviceid_info = deviceid_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.appid = appid;
    builder.phone_number = phone_number;
    builder.provider = provider;
    builder.captcha_sig = Internal.copyOf(captcha_sig);
    builder.sec_check_sig = sec_check_sig;
    builder.deviceid_info = deviceid_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetSMSCodeRequest)) return false;
    GetSMSCodeRequest o = (GetSMSCodeRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(appid, o.appid)
        && Internal.equals(phone_number, o.phone_number)
        && Internal.equals(provider, o.provider)
        && captcha_sig.equals(o.captcha_sig)
        && Internal.equals(sec_check_sig, o.sec_check_sig)
        && Internal.equals(deviceid_info, o.deviceid_info);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + appid;
      result = result * 37 + (phone_number != null ? phone_number.hashCode() : 0);
      result = result * 37 + (provider != null ? provider.hashCode() : 0);
      result = result * 37 + captcha_sig.hashCode();
      result = result * 37 + (sec_check_sig != null ? sec_check_sig.hashCode() : 0);
      result = result * 37 + (deviceid_info != null ? deviceid_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", appid=").append(appid);
    if (phone_number != null) builder.append(", phone_number=").append(Internal.sanitize(phone_number));
    if (provider != null) builder.append(", provider=").append(provider);
    // An empty captcha_sig is left out of the text. appid is printed even when 0, which also means
    // the builder is never empty before the prefix replacement.
    if (!captcha_sig.isEmpty()) builder.append(", captcha_sig=").append(captcha_sig);
    if (sec_check_sig != null) builder.append(", sec_check_sig=").append(Internal.sanitize(sec_check_sig));
    if (deviceid_info != null) builder.append(", deviceid_info=").append(deviceid_info);
    return builder.replace(0, 2, "GetSMSCodeRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_GetSMSCodeRequest extends ProtoAdapter<GetSMSCodeRequest> {
    private ProtoAdapter<Map<String, String>> captcha_sig;

    public ProtoAdapter_GetSMSCodeRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetSMSCodeRequest.class, "type.googleapis.com/trpc.lu.phone_svr.GetSMSCodeRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GetSMSCodeRequest value) {
      int size = 0;
      // Each field contributes only when it differs from its proto3 default. For example, appid 1
      // costs one tag byte plus one varint byte, 2 in total, and appid 300 costs 1 + 2 = 3.
      size += !Objects.equals(value.appid, 0) ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.appid) : 0;
      size += !Objects.equals(value.phone_number, "") ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.phone_number) : 0;
      size += !Objects.equals(value.provider, CaptchaProvider.UNKNOWN_PROVIDER) ? CaptchaProvider.ADAPTER.encodedSizeWithTag(3, value.provider) : 0;
      // The map has no default check and goes straight to the map adapter, which sizes it under
      // tag 4.
      size += captcha_sigAdapter().encodedSizeWithTag(4, value.captcha_sig);
      size += !Objects.equals(value.sec_check_sig, "") ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.sec_check_sig) : 0;
      size += !Objects.equals(value.deviceid_info, null) ? DeviceIdInfo.ADAPTER.encodedSizeWithTag(6, value.deviceid_info) : 0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, GetSMSCodeRequest value) throws IOException {
      // These skip conditions must match encodedSize exactly, since the written bytes have to fill
      // the length the adapter reported.
      if (!Objects.equals(value.appid, 0)) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.appid);
      }
      if (!Objects.equals(value.phone_number, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.phone_number);
      }
      if (!Objects.equals(value.provider, CaptchaProvider.UNKNOWN_PROVIDER)) {
        CaptchaProvider.ADAPTER.encodeWithTag(writer, 3, value.provider);
      }
      captcha_sigAdapter().encodeWithTag(writer, 4, value.captcha_sig);
      if (!Objects.equals(value.sec_check_sig, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.sec_check_sig);
      }
      if (!Objects.equals(value.deviceid_info, null)) {
        DeviceIdInfo.ADAPTER.encodeWithTag(writer, 6, value.deviceid_info);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetSMSCodeRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // UINT32 is read into a Java int, so a value above Integer.MAX_VALUE is held as a
            // negative number. A repeated tag 1 keeps the last value.
            builder.appid(ProtoAdapter.UINT32.decode(reader).intValue());
            break;
          }
          case 2: {
            builder.phone_number(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 3: {
            try {
              builder.provider(CaptchaProvider.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number that CaptchaProvider does not know is stored as a varint unknown
              // field under tag 3, so it is written back out on encode. provider keeps whatever it
              // held before, which is UNKNOWN_PROVIDER on a fresh builder.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: {
            // Map entries can arrive as several tag 4 records. Merging with putAll accumulates
            // them, and a key seen twice keeps the later value.
            builder.captcha_sig.putAll(captcha_sigAdapter().decode(reader));
            break;
          }
          case 5: {
            builder.sec_check_sig(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 6: {
            builder.deviceid_info(DeviceIdInfo.ADAPTER.decode(reader));
            break;
          }
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetSMSCodeRequest redact(GetSMSCodeRequest value) {
      Builder builder = value.newBuilder();
      // Only deviceid_info goes through its adapter's redact. The other fields are kept as they
      // are, and unknown fields are cleared.
      if (builder.deviceid_info != null) builder.deviceid_info = DeviceIdInfo.ADAPTER.redact(builder.deviceid_info);
      builder.clearUnknownFields();
      return builder.build();
    }

    /**
     * Builds the string-to-string map adapter on first use and caches it in the captcha_sig field,
     * so encodedSize, encode and decode reuse one instance.
     */
    private ProtoAdapter<Map<String, String>> captcha_sigAdapter() {
      ProtoAdapter<Map<String, String>> captcha_sigAdapter = this.captcha_sig;
      if (captcha_sigAdapter == null) {
        captcha_sigAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        this.captcha_sig = captcha_sigAdapter;
      }
      return captcha_sigAdapter;
    }
  }

  public static final class Builder extends Message.Builder<GetSMSCodeRequest, Builder> {
    public int appid;

    public String phone_number;

    public CaptchaProvider provider;

    public Map<String, String> captcha_sig;

    public String sec_check_sig;

    public DeviceIdInfo deviceid_info;

    /**
     * Starting from proto3 defaults lets build() pass the constructor's null checks when no setter
     * is called. deviceid_info is left null, its identity value.
     */
    public Builder() {
      appid = 0;
      phone_number = "";
      provider = CaptchaProvider.UNKNOWN_PROVIDER;
      captcha_sig = Internal.newMutableMap();
      sec_check_sig = "";
    }

    public Builder appid(int appid) {
      this.appid = appid;
      return this;
    }

    public Builder phone_number(String phone_number) {
      this.phone_number = phone_number;
      return this;
    }

    public Builder provider(CaptchaProvider provider) {
      this.provider = provider;
      return this;
    }

    public Builder captcha_sig(Map<String, String> captcha_sig) {
      // The map is checked with Internal.checkElementsNotNull and then stored by reference, so
      // later changes to the caller's map show up in this builder until build().
      Internal.checkElementsNotNull(captcha_sig);
      this.captcha_sig = captcha_sig;
      return this;
    }

    public Builder sec_check_sig(String sec_check_sig) {
      this.sec_check_sig = sec_check_sig;
      return this;
    }

    public Builder deviceid_info(DeviceIdInfo deviceid_info) {
      this.deviceid_info = deviceid_info;
      return this;
    }

    @Override
    public GetSMSCodeRequest build() {
      // Unknown fields collected through addUnknownField and addUnknownFields are assembled by
      // buildUnknownFields and handed to the validating constructor.
      return new GetSMSCodeRequest(appid, phone_number, provider, captcha_sig, sec_check_sig, deviceid_info, super.buildUnknownFields());
    }
  }
}
