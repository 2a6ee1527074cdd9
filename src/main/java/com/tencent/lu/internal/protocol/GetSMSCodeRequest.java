/*
 * Defines an immutable request naming an app id, a phone number, a captcha provider, a map of
 * captcha signatures and a further check signature, and the adapter that encodes and decodes it. A
 * Builder starts each field at its proto3 default and build() hands them to the constructor, which
 * rejects nulls and freezes the map. The adapter skips a scalar field equal to its default. It
 * writes each map entry as its own tag-4 record and keeps unrecognized provider numbers as unknown
 * fields, so they are not lost.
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
import java.util.Map;
import java.util.Objects;

public final class GetSMSCodeRequest extends Message<GetSMSCodeRequest, GetSMSCodeRequest.Builder> {
  public static final ProtoAdapter<GetSMSCodeRequest> ADAPTER = new ProtoAdapter_GetSMSCodeRequest();

  private static final long serialVersionUID = 0L;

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
      jsonName = "phoneNumber"
  )
  public final String phone_number;

  @WireField(
      tag = 3,
      adapter = "com.tencent.lu.internal.protocol.CaptchaProvider#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final CaptchaProvider provider;

  /**
   * The map field has no OMIT_IDENTITY label; an empty map simply produces no tag-4 records.
   */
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

  public GetSMSCodeRequest(int lu_appid, String phone_number, CaptchaProvider provider,
      Map<String, String> captcha_sig, String sec_check_sig) {
    this(lu_appid, phone_number, provider, captcha_sig, sec_check_sig, ByteString.EMPTY);
  }

  public GetSMSCodeRequest(int lu_appid, String phone_number, CaptchaProvider provider,
      Map<String, String> captcha_sig, String sec_check_sig, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.lu_appid = lu_appid;
    // The Builder setters accept null, so a null string or provider surfaces here as an
    // IllegalArgumentException when build() runs.
    if (phone_number == null) {
      throw new IllegalArgumentException("phone_number == null");
    }
    this.phone_number = phone_number;
    if (provider == null) {
      throw new IllegalArgumentException("provider == null");
    }
    this.provider = provider;
    // The message stores an immutable copy, so later changes to the Builder's or caller's map do
    // not reach it.
    this.captcha_sig = Internal.immutableCopyOf("captcha_sig", captcha_sig);
    if (sec_check_sig == null) {
      throw new IllegalArgumentException("sec_check_sig == null");
    }
    this.sec_check_sig = sec_check_sig;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.lu_appid = lu_appid;
    builder.phone_number = phone_number;
    builder.provider = provider;
    // The Builder gets a mutable copy, so decode-style putAll or other edits leave this message's
    // map untouched.
    builder.captcha_sig = Internal.copyOf(captcha_sig);
    builder.sec_check_sig = sec_check_sig;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetSMSCodeRequest)) return false;
    GetSMSCodeRequest o = (GetSMSCodeRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(lu_appid, o.lu_appid)
        && Internal.equals(phone_number, o.phone_number)
        && Internal.equals(provider, o.provider)
        && captcha_sig.equals(o.captcha_sig)
        && Internal.equals(sec_check_sig, o.sec_check_sig);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + lu_appid;
      result = result * 37 + (phone_number != null ? phone_number.hashCode() : 0);
      result = result * 37 + (provider != null ? provider.hashCode() : 0);
      result = result * 37 + captcha_sig.hashCode();
      result = result * 37 + (sec_check_sig != null ? sec_check_sig.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", lu_appid=").append(lu_appid);
    if (phone_number != null) builder.append(", phone_number=").append(Internal.sanitize(phone_number));
    if (provider != null) builder.append(", provider=").append(provider);
    // An empty map is left out of the text, while the two strings go through Internal.sanitize
    // before being appended.
    if (!captcha_sig.isEmpty()) builder.append(", captcha_sig=").append(captcha_sig);
    if (sec_check_sig != null) builder.append(", sec_check_sig=").append(Internal.sanitize(sec_check_sig));
    return builder.replace(0, 2, "GetSMSCodeRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetSMSCodeRequest, Builder> {
    public int lu_appid;

    public String phone_number;

    public CaptchaProvider provider;

    public Map<String, String> captcha_sig;

    public String sec_check_sig;

    public Builder() {
      lu_appid = 0;
      phone_number = "";
      // These defaults are the same values the adapter checks for, so an untouched Builder encodes
      // to no known-field bytes.
      provider = CaptchaProvider.UNKNOWN_PROVIDER;
      captcha_sig = Internal.newMutableMap();
      sec_check_sig = "";
    }

    public Builder lu_appid(int lu_appid) {
      this.lu_appid = lu_appid;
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
      // Rejects null keys and values early; the map is stored as given and only copied later, in
      // the constructor.
      Internal.checkElementsNotNull(captcha_sig);
      this.captcha_sig = captcha_sig;
      return this;
    }

    public Builder sec_check_sig(String sec_check_sig) {
      this.sec_check_sig = sec_check_sig;
      return this;
    }

    @Override
    public GetSMSCodeRequest build() {
      return new GetSMSCodeRequest(lu_appid, phone_number, provider, captcha_sig, sec_check_sig, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetSMSCodeRequest extends ProtoAdapter<GetSMSCodeRequest> {
    /**
     * Built lazily by captcha_sigAdapter and then reused for each size, encode and decode call.
     */
    private ProtoAdapter<Map<String, String>> captcha_sig;

    public ProtoAdapter_GetSMSCodeRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetSMSCodeRequest.class, "type.googleapis.com/LUPB.GetSMSCodeRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GetSMSCodeRequest value) {
      int size = value.unknownFields().size();
      if (!Objects.equals(value.lu_appid, 0)) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.lu_appid);
      if (!Objects.equals(value.phone_number, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.phone_number);
      if (!Objects.equals(value.provider, CaptchaProvider.UNKNOWN_PROVIDER)) size += CaptchaProvider.ADAPTER.encodedSizeWithTag(3, value.provider);
      // No default check is needed here: each entry becomes one tag-4 record, so an empty map adds
      // 0 bytes. This must match the encode call below.
      size += captcha_sigAdapter().encodedSizeWithTag(4, value.captcha_sig);
      if (!Objects.equals(value.sec_check_sig, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.sec_check_sig);
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, GetSMSCodeRequest value) throws IOException {
      if (!Objects.equals(value.lu_appid, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.lu_appid);
      if (!Objects.equals(value.phone_number, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.phone_number);
      if (!Objects.equals(value.provider, CaptchaProvider.UNKNOWN_PROVIDER)) CaptchaProvider.ADAPTER.encodeWithTag(writer, 3, value.provider);
      captcha_sigAdapter().encodeWithTag(writer, 4, value.captcha_sig);
      if (!Objects.equals(value.sec_check_sig, "")) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.sec_check_sig);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetSMSCodeRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.lu_appid(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.phone_number(ProtoAdapter.STRING.decode(reader)); break;
          // An enum number with no CaptchaProvider constant throws EnumConstantNotFoundException.
          // The raw value is then stored as a varint unknown field under tag 3, so it is written
          // back on encode, and provider stays at its previous value.
          case 3: {
            try {
              builder.provider(CaptchaProvider.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each tag-4 record decodes to one entry that putAll merges into the Builder's map.
          // Entries accumulate across records, and a repeated key keeps its last value.
          case 4: builder.captcha_sig.putAll(captcha_sigAdapter().decode(reader)); break;
          case 5: builder.sec_check_sig(ProtoAdapter.STRING.decode(reader)); break;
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
      // No field is marked redacted, so phone number and signatures stay; only unknown fields,
      // including unrecognized provider numbers, are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }

    /**
     * Creates the string-to-string map adapter on first use and caches it in the field, so it is
     * built once per adapter instance.
     */
    private ProtoAdapter<Map<String, String>> captcha_sigAdapter() {
      ProtoAdapter<Map<String, String>> adapter = captcha_sig;
      if (adapter == null) {
        adapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        captcha_sig = adapter;
      }
      return adapter;
    }
  }
}
