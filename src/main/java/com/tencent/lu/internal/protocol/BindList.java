/*
 * Holds a repeated list of BindInfo messages as an immutable proto3 message and converts it to and
 * from wire bytes through the Wire library. Instances come from the constructors or from Builder,
 * which collects elements in a mutable list and hands it to the constructor on build. ADAPTER does
 * all encoding and decoding. Decode fills a Builder tag by tag and then calls build. Encode writes
 * each element under tag 1 and then the unknown fields kept from decoding, so fields this class
 * does not recognise survive a round trip.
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

public final class BindList extends Message<BindList, BindList.Builder> {
  /**
   * Passed to super in both constructors, so serialization calls on any instance route back to
   * ProtoAdapter_BindList.
   */
  public static final ProtoAdapter<BindList> ADAPTER = new ProtoAdapter_BindList();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.lu.internal.protocol.BindInfo#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "bindList"
  )
  public final List<BindInfo> bind_list;

  public BindList(List<BindInfo> bind_list) {
    this(bind_list, ByteString.EMPTY);
  }

  public BindList(List<BindInfo> bind_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.bind_list = Internal.immutableCopyOf("bind_list", bind_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.bind_list = Internal.copyOf(this.bind_list);
    // Carries unknown fields into the builder so an edited copy still re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BindList)) return false;
    BindList o = (BindList) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(bind_list, o.bind_list);
  }

  @Override
  public int hashCode() {
    // hashCode is the cached field inherited from Message; 0 means not yet computed, so a true
    // hash of 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (bind_list != null ? bind_list.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only a non-empty list is shown; replace(0, 2, ...) then overwrites the leading ", ", giving
    // "BindList{bind_list=[...]}", while an empty list gives "BindList{}".
    if (!bind_list.isEmpty()) builder.append(", bind_list=").append(bind_list);
    return builder.replace(0, 2, "BindList{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BindList, Builder> {
    public List<BindInfo> bind_list;

    public Builder() {
      bind_list = Internal.newMutableList();
    }

    public Builder bind_list(List<BindInfo> bind_list) {
      // Rejects null elements but stores the given list object itself, so the caller's later edits
      // to that list still reach build().
      Internal.checkElementsNotNull(bind_list);
      this.bind_list = bind_list;
      return this;
    }

    @Override
    public BindList build() {
      return new BindList(bind_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BindList extends ProtoAdapter<BindList> {
    ProtoAdapter_BindList() {
      super(FieldEncoding.LENGTH_DELIMITED, BindList.class, "type.googleapis.com/LUPB.BindList", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(BindList value) {
      // Must equal what encode writes, since an enclosing message uses this size for its length
      // prefix; an empty list contributes 0 bytes.
      return BindInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.bind_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BindList value) throws IOException {
      BindInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.bind_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BindList decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bytes of this message are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence appends one element, so the list keeps the order found on the
          // wire.
          case 1: builder.bind_list.add(BindInfo.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      // Must come after the loop: the token from beginMessage closes this nested message and
      // returns the fields it skipped.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public BindList redact(BindList value) {
      Builder builder = value.newBuilder();
      // Redacts each element inside the builder's list and then drops unknown fields, so the
      // result shows only known, redacted data.
      Internal.redactElements(builder.bind_list, BindInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
