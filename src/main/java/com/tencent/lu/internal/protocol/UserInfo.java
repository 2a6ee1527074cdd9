/*
 * Holds a user's nick, head and new-user flag as an immutable proto3 message and converts it to
 * and from the protobuf wire format. The nested adapter writes only fields that differ from their
 * defaults, then appends any unknown fields kept from decoding. Decoding fills a Builder, whose
 * defaults match those skipped values, and finishes through build(). To change a message, copy it
 * into a Builder with newBuilder(), edit it and build a new instance. The hash code is cached in
 * the instance after first use.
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

public final class UserInfo
        extends Message<UserInfo, UserInfo.Builder> {
    /**
     * Shared codec for every instance; it is handed to the superclass constructor, so encoding
     * through the message itself uses this adapter.
     */
    public static final ProtoAdapter<UserInfo> ADAPTER = new ProtoAdapter_UserInfo();
    private static final long serialVersionUID = 0L;
    /**
     * Field number 1 on the wire; OMIT_IDENTITY means the empty string is not written, matching
     * the checks in the adapter.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            tag = 1
    )
    public final String nick;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            tag = 2
    )
    public final String head;
    /**
     * jsonName gives the camel-case key used for JSON, while the Java field keeps the underscore
     * name.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            jsonName = "isNewUser",
            label = WireField.Label.OMIT_IDENTITY,
            tag = 3
    )
    public final boolean is_new_user;

    /**
     * Convenience form for a message that carries no unknown fields.
     */
    public UserInfo(String nick, String head, boolean is_new_user) {
        this(nick, head, is_new_user, ByteString.EMPTY);
    }

    /**
     * Rejects null strings, so nick and head are never null in any instance; an empty string
     * stands for an absent field.
     */
    public UserInfo(String nick, String head, boolean is_new_user, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        if (nick == null) {
            throw new IllegalArgumentException("nick == null");
        }
        this.nick = nick;
        if (head == null) {
            throw new IllegalArgumentException("head == null");
        }
        this.head = head;
        this.is_new_user = is_new_user;
    }

    /**
     * Copies every field plus the unknown fields, so calling build() on the unchanged builder
     * yields an equal message.
     */
    public UserInfo.Builder newBuilder() {
        UserInfo.Builder builder = new UserInfo.Builder();
        builder.nick = this.nick;
        builder.head = this.head;
        builder.is_new_user = this.is_new_user;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof UserInfo)) {
            return false;
        }
        UserInfo o = (UserInfo) other;
        // Unknown fields take part in equality, so two messages with the same known values but
        // different extra bytes from decoding are not equal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.nick, o.nick) && Internal.equals(this.head, o.head) && Internal.equals(Boolean.valueOf(this.is_new_user), Boolean.valueOf(o.is_new_user));
    }

    /**
     * Caches the result in the inherited hashCode field, where zero marks it as not yet computed,
     * so a hash that works out to zero is recomputed on each call. Unknown fields are folded in
     * first, then each field with the factor 37, using the same fields as equals.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = (result * 37 + ((this.nick != null) ? this.nick.hashCode() : 0)) * 37 + ((this.head != null) ? this.head.hashCode() : 0);
            result = (result * 37) + Boolean.hashCode(this.is_new_user);
            this.hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.nick != null) {
            builder.append(", nick=");
            builder.append(Internal.sanitize(this.nick));
        }
        if (this.head != null) {
            builder.append(", head=");
            builder.append(Internal.sanitize(this.head));
        }
        builder.append(", is_new_user=");
        builder.append(this.is_new_user);
        // Each part starts with ", "; replacing the first two characters turns that leading
        // separator into the class prefix, e.g. "UserInfo{nick=a, head=b, is_new_user=false}".
        return builder.replace(0, 2, "UserInfo{").append('}').toString();
    }

    private static final class ProtoAdapter_UserInfo extends ProtoAdapter<UserInfo> {
        public ProtoAdapter_UserInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, UserInfo.class, "type.googleapis.com/LUPB.UserInfo", Syntax.PROTO_3, null);
        }

        /**
         * Must count exactly what encode writes, under the same default checks. For nick "ab", one
         * key byte for tag 1, one length byte and two data bytes give 4; a true flag adds a key
         * byte and a one-byte varint, for 6 with no unknown fields.
         */
        public int encodedSize(UserInfo value) {
            int size = 0;
            if (!Objects.equals(value.nick, "")) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.nick);
            }
            if (!Objects.equals(value.head, "")) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.head);
            }
            if (!Objects.equals(Boolean.valueOf(value.is_new_user), Boolean.valueOf(false))) {
                size += ProtoAdapter.BOOL.encodedSizeWithTag(3, Boolean.valueOf(value.is_new_user));
            }
            return size + value.unknownFields().size();
        }

        /**
         * Writes known fields in tag order, skipping defaults, then copies the unknown field bytes
         * unchanged, so fields this class does not know survive a decode and re-encode.
         */
        public void encode(ProtoWriter writer, UserInfo value) throws IOException {
            if (!Objects.equals(value.nick, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.nick);
            }
            if (!Objects.equals(value.head, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.head);
            }
            if (!Objects.equals(Boolean.valueOf(value.is_new_user), Boolean.valueOf(false))) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 3, Boolean.valueOf(value.is_new_user));
            }
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until nextTag() returns -1 at the end of the message. A field that appears
         * twice keeps its last value, because each read overwrites the builder. Fields that are
         * not present keep the builder defaults.
         */
        public UserInfo decode(ProtoReader reader) throws IOException {
            UserInfo.Builder builder = new UserInfo.Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    return builder.build();
                } else if (nextTag != 1) {
                    switch (nextTag) {
                        case 2:
                            builder.head((String) ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.is_new_user(((Boolean) ProtoAdapter.BOOL.decode(reader)).booleanValue());
                            break;
                        default:
                            // Any tag other than 1 to 3 is kept by the reader and collected as an
                            // unknown field when the message ends.
                            reader.readUnknownField(nextTag);
                            break;
                    }
                } else {
                    builder.nick((String) ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        /**
         * Drops only the unknown fields; nick, head and the flag are kept as they are.
         */
        public UserInfo redact(UserInfo value) {
            UserInfo.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable holder whose public fields start at the proto3 defaults, so a fresh builder builds
     * the empty message.
     */
    public static final class Builder extends Message.Builder<UserInfo, UserInfo.Builder> {
        public String head = "";
        public boolean is_new_user = false;
        public String nick = "";

        public UserInfo.Builder nick(String nick) {
            this.nick = nick;
            return this;
        }

        public UserInfo.Builder head(String head) {
            this.head = head;
            return this;
        }

        public UserInfo.Builder is_new_user(boolean is_new_user) {
            this.is_new_user = is_new_user;
            return this;
        }

        /**
         * If null was passed for nick or head through the setters, this throws
         * IllegalArgumentException from the constructor.
         */
        public UserInfo build() {
            return new UserInfo(this.nick, this.head, this.is_new_user, buildUnknownFields());
        }
    }
}
