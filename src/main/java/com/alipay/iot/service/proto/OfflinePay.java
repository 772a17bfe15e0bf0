/*
 * Defines two protobuf messages and their builders: a request with one byte field, and a response
 * with an int32 code plus a byte result. The outer class's static block rebuilds the file
 * descriptor from an embedded serialized form. It then derives each message's descriptor and
 * reflection table, which every getDescriptor and internalGetFieldAccessorTable call reads, so
 * that block has run before either message is used. Each message is immutable and is parsed by its
 * private stream constructor through a shared static PARSER. Builders copy values in field by
 * field through merging, and encoding skips fields that hold their proto3 defaults while carrying
 * unknown fields through unchanged.
 */
package com.alipay.iot.service.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

public final class OfflinePay {
  /**
   * Descriptor of message type index 0 in the file, assigned once in the static block below.
   */
  private static final Descriptors.Descriptor
    internal_static_OfflinePayReq_descriptor;
  /**
   * Reflection table binding the request's descriptor to its Java accessor names;
   * ensureFieldAccessorsInitialized resolves the accessors lazily on first use.
   */
  private static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_OfflinePayReq_fieldAccessorTable;
  /**
   * Descriptor of message type index 1, read by every response getDescriptor call.
   */
  private static final Descriptors.Descriptor
    internal_static_OfflinePayRsp_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_OfflinePayRsp_fieldAccessorTable;

