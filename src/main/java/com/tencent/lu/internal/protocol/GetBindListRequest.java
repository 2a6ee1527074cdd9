/*
 * Carries a bind-list request made of an app id (uint32), a user id (uint64) and a session key
 * (bytes), encoded as a proto3 message with the Wire runtime. Values go from a Builder through
 * build() into the final fields, and ADAPTER writes those fields to bytes or reads bytes back into
 * a Builder. Each field is left off the wire when it holds its default of 0, 0 or empty bytes, and
 * a missing tag decodes back to that default. Tags other than 1 to 3 are kept in unknownFields and
 * written out again.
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

public final class GetBindListRequest extends Message<GetBindListRequest, GetBindListRequest.Builder> {
    private static final long serialVersionUID = 0;

    public static final ProtoAdapter<GetBindListRequest> ADAPTER = new ProtoAdapter_GetBindListRequest();

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "luAppid"
    )
    public final int lu_appid;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "luUid"
    )
    public final long lu_uid;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "luSessionKey"
    )
    public final ByteString lu_session_key;

    public GetBindListRequest(int lu_appid, long lu_uid, ByteString lu_session_key) {
        this(lu_appid, lu_uid, lu_session_key, ByteString.EMPTY);
    }

    public GetBindListRequest(int lu_appid, long lu_uid, ByteString lu_session_key,
                              ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.lu_appid = lu_appid;
        this.lu_uid = lu_uid;
        // Null is refused, so every built instance has a key. An unset key is ByteString.EMPTY,
        // which is the Builder's default.
        if (lu_session_key == null) {
            throw new IllegalArgumentException("lu_session_key == null");
        }
        this.lu_session_key = lu_session_key;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.lu_appid = lu_appid;
        builder.lu_uid = lu_uid;
        builder.lu_session_key = lu_session_key;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetBindListRequest)) return false;
        GetBindListRequest o = (GetBindListRequest) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(lu_appid, o.lu_appid)
            && Internal.equals(lu_uid, o.lu_uid)
            && Internal.equals(lu_session_key, o.lu_session_key);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // lu_appid is added as is and lu_uid is folded to 32 bits by Long.hashCode. The cached
            // hashCode field treats 0 as "not yet computed".
            result = result * 37 + lu_appid;
            result = result * 37 + Long.hashCode(lu_uid);
            result = result * 37 + (lu_session_key != null ? lu_session_key.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", lu_appid=").append(lu_appid);
        builder.append(", lu_uid=").append(lu_uid);
        if (lu_session_key != null) builder.append(", lu_session_key=").append(lu_session_key);
        return builder.replace(0, 2, "GetBindListRequest{").append('}').toString();
    }

    private static final class ProtoAdapter_GetBindListRequest extends ProtoAdapter<GetBindListRequest> {
        public ProtoAdapter_GetBindListRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetBindListRequest.class, "type.googleapis.com/LUPB.GetBindListRequest", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(GetBindListRequest value) {
            // Example: lu_appid=300, lu_uid=0, a 16-byte key and no unknown fields give 3 (tag
            // plus a 2-byte varint) + 0 + 18 (tag, length byte, 16 bytes) = 21 bytes. encode must
            // write exactly this many.
            return (Objects.equals(value.lu_appid, 0) ? 0 : ProtoAdapter.UINT32.encodedSizeWithTag(1, value.lu_appid))
                + (Objects.equals((Object) value.lu_uid, (Object) 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(2, value.lu_uid))
                + (Objects.equals(value.lu_session_key, ByteString.EMPTY) ? 0 : ProtoAdapter.BYTES.encodedSizeWithTag(3, value.lu_session_key))
                + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetBindListRequest value) throws IOException {
            if (!Objects.equals(value.lu_appid, 0)) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.lu_appid);
            }
            // The casts box both sides to Long, so the test is true only when lu_uid is 0. The
            // literal must stay 0L, because a Long never equals an Integer 0.
            if (!Objects.equals((Object) value.lu_uid, (Object) 0L)) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.lu_uid);
            }
            // An empty key is skipped, matching the decode default, so an empty key round-trips as
            // empty.
            if (!Objects.equals(value.lu_session_key, ByteString.EMPTY)) {
                ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.lu_session_key);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetBindListRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Fields may arrive in any order, and when a tag repeats the last value read wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.lu_appid = ProtoAdapter.UINT32.decode(reader);
                        break;
                    case 2:
                        builder.lu_uid = ProtoAdapter.UINT64.decode(reader);
                        break;
                    case 3:
                        builder.lu_session_key = ProtoAdapter.BYTES.decode(reader);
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
        public GetBindListRequest redact(GetBindListRequest value) {
            // No field here carries a redaction mark, so redacting only drops unknown fields and
            // lu_session_key is kept unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<GetBindListRequest, Builder> {
        public int lu_appid;

        public long lu_uid;

        public ByteString lu_session_key;

        public Builder() {
            // The defaults are the proto3 identity values, so a Builder built with no setter
            // called encodes to zero bytes.
            lu_appid = 0;
            lu_uid = 0L;
            lu_session_key = ByteString.EMPTY;
        }

        public Builder lu_appid(int lu_appid) {
            this.lu_appid = lu_appid;
            return this;
        }

        public Builder lu_uid(long lu_uid) {
            this.lu_uid = lu_uid;
            return this;
        }

        /**
         * Null is accepted here, but build() then throws IllegalArgumentException from the
         * constructor.
         */
        public Builder lu_session_key(ByteString lu_session_key) {
            this.lu_session_key = lu_session_key;
            return this;
        }

        @Override
        public GetBindListRequest build() {
            return new GetBindListRequest(lu_appid, lu_uid, lu_session_key, super.buildUnknownFields());
        }
    }
}
