/*
 * Holds an immutable request with an unsigned app number, two required strings and an optional
 * nested DeviceIdInfo, and converts it to and from the proto3 wire format through one shared Wire
 * adapter. Instances come from the constructors or from Builder, whose build() goes through the
 * same null checks. Decoding fills a Builder field by field and then builds it. Fields at their
 * proto3 defaults (0, empty string, null) are left out on encode and come back from the Builder
 * defaults on decode. Unrecognised tags are kept as raw unknown-field bytes, so they survive a
 * decode/encode round trip.
 */
package com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr;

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

public final class AuthRequest extends Message<AuthRequest, AuthRequest.Builder> {

    private static final long serialVersionUID = 0L;

    /**
     * One adapter shared by every instance; the constructor hands it to Message, so encode, size
     * and redact calls on an instance go to ProtoAdapter_AuthRequest.
     */
    public static final ProtoAdapter<AuthRequest> ADAPTER = new ProtoAdapter_AuthRequest();
    /**
     * Declared UINT32 but held in a Java int, so wire values above 2147483647 read back as
     * negative numbers; 0 is the identity value and is never written.
     */
    @WireField( adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.OMIT_IDENTITY, tag = 1 )
    public final int appid;
    @WireField( adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, tag = 2 )
    public final String openid;
    @WireField( adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, tag = 3, jsonName = "accessToken" )
    public final String access_token;
    /**
     * The only field allowed to be null; null means absent, so it is neither written nor counted
     * in the encoded size.
     */
    @WireField( adapter = "com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.DeviceIdInfo#ADAPTER", label = WireField.Label.OMIT_IDENTITY, tag = 4, jsonName = "deviceidInfo" )
    public final DeviceIdInfo deviceid_info;

    public AuthRequest( int appid, String openid, String access_token, DeviceIdInfo deviceid_info ) {
        // Shortcut for messages with no unknown fields; it delegates so the null checks live in
        // one place.
        this( appid, openid, access_token, deviceid_info, ByteString.EMPTY );
    }

    public AuthRequest( int appid, String openid, String access_token, DeviceIdInfo deviceid_info, ByteString unknownFields ) {
        super( ADAPTER, unknownFields );
        this.appid = appid;
        // Null is rejected, not defaulted; Builder starts both strings as the empty string, so
        // only an explicit null passed to a setter reaches this throw.
        if ( openid == null ) {
            throw new IllegalArgumentException( "openid == null" );
        }
        this.openid = openid;
        if ( access_token == null ) {
            throw new IllegalArgumentException( "access_token == null" );
        }
        this.access_token = access_token;
        this.deviceid_info = deviceid_info;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.appid = appid;
        builder.openid = openid;
        builder.access_token = access_token;
        builder.deviceid_info = deviceid_info;
        // Unknown fields are copied too, so a message rebuilt from this builder re-encodes the
        // same extra bytes.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals( Object other ) {
        if ( other == this ) return true;
        if ( !( other instanceof AuthRequest ) ) return false;
        AuthRequest o = (AuthRequest) other;
        // Unknown fields count toward equality, so two messages with the same four fields but
        // different unrecognised bytes are not equal.
        return unknownFields().equals( o.unknownFields() )
                && Internal.equals( appid, o.appid )
                && Internal.equals( openid, o.openid )
                && Internal.equals( access_token, o.access_token )
                && Internal.equals( deviceid_info, o.deviceid_info );
    }

