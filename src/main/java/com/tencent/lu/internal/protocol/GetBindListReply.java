/*
 * Holds the reply to a bind-list query: an int32 result code and a repeated list of BindInfo
 * entries, encoded as a proto3 message through the Wire runtime. ADAPTER reads bytes into a
 * Builder and calls build(), and writes a built message back to bytes. newBuilder goes the other
 * way, so a message is edited by moving it into a Builder and building again. Tags the adapter
 * does not know are kept in unknownFields and written back after the known fields.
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

public final class GetBindListReply extends Message<GetBindListReply, GetBindListReply.Builder> {
    private static final long serialVersionUID = 0;

    public static final ProtoAdapter<GetBindListReply> ADAPTER = new ProtoAdapter_GetBindListReply();

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY
    )
    public final int ret;

    @WireField(
        tag = 2,
        adapter = "com.tencent.lu.internal.protocol.BindInfo#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "bindList"
    )
    public final List<BindInfo> bind_list;

    public GetBindListReply(int ret, List<BindInfo> bind_list) {
        this(ret, bind_list, ByteString.EMPTY);
    }

    public GetBindListReply(int ret, List<BindInfo> bind_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ret = ret;
        this.bind_list = Internal.immutableCopyOf("bind_list", bind_list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.ret = ret;
        // The builder needs a mutable list here, because redact edits builder.bind_list in place.
        builder.bind_list = Internal.copyOf(bind_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetBindListReply)) return false;
        GetBindListReply o = (GetBindListReply) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(ret, o.ret)
                && bind_list.equals(o.bind_list);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field inherited from Message, where 0 means "not yet computed"; a
        // message whose hash really is 0 recomputes it on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + ret;
            result = result * 37 + bind_list.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", ret=").append(ret);
        if (!bind_list.isEmpty()) builder.append(", bind_list=").append(bind_list);
        // Every part starts with ", ", so replacing the first two characters turns the leading
        // separator into the prefix. For example, ", ret=3" becomes "GetBindListReply{ret=3}".
        return builder.replace(0, 2, "GetBindListReply{").append('}').toString();
    }

    private static final class ProtoAdapter_GetBindListReply extends ProtoAdapter<GetBindListReply> {
        public ProtoAdapter_GetBindListReply() {
            // The type URL is the name used when this message is packed into a
            // google.protobuf.Any, and LENGTH_DELIMITED means it is framed by a length when
            // nested.
            super(FieldEncoding.LENGTH_DELIMITED, GetBindListReply.class, "type.googleapis.com/LUPB.GetBindListReply", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(GetBindListReply value) {
            // The result must match encode byte for byte. For example, ret=5 adds 2 bytes (one tag
            // byte, one varint byte), while a negative ret is a 10-byte varint plus the tag, 11
            // bytes.
            return (Objects.equals(value.ret, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(1, value.ret))
                    + BindInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.bind_list)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetBindListReply value) throws IOException {
            if (value.ret != 0) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.ret);
            }
            BindInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.bind_list);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetBindListReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. A repeated tag 1 overwrites ret,
            // while each tag 2 appends one more BindInfo in the order it arrives.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.ret = ProtoAdapter.INT32.decode(reader);
                        break;
                    case 2:
                        builder.bind_list.add(BindInfo.ADAPTER.decode(reader));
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
        public GetBindListReply redact(GetBindListReply value) {
            Builder builder = value.newBuilder();
            // Each BindInfo is replaced by its own redacted form, then unknown fields are dropped.
            Internal.redactElements(builder.bind_list, BindInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<GetBindListReply, Builder> {
        public int ret;

        public List<BindInfo> bind_list;

        public Builder() {
            ret = 0;
            bind_list = Internal.newMutableList();
        }

        public Builder ret(int ret) {
            this.ret = ret;
            return this;
        }

        public Builder bind_list(List<BindInfo> bind_list) {
            Internal.checkElementsNotNull(bind_list);
            // The caller's list reference is stored as given, so changes made to that list
            // afterwards show up in the builder until build() runs.
            this.bind_list = bind_list;
            return this;
        }

        @Override
        public GetBindListReply build() {
            return new GetBindListReply(ret, bind_list, super.buildUnknownFields());
        }
    }
}
