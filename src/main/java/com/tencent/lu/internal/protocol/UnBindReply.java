/*
 * Defines a proto3 reply message that holds a single signed integer, ret, along with its Wire
 * adapter and builder. Instances are immutable and created through a constructor or
 * Builder.build(), which is also how decoding creates them. Any tag other than 1 is kept as raw
 * unknown bytes and written back after ret when the message is encoded.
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

public final class UnBindReply extends Message<UnBindReply, UnBindReply.Builder> {
    public static final ProtoAdapter<UnBindReply> ADAPTER = new ProtoAdapter_UnBindReply();
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, tag = 1)
    public final int ret;

    /**
     * Builds a reply that carries no unknown fields.
     */
    public UnBindReply(int ret2) {
        this(ret2, ByteString.EMPTY);
    }

    public UnBindReply(int ret2, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ret = ret2;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.ret = this.ret;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Equality compares both ret and the preserved unknown-field bytes.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof UnBindReply)) {
            return false;
        }
        UnBindReply o = (UnBindReply) other;
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(Integer.valueOf(this.ret), Integer.valueOf(o.ret))) {
            return false;
        }
        return true;
    }

    /**
     * Caches the hash in the inherited field, using 0 to mean "not yet computed". The hash is
     * unknownFields hash * 37 + ret, so a ret of 5 gives h*37 + 5.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int hashCode = (unknownFields().hashCode() * 37) + this.ret;
        this.hashCode = hashCode;
        return hashCode;
    }

    /**
     * The leading ", " is always written, so replacing the first two characters gives
     * "UnBindReply{ret=...}".
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", ret=");
        builder.append(this.ret);
        builder.replace(0, 2, "UnBindReply{");
        builder.append('}');
        return builder.toString();
    }

    private static final class ProtoAdapter_UnBindReply extends ProtoAdapter<UnBindReply> {
        public ProtoAdapter_UnBindReply() {
            super(FieldEncoding.LENGTH_DELIMITED, UnBindReply.class, "type.googleapis.com/LUPB.UnBindReply", Syntax.PROTO_3, null);
        }

        /**
         * Must agree with encode: a ret of 0 adds nothing, because proto3 omits default values.
         * Under protobuf int32 rules, a negative ret is sign-extended and takes a ten-byte varint.
         */
        public int encodedSize(UnBindReply value) {
            int size = 0;
            if (!Objects.equals(Integer.valueOf(value.ret), 0)) {
                size = 0 + ProtoAdapter.INT32.encodedSizeWithTag(1, Integer.valueOf(value.ret));
            }
            return size + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, UnBindReply value) throws IOException {
            if (!Objects.equals(Integer.valueOf(value.ret), 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, Integer.valueOf(value.ret));
            }
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Loops until nextTag returns -1. If tag 1 appears more than once, the last value wins,
         * and a missing tag 1 leaves ret at 0.
         */
        public UnBindReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                if (nextTag != -1) {
                    switch (tag) {
                        case 1:
                            builder.ret(ProtoAdapter.INT32.decode(reader).intValue());
                            break;
                        default:
                            reader.readUnknownField(tag);
                            break;
                    }
                } else {
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    return builder.build();
                }
            }
        }

        /**
         * There is nothing to redact in ret, so the result differs from the input only in having
         * its unknown fields dropped.
         */
        public UnBindReply redact(UnBindReply value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Starts with ret at 0, its proto3 default; build() also adds any unknown fields gathered
     * while decoding.
     */
    public static final class Builder extends Message.Builder<UnBindReply, Builder> {
        public int ret;

        public Builder() {
            this.ret = 0;
        }

        public Builder ret(int ret2) {
            this.ret = ret2;
            return this;
        }

        public UnBindReply build() {
            return new UnBindReply(this.ret, super.buildUnknownFields());
        }
    }
}
