/*
 * Represents a logout reply message with no declared fields, carried over the protobuf wire format
 * by the Wire runtime. Any tags a peer sends are kept as unknown fields: decode collects them,
 * encode writes them back, and equality and hashing look only at them.
 */
package com.tencent.lu.internal.protocol;

import okio.ByteString;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;

import java.io.IOException;

public final class LogoutReply extends Message<LogoutReply, LogoutReply.Builder> {
    public static final ProtoAdapter<LogoutReply> ADAPTER = new ProtoAdapter_LogoutReply();

    private static final long serialVersionUID = 0L;

    public LogoutReply() {
        this(ByteString.EMPTY);
    }

    public LogoutReply(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    public LogoutReply.Builder newBuilder() {
        LogoutReply.Builder builder = new LogoutReply.Builder();
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * With no declared fields, two replies are equal exactly when their unknown-field bytes match.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof LogoutReply)) {
            return false;
        } else {
            LogoutReply o = (LogoutReply)other;
            return this.unknownFields().equals(o.unknownFields());
        }
    }

    /**
     * Cached in the inherited hashCode field, where 0 means not yet computed.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            this.hashCode = result;
        }

        return result;
    }

    /**
     * The builder stays empty, and replace clamps its end index to the length, so the result is
     * just "LogoutReply{}".
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.replace(0, 2, "LogoutReply{").append('}').toString();
    }

    private static final class ProtoAdapter_LogoutReply extends ProtoAdapter<LogoutReply> {
        public ProtoAdapter_LogoutReply() {
            super(FieldEncoding.LENGTH_DELIMITED, LogoutReply.class, "type.googleapis.com/LUPB.LogoutReply", Syntax.PROTO_3, null);
        }

        /**
         * The size is only the retained unknown bytes, since nothing else is written.
         */
        public int encodedSize(LogoutReply value) {
            return value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, LogoutReply value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Every tag is unknown here, so the reader reads and keeps each one until the message
         * ends; they are then attached to the new reply.
         */
        public LogoutReply decode(ProtoReader reader) throws IOException {
            LogoutReply.Builder builder = new LogoutReply.Builder();
            long token = reader.beginMessage();

            int tag;
            while((tag = reader.nextTag()) != -1) {
                reader.readUnknownField(tag);
            }

            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        /**
         * Dropping the unknown fields leaves an empty reply, equal to new LogoutReply().
         */
        public LogoutReply redact(LogoutReply value) {
            LogoutReply.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<LogoutReply, LogoutReply.Builder> {
        public LogoutReply build() {
            return new LogoutReply(super.buildUnknownFields());
        }
    }
}
