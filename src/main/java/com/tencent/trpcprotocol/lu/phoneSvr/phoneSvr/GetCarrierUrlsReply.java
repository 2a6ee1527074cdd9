/*
 * Holds an immutable proto3 reply that carries a response header, a list of URL entries, a message
 * id and a sequence number, and converts it to and from wire bytes with Wire. The nested Builder
 * starts with an empty mutable list and empty strings. The adapter's decode fills that Builder tag
 * by tag, appending each tag-2 record to the list, and build() hands everything to the
 * constructor, which turns the list into an immutable one. Encoding skips a null header and empty
 * strings and writes each list entry as its own tag-2 record. Redaction recurses into the header
 * and into every URL entry.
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

public final class GetCarrierUrlsReply extends Message<GetCarrierUrlsReply, GetCarrierUrlsReply.Builder> {
  public static final ProtoAdapter<GetCarrierUrlsReply> ADAPTER = new ProtoAdapter_GetCarrierUrlsReply();

  private static final long serialVersionUID = 0L;

  /**
   * 业务包头
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.CommonRspHeader#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final CommonRspHeader header;

  /**
   * Repeated field read directly by equals, hashCode and toString with no null check; an empty
   * list adds nothing to the encoding.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.UrlInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<UrlInfo> urlList;

  /**
   * Plain string left off the wire when empty, like seq_no below. The constructor requires both
   * strings to be non-null.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String msgId;

  /**
   * jsonName maps this field to seqNo in JSON, while the Java name and toString keep the
   * underscore.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "seqNo"
  )
  public final String seq_no;

  public GetCarrierUrlsReply(CommonRspHeader header, List<UrlInfo> urlList, String msgId,
      String seq_no) {
    this(header, urlList, msgId, seq_no, ByteString.EMPTY);
  }

  public GetCarrierUrlsReply(CommonRspHeader header, List<UrlInfo> urlList, String msgId,
      String seq_no, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Only header has no null check: a null header is legal and is simply not encoded.
    this.header = header;
    this.urlList = Internal.immutableCopyOf("urlList", urlList);
    if (msgId == null) {
      throw new IllegalArgumentException("msgId == null");
    }
    this.msgId = msgId;
    if (seq_no == null) {
      throw new IllegalArgumentException("seq_no == null");
    }
    this.seq_no = seq_no;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    // redact below edits builder.urlList in place, so the builder has to receive a list it can
    // modify here.
    builder.urlList = Internal.copyOf(urlList);
    builder.msgId = msgId;
    builder.seq_no = seq_no;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetCarrierUrlsReply)) return false;
    GetCarrierUrlsReply o = (GetCarrierUrlsReply) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && urlList.equals(o.urlList)
        && Internal.equals(msgId, o.msgId)
        && Internal.equals(seq_no, o.seq_no);
  }

  @Override
  public int hashCode() {
    // Same lazy cache as DeviceIdInfo: 0 marks the hash as not yet computed, and each field is
    // folded in with a factor of 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + urlList.hashCode();
      result = result * 37 + (msgId != null ? msgId.hashCode() : 0);
      result = result * 37 + (seq_no != null ? seq_no.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (header != null) builder.append(", header=").append(header);
    // Unlike the other fields, the list is printed only when it has entries.
    if (!urlList.isEmpty()) builder.append(", urlList=").append(urlList);
    if (msgId != null) builder.append(", msgId=").append(Internal.sanitize(msgId));
    if (seq_no != null) builder.append(", seq_no=").append(Internal.sanitize(seq_no));
    return builder.replace(0, 2, "GetCarrierUrlsReply{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetCarrierUrlsReply, Builder> {
    public CommonRspHeader header;

    public List<UrlInfo> urlList;

    public String msgId;

    public String seq_no;

    public Builder() {
      urlList = Internal.newMutableList();
      msgId = "";
      seq_no = "";
    }

    /**
     * 业务包头
     */
    public Builder header(CommonRspHeader header) {
      this.header = header;
      return this;
    }

    /**
     * checkElementsNotNull rejects null entries when the list is set. The list itself is stored as
     * given, so changes the caller makes to it afterwards show up in build().
     */
    public Builder urlList(List<UrlInfo> urlList) {
      Internal.checkElementsNotNull(urlList);
      this.urlList = urlList;
      return this;
    }

    public Builder msgId(String msgId) {
      this.msgId = msgId;
      return this;
    }

    public Builder seq_no(String seq_no) {
      this.seq_no = seq_no;
      return this;
    }

    @Override
    public GetCarrierUrlsReply build() {
      return new GetCarrierUrlsReply(header, urlList, msgId, seq_no, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetCarrierUrlsReply extends ProtoAdapter<GetCarrierUrlsReply> {
    public ProtoAdapter_GetCarrierUrlsReply() {
      super(FieldEncoding.LENGTH_DELIMITED, GetCarrierUrlsReply.class, "type.googleapis.com/trpc.lu.phone_svr.GetCarrierUrlsReply", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GetCarrierUrlsReply value) {
      // A null header and an empty string each cost 0 bytes. A msgId of "ab" costs 1 key byte (tag
      // 3, length-delimited, key value 26) + 1 length byte + 2 = 4 bytes, and an empty urlList
      // sums to 0.
      return (Objects.equals(value.header, null) ? 0 : CommonRspHeader.ADAPTER.encodedSizeWithTag(1, value.header))
          + UrlInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.urlList)
          + (Objects.equals(value.msgId, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(3, value.msgId))
          + (Objects.equals(value.seq_no, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(4, value.seq_no))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetCarrierUrlsReply value) throws IOException {
      if (!Objects.equals(value.header, null)) CommonRspHeader.ADAPTER.encodeWithTag(writer, 1, value.header);
      // The repeated adapter writes one tag-2 record per entry, in list order, and nothing at all
      // for an empty list.
      UrlInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.urlList);
      if (!Objects.equals(value.msgId, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.msgId);
      if (!Objects.equals(value.seq_no, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.seq_no);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetCarrierUrlsReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // A second tag-1 record replaces the header decoded earlier rather than merging into
            // it.
            builder.header(CommonRspHeader.ADAPTER.decode(reader));
            break;
          }
          case 2: {
            // Each tag-2 record is one entry appended in wire order, so entries spread across the
            // message end up in a single list.
            builder.urlList.add(UrlInfo.ADAPTER.decode(reader));
            break;
          }
          case 3: {
            builder.msgId(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 4: {
            builder.seq_no(ProtoAdapter.STRING.decode(reader));
            break;
          }
          default: {
            // Skipped tags are gathered by endMessageAndGetUnknownFields below and re-emitted on
            // encode.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetCarrierUrlsReply redact(GetCarrierUrlsReply value) {
      Builder builder = value.newBuilder();
      // The header and each URL entry are redacted with their own adapters. redactElements
      // replaces the entries inside the builder's list before build() produces the new immutable
      // message.
      if (builder.header != null) builder.header = CommonRspHeader.ADAPTER.redact(builder.header);
      Internal.redactElements(builder.urlList, UrlInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
