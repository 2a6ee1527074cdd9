/*
 * Defines an immutable protobuf (proto3) request message with five optional fields, plus its wire
 * adapter and mutable builder, using the Wire library. Callers either use a constructor or fill a
 * Builder and call build(); decoding does the same, feeding each tag it reads into a Builder. The
 * constructor checks the fields for null, so every instance has a login type and both account
 * strings, while client_info may be absent. The adapter leaves out any field holding its proto3
 * default, keeps fields it does not know as raw bytes, and writes those bytes back after the known
 * ones.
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

public final class SecCheckReq extends Message<SecCheckReq, SecCheckReq.Builder> {
    /**
     * Single shared adapter that turns instances to and from protobuf bytes; the constructor hands
     * it to the base Message along with the unknown-field bytes.
     */
    public static final ProtoAdapter<SecCheckReq> ADAPTER = new ProtoAdapter_SecCheckReq();
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "accountAppid", label = WireField.Label.OMIT_IDENTITY, tag = 5)
    public final String account_appid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "accountId", label = WireField.Label.OMIT_IDENTITY, tag = 4)
    public final String account_id;
    @WireField(adapter = "com.tencent.lu.internal.protocol.ClientInfo#ADAPTER", jsonName = "clientInfo", label = WireField.Label.OMIT_IDENTITY, tag = 3)
    public final ClientInfo client_info;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", jsonName = "luAppid", label = WireField.Label.OMIT_IDENTITY, tag = 1)
    public final int lu_appid;
    @WireField(adapter = "com.tencent.lu.internal.protocol.LoginType#ADAPTER", jsonName = "loginType", label = WireField.Label.OMIT_IDENTITY, tag = 2)
    public final LoginType login_type;

    /**
     * Convenience form for a new message that carries no unknown fields.
     */
    public SecCheckReq(int lu_appid2, LoginType login_type2, ClientInfo client_info2, String account_id2, String account_appid2) {
        this(lu_appid2, login_type2, client_info2, account_id2, account_appid2, ByteString.EMPTY);
    }

    /**
     * Checks login_type, then account_id, then account_appid, and throws IllegalArgumentException
     * naming the first one that is null; client_info is stored unchecked and may be null. A
     * Builder left at its defaults always passes these checks, but one given a null login_type or
     * account string fails in build().
     */
    public SecCheckReq(int lu_appid2, LoginType login_type2, ClientInfo client_info2, String account_id2, String account_appid2, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.lu_appid = lu_appid2;
        if (login_type2 != null) {
            this.login_type = login_type2;
            this.client_info = client_info2;
            if (account_id2 != null) {
                this.account_id = account_id2;
                if (account_appid2 != null) {
                    this.account_appid = account_appid2;
                    return;
                }
                throw new IllegalArgumentException("account_appid == null");
            }
            throw new IllegalArgumentException("account_id == null");
        }
        throw new IllegalArgumentException("login_type == null");
    }

    /**
     * Copies every field and the unknown-field bytes into a fresh Builder, so changing the builder
     * never alters this message.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.lu_appid = this.lu_appid;
        builder.login_type = this.login_type;
        builder.client_info = this.client_info;
        builder.account_id = this.account_id;
        builder.account_appid = this.account_appid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two messages are equal only when all five fields and the preserved unknown-field bytes
     * match.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SecCheckReq)) {
            return false;
        }
        SecCheckReq o = (SecCheckReq) other;
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(Integer.valueOf(this.lu_appid), Integer.valueOf(o.lu_appid)) || !Internal.equals(this.login_type, o.login_type) || !Internal.equals(this.client_info, o.client_info) || !Internal.equals(this.account_id, o.account_id) || !Internal.equals(this.account_appid, o.account_appid)) {
            return false;
        }
        return true;
    }

    /**
     * The result is cached in the inherited hashCode field, and 0 stands for "not yet computed",
     * so a message whose real hash is 0 recomputes it on every call. Each field is folded in as
     * result*37 + fieldHash, with null counting as 0. For example, with unknown-field hash h and
     * lu_appid 7, the value after the first field is h*37 + 7.
     */
    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        int hashCode2 = unknownFields().hashCode();
        int result = (hashCode2 * 37) + this.lu_appid;
        LoginType loginType = this.login_type;
        int hashCode3 = (result * 37) + (loginType != null ? loginType.hashCode() : 0);
        ClientInfo clientInfo = this.client_info;
        int hashCode4 = (hashCode3 * 37) + (clientInfo != null ? clientInfo.hashCode() : 0);
        String str2 = this.account_id;
        int hashCode5 = (hashCode4 * 37) + (str2 != null ? str2.hashCode() : 0);
        String str3 = this.account_appid;
        int result2 = (hashCode5 * 37) + (str3 != null ? str3.hashCode() : 0);
        this.hashCode = result2;
        return result2;
    }

    public String toString() {
        // Every part, lu_appid included, starts with ", ", so the first two characters can always
        // be replaced by the "SecCheckReq{" prefix. Null fields are left out, and the account
        // strings pass through Internal.sanitize.
        StringBuilder builder = new StringBuilder();
        builder.append(", lu_appid=");
        builder.append(this.lu_appid);
        if (this.login_type != null) {
            builder.append(", login_type=");
            builder.append(this.login_type);
        }
        if (this.client_info != null) {
            builder.append(", client_info=");
            builder.append(this.client_info);
        }
        if (this.account_id != null) {
            builder.append(", account_id=");
            builder.append(Internal.sanitize(this.account_id));
        }
        if (this.account_appid != null) {
            builder.append(", account_appid=");
            builder.append(Internal.sanitize(this.account_appid));
        }
        builder.replace(0, 2, "SecCheckReq{");
        builder.append('}');
        return builder.toString();
    }

    /**
     * Uses length-delimited encoding and proto3 rules. The type URL is what identifies this
     * message when it is packed inside an Any.
     */
    private static final class ProtoAdapter_SecCheckReq extends ProtoAdapter<SecCheckReq> {
        public ProtoAdapter_SecCheckReq() {
            super(FieldEncoding.LENGTH_DELIMITED, SecCheckReq.class, "type.googleapis.com/LUPB.SecCheckReq", Syntax.PROTO_3, null);
        }

        /**
         * Must skip exactly the fields that encode skips, because an enclosing message writes this
         * size as its length prefix. A field is counted only when it differs from its proto3
         * default: 0, UNKNOWN_TYPE, null, or "". UINT32 treats a negative lu_appid as an unsigned
         * 32-bit number.
         */
        public int encodedSize(SecCheckReq value) {
            int size = 0;
            if (!Objects.equals(value.lu_appid, 0)) {
                size = 0 + ProtoAdapter.UINT32.encodedSizeWithTag(1, value.lu_appid);
            }
            if (!Objects.equals(value.login_type, LoginType.UNKNOWN_TYPE)) {
                size += LoginType.ADAPTER.encodedSizeWithTag(2, value.login_type);
            }
            if (!Objects.equals(value.client_info, null)) {
                size += ClientInfo.ADAPTER.encodedSizeWithTag(3, value.client_info);
            }
            if (!Objects.equals(value.account_id, "")) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.account_id);
            }
            if (!Objects.equals(value.account_appid, "")) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.account_appid);
            }
            return size + value.unknownFields().size();
        }

        /**
         * Fields are written in tag order 1 to 5, each only when it differs from its default, and
         * the raw unknown-field bytes go last.
         */
        public void encode(ProtoWriter writer, SecCheckReq value) throws IOException {
            if (!Objects.equals(Integer.valueOf(value.lu_appid), 0)) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 1, Integer.valueOf(value.lu_appid));
            }
            if (!Objects.equals(value.login_type, LoginType.UNKNOWN_TYPE)) {
                LoginType.ADAPTER.encodeWithTag(writer, 2, value.login_type);
            }
            if (!Objects.equals(value.client_info, null)) {
                ClientInfo.ADAPTER.encodeWithTag(writer, 3, value.client_info);
            }
            if (!Objects.equals(value.account_id, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.account_id);
            }
            if (!Objects.equals(value.account_appid, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.account_appid);
            }
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until nextTag returns -1, which marks the end of the message. A field that
         * appears twice ends up with the later value, because the builder setter simply
         * overwrites. Fields that never appear keep the Builder defaults.
         */
        public SecCheckReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                if (nextTag != -1) {
                    switch (tag) {
                        case 1:
                            builder.lu_appid(ProtoAdapter.UINT32.decode(reader).intValue());
                            break;
                        case 2:
                            try {
                                builder.login_type(LoginType.ADAPTER.decode(reader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                                break;
                            }
                        case 3:
                            builder.client_info(ClientInfo.ADAPTER.decode(reader));
                            break;
                        case 4:
                            builder.account_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 5:
                            builder.account_appid(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // Tags not listed above are skipped here and collected by
                            // endMessageAndGetUnknownFields below.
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
         * Returns a copy with the nested client_info redacted by its own adapter and the
         * unknown-field bytes dropped; the top-level fields themselves are kept.
         */
        public SecCheckReq redact(SecCheckReq value) {
            Builder builder = value.newBuilder();
            if (builder.client_info != null) {
                builder.client_info = ClientInfo.ADAPTER.redact(builder.client_info);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Its fields are public and start at the proto3 defaults, with client_info starting as null.
     * Each setter returns the builder so calls can be chained.
     */
    public static final class Builder extends Message.Builder<SecCheckReq, Builder> {
        public String account_appid;
        public String account_id;
        public ClientInfo client_info;
        public int lu_appid;
        public LoginType login_type;

        public Builder() {
            this.lu_appid = 0;
            this.login_type = LoginType.UNKNOWN_TYPE;
            this.account_id = "";
            this.account_appid = "";
        }

        public Builder lu_appid(int lu_appid2) {
            this.lu_appid = lu_appid2;
            return this;
        }

        public Builder login_type(LoginType login_type2) {
            this.login_type = login_type2;
            return this;
        }

        public Builder client_info(ClientInfo client_info2) {
            this.client_info = client_info2;
            return this;
        }

        public Builder account_id(String account_id2) {
            this.account_id = account_id2;
            return this;
        }

        public Builder account_appid(String account_appid2) {
            this.account_appid = account_appid2;
            return this;
        }

        /**
         * Passes the fields to the checking constructor along with any unknown fields gathered so
         * far.
         */
        public SecCheckReq build() {
            return new SecCheckReq(this.lu_appid, this.login_type, this.client_info, this.account_id, this.account_appid, super.buildUnknownFields());
        }
    }
}
