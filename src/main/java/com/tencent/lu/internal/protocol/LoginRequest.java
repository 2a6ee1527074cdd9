/*
 * Models a proto3 login request and converts it to and from the protobuf wire format through the
 * Wire runtime. Builder collects field values that start at proto3 defaults, and build() hands
 * them to the constructor, which rejects nulls for four of the references and freezes the map. The
 * nested adapter writes a field only when it differs from that same default, and reads tags back
 * into a fresh Builder. Unrecognised tags and enum numbers with no matching constant are kept as
 * unknown fields, so a decode followed by an encode still carries them. The adapter's encodedSize
 * and encode must apply identical skip rules.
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
import java.util.Map;
import java.util.Objects;

public final class LoginRequest extends Message<LoginRequest, LoginRequest.Builder> {
    /**
     * Single shared codec for this type; the constructor passes it to the Message base class along
     * with the unknown fields.
     */
    public static final ProtoAdapter<LoginRequest> ADAPTER = new ProtoAdapter_LoginRequest();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_ACCOUNT_ID = "";

    /**
     * Unsigned 32-bit on the wire but held in a Java int, so numbers above 2147483647 read back
     * negative: 4294967295 decodes as -1. Zero is the identity value and is not written.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "luAppid"
    )
    public final int lu_appid;

    @WireField(
            tag = 2,
            adapter = "com.tencent.lu.internal.protocol.LoginType#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "loginType"
    )
    public final LoginType login_type;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "accountToken"
    )
    public final String account_token;

    @WireField(
            tag = 4,
            adapter = "com.tencent.lu.internal.protocol.ClientInfo#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "clientInfo"
    )
    public final ClientInfo client_info;

    /**
     * Has no OMIT_IDENTITY label, since an empty map simply has no entries on the wire; once built
     * it is non-null and unmodifiable.
     */
    @WireField(
            tag = 5,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            jsonName = "busiExt"
    )
    public final Map<String, String> busi_ext;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "accountAppid"
    )
    public final String account_appid;

    /**
     * Unlike the other strings, this one may be null and has no identity label, so encode writes
     * it without the empty-string check and an empty string is still emitted.
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            jsonName = "accountId"
    )
    public final String account_id;

    @WireField(
            tag = 8,
            adapter = "com.tencent.lu.internal.protocol.AuthType#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "authType"
    )
    public final AuthType auth_type;

    /**
     * Same as the full constructor, with no unknown fields.
     */
    public LoginRequest(int lu_appid, LoginType login_type, String account_token, ClientInfo client_info, Map<String, String> busi_ext, String account_appid, String account_id, AuthType auth_type) {
        this(lu_appid, login_type, account_token, client_info, busi_ext, account_appid, account_id, auth_type, ByteString.EMPTY);
    }

    /**
     * Checks login_type, account_token, account_appid and auth_type in that order and throws on
     * the first null, naming the field; client_info and account_id may be null. busi_ext is copied
     * into an immutable map, so later changes to the Builder's map can't reach this message.
     */
    public LoginRequest(int lu_appid, LoginType login_type, String account_token, ClientInfo client_info, Map<String, String> busi_ext, String account_appid, String account_id, AuthType auth_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.lu_appid = lu_appid;
        if (login_type == null) {
            throw new IllegalArgumentException("login_type == null");
        } else {
            this.login_type = login_type;
            if (account_token == null) {
                throw new IllegalArgumentException("account_token == null");
            } else {
                this.account_token = account_token;
                this.client_info = client_info;
                this.busi_ext = Internal.immutableCopyOf("busi_ext", busi_ext);
                if (account_appid == null) {
                    throw new IllegalArgumentException("account_appid == null");
                } else {
                    this.account_appid = account_appid;
                    this.account_id = account_id;
                    if (auth_type == null) {
                        throw new IllegalArgumentException("auth_type == null");
                    } else {
                        this.auth_type = auth_type;
                    }
                }
            }
        }
    }

    /**
     * Returns an editable copy: the map goes into a mutable copy and unknown fields are carried
     * over, so edits to the Builder leave this instance unchanged.
     */
    public LoginRequest.Builder newBuilder() {
        LoginRequest.Builder builder = new LoginRequest.Builder();
        builder.lu_appid = this.lu_appid;
        builder.login_type = this.login_type;
        builder.account_token = this.account_token;
        builder.client_info = this.client_info;
        builder.busi_ext = Internal.copyOf(this.busi_ext);
        builder.account_appid = this.account_appid;
        builder.account_id = this.account_id;
        builder.auth_type = this.auth_type;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * Unknown fields take part in equality, so two requests with the same known fields but
     * different retained unknown tags are not equal.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof LoginRequest)) {
            return false;
        } else {
            LoginRequest o = (LoginRequest)other;
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.lu_appid, o.lu_appid) && Internal.equals(this.login_type, o.login_type) && Internal.equals(this.account_token, o.account_token) && Internal.equals(this.client_info, o.client_info) && this.busi_ext.equals(o.busi_ext) && Internal.equals(this.account_appid, o.account_appid) && Internal.equals(this.account_id, o.account_id) && Internal.equals(this.auth_type, o.auth_type);
        }
    }

    /**
     * Caches the result in the inherited hashCode field, with 0 meaning not yet computed, so a
     * message whose hash really is 0 is recomputed on every call. Each field folds in as result*37
     * + fieldHash: an unknown-fields hash of 0 and lu_appid 5 give 5 after the second step.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.lu_appid;
            result = result * 37 + (this.login_type != null ? this.login_type.hashCode() : 0);
            result = result * 37 + (this.account_token != null ? this.account_token.hashCode() : 0);
            result = result * 37 + (this.client_info != null ? this.client_info.hashCode() : 0);
            result = result * 37 + this.busi_ext.hashCode();
            result = result * 37 + (this.account_appid != null ? this.account_appid.hashCode() : 0);
            result = result * 37 + (this.account_id != null ? this.account_id.hashCode() : 0);
            result = result * 37 + (this.auth_type != null ? this.auth_type.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Every part starts with ", ", and lu_appid is always present, so the first two characters are
     * always ", ". The final replace swaps them for "LoginRequest{". With lu_appid 7 and the other
     * fields at their defaults, the text begins "LoginRequest{lu_appid=7,
     * login_type=UNKNOWN_TYPE".
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", lu_appid=").append(this.lu_appid);
        if (this.login_type != null) {
            builder.append(", login_type=").append(this.login_type);
        }

        if (this.account_token != null) {
            builder.append(", account_token=").append(Internal.sanitize(this.account_token));
        }

        if (this.client_info != null) {
            builder.append(", client_info=").append(this.client_info);
        }

        // An empty map is left out entirely rather than printed as {}.
        if (!this.busi_ext.isEmpty()) {
            builder.append(", busi_ext=").append(this.busi_ext);
        }

        if (this.account_appid != null) {
            builder.append(", account_appid=").append(Internal.sanitize(this.account_appid));
        }

        if (this.account_id != null) {
            builder.append(", account_id=").append(Internal.sanitize(this.account_id));
        }

        if (this.auth_type != null) {
            builder.append(", auth_type=").append(this.auth_type);
        }

        return builder.replace(0, 2, "LoginRequest{").append('}').toString();
    }

    /**
     * Codec stored in ADAPTER; it knows each tag number and the identity value that lets a field
     * be left off the wire.
     */
    private static final class ProtoAdapter_LoginRequest extends ProtoAdapter<LoginRequest> {
        /**
         * Map codec for tag 5, created on first use by busi_extAdapter() and reused after that.
         */
        private ProtoAdapter<Map<String, String>> busi_ext;

        public ProtoAdapter_LoginRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, LoginRequest.class, "type.googleapis.com/LUPB.LoginRequest", Syntax.PROTO_3, null);
        }

        /**
         * Must sum exactly what encode writes: the same tags, the same identity checks, plus the
         * raw unknown-field bytes. A mismatch would report a wrong length for the message. For
         * example, lu_appid 150 costs one tag byte plus a two-byte varint, 3 in total.
         */
        public int encodedSize(LoginRequest value) {
            return (!Objects.equals(value.lu_appid, 0) ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.lu_appid) : 0) + (!Objects.equals(value.login_type, LoginType.UNKNOWN_TYPE) ? LoginType.ADAPTER.encodedSizeWithTag(2, value.login_type) : 0) + (!Objects.equals(value.account_token, "") ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.account_token) : 0) + (!Objects.equals(value.client_info, null) ? ClientInfo.ADAPTER.encodedSizeWithTag(4, value.client_info) : 0) + this.busi_extAdapter().encodedSizeWithTag(5, value.busi_ext) + (!Objects.equals(value.account_appid, "") ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.account_appid) : 0) + ProtoAdapter.STRING.encodedSizeWithTag(7, value.account_id) + (!Objects.equals(value.auth_type, AuthType.OAUTH) ? AuthType.ADAPTER.encodedSizeWithTag(8, value.auth_type) : 0) + value.unknownFields().size();
        }

        /**
         * Proto3 rule: a scalar equal to its default is not written, because a reader sees the
         * same value when the field is absent. The defaults checked here match the Builder's
         * initial values.
         */
        public void encode(ProtoWriter writer, LoginRequest value) throws IOException {
            if (!Objects.equals(value.lu_appid, 0)) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.lu_appid);
            }

            if (!Objects.equals(value.login_type, LoginType.UNKNOWN_TYPE)) {
                LoginType.ADAPTER.encodeWithTag(writer, 2, value.login_type);
            }

            if (!Objects.equals(value.account_token, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.account_token);
            }

            if (!Objects.equals(value.client_info, null)) {
                ClientInfo.ADAPTER.encodeWithTag(writer, 4, value.client_info);
            }

            // Writes one tag-5 entry for each map pair.
            this.busi_extAdapter().encodeWithTag(writer, 5, value.busi_ext);
            if (!Objects.equals(value.account_appid, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.account_appid);
            }

            ProtoAdapter.STRING.encodeWithTag(writer, 7, value.account_id);
            if (!Objects.equals(value.auth_type, AuthType.OAUTH)) {
                AuthType.ADAPTER.encodeWithTag(writer, 8, value.auth_type);
            }

            // Unknown fields captured during decode are written last, so they survive a round
            // trip.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Starts from a Builder holding proto3 defaults, so absent tags keep those values. Fields
         * are set in the order tags arrive, and a repeated scalar tag overwrites the earlier
         * value.
         */
        public LoginRequest decode(ProtoReader reader) throws IOException {
            LoginRequest.Builder builder = new LoginRequest.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // -1 marks the end of this message. The collected unknown tags are attached before
                // build(), which re-runs the constructor's null checks.
                if (tag == -1) {
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    return builder.build();
                }

                switch(tag) {
                case 1:
                    // UINT32 decodes to an Integer, and intValue() keeps the 32 bits, so large
                    // unsigned values become negative ints.
                    builder.lu_appid(ProtoAdapter.UINT32.decode(reader).intValue());
                    break;
                case 2:
                    // A number outside LoginType is not dropped. It is stored as a varint unknown
                    // field under tag 2 while login_type keeps its earlier value, so re-encoding
                    // still emits it.
                    try {
                        builder.login_type(LoginType.ADAPTER.decode(reader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                    }
                    break;
                case 3:
                    builder.account_token(ProtoAdapter.STRING.decode(reader));
                    break;
                case 4:
                    builder.client_info(ClientInfo.ADAPTER.decode(reader));
                    break;
                case 5:
                    // Each decoded chunk is merged with putAll, so entries spread across several
                    // tag-5 occurrences accumulate, and a repeated key keeps the last value seen.
                    builder.busi_ext.putAll(this.busi_extAdapter().decode(reader));
                    break;
                case 6:
                    builder.account_appid(ProtoAdapter.STRING.decode(reader));
                    break;
                case 7:
                    builder.account_id(ProtoAdapter.STRING.decode(reader));
                    break;
                case 8:
                    // Same recovery as tag 2: a number with no matching constant becomes a varint
                    // unknown field under tag 8.
                    try {
                        builder.auth_type(AuthType.ADAPTER.decode(reader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                    }
                    break;
                default:
                    // Unrecognised tags are skipped here, and the reader records them for
                    // endMessageAndGetUnknownFields.
                    reader.readUnknownField(tag);
                }
            }
        }

        /**
         * Works on a copy. Only the nested client_info is passed to its own redactor, the other
         * known fields keep their values, and unknown fields are dropped.
         */
        public LoginRequest redact(LoginRequest value) {
            LoginRequest.Builder builder = value.newBuilder();
            if (builder.client_info != null) {
                builder.client_info = ClientInfo.ADAPTER.redact(builder.client_info);
            }

            builder.clearUnknownFields();
            return builder.build();
        }

        /**
         * Builds the string-to-string map adapter on the first call and stores it in the field for
         * later calls.
         */
        private ProtoAdapter<Map<String, String>> busi_extAdapter() {
            if (this.busi_ext != null) {
                return this.busi_ext;
            } else {
                this.busi_ext = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
                return this.busi_ext;
            }
        }
    }

    /**
     * Mutable collector. lu_appid, login_type, account_token, account_appid and auth_type start at
     * the identity values the adapter skips on encode.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<LoginRequest, LoginRequest.Builder> {
        public int lu_appid = 0;

        public LoginType login_type = LoginType.UNKNOWN_TYPE;

        public String account_token = "";

        public ClientInfo client_info;

        /**
         * Starts as a mutable map so decode can putAll into it; the busi_ext setter replaces it
         * with the caller's map.
         */
        public Map<String, String> busi_ext = Internal.newMutableMap();

        public String account_appid = "";

        public String account_id;

        public AuthType auth_type = AuthType.OAUTH;

        public LoginRequest.Builder lu_appid(int lu_appid) {
            this.lu_appid = lu_appid;
            return this;
        }

        public LoginRequest.Builder login_type(LoginType login_type) {
            this.login_type = login_type;
            return this;
        }

        public LoginRequest.Builder account_token(String account_token) {
            this.account_token = account_token;
            return this;
        }

        public LoginRequest.Builder client_info(ClientInfo client_info) {
            this.client_info = client_info;
            return this;
        }

        /**
         * Rejects null keys or values up front, then keeps the caller's map by reference; build()
         * makes the immutable copy.
         */
        public LoginRequest.Builder busi_ext(Map<String, String> busi_ext) {
            Internal.checkElementsNotNull(busi_ext);
            this.busi_ext = busi_ext;
            return this;
        }

        public LoginRequest.Builder account_appid(String account_appid) {
            this.account_appid = account_appid;
            return this;
        }

        public LoginRequest.Builder account_id(String account_id) {
            this.account_id = account_id;
            return this;
        }

        public LoginRequest.Builder auth_type(AuthType auth_type) {
            this.auth_type = auth_type;
            return this;
        }

        /**
         * Leaves null checks to the constructor, so build() throws if login_type, account_token,
         * account_appid or auth_type was set to null.
         */
        public LoginRequest build() {
            return new LoginRequest(this.lu_appid, this.login_type, this.account_token, this.client_info, this.busi_ext, this.account_appid, this.account_id, this.auth_type, super.buildUnknownFields());
        }
    }
}
