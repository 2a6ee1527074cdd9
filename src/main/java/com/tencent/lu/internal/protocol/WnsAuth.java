/*
 * Carries an unsigned 32-bit lu_appid and an unsigned 64-bit lu_uid as an immutable proto3 message
 * with its own wire adapter and Builder. The adapter writes each number only when it is non-zero,
 * then appends unknown fields kept from decoding. Decoding feeds values into a Builder that starts
 * at zero and ends with build(). Edited copies go through newBuilder(), and the hash code is
 * cached after its first computation.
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

public final class WnsAuth
        extends Message<WnsAuth, WnsAuth.Builder> {
    public static final ProtoAdapter<WnsAuth> ADAPTER = new ProtoAdapter_WnsAuth();
    private static final long serialVersionUID = 0L;
    /**
     * Unsigned on the wire but held in a Java int, which has no unsigned type, so values of 2^31
     * and above appear negative here.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            jsonName = "luAppid",
            label = WireField.Label.OMIT_IDENTITY,
            tag = 1
    )
    public final int lu_appid;
    /**
     * Held in a signed long, so unsigned values of 2^63 and above appear negative in Java.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            jsonName = "luUid",
            label = WireField.Label.OMIT_IDENTITY,
            tag = 2
    )
    public final long lu_uid;

    public WnsAuth(int lu_appid, long lu_uid) {
        this(lu_appid, lu_uid, ByteString.EMPTY);
    }

    /**
     * Both values are primitives, so no null checks are needed; unknownFields goes to the
     * superclass together with the adapter.
     */
    public WnsAuth(int lu_appid, long lu_uid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.lu_appid = lu_appid;
        this.lu_uid = lu_uid;
    }

    public WnsAuth.Builder newBuilder() {
        WnsAuth.Builder builder = new WnsAuth.Builder();
        builder.lu_appid = this.lu_appid;
        builder.lu_uid = this.lu_uid;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof WnsAuth)) {
            return false;
        }
        WnsAuth o = (WnsAuth) other;
        // Boxing lets Internal.equals compare the primitives, and the unknown fields must match as
        // well.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(Integer.valueOf(this.lu_appid), Integer.valueOf(o.lu_appid)) && Internal.equals(Long.valueOf(this.lu_uid), Long.valueOf(o.lu_uid));
    }

    public int hashCode() {
        int i = this.hashCode;
        if (i == 0) {
            // Zero means nothing is cached yet. lu_appid is added as is, and lu_uid goes through
            // Long.hashCode, which mixes its high and low halves. For example, if the unknown
            // fields hash to h, then lu_appid 5 with lu_uid 0 gives (h*37+5)*37.
            i = ((unknownFields().hashCode() * 37) + this.lu_appid) * 37 + Long.hashCode(this.lu_uid);
            this.hashCode = i;
        }
        return i;
    }

    /**
     * Both fields are always printed, zeros included, e.g. "WnsAuth{lu_appid=5, lu_uid=0}".
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", lu_appid=");
        builder.append(this.lu_appid);
        builder.append(", lu_uid=");
        builder.append(this.lu_uid);
        return builder.replace(0, 2, "WnsAuth{").append('}').toString();
    }

    private static final class ProtoAdapter_WnsAuth extends ProtoAdapter<WnsAuth> {
        public ProtoAdapter_WnsAuth() {
            super(FieldEncoding.LENGTH_DELIMITED, WnsAuth.class, "type.googleapis.com/LUPB.WnsAuth", Syntax.PROTO_3, null);
        }

        /**
         * Skips zeros exactly as encode does. For example, lu_appid 300 needs one key byte plus a
         * two-byte varint, which is 3, and lu_uid 1 adds 2, for 5 bytes with no unknown fields.
         */
        public int encodedSize(WnsAuth value) {
            int i = 0;
            if (!Objects.equals(Integer.valueOf(value.lu_appid), 0)) {
                i = 0 + ProtoAdapter.UINT32.encodedSizeWithTag(1, Integer.valueOf(value.lu_appid));
            }
            // The 0L literal boxes to Long; a plain 0 would box to Integer and never equal the
            // Long, so a zero would then be written.
            if (!Objects.equals(Long.valueOf(value.lu_uid), 0L)) {
                i += ProtoAdapter.UINT64.encodedSizeWithTag(2, Long.valueOf(value.lu_uid));
            }
            return i + value.unknownFields().size();
        }

        /**
         * Uses the same order and the same default checks as encodedSize, so the size computed
         * there matches the bytes written.
         */
        public void encode(ProtoWriter writer, WnsAuth value) throws IOException {
            if (!Objects.equals(Integer.valueOf(value.lu_appid), 0)) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 1, Integer.valueOf(value.lu_appid));
            }
            if (!Objects.equals(Long.valueOf(value.lu_uid), 0L)) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 2, Long.valueOf(value.lu_uid));
            }
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Tag 1 sets lu_appid, tag 2 sets lu_uid, and any other tag is kept as an unknown field.
         * Reading stops when nextTag() returns -1, and absent fields remain zero.
         */
        public WnsAuth decode(ProtoReader reader) throws IOException {
            WnsAuth.Builder builder = new WnsAuth.Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    return builder.build();
                } else if (nextTag != 1) {
                    if (nextTag != 2) {
                        reader.readUnknownField(nextTag);
                    } else {
                        builder.lu_uid(((Long) ProtoAdapter.UINT64.decode(reader)).longValue());
                    }
                } else {
                    builder.lu_appid(((Integer) ProtoAdapter.UINT32.decode(reader)).intValue());
                }
            }
        }

        /**
         * Drops only the unknown fields; both numbers are kept.
         */
        public WnsAuth redact(WnsAuth value) {
            WnsAuth.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * The zero defaults match the values the adapter omits, so decoding an empty message yields
     * zeros.
     */
    public static final class Builder extends Message.Builder<WnsAuth, WnsAuth.Builder> {
        public int lu_appid = 0;
        public long lu_uid = 0L;

        public WnsAuth.Builder lu_appid(int lu_appid) {
            this.lu_appid = lu_appid;
            return this;
        }

        public WnsAuth.Builder lu_uid(long lu_uid) {
            this.lu_uid = lu_uid;
            return this;
        }

        public WnsAuth build() {
            return new WnsAuth(this.lu_appid, this.lu_uid, buildUnknownFields());
        }
    }
}