    public int hashCode() {
        // hashCode is a cache field inherited from Message in which 0 means not yet computed, so a
        // hash that really is 0 is recomputed on every call; overflow in the multiply-by-37 chain
        // simply wraps.
        int result = hashCode;
        if ( result == 0 ) {
            result = unknownFields().hashCode();
            result = result * 37 + appid;
            result = result * 37 + ( openid != null ? openid.hashCode() : 0 );
            result = result * 37 + ( access_token != null ? access_token.hashCode() : 0 );
            result = result * 37 + ( deviceid_info != null ? deviceid_info.hashCode() : 0 );
            hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each field is prefixed with ", " and the first two characters are then replaced by the
        // class name; appid is always appended, so that prefix always exists. Example: appid 5,
        // openid "a", access_token "b", no device gives "AuthRequest{appid=5, openid=a,
        // access_token=b}".
        builder.append( ", appid=" );
        builder.append( appid );
        if ( openid != null ) {
            builder.append( ", openid=" );
            builder.append( Internal.sanitize( openid ) );
        }
        if ( access_token != null ) {
            builder.append( ", access_token=" );
            builder.append( Internal.sanitize( access_token ) );
        }
        if ( deviceid_info != null ) {
            builder.append( ", deviceid_info=" );
            builder.append( deviceid_info );
        }
        return builder.replace( 0, 2, "AuthRequest{" ).append( '}' ).toString();
    }

    public static final class Builder extends Message.Builder<AuthRequest, Builder> {
        public int appid;
        public String openid;
        public String access_token;
        public DeviceIdInfo deviceid_info;

        /**
         * Defaults match the proto3 identity values, so a decode that sees no tag for a string
         * builds with "" and does not fail the constructor's null checks.
         */
        public Builder() {
            appid = 0;
            openid = "";
            access_token = "";
        }

        public Builder appid( int appid ) {
            this.appid = appid;
            return this;
        }

        public Builder openid( String openid ) {
            this.openid = openid;
            return this;
        }

        public Builder access_token( String access_token ) {
            this.access_token = access_token;
            return this;
        }

        public Builder deviceid_info( DeviceIdInfo deviceid_info ) {
            this.deviceid_info = deviceid_info;
            return this;
        }

        @Override
        public AuthRequest build() {
            // buildUnknownFields() gathers the bytes added through addUnknownFields; the
            // constructor then applies the non-null string rule.
            return new AuthRequest( appid, openid, access_token, deviceid_info, super.buildUnknownFields() );
        }
    }

    private static final class ProtoAdapter_AuthRequest extends ProtoAdapter<AuthRequest> {
        public ProtoAdapter_AuthRequest() {
            super( FieldEncoding.LENGTH_DELIMITED, AuthRequest.class, "type.googleapis.com/trpc.lu.phone_svr.AuthRequest", Syntax.PROTO_3, null );
        }

        /**
         * Must use the same conditions as encode, or the reported size and the written bytes
         * disagree. Example: appid 5 and openid "abc" give 2 bytes (key plus one-byte varint) plus
         * 5 bytes (key, length, three characters), so 7.
         */
        public int encodedSize( AuthRequest value ) {
            int size = 0;
            // Objects.equals boxes the int, so this is a plain comparison with 0.
            if ( !Objects.equals( value.appid, 0 ) )
                size += ProtoAdapter.UINT32.encodedSizeWithTag( 1, value.appid );
            if ( !Objects.equals( value.openid, "" ) )
                size += ProtoAdapter.STRING.encodedSizeWithTag( 2, value.openid );
            if ( !Objects.equals( value.access_token, "" ) )
                size += ProtoAdapter.STRING.encodedSizeWithTag( 3, value.access_token );
            if ( !Objects.equals( value.deviceid_info, null ) )
                size += DeviceIdInfo.ADAPTER.encodedSizeWithTag( 4, value.deviceid_info );
            size += value.unknownFields().size();
            return size;
        }

        public void encode( ProtoWriter writer, AuthRequest value ) throws IOException {
            if ( !Objects.equals( value.appid, 0 ) )
                ProtoAdapter.UINT32.encodeWithTag( writer, 1, value.appid );
            if ( !Objects.equals( value.openid, "" ) )
                ProtoAdapter.STRING.encodeWithTag( writer, 2, value.openid );
            if ( !Objects.equals( value.access_token, "" ) )
                ProtoAdapter.STRING.encodeWithTag( writer, 3, value.access_token );
            if ( !Objects.equals( value.deviceid_info, null ) )
                DeviceIdInfo.ADAPTER.encodeWithTag( writer, 4, value.deviceid_info );
            // Unknown fields go out last as raw bytes that already carry their own tags.
            writer.writeBytes( value.unknownFields() );
        }

        public AuthRequest decode( ProtoReader reader ) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag() returns -1 at the end of this message's bytes; a tag seen twice overwrites
            // the earlier value in the builder.
            for ( int tag; ( tag = reader.nextTag() ) != -1; ) {
                switch ( tag ) {
                    case 1:
                        builder.appid( ProtoAdapter.UINT32.decode( reader ) );
                        break;
                    case 2:
                        builder.openid( ProtoAdapter.STRING.decode( reader ) );
                        break;
                    case 3:
                        builder.access_token( ProtoAdapter.STRING.decode( reader ) );
                        break;
                    case 4:
                        builder.deviceid_info( DeviceIdInfo.ADAPTER.decode( reader ) );
                        break;
                    default:
                        // The field is skipped here but recorded by the reader, and
                        // endMessageAndGetUnknownFields returns it after the loop.
                        reader.readUnknownField( tag );
                        break;
                }
            }
            builder.addUnknownFields( reader.endMessageAndGetUnknownFields( token ) );
            return builder.build();
        }

        /**
         * Keeps appid, openid and access_token as they are, redacts the nested device info through
         * its own adapter and drops all unknown fields.
         */
        public AuthRequest redact( AuthRequest value ) {
            Builder builder = value.newBuilder();
            if ( builder.deviceid_info != null )
                builder.deviceid_info = DeviceIdInfo.ADAPTER.redact( builder.deviceid_info );
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