  /**
   * Not final because it is assigned from inside the anonymous assigner callback rather than
   * directly by the static initializer.
   */
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor in protobuf's escaped string form, which the library parses back
    // into a FileDescriptor; it must stay consistent with the field numbers and wire types the
    // parsing and writing code below uses.
    String[] descriptorData = {
      "\n\021offline_pay.proto\"\037\n\rOfflinePayReq\022\016\n" +
      "\006params\030\001 \001(\f\"/\n\rOfflinePayRsp\022\016\n\006rvCode" +
      "\030\001 \001(\005\022\016\n\006result\030\002 \001(\014B\036\n\034com.alipay.iot." +
      "service.protob\006proto3"
    };
    // The library calls this with the built root descriptor, and storing it is the only place
    // descriptor gets a value; returning null means there are no extensions to register.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
    // The empty array means the file has no descriptor dependencies. The assigner runs inside this
    // call, so descriptor is set by the next statement.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    // Message types are listed in the file's declaration order; index 0 pairs with the single
    // "Params" accessor name and index 1 with the two response names.
    internal_static_OfflinePayReq_descriptor =
      descriptor.getMessageTypes().get(0);
    // These camel-case names are what the table uses to find accessor methods by reflection, so
    // they must match the getter names.
    internal_static_OfflinePayReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_OfflinePayReq_descriptor,
        new java.lang.String[] { "Params", });
    internal_static_OfflinePayRsp_descriptor =
      descriptor.getMessageTypes().get(1);
    // Response names are listed in field-number order, matching fields 1 and 2.
    internal_static_OfflinePayRsp_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_OfflinePayRsp_descriptor,
        new java.lang.String[] { "RvCode", "Result", });
  }

  /**
   * Protobuf type {@code OfflinePayRsp}
   */
  public  static final class OfflinePayRsp extends
      GeneratedMessageV3 implements
      OfflinePayRspOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use OfflinePayRsp.newBuilder() to construct.
    private OfflinePayRsp(GeneratedMessageV3.Builder<?> builder) {
      // Used only by the builder's buildPartial, which then assigns the fields directly on the new
      // instance.
      super(builder);
    }
    /**
     * Sets proto3 defaults, a zero code and the shared empty ByteString; the parsing constructor
     * starts here too, so absent fields keep these values.
     */
    private OfflinePayRsp() {
      rvCode_ = 0;
      result_ = com.google.protobuf.ByteString.EMPTY;
    }

    @java.lang.Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Builds one message by reading tags until end of input, keeping the last value seen for each
     * known field and collecting every other field as unknown.
     */
    private OfflinePayRsp(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // A null registry is rejected up front, before any bytes are consumed.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at end of input; a nonzero tag packs the field number and wire type
          // as (number << 3) | type.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Stores fields this message doesn't know so they survive a round trip; a false
              // return means an end-group tag was read, which also ends this message.
              if (!parseUnknownFieldProto3(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 8 is field 1 with wire type 0 (varint): 1 << 3 | 0 = 8. A repeated occurrence
            // overwrites the earlier value.
            case 8: {

              rvCode_ = input.readInt32();
              break;
            }
            case 18: {

              // Tag 18 is field 2 with wire type 2 (length-delimited): 2 << 3 | 2 = 18; readBytes
              // reads the length prefix and then that many bytes.
              result_ = input.readBytes();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches this partly filled message so a caller such as the builder's mergeFrom can keep
        // the fields read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O errors are wrapped, so the constructor only ever throws
        // InvalidProtocolBufferException, still carrying the partial message.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on both success and failure, so a message attached to an exception still has a
        // built unknown-field set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Reading the outer class's static field forces its static block to run first.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return OfflinePay.internal_static_OfflinePayRsp_descriptor;
    }

    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Resolves the reflective accessors against the message and builder classes the first time
      // they are needed.
      return OfflinePay.internal_static_OfflinePayRsp_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  OfflinePayRsp.class, OfflinePayRspBuilder.class);
    }

    /**
     * Field numbers match the wire tags above and the hash mixing below.
     */
    public static final int RVCODE_FIELD_NUMBER = 1;
    private int rvCode_;
    /**
     * <code>int32 rvCode = 1;</code>
     * @return The rvCode.
     */
    public  int getRvCode() {
      return rvCode_;
    }

    public static final int RESULT_FIELD_NUMBER = 2;
    private com.google.protobuf.ByteString result_;
    /**
     * <code>bytes result = 2;</code>
     * @return The result.
     */
    public  com.google.protobuf.ByteString getResult() {
      return result_;
    }

    /**
     * Caches the required-field check: -1 means not computed, 1 true, 0 false. This message has no
     * required fields, so the first call stores 1 and every call returns true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // proto3 omits default values, so a zero code or empty result writes nothing, and a default
      // instance writes only its unknown fields.
      if (rvCode_ != 0) {
        output.writeInt32(1, rvCode_);
      }
      if (!result_.isEmpty()) {
        output.writeBytes(2, result_);
      }
      unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
      // The size is cached with -1 meaning not computed, which is sound because the message never
      // changes after construction.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      // Example: rvCode 150 costs 1 tag byte plus a 2-byte varint = 3; a 5-byte result costs 1 tag
      // byte, 1 length byte and 5 data bytes = 7; the total is 10 with no unknown fields. A
      // negative code is sign-extended to a 10-byte varint, so -1 costs 11.
      if (rvCode_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(1, rvCode_);
      }
      if (!result_.isEmpty()) {
        size += CodedOutputStream
          .computeBytesSize(2, result_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Two responses are equal when both field values and their unknown fields match; objects of
     * other types fall to the superclass comparison.
     */
    @java.lang.Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof OfflinePayRsp)) {
        return super.equals(obj);
      }
      OfflinePayRsp other = (OfflinePayRsp) obj;

      if (!(getRvCode()
          == other.getRvCode())) return false;
      if (!getResult()
          .equals(other.getResult())) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      // 0 doubles as the not-cached marker, so a hash that happens to be 0 is recomputed on each
      // call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Mixes the descriptor, then each field number followed by its value, then the unknown
      // fields, so equal messages always hash equally.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + RVCODE_FIELD_NUMBER;
      hash = (53 * hash) + getRvCode();
      hash = (37 * hash) + RESULT_FIELD_NUMBER;
      hash = (53 * hash) + getResult().hashCode();
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * These overloads delegate to PARSER, which throws InvalidProtocolBufferException on malformed
     * or truncated input.
     */
    public static OfflinePayRsp parseFrom(
        java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static OfflinePayRsp parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static OfflinePayRsp parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static OfflinePayRsp parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static OfflinePayRsp parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static OfflinePayRsp parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * The stream variants go through parseWithIOException, so underlying I/O errors reach the
     * caller as plain IOException rather than wrapped.
     */
    public static OfflinePayRsp parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static OfflinePayRsp parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so consecutive messages can
     * be read from one stream.
     */
    public static OfflinePayRsp parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static OfflinePayRsp parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static OfflinePayRsp parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static OfflinePayRsp parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public OfflinePayRspBuilder newBuilderForType() { return newBuilder(); }
    public static OfflinePayRspBuilder newBuilder() {
      // Starting from the default instance gives an empty builder without any merge.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static OfflinePayRspBuilder newBuilder(OfflinePayRsp prototype) {
      // Copies the prototype's non-default fields and unknown fields into a fresh builder.
      return DEFAULT_INSTANCE.toBuilder().mergeRsp(prototype);
    }
    public OfflinePayRspBuilder toBuilder() {
      // The default instance holds only defaults, so it skips the merge; any other instance is
      // copied in through mergeRsp.
      return this == DEFAULT_INSTANCE
          ? new OfflinePayRspBuilder() : new OfflinePayRspBuilder().mergeRsp(this);
    }

    /**
     * Called by the library when this message sits inside a parent builder, so that changes made
     * here notify the parent.
     */
    @java.lang.Override
    protected OfflinePayRspBuilder newBuilderForType(
        BuilderParent parent) {
      OfflinePayRspBuilder builder = new OfflinePayRspBuilder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code OfflinePayRsp}
     */
    public static final class OfflinePayRspBuilder extends
        GeneratedMessageV3.Builder<OfflinePayRspBuilder> implements
        OfflinePayRspOrBuilder {
      public GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return OfflinePay.internal_static_OfflinePayRsp_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                OfflinePayRsp.class, OfflinePayRspBuilder.class);
      }

      // Construct using OfflinePay.OfflinePayRsp.newBuilder()
      private OfflinePayRspBuilder() {
        maybeForceBuilderInitialization();
      }

      private OfflinePayRspBuilder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * The message has no sub-message fields, so there are no nested field builders to create and
       * the branch is empty.
       */
      private void maybeForceBuilderInitialization() {
        if (OfflinePayRsp.alwaysUseFieldBuilders) {
        }
      }
      /**
       * super.clear drops the unknown fields, and the two fields are then reset to their proto3
       * defaults.
       */
      public OfflinePayRspBuilder clear() {
        super.clear();
        rvCode_ = 0;

        result_ = com.google.protobuf.ByteString.EMPTY;

        return this;
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return OfflinePay.internal_static_OfflinePayRsp_descriptor;
      }

      public OfflinePayRsp
          getDefaultInstanceForType() {
        return OfflinePayRsp.getDefaultInstance();
      }

      /**
       * isInitialized is always true for this message, so build never throws for missing fields.
       */
      public OfflinePayRsp build() {
        OfflinePayRsp result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * ByteString is immutable, so the builder and the new message can share the same result
       * instance; onBuilt records that a message was produced.
       */
      public OfflinePayRsp buildPartial() {
        OfflinePayRsp result = new OfflinePayRsp(this);
        result.rvCode_ = rvCode_;
        result.result_ = result_;
        onBuilt();
        return result;
      }

      public OfflinePayRspBuilder clone() {
        return super.clone();
      }
      public OfflinePayRspBuilder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      public OfflinePayRspBuilder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      public OfflinePayRspBuilder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      public OfflinePayRspBuilder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      public OfflinePayRspBuilder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      /**
       * A response takes the typed merge path; any other Message is merged by the superclass
       * through descriptor reflection.
       */
      public OfflinePayRspBuilder mergeFrom(Message other) {
        if (other instanceof OfflinePayRsp) {
          return mergeRsp((OfflinePayRsp)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merges in proto3 style: only non-default fields of other overwrite this builder, so a zero
       * code in other never clears an existing one. The result check is an identity test against
       * the shared EMPTY constant. Unknown fields are appended, and onChanged notifies any parent
       * builder.
       */
      public OfflinePayRspBuilder mergeRsp(OfflinePayRsp other) {
        if (other == OfflinePayRsp.getDefaultInstance()) return this;
        if (other.getRvCode() != 0) {
          setRvCode(other.getRvCode());
        }
        if (other.getResult() != com.google.protobuf.ByteString.EMPTY) {
          setResult(other.getResult());
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a whole message, then merges it. On a parse error the finally block still merges
       * the partial message before the unwrapped exception propagates, so the fields read before
       * the failure stay in the builder.
       */
      public OfflinePayRspBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        OfflinePayRsp parsedRsp = null;
        try {
          parsedRsp = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedRsp = (OfflinePayRsp) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedRsp != null) {
            mergeRsp(parsedRsp);
          }
        }
        return this;
      }

      /**
       * Builder-side copy of the code, starting at 0 like the message default.
       */
      private int rvCode_ ;
      /**
       * <code>int32 rvCode = 1;</code>
       * @param value The rvCode to set.
       * @return This builder for chaining.
       */
      private OfflinePayRspBuilder setRvCode(int value) {

        rvCode_ = value;
        onChanged();
        return this;
      }

      private com.google.protobuf.ByteString result_ = com.google.protobuf.ByteString.EMPTY;
      /**
       * <code>bytes result = 2;</code>
       * @param value The result to set.
       * @return This builder for chaining.
       */
      private OfflinePayRspBuilder setResult(com.google.protobuf.ByteString value) {
        // Null is rejected because the message's writeTo and getSerializedSize call
        // result_.isEmpty() without a check.
        if (value == null) {
          throw new NullPointerException();
        }

        result_ = value;
        onChanged();
        return this;
      }

      @java.lang.Override
      public final OfflinePayRspBuilder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Delegates to the superclass's proto3 form of replacing the unknown field set.
        return super.setUnknownFieldsProto3(unknownFields);
      }

      @java.lang.Override
      public final OfflinePayRspBuilder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

    /**
     * A single all-defaults instance; toBuilder and mergeRsp compare against it by identity.
     */
    private static final OfflinePayRsp DEFAULT_INSTANCE;
    static {
      // Uses the no-arg constructor, which needs nothing else from the class, so it doesn't depend
      // on PARSER being set yet.
      DEFAULT_INSTANCE = new OfflinePayRsp();
    }

    public static OfflinePayRsp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public OfflinePayRsp getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    /**
     * One stateless parser serves every parseFrom overload and the builder's mergeFrom; each call
     * builds a new message through the stream constructor.
     */
    private static final Parser<OfflinePayRsp>
        PARSER = new AbstractParser<OfflinePayRsp>() {
      public OfflinePayRsp parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new OfflinePayRsp(input, extensionRegistry);
      }
    };

    public static Parser<OfflinePayRsp> parser() {
      return PARSER;
    }

    @java.lang.Override
    public Parser<OfflinePayRsp> getParserForType() {
      return PARSER;
    }

  }
  /**
   * Read-side interface the response and its builder both implement; it adds no methods of its
   * own.
   */
  public interface OfflinePayRspOrBuilder extends
      com.google.protobuf.MessageOrBuilder {
  }
  /**
   * Protobuf type {@code OfflinePayReq}
   */
  public  static final class OfflinePayReq extends
      GeneratedMessageV3 implements
      OfflinePayReqOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use OfflinePayReq.newBuilder() to construct.
    private OfflinePayReq(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * The only field defaults to the shared empty ByteString, and the parsing constructor starts
     * from here.
     */
    private OfflinePayReq() {
      params_ = com.google.protobuf.ByteString.EMPTY;
    }

    @java.lang.Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Same tag loop as the response parser, but with a single known field; everything else is kept
     * as unknown fields.
     */
    private OfflinePayReq(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // At end of input this returns 0, which ends the loop through case 0.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownFieldProto3(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is field 1 with wire type 2 (length-delimited): 1 << 3 | 2 = 10. A repeated
            // occurrence replaces the earlier bytes.
            case 10: {

              params_ = input.readBytes();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message goes with the exception so a builder merge can keep what was read.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Builds the unknown-field set on both success and failure, as in the response parser.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return OfflinePay.internal_static_OfflinePayReq_descriptor;
    }

    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return OfflinePay.internal_static_OfflinePayReq_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  OfflinePayReq.class, OfflinePayReqBuilder.class);
    }

    public static final int PARAMS_FIELD_NUMBER = 1;
    private com.google.protobuf.ByteString params_;
    /**
     * <code>bytes params = 1;</code>
     * @return The params.
     */
    public  com.google.protobuf.ByteString getParams() {
      return params_;
    }

    /**
     * With no required fields, the first call caches 1 and every call returns true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Empty params write nothing. A 3-byte params writes 1 tag byte, 1 length byte and 3 data
      // bytes, 5 in all.
      if (!params_.isEmpty()) {
        output.writeBytes(1, params_);
      }
      unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
      // Cached with -1 meaning not computed; the value matches exactly what writeTo emits.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!params_.isEmpty()) {
        size += CodedOutputStream
          .computeBytesSize(1, params_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @java.lang.Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      // Objects of other types fall to the superclass comparison; requests compare params and
      // unknown fields.
      if (!(obj instanceof OfflinePayReq)) {
        return super.equals(obj);
      }
      OfflinePayReq other = (OfflinePayReq) obj;

      if (!getParams()
          .equals(other.getParams())) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      // 0 doubles as the not-cached marker, so a computed hash of 0 is recomputed each call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + PARAMS_FIELD_NUMBER;
      hash = (53 * hash) + getParams().hashCode();
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Byte-source overloads throw InvalidProtocolBufferException on malformed or truncated input.
     */
    public static OfflinePayReq parseFrom(
        java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static OfflinePayReq parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static OfflinePayReq parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static OfflinePayReq parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static OfflinePayReq parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static OfflinePayReq parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static OfflinePayReq parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static OfflinePayReq parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, then the message body of that length.
     */
    public static OfflinePayReq parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static OfflinePayReq parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static OfflinePayReq parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static OfflinePayReq parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public OfflinePayReqBuilder newBuilderForType() { return newBuilder(); }
    public static OfflinePayReqBuilder newBuilder() {
      // The default instance's toBuilder returns an empty builder with no merge.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static OfflinePayReqBuilder newBuilder(OfflinePayReq prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeReq(prototype);
    }
    public OfflinePayReqBuilder toBuilder() {
      // A non-default instance is copied into a fresh builder through mergeReq.
      return this == DEFAULT_INSTANCE
          ? new OfflinePayReqBuilder() : new OfflinePayReqBuilder().mergeReq(this);
    }

    @java.lang.Override
    protected OfflinePayReqBuilder newBuilderForType(
        BuilderParent parent) {
      OfflinePayReqBuilder builder = new OfflinePayReqBuilder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code OfflinePayReq}
     */
    public static final class OfflinePayReqBuilder extends
        GeneratedMessageV3.Builder<OfflinePayReqBuilder> implements
        OfflinePayReqOrBuilder {
      public GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return OfflinePay.internal_static_OfflinePayReq_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                OfflinePayReq.class, OfflinePayReqBuilder.class);
      }

      // Construct using OfflinePay.OfflinePayReq.newBuilder()
      private OfflinePayReqBuilder() {
        maybeForceBuilderInitialization();
      }

      private OfflinePayReqBuilder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (OfflinePayReq.alwaysUseFieldBuilders) {
        }
      }
      /**
       * Clears the unknown fields through super.clear, then resets params to empty.
       */
      public OfflinePayReqBuilder clear() {
        super.clear();
        params_ = com.google.protobuf.ByteString.EMPTY;

        return this;
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return OfflinePay.internal_static_OfflinePayReq_descriptor;
      }

      public OfflinePayReq
          getDefaultInstanceForType() {
        return OfflinePayReq.getDefaultInstance();
      }

      /**
       * Never throws for missing fields, since isInitialized always returns true.
       */
      public OfflinePayReq build() {
        OfflinePayReq result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * The builder's immutable ByteString is shared with the new message, so no copy is needed.
       */
      public OfflinePayReq buildPartial() {
        OfflinePayReq result = new OfflinePayReq(this);
        result.params_ = params_;
        onBuilt();
        return result;
      }

      public OfflinePayReqBuilder clone() {
        return super.clone();
      }
      public OfflinePayReqBuilder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      public OfflinePayReqBuilder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      public OfflinePayReqBuilder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      public OfflinePayReqBuilder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      public OfflinePayReqBuilder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      /**
       * A request takes the typed merge; other message types are merged reflectively by the
       * superclass.
       */
      public OfflinePayReqBuilder mergeFrom(Message other) {
        if (other instanceof OfflinePayReq) {
          return mergeReq((OfflinePayReq)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Only non-empty params overwrite the builder's value, judged by an identity test against
       * the shared EMPTY constant; unknown fields are appended and onChanged notifies any parent.
       */
      public OfflinePayReqBuilder mergeReq(OfflinePayReq other) {
        if (other == OfflinePayReq.getDefaultInstance()) return this;
        if (other.getParams() != com.google.protobuf.ByteString.EMPTY) {
          setParams(other.getParams());
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Even on a parse failure, the finally block merges whatever was read before the unwrapped
       * exception propagates.
       */
      public OfflinePayReqBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        OfflinePayReq parsedRsp = null;
        try {
          parsedRsp = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedRsp = (OfflinePayReq) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedRsp != null) {
            mergeReq(parsedRsp);
          }
        }
        return this;
      }

      /**
       * Builder-side params, starting empty like the message default.
       */
      private com.google.protobuf.ByteString params_ = com.google.protobuf.ByteString.EMPTY;
      /**
       * <code>bytes params = 1;</code>
       * @param value The params to set.
       * @return This builder for chaining.
       */
      private OfflinePayReqBuilder setParams(com.google.protobuf.ByteString value) {
        // Null is rejected because the message's writeTo calls params_.isEmpty() without a check.
        if (value == null) {
          throw new NullPointerException();
        }

        params_ = value;
        onChanged();
        return this;
      }

      @java.lang.Override
      public final OfflinePayReqBuilder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFieldsProto3(unknownFields);
      }

      @java.lang.Override
      public final OfflinePayReqBuilder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

    /**
     * All-defaults shared instance that newBuilder, toBuilder and mergeReq compare against by
     * identity.
     */
    private static final OfflinePayReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new OfflinePayReq();
    }

    public static OfflinePayReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public OfflinePayReq getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Stateless parser shared by every parse entry point and the builder's mergeFrom; each call
     * builds a new request.
     */
    private static final Parser<OfflinePayReq>
        PARSER = new AbstractParser<OfflinePayReq>() {
      public OfflinePayReq parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new OfflinePayReq(input, extensionRegistry);
      }
    };

    public static Parser<OfflinePayReq> parser() {
      return PARSER;
    }

    @java.lang.Override
    public Parser<OfflinePayReq> getParserForType() {
      return PARSER;
    }

  }
  /**
   * Read-side interface the request and its builder both implement; it adds no methods of its own.
   */
  public interface OfflinePayReqOrBuilder extends
      com.google.protobuf.MessageOrBuilder {
  }
}
