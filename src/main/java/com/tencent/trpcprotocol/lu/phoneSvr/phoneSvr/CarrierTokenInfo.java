/*
 * Holds an immutable pair of a signed channel number and a required string, and converts it to and
 * from the proto3 wire format through one shared Wire adapter. Builder supplies the defaults 0 and
 * "", and decoding fills a Builder and then builds it. A field at its default is left out on
 * encode and restored by those Builder defaults on decode. Unrecognised tags are kept as raw
 * unknown bytes, so they pass through a decode/encode round trip.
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

public final class CarrierTokenInfo extends Message<CarrierTokenInfo, CarrierTokenInfo.Builder> {

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<CarrierTokenInfo> ADAPTER = new ProtoAdapter_CarrierTokenInfo();
    /**
     * Signed INT32: a negative channel still encodes as a full ten-byte varint, and 0 is not
     * written at all.
     */
    @WireField( adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, tag = 1 )
    public final int channel;
    @WireField( adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, tag = 2 )
    public final String data;

    public CarrierTokenInfo( int channel, String data ) {
        this( channel, data, ByteString.EMPTY );
    }

    /**
     * data must be non-null; the empty string is allowed and simply omitted on the wire.
     */
    public CarrierTokenInfo( int channel, String data, ByteString unknownFields ) {
        super( ADAPTER, unknownFields );
        this.channel = channel;
        if ( data == null ) {
            throw new IllegalArgumentException( "data == null" );
        }
        this.data = data;
    }

    /**
     * Unknown fields are carried into the builder, so build() after edits keeps them.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.channel = channel;
        builder.data = data;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals( Object other ) {
        if ( other == this ) return true;
        if ( !( other instanceof CarrierTokenInfo ) ) return false;
        CarrierTokenInfo o = (CarrierTokenInfo) other;
        // Unknown bytes take part in the comparison along with channel and data.
        return unknownFields().equals( o.unknownFields() )
                && Internal.equals( channel, o.channel )
                && Internal.equals( data, o.data );
    }

    public int hashCode() {
        // 0 in the cached hashCode field means not computed, so a hash that is really 0 is
        // recomputed on each call.
        int result = hashCode;
        if ( result == 0 ) {
            result = unknownFields().hashCode();
            result = result * 37 + channel;
            result = result * 37 + ( data != null ? data.hashCode() : 0 );
            hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // channel is always appended, which gives the ", " prefix that replace(0, 2, ...) swaps
        // for "CarrierTokenInfo{". Example: channel 2, data "x" gives "CarrierTokenInfo{channel=2,
        // data=x}".
        builder.append( ", channel=" );
        builder.append( channel );
        if ( data != null ) {
            builder.append( ", data=" );
            builder.append( Internal.sanitize( data ) );
        }
        return builder.replace( 0, 2, "CarrierTokenInfo{" ).append( '}' ).toString();
    }

    public static final class Builder extends Message.Builder<CarrierTokenInfo, Builder> {
        public int channel;
        public String data;

        /**
         * Starting data at "" lets a decode with no tag 2 pass the constructor's null check.
         */
        public Builder() {
            channel = 0;
            data = "";
        }

        public Builder channel( int channel ) {
            this.channel = channel;
            return this;
        }

        public Builder data( String data ) {
            this.data = data;
            return this;
        }

        @Override
        public CarrierTokenInfo build() {
            return new CarrierTokenInfo( channel, data, super.buildUnknownFields() );
        }
    }

    private static final class ProtoAdapter_CarrierTokenInfo extends ProtoAdapter<CarrierTokenInfo> {
        public ProtoAdapter_CarrierTokenInfo() {
            super( FieldEncoding.LENGTH_DELIMITED, CarrierTokenInfo.class, "type.googleapis.com/trpc.lu.phone_svr.CarrierTokenInfo", Syntax.PROTO_3, null );
        }

        /**
         * Must use the same conditions as encode. Example: channel -1 costs 1 key byte plus 10
         * varint bytes, 11 in all, while channel 1 costs 2; data "ab" adds 4 (key, length, two
         * characters).
         */
        public int encodedSize( CarrierTokenInfo value ) {
            int size = 0;
            if ( !Objects.equals( value.channel, 0 ) )
                size += ProtoAdapter.INT32.encodedSizeWithTag( 1, value.channel );
            if ( !Objects.equals( value.data, "" ) )
                size += ProtoAdapter.STRING.encodedSizeWithTag( 2, value.data );
            size += value.unknownFields().size();
            return size;
        }

        public void encode( ProtoWriter writer, CarrierTokenInfo value ) throws IOException {
            if ( !Objects.equals( value.channel, 0 ) )
                ProtoAdapter.INT32.encodeWithTag( writer, 1, value.channel );
            if ( !Objects.equals( value.data, "" ) )
                ProtoAdapter.STRING.encodeWithTag( writer, 2, value.data );
            // Unknown bytes are written last, unchanged.
            writer.writeBytes( value.unknownFields() );
        }

        public CarrierTokenInfo decode( ProtoReader reader ) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag() returns -1 at the end of the message; a repeated tag
            // overwrites the earlier value.
            for ( int tag; ( tag = reader.nextTag() ) != -1; ) {
                switch ( tag ) {
                    case 1:
                        builder.channel( ProtoAdapter.INT32.decode( reader ) );
                        break;
                    case 2:
                        builder.data( ProtoAdapter.STRING.decode( reader ) );
                        break;
                    default:
                        // Unrecognised tags are kept by the reader and attached to the builder
                        // after the loop.
                        reader.readUnknownField( tag );
                        break;
                }
            }
            builder.addUnknownFields( reader.endMessageAndGetUnknownFields( token ) );
            return builder.build();
        }

        /**
         * Keeps channel and data as they are and only drops unknown fields.
         */
        public CarrierTokenInfo redact( CarrierTokenInfo value ) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
