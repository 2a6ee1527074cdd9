/*
 * Defines an immutable proto3 message with three string fields and one nested MobileData field,
 * plus the Wire ProtoAdapter that sizes, writes, reads and redacts it. Callers assemble values
 * through the Builder, whose build() passes them to the five-argument constructor, which rejects
 * null strings. The adapter writes only fields that differ from their proto3 default and keeps
 * unrecognised tags as unknown-field bytes, so they survive a decode-then-encode round trip.
 * equals, hashCode and toString all cover the unknown fields plus the four declared fields.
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
 * The instance is immutable; to change a field, call newBuilder(), set values and build a new
 * message.
 */
public final class GetUserPhoneNumReply extends Message<GetUserPhoneNumReply, GetUserPhoneNumReply.Builder> {
    private static final long serialVersionUID = 0L;
    /**
     * This single shared adapter is handed to the superclass in the constructor and is referenced
     * by the WireField annotations of messages that embed this type.
     */
    public static final ProtoAdapter<GetUserPhoneNumReply> ADAPTER = new ProtoAdapter_GetUserPhoneNumReply();
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, tag = 1)
    public final String msgId;
    @WireField(adapter = "com.tencent.lu.internal.protocol.MobileData#ADAPTER", jsonName = "mobileData", label = WireField.Label.OMIT_IDENTITY, tag = 2)
    public final MobileData mobile_data;
    /**
     * Declared before seq_no but carries tag 4, so on the wire it follows seq_no's tag 3; encode
     * writes fields in tag order, not declaration order.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "maskMobile", label = WireField.Label.OMIT_IDENTITY, tag = 4)
    public final String mask_mobile;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "seqNo", label = WireField.Label.OMIT_IDENTITY, tag = 3)
    public final String seq_no;

    /**
     * Mutable and not thread-safe; each setter returns the same builder so calls can be chained.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<GetUserPhoneNumReply, Builder> {
        /**
         * Left null by default, which means absent, while the string fields default to "" so that
         * an untouched builder passes the constructor's null checks.
         */
        public MobileData mobile_data;
        public String mask_mobile = "";
        public String msgId = "";
        public String seq_no = "";

        public Builder msgId(String str) {
            this.msgId = str;
            return this;
        }

        public Builder mobile_data(MobileData mobileData) {
            this.mobile_data = mobileData;
            return this;
        }

        public Builder seq_no(String str) {
            this.seq_no = str;
            return this;
        }

        public Builder mask_mobile(String str) {
            this.mask_mobile = str;
            return this;
        }

        @Override
        public GetUserPhoneNumReply build() {
            // Throws IllegalArgumentException if any string setter was given null; mobile_data may
            // stay null.
            return new GetUserPhoneNumReply(this.msgId, this.mobile_data, this.seq_no, this.mask_mobile, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetUserPhoneNumReply extends ProtoAdapter<GetUserPhoneNumReply> {
        public ProtoAdapter_GetUserPhoneNumReply() {
            // Messages are length-delimited when nested, and the type URL identifies this message
            // when it is packed into an Any.
            super(FieldEncoding.LENGTH_DELIMITED, GetUserPhoneNumReply.class, "type.googleapis.com/LUPB.GetUserPhoneNumReply", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(GetUserPhoneNumReply getUserPhoneNumReply) {
            // Must add up exactly the bytes encode writes, using the same skip rules. Example:
            // msgId "ab" with all other fields at their defaults and no unknown fields costs one
            // key byte, one length byte and two payload bytes, so 4 in total.
            return 0 + (!Objects.equals(getUserPhoneNumReply.msgId, "") ? ProtoAdapter.STRING.encodedSizeWithTag(1, getUserPhoneNumReply.msgId) : 0) + (!Objects.equals(getUserPhoneNumReply.mobile_data, null) ? MobileData.ADAPTER.encodedSizeWithTag(2, getUserPhoneNumReply.mobile_data) : 0) + (!Objects.equals(getUserPhoneNumReply.seq_no, "") ? ProtoAdapter.STRING.encodedSizeWithTag(3, getUserPhoneNumReply.seq_no) : 0) + (!Objects.equals(getUserPhoneNumReply.mask_mobile, "") ? ProtoAdapter.STRING.encodedSizeWithTag(4, getUserPhoneNumReply.mask_mobile) : 0) + getUserPhoneNumReply.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, GetUserPhoneNumReply getUserPhoneNumReply) throws IOException {
            // Proto3 identity rule: an empty string is the default and is not written, so a
            // decoder reads it back as "" anyway.
            if (!Objects.equals(getUserPhoneNumReply.msgId, "")) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, getUserPhoneNumReply.msgId);
            }
            if (!Objects.equals(getUserPhoneNumReply.mobile_data, null)) {
                MobileData.ADAPTER.encodeWithTag(protoWriter, 2, getUserPhoneNumReply.mobile_data);
            }
            if (!Objects.equals(getUserPhoneNumReply.seq_no, "")) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, getUserPhoneNumReply.seq_no);
            }
            if (!Objects.equals(getUserPhoneNumReply.mask_mobile, "")) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 4, getUserPhoneNumReply.mask_mobile);
            }
            // Unknown fields captured on decode are appended unchanged after the known fields.
            protoWriter.writeBytes(getUserPhoneNumReply.unknownFields());
        }

        @Override
        public GetUserPhoneNumReply decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                // nextTag returns -1 once the enclosing message's bytes are used up, which ends
                // the loop.
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    break;
                } else if (nextTag != 1) {
                    switch (nextTag) {
                        case 2:
                            builder.mobile_data(MobileData.ADAPTER.decode(protoReader));
                            break;
                        case 3:
                            builder.seq_no(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 4:
                            builder.mask_mobile(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        default:
                            // Unrecognised tags are buffered rather than dropped, so newer
                            // senders' fields are kept.
                            protoReader.readUnknownField(nextTag);
                            break;
                    }
                } else {
                    builder.msgId(ProtoAdapter.STRING.decode(protoReader));
                }
            }
            // The unknown-field bytes are only available after endMessageAndGetUnknownFields,
            // which also checks that reading stopped at the message boundary.
            builder.addUnknownFields(protoReader.endMessageAndGetUnknownFields(beginMessage));
            return builder.build();
        }

        @Override
        public GetUserPhoneNumReply redact(GetUserPhoneNumReply getUserPhoneNumReply) {
            // Only the nested message is redacted recursively; the three strings are copied as
            // they are, and unknown fields are dropped because their content cannot be inspected.
            Builder newBuilder = getUserPhoneNumReply.newBuilder();
            if (newBuilder.mobile_data != null) {
                newBuilder.mobile_data = MobileData.ADAPTER.redact(newBuilder.mobile_data);
            }
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * Convenience form for messages created without unknown fields.
     */
    public GetUserPhoneNumReply(String str, MobileData mobileData, String str2, String str3) {
        this(str, mobileData, str2, str3, ByteString.EMPTY);
    }

    public GetUserPhoneNumReply(String str, MobileData mobileData, String str2, String str3, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Fails fast because encode compares strings to "" and a null would be treated as a
        // present value.
        if (str == null) {
            throw new IllegalArgumentException("msgId == null");
        }
        this.msgId = str;
        this.mobile_data = mobileData;
        if (str2 == null) {
            throw new IllegalArgumentException("seq_no == null");
        }
        this.seq_no = str2;
        if (str3 == null) {
            throw new IllegalArgumentException("mask_mobile == null");
        }
        this.mask_mobile = str3;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.msgId = this.msgId;
        builder.mobile_data = this.mobile_data;
        builder.seq_no = this.seq_no;
        builder.mask_mobile = this.mask_mobile;
        // Copies the unknown fields as well, so rebuilding from this builder keeps them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetUserPhoneNumReply)) {
            return false;
        }
        GetUserPhoneNumReply getUserPhoneNumReply = (GetUserPhoneNumReply) obj;
        // Compares unknown fields first, so two messages with equal declared fields but different
        // unknown bytes are not equal.
        return unknownFields().equals(getUserPhoneNumReply.unknownFields()) && Internal.equals(this.msgId, getUserPhoneNumReply.msgId) && Internal.equals(this.mobile_data, getUserPhoneNumReply.mobile_data) && Internal.equals(this.seq_no, getUserPhoneNumReply.seq_no) && Internal.equals(this.mask_mobile, getUserPhoneNumReply.mask_mobile);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, and 0 means not yet computed; a
        // message whose hash really is 0 is recomputed on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Each step multiplies the running total by 37 before adding the next field's hash; a null
        // field adds 0.
        int unknownFields = ((unknownFields().hashCode() * 37) + (this.msgId != null ? this.msgId.hashCode() : 0)) * 37;
        MobileData mobileData = this.mobile_data;
        unknownFields = (((((unknownFields + (mobileData != null ? mobileData.hashCode() : 0)) * 37) + (this.seq_no != null ? this.seq_no.hashCode() : 0)) * 37) + (this.mask_mobile != null ? this.mask_mobile.hashCode() : 0));
        this.hashCode = unknownFields;
        return unknownFields;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // The constructor guarantees msgId is non-null, so this branch always runs and the buffer
        // always starts with ", ".
        if (this.msgId != null) {
            stringBuilder.append(", msgId=");
            stringBuilder.append(Internal.sanitize(this.msgId));
        }
        if (this.mobile_data != null) {
            stringBuilder.append(", mobile_data=");
            // Printed through the nested message's own toString, not sanitized like the strings.
            stringBuilder.append(this.mobile_data);
        }
        if (this.seq_no != null) {
            stringBuilder.append(", seq_no=");
            stringBuilder.append(Internal.sanitize(this.seq_no));
        }
        if (this.mask_mobile != null) {
            stringBuilder.append(", mask_mobile=");
            stringBuilder.append(Internal.sanitize(this.mask_mobile));
        }
        // Swaps the leading ", " for the type name prefix; this relies on at least one field
        // having been appended.
        StringBuilder replace = stringBuilder.replace(0, 2, "GetUserPhoneNumReply{");
        replace.append('}');
        return replace.toString();
    }
}
