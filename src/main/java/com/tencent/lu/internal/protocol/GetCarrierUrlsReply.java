/*
 * Carries a reply holding a repeated list of UrlInfo entries plus two strings, msgId and seq_no,
 * encoded as a proto3 message through Wire. Decoding fills a Builder tag by tag and ends with
 * build(), whose constructor refuses null strings. Encoding writes the list, then each non-empty
 * string, then any unknown tags kept from decoding. newBuilder and build() convert between the
 * immutable message and its editable Builder, and redact relies on that round trip.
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

public final class GetCarrierUrlsReply extends Message<GetCarrierUrlsReply, GetCarrierUrlsReply.Builder> {
    private static final long serialVersionUID = 0;

    public static final ProtoAdapter<GetCarrierUrlsReply> ADAPTER = new ProtoAdapter_GetCarrierUrlsReply();

    @WireField(
        tag = 1,
        adapter = "com.tencent.lu.internal.protocol.UrlInfo#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<UrlInfo> urlList;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    public final String msgId;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "seqNo"
    )
    public final String seq_no;

    public GetCarrierUrlsReply(List<UrlInfo> urlList, String msgId, String seq_no) {
        this(urlList, msgId, seq_no, ByteString.EMPTY);
    }

    public GetCarrierUrlsReply(List<UrlInfo> urlList, String msgId, String seq_no,
                               ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.urlList = Internal.immutableCopyOf("urlList", urlList);
        // Null is refused, so the only "unset" form of either string is "", the value the Builder
        // starts with and encode leaves out.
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
            && urlList.equals(o.urlList)
            && Internal.equals(msgId, o.msgId)
            && Internal.equals(seq_no, o.seq_no);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, and 0 there means it must be
        // computed.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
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
        if (!urlList.isEmpty()) builder.append(", urlList=").append(urlList);
        if (msgId != null) builder.append(", msgId=").append(Internal.sanitize(msgId));
        if (seq_no != null) builder.append(", seq_no=").append(Internal.sanitize(seq_no));
        return builder.replace(0, 2, "GetCarrierUrlsReply{").append('}').toString();
    }

    private static final class ProtoAdapter_GetCarrierUrlsReply extends ProtoAdapter<GetCarrierUrlsReply> {
        public ProtoAdapter_GetCarrierUrlsReply() {
            super(FieldEncoding.LENGTH_DELIMITED, GetCarrierUrlsReply.class, "type.googleapis.com/LUPB.GetCarrierUrlsReply", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(GetCarrierUrlsReply value) {
            // Example: msgId "abc" adds 5 bytes (tag, length 3, three bytes) and an empty seq_no
            // adds 0. A UrlInfo encoding to n bytes, with n under 128, adds n + 2 bytes for its
            // tag and length.
            return UrlInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.urlList)
                + (Objects.equals(value.msgId, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.msgId))
                + (Objects.equals(value.seq_no, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(3, value.seq_no))
                + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetCarrierUrlsReply value) throws IOException {
            // The write order is urlList, msgId, seq_no, then unknown fields, and encodedSize must
            // total exactly these bytes.
            UrlInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.urlList);
            if (!Objects.equals(value.msgId, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msgId);
            }
            if (!Objects.equals(value.seq_no, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.seq_no);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetCarrierUrlsReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Each tag 1 decodes one nested UrlInfo and appends it. A repeated tag 2 or 3 keeps
            // the last string read.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.urlList.add(UrlInfo.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.msgId = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 3:
                        builder.seq_no = ProtoAdapter.STRING.decode(reader);
                        break;
                    default:
                        reader.readUnknownField(tag);
                        break;
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public GetCarrierUrlsReply redact(GetCarrierUrlsReply value) {
            Builder builder = value.newBuilder();
            // Each UrlInfo in the builder's mutable list is replaced by its redacted form; msgId
            // and seq_no stay unchanged.
            Internal.redactElements(builder.urlList, UrlInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<GetCarrierUrlsReply, Builder> {
        public List<UrlInfo> urlList;

        public String msgId;

        public String seq_no;

        public Builder() {
            // Starting from an empty list and "" means a fresh Builder passes the constructor
            // checks and encodes to zero bytes.
            urlList = Internal.newMutableList();
            msgId = "";
            seq_no = "";
        }

        public Builder urlList(List<UrlInfo> urlList) {
            Internal.checkElementsNotNull(urlList);
            // The given list is kept by reference, so later edits to it reach the builder before
            // build().
            this.urlList = urlList;
            return this;
        }

        public Builder msgId(String msgId) {
            // Null is accepted here but makes build() throw IllegalArgumentException.
            this.msgId = msgId;
            return this;
        }

        public Builder seq_no(String seq_no) {
            this.seq_no = seq_no;
            return this;
        }

        @Override
        public GetCarrierUrlsReply build() {
            return new GetCarrierUrlsReply(urlList, msgId, seq_no, super.buildUnknownFields());
        }
    }
}
