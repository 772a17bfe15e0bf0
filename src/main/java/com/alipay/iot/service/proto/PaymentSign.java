package com.alipay.iot.service.proto;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class PaymentSign {
   static Descriptors.FileDescriptor descriptor;
   private static final Descriptors.Descriptor internal_static_PaymentSignPassiveReq_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_PaymentSignPassiveReq_fieldAccessorTable;
   private static final Descriptors.Descriptor internal_static_PaymentSignPassiveRsp_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_PaymentSignPassiveRsp_fieldAccessorTable;

   static {
      String[] descriptorData = new String[]{"\n\u0012payment_sign.proto\"C\n\u0015PaymentSignPassiveReq\u0012\f\n\u0004code\u0018\u0001 \u0001(\t\u0012\u000e\n\u0006amount\u0018\u0002 \u0001(\t\u0012\f\n\u0004mode\u0018\u0003 \u0001(\u0005\"E\n\u0015PaymentSignPassiveRsp\u0012\u0017\n\u0006rvCode\u0018\u0001 \u0001(\u000e2\u0007.RVCode\u0012\u0013\n\u000bsignedValue\u0018\u0002 \u0001(\t*\u00a6\u0001\n\u0006RVCode\u0012\u0016\n\u0012RVCODE__RV_UNKNOWN\u0010\u0000\u0012\u0011\n\rRVCODE__RV_OK\u0010\u0001\u0012\u001a\n\u0016RVCODE__RV_PARAM_ERROR\u0010\u0002\u0012\u0017\n\u0013RVCODE__RV_IO_ERROR\u0010\u0003\u0012!\n\u001dRVCODE__RV_SEC_INTERNAL_ERROR\u0010\u0004\u0012\u0019\n\u0015RVCODE__RV_SIGN_ERROR\u0010\u0005B\u001e\n\u001ccom.alipay.iot.service.protob\u0006proto3"};
      DescriptorAssigner assigner = new DescriptorAssigner();
      Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
      internal_static_PaymentSignPassiveReq_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
      internal_static_PaymentSignPassiveReq_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_PaymentSignPassiveReq_descriptor, new String[]{"Code", "Amount", "Mode"});
      internal_static_PaymentSignPassiveRsp_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(1);
      internal_static_PaymentSignPassiveRsp_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_PaymentSignPassiveRsp_descriptor, new String[]{"RvCode", "SignedValue"});
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   public static void registerAllExtensions(ExtensionRegistryLite _registry) {
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   private PaymentSign() {
   }

   @MpaasClassInfo(
      BundleName = "iotsdk-main-framework",
      ExportJarName = "api",
      Level = "framework",
      Product = "IoTSDK-Core"
   )
   public static final class PaymentSignPassiveRsp extends GeneratedMessageV3 implements PaymentSign.PaymentSignPassiveRspOrBuilder {
      private static final long serialVersionUID = 0L;
      public static final int RVCODE_FIELD_NUMBER = 1;
      private int rvCode_;
      public static final int SIGNEDVALUE_FIELD_NUMBER = 2;
      private volatile Object signedValue_;
      private byte memoizedIsInitialized;
      private static final PaymentSign.PaymentSignPassiveRsp DEFAULT_INSTANCE = new PaymentSign.PaymentSignPassiveRsp();
      private static final Parser<PaymentSign.PaymentSignPassiveRsp> PARSER = new PaymentSignPassiveRspParser();

      private PaymentSignPassiveRsp(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private PaymentSignPassiveRsp() {
         this.memoizedIsInitialized = -1;
         this.rvCode_ = 0;
         this.signedValue_ = "";
      }

      public PaymentSignPassiveRsp(GeneratedMessageV3.Builder builder, DescriptorAssigner unused) {
         this(builder);
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private PaymentSignPassiveRsp(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.readTag();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 8:
                     this.rvCode_ = input.readEnum();
                     break;
                  case 18:
                     String s = input.readStringRequireUtf8();
                     this.signedValue_ = s;
                     break;
                  default:
                     if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
               this.unknownFields = unknownFields.build();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return PaymentSign.internal_static_PaymentSignPassiveRsp_descriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return PaymentSign.internal_static_PaymentSignPassiveRsp_fieldAccessorTable.ensureFieldAccessorsInitialized(PaymentSign.PaymentSignPassiveRsp.class, PaymentSign.PaymentSignPassiveRsp.Builder.class);
      }

      public int getRvCodeValue() {
         return this.rvCode_;
      }

      public RVCode getRvCode() {
         RVCode result = RVCode.valueOf(this.rvCode_);
         return result == null ? RVCode.UNRECOGNIZED : result;
      }

      public String getSignedValue() {
         Object ref = this.signedValue_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.signedValue_ = s;
            return s;
         }
      }

      public ByteString getSignedValueBytes() {
         Object ref = this.signedValue_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.signedValue_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if (this.rvCode_ != RVCode.RVCODE__RV_UNKNOWN.getNumber()) {
            output.writeEnum(1, this.rvCode_);
         }

         if (!this.getSignedValueBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, this.signedValue_);
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (this.rvCode_ != RVCode.RVCODE__RV_UNKNOWN.getNumber()) {
               size += CodedOutputStream.computeEnumSize(1, this.rvCode_);
            }

            if (!this.getSignedValueBytes().isEmpty()) {
               size += GeneratedMessageV3.computeStringSize(2, this.signedValue_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof PaymentSign.PaymentSignPassiveRsp)) {
            return super.equals(obj);
         } else {
            PaymentSign.PaymentSignPassiveRsp other = (PaymentSign.PaymentSignPassiveRsp)obj;
            boolean result = true;
            result = result && this.rvCode_ == other.rvCode_;
            result = result && this.getSignedValue().equals(other.getSignedValue());
            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.rvCode_;
            hash = 37 * hash + 2;
            hash = 53 * hash + this.getSignedValue().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static PaymentSign.PaymentSignPassiveRsp parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static PaymentSign.PaymentSignPassiveRsp parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static PaymentSign.PaymentSignPassiveRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static PaymentSign.PaymentSignPassiveRsp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static PaymentSign.PaymentSignPassiveRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static PaymentSign.PaymentSignPassiveRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static PaymentSign.PaymentSignPassiveRsp parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static PaymentSign.PaymentSignPassiveRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static PaymentSign.PaymentSignPassiveRsp parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static PaymentSign.PaymentSignPassiveRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static PaymentSign.PaymentSignPassiveRsp parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static PaymentSign.PaymentSignPassiveRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public PaymentSign.PaymentSignPassiveRsp.Builder newBuilderForType() {
         return newBuilder();
      }

      public static PaymentSign.PaymentSignPassiveRsp.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static PaymentSign.PaymentSignPassiveRsp.Builder newBuilder(PaymentSign.PaymentSignPassiveRsp prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public PaymentSign.PaymentSignPassiveRsp.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new PaymentSign.PaymentSignPassiveRsp.Builder((DescriptorAssigner)null) : (new PaymentSign.PaymentSignPassiveRsp.Builder((DescriptorAssigner)null)).mergeFrom(this);
      }

      public PaymentSign.PaymentSignPassiveRsp.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         PaymentSign.PaymentSignPassiveRsp.Builder builder = new PaymentSign.PaymentSignPassiveRsp.Builder(parent, null);
         return builder;
      }

      public static PaymentSign.PaymentSignPassiveRsp getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<PaymentSign.PaymentSignPassiveRsp> parser() {
         return PARSER;
      }

      public Parser<PaymentSign.PaymentSignPassiveRsp> getParserForType() {
         return PARSER;
      }

      public PaymentSign.PaymentSignPassiveRsp getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public PaymentSignPassiveRsp(CodedInputStream input, ExtensionRegistryLite extensionRegistry, DescriptorAssigner unused) throws InvalidProtocolBufferException {
         this(input, extensionRegistry);
      }

      @MpaasClassInfo(
         BundleName = "iotsdk-main-framework",
         ExportJarName = "api",
         Level = "framework",
         Product = "IoTSDK-Core"
      )
      public static final class Builder extends GeneratedMessageV3.Builder<PaymentSign.PaymentSignPassiveRsp.Builder> implements PaymentSign.PaymentSignPassiveRspOrBuilder {
         private int rvCode_;
         private Object signedValue_;

         public static final Descriptors.Descriptor getDescriptor() {
            return PaymentSign.internal_static_PaymentSignPassiveRsp_descriptor;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return PaymentSign.internal_static_PaymentSignPassiveRsp_fieldAccessorTable.ensureFieldAccessorsInitialized(PaymentSign.PaymentSignPassiveRsp.class, PaymentSign.PaymentSignPassiveRsp.Builder.class);
         }

         private Builder() {
            this.rvCode_ = 0;
            this.signedValue_ = "";
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.rvCode_ = 0;
            this.signedValue_ = "";
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
         }

         public PaymentSign.PaymentSignPassiveRsp.Builder clear() {
            super.clear();
            this.rvCode_ = 0;
            this.signedValue_ = "";
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return PaymentSign.internal_static_PaymentSignPassiveRsp_descriptor;
         }

         public PaymentSign.PaymentSignPassiveRsp getDefaultInstanceForType() {
            return PaymentSign.PaymentSignPassiveRsp.getDefaultInstance();
         }

         public PaymentSign.PaymentSignPassiveRsp build() {
            PaymentSign.PaymentSignPassiveRsp result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public PaymentSign.PaymentSignPassiveRsp buildPartial() {
            PaymentSign.PaymentSignPassiveRsp result = new PaymentSign.PaymentSignPassiveRsp(this, null);
            result.rvCode_ = this.rvCode_;
            result.signedValue_ = this.signedValue_;
            this.onBuilt();
            return result;
         }

         public PaymentSign.PaymentSignPassiveRsp.Builder clone() {
            return (PaymentSign.PaymentSignPassiveRsp.Builder)super.clone();
         }

         public PaymentSign.PaymentSignPassiveRsp.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (PaymentSign.PaymentSignPassiveRsp.Builder)super.setField(field, value);
         }

         public PaymentSign.PaymentSignPassiveRsp.Builder clearField(Descriptors.FieldDescriptor field) {
            return (PaymentSign.PaymentSignPassiveRsp.Builder)super.clearField(field);
         }

         public PaymentSign.PaymentSignPassiveRsp.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (PaymentSign.PaymentSignPassiveRsp.Builder)super.clearOneof(oneof);
         }

         public PaymentSign.PaymentSignPassiveRsp.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (PaymentSign.PaymentSignPassiveRsp.Builder)super.setRepeatedField(field, index, value);
         }

         public PaymentSign.PaymentSignPassiveRsp.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (PaymentSign.PaymentSignPassiveRsp.Builder)super.addRepeatedField(field, value);
         }

         public PaymentSign.PaymentSignPassiveRsp.Builder mergeFrom(Message other) {
            if (other instanceof PaymentSign.PaymentSignPassiveRsp) {
               return this.mergeFrom((PaymentSign.PaymentSignPassiveRsp)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public PaymentSign.PaymentSignPassiveRsp.Builder mergeFrom(PaymentSign.PaymentSignPassiveRsp other) {
            if (other == PaymentSign.PaymentSignPassiveRsp.getDefaultInstance()) {
               return this;
            } else {
               if (other.rvCode_ != 0) {
                  this.setRvCodeValue(other.getRvCodeValue());
               }

               if (!other.getSignedValue().isEmpty()) {
                  this.signedValue_ = other.signedValue_;
                  this.onChanged();
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public PaymentSign.PaymentSignPassiveRsp.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            PaymentSign.PaymentSignPassiveRsp parsedMessage = null;

            try {
               parsedMessage = PaymentSign.PaymentSignPassiveRsp.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (PaymentSign.PaymentSignPassiveRsp)e.getUnfinishedMessage();
               throw sneakyThrow(e.unwrapIOException());
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         // Rethrows a checked exception without declaring it.
         @SuppressWarnings("unchecked")
         private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T)thrown;
         }

         public int getRvCodeValue() {
            return this.rvCode_;
         }

         public PaymentSign.PaymentSignPassiveRsp.Builder setRvCodeValue(int value) {
            this.rvCode_ = value;
            this.onChanged();
            return this;
         }

         public RVCode getRvCode() {
            RVCode result = RVCode.valueOf(this.rvCode_);
            return result == null ? RVCode.UNRECOGNIZED : result;
         }

         public PaymentSign.PaymentSignPassiveRsp.Builder setRvCode(RVCode value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.rvCode_ = value.getNumber();
               this.onChanged();
               return this;
            }
         }

         public PaymentSign.PaymentSignPassiveRsp.Builder clearRvCode() {
            this.rvCode_ = 0;
            this.onChanged();
            return this;
         }

         public String getSignedValue() {
            Object ref = this.signedValue_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.signedValue_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getSignedValueBytes() {
            Object ref = this.signedValue_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.signedValue_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public PaymentSign.PaymentSignPassiveRsp.Builder setSignedValue(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.signedValue_ = value;
               this.onChanged();
               return this;
            }
         }

         public PaymentSign.PaymentSignPassiveRsp.Builder clearSignedValue() {
            this.signedValue_ = PaymentSign.PaymentSignPassiveRsp.getDefaultInstance().getSignedValue();
            this.onChanged();
            return this;
         }

         public PaymentSign.PaymentSignPassiveRsp.Builder setSignedValueBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               AbstractMessageLite.checkByteStringIsUtf8(value);
               this.signedValue_ = value;
               this.onChanged();
               return this;
            }
         }

         public final PaymentSign.PaymentSignPassiveRsp.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (PaymentSign.PaymentSignPassiveRsp.Builder)super.setUnknownFieldsProto3(unknownFields);
         }

         public final PaymentSign.PaymentSignPassiveRsp.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (PaymentSign.PaymentSignPassiveRsp.Builder)super.mergeUnknownFields(unknownFields);
         }

         public Builder(DescriptorAssigner unused) {
            this();
         }

         public Builder(GeneratedMessageV3.BuilderParent parent, DescriptorAssigner unused) {
            this(parent);
         }
      }
   }

   @MpaasClassInfo(
      BundleName = "iotsdk-main-framework",
      ExportJarName = "api",
      Level = "framework",
      Product = "IoTSDK-Core"
   )
   public interface PaymentSignPassiveRspOrBuilder extends MessageOrBuilder {
      int getRvCodeValue();

      RVCode getRvCode();

      String getSignedValue();

      ByteString getSignedValueBytes();
   }

   @MpaasClassInfo(
      BundleName = "iotsdk-main-framework",
      ExportJarName = "api",
      Level = "framework",
      Product = "IoTSDK-Core"
   )
   public static final class PaymentSignPassiveReq extends GeneratedMessageV3 implements PaymentSign.PaymentSignPassiveReqOrBuilder {
      private static final long serialVersionUID = 0L;
      public static final int CODE_FIELD_NUMBER = 1;
      private volatile Object code_;
      public static final int AMOUNT_FIELD_NUMBER = 2;
      private volatile Object amount_;
      public static final int MODE_FIELD_NUMBER = 3;
      private int mode_;
      private byte memoizedIsInitialized;
      private static final PaymentSign.PaymentSignPassiveReq DEFAULT_INSTANCE = new PaymentSign.PaymentSignPassiveReq();
      private static final Parser<PaymentSign.PaymentSignPassiveReq> PARSER = new PaymentSignPassiveReqParser();

      private PaymentSignPassiveReq(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private PaymentSignPassiveReq() {
         this.memoizedIsInitialized = -1;
         this.code_ = "";
         this.amount_ = "";
         this.mode_ = 0;
      }

      public PaymentSignPassiveReq(GeneratedMessageV3.Builder builder, DescriptorAssigner unused) {
         this(builder);
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private PaymentSignPassiveReq(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.readTag();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 10:
                     String s = input.readStringRequireUtf8();
                     this.code_ = s;
                     break;
                  case 18:
                     String amount = input.readStringRequireUtf8();
                     this.amount_ = amount;
                     break;
                  case 24:
                     this.mode_ = input.readInt32();
                     break;
                  default:
                     if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
               this.unknownFields = unknownFields.build();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return PaymentSign.internal_static_PaymentSignPassiveReq_descriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return PaymentSign.internal_static_PaymentSignPassiveReq_fieldAccessorTable.ensureFieldAccessorsInitialized(PaymentSign.PaymentSignPassiveReq.class, PaymentSign.PaymentSignPassiveReq.Builder.class);
      }

      public String getCode() {
         Object ref = this.code_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.code_ = s;
            return s;
         }
      }

      public ByteString getCodeBytes() {
         Object ref = this.code_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.code_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public String getAmount() {
         Object ref = this.amount_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.amount_ = s;
            return s;
         }
      }

      public ByteString getAmountBytes() {
         Object ref = this.amount_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.amount_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public int getMode() {
         return this.mode_;
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if (!this.getCodeBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, this.code_);
         }

         if (!this.getAmountBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, this.amount_);
         }

         if (this.mode_ != 0) {
            output.writeInt32(3, this.mode_);
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (!this.getCodeBytes().isEmpty()) {
               size += GeneratedMessageV3.computeStringSize(1, this.code_);
            }

            if (!this.getAmountBytes().isEmpty()) {
               size += GeneratedMessageV3.computeStringSize(2, this.amount_);
            }

            if (this.mode_ != 0) {
               size += CodedOutputStream.computeInt32Size(3, this.mode_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof PaymentSign.PaymentSignPassiveReq)) {
            return super.equals(obj);
         } else {
            PaymentSign.PaymentSignPassiveReq other = (PaymentSign.PaymentSignPassiveReq)obj;
            boolean result = true;
            result = result && this.getCode().equals(other.getCode());
            result = result && this.getAmount().equals(other.getAmount());
            result = result && this.getMode() == other.getMode();
            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getCode().hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + this.getAmount().hashCode();
            hash = 37 * hash + 3;
            hash = 53 * hash + this.getMode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static PaymentSign.PaymentSignPassiveReq parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static PaymentSign.PaymentSignPassiveReq parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static PaymentSign.PaymentSignPassiveReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static PaymentSign.PaymentSignPassiveReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static PaymentSign.PaymentSignPassiveReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static PaymentSign.PaymentSignPassiveReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static PaymentSign.PaymentSignPassiveReq parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static PaymentSign.PaymentSignPassiveReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static PaymentSign.PaymentSignPassiveReq parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static PaymentSign.PaymentSignPassiveReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static PaymentSign.PaymentSignPassiveReq parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static PaymentSign.PaymentSignPassiveReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public PaymentSign.PaymentSignPassiveReq.Builder newBuilderForType() {
         return newBuilder();
      }

      public static PaymentSign.PaymentSignPassiveReq.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static PaymentSign.PaymentSignPassiveReq.Builder newBuilder(PaymentSign.PaymentSignPassiveReq prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public PaymentSign.PaymentSignPassiveReq.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new PaymentSign.PaymentSignPassiveReq.Builder((DescriptorAssigner)null) : (new PaymentSign.PaymentSignPassiveReq.Builder((DescriptorAssigner)null)).mergeFrom(this);
      }

      public PaymentSign.PaymentSignPassiveReq.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         PaymentSign.PaymentSignPassiveReq.Builder builder = new PaymentSign.PaymentSignPassiveReq.Builder(parent, null);
         return builder;
      }

      public static PaymentSign.PaymentSignPassiveReq getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<PaymentSign.PaymentSignPassiveReq> parser() {
         return PARSER;
      }

      public Parser<PaymentSign.PaymentSignPassiveReq> getParserForType() {
         return PARSER;
      }

      public PaymentSign.PaymentSignPassiveReq getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public PaymentSignPassiveReq(CodedInputStream input, ExtensionRegistryLite extensionRegistry, DescriptorAssigner unused) throws InvalidProtocolBufferException {
         this(input, extensionRegistry);
      }

      @MpaasClassInfo(
         BundleName = "iotsdk-main-framework",
         ExportJarName = "api",
         Level = "framework",
         Product = "IoTSDK-Core"
      )
      public static final class Builder extends GeneratedMessageV3.Builder<PaymentSign.PaymentSignPassiveReq.Builder> implements PaymentSign.PaymentSignPassiveReqOrBuilder {
         private Object code_;
         private Object amount_;
         private int mode_;

         public static final Descriptors.Descriptor getDescriptor() {
            return PaymentSign.internal_static_PaymentSignPassiveReq_descriptor;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return PaymentSign.internal_static_PaymentSignPassiveReq_fieldAccessorTable.ensureFieldAccessorsInitialized(PaymentSign.PaymentSignPassiveReq.class, PaymentSign.PaymentSignPassiveReq.Builder.class);
         }

         private Builder() {
            this.code_ = "";
            this.amount_ = "";
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.code_ = "";
            this.amount_ = "";
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
         }

         public PaymentSign.PaymentSignPassiveReq.Builder clear() {
            super.clear();
            this.code_ = "";
            this.amount_ = "";
            this.mode_ = 0;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return PaymentSign.internal_static_PaymentSignPassiveReq_descriptor;
         }

         public PaymentSign.PaymentSignPassiveReq getDefaultInstanceForType() {
            return PaymentSign.PaymentSignPassiveReq.getDefaultInstance();
         }

         public PaymentSign.PaymentSignPassiveReq build() {
            PaymentSign.PaymentSignPassiveReq result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public PaymentSign.PaymentSignPassiveReq buildPartial() {
            PaymentSign.PaymentSignPassiveReq result = new PaymentSign.PaymentSignPassiveReq(this, null);
            result.code_ = this.code_;
            result.amount_ = this.amount_;
            result.mode_ = this.mode_;
            this.onBuilt();
            return result;
         }

         public PaymentSign.PaymentSignPassiveReq.Builder clone() {
            return (PaymentSign.PaymentSignPassiveReq.Builder)super.clone();
         }

         public PaymentSign.PaymentSignPassiveReq.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (PaymentSign.PaymentSignPassiveReq.Builder)super.setField(field, value);
         }

         public PaymentSign.PaymentSignPassiveReq.Builder clearField(Descriptors.FieldDescriptor field) {
            return (PaymentSign.PaymentSignPassiveReq.Builder)super.clearField(field);
         }

         public PaymentSign.PaymentSignPassiveReq.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (PaymentSign.PaymentSignPassiveReq.Builder)super.clearOneof(oneof);
         }

         public PaymentSign.PaymentSignPassiveReq.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (PaymentSign.PaymentSignPassiveReq.Builder)super.setRepeatedField(field, index, value);
         }

         public PaymentSign.PaymentSignPassiveReq.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (PaymentSign.PaymentSignPassiveReq.Builder)super.addRepeatedField(field, value);
         }

         public PaymentSign.PaymentSignPassiveReq.Builder mergeFrom(Message other) {
            if (other instanceof PaymentSign.PaymentSignPassiveReq) {
               return this.mergeFrom((PaymentSign.PaymentSignPassiveReq)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public PaymentSign.PaymentSignPassiveReq.Builder mergeFrom(PaymentSign.PaymentSignPassiveReq other) {
            if (other == PaymentSign.PaymentSignPassiveReq.getDefaultInstance()) {
               return this;
            } else {
               if (!other.getCode().isEmpty()) {
                  this.code_ = other.code_;
                  this.onChanged();
               }

               if (!other.getAmount().isEmpty()) {
                  this.amount_ = other.amount_;
                  this.onChanged();
               }

               if (other.getMode() != 0) {
                  this.setMode(other.getMode());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public PaymentSign.PaymentSignPassiveReq.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            PaymentSign.PaymentSignPassiveReq parsedMessage = null;

            try {
               parsedMessage = PaymentSign.PaymentSignPassiveReq.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (PaymentSign.PaymentSignPassiveReq)e.getUnfinishedMessage();
               throw sneakyThrow(e.unwrapIOException());
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         // Rethrows a checked exception without declaring it.
         @SuppressWarnings("unchecked")
         private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T)thrown;
         }

         public String getCode() {
            Object ref = this.code_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.code_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getCodeBytes() {
            Object ref = this.code_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.code_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public PaymentSign.PaymentSignPassiveReq.Builder setCode(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.code_ = value;
               this.onChanged();
               return this;
            }
         }

         public PaymentSign.PaymentSignPassiveReq.Builder clearCode() {
            this.code_ = PaymentSign.PaymentSignPassiveReq.getDefaultInstance().getCode();
            this.onChanged();
            return this;
         }

         public PaymentSign.PaymentSignPassiveReq.Builder setCodeBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               AbstractMessageLite.checkByteStringIsUtf8(value);
               this.code_ = value;
               this.onChanged();
               return this;
            }
         }

         public String getAmount() {
            Object ref = this.amount_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.amount_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getAmountBytes() {
            Object ref = this.amount_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.amount_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public PaymentSign.PaymentSignPassiveReq.Builder setAmount(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.amount_ = value;
               this.onChanged();
               return this;
            }
         }

         public PaymentSign.PaymentSignPassiveReq.Builder clearAmount() {
            this.amount_ = PaymentSign.PaymentSignPassiveReq.getDefaultInstance().getAmount();
            this.onChanged();
            return this;
         }

         public PaymentSign.PaymentSignPassiveReq.Builder setAmountBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               AbstractMessageLite.checkByteStringIsUtf8(value);
               this.amount_ = value;
               this.onChanged();
               return this;
            }
         }

         public int getMode() {
            return this.mode_;
         }

         public PaymentSign.PaymentSignPassiveReq.Builder setMode(int value) {
            this.mode_ = value;
            this.onChanged();
            return this;
         }

         public PaymentSign.PaymentSignPassiveReq.Builder clearMode() {
            this.mode_ = 0;
            this.onChanged();
            return this;
         }

         public final PaymentSign.PaymentSignPassiveReq.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (PaymentSign.PaymentSignPassiveReq.Builder)super.setUnknownFieldsProto3(unknownFields);
         }

         public final PaymentSign.PaymentSignPassiveReq.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (PaymentSign.PaymentSignPassiveReq.Builder)super.mergeUnknownFields(unknownFields);
         }

         public Builder(DescriptorAssigner unused) {
            this();
         }

         public Builder(GeneratedMessageV3.BuilderParent parent, DescriptorAssigner unused) {
            this(parent);
         }
      }
   }

   @MpaasClassInfo(
      BundleName = "iotsdk-main-framework",
      ExportJarName = "api",
      Level = "framework",
      Product = "IoTSDK-Core"
   )
   public interface PaymentSignPassiveReqOrBuilder extends MessageOrBuilder {
      String getCode();

      ByteString getCodeBytes();

      String getAmount();

      ByteString getAmountBytes();

      int getMode();
   }

   @MpaasClassInfo(
      BundleName = "iotsdk-main-framework",
      ExportJarName = "api",
      Level = "framework",
      Product = "IoTSDK-Core"
   )
   public static enum RVCode implements ProtocolMessageEnum {
      RVCODE__RV_UNKNOWN(0),
      RVCODE__RV_OK(1),
      RVCODE__RV_PARAM_ERROR(2),
      RVCODE__RV_IO_ERROR(3),
      RVCODE__RV_SEC_INTERNAL_ERROR(4),
      RVCODE__RV_SIGN_ERROR(5),
      UNRECOGNIZED(-1);

      public static final int RVCODE__RV_UNKNOWN_VALUE = 0;
      public static final int RVCODE__RV_OK_VALUE = 1;
      public static final int RVCODE__RV_PARAM_ERROR_VALUE = 2;
      public static final int RVCODE__RV_IO_ERROR_VALUE = 3;
      public static final int RVCODE__RV_SEC_INTERNAL_ERROR_VALUE = 4;
      public static final int RVCODE__RV_SIGN_ERROR_VALUE = 5;
      private static final Internal.EnumLiteMap<RVCode> internalValueMap = new RVCodeValueMap();
      private static final RVCode[] VALUES = values();
      private final int value;

      public final int getNumber() {
         if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
         } else {
            return this.value;
         }
      }

      @Deprecated
      public static RVCode valueOf(int value) {
         return forNumber(value);
      }

      public static RVCode forNumber(int value) {
         switch(value) {
         case 0:
            return RVCODE__RV_UNKNOWN;
         case 1:
            return RVCODE__RV_OK;
         case 2:
            return RVCODE__RV_PARAM_ERROR;
         case 3:
            return RVCODE__RV_IO_ERROR;
         case 4:
            return RVCODE__RV_SEC_INTERNAL_ERROR;
         case 5:
            return RVCODE__RV_SIGN_ERROR;
         default:
            return null;
         }
      }

      public static Internal.EnumLiteMap<RVCode> internalGetValueMap() {
         return internalValueMap;
      }

      public final Descriptors.EnumValueDescriptor getValueDescriptor() {
         return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.ordinal());
      }

      public final Descriptors.EnumDescriptor getDescriptorForType() {
         return getDescriptor();
      }

      public static final Descriptors.EnumDescriptor getDescriptor() {
         return (Descriptors.EnumDescriptor)PaymentSign.getDescriptor().getEnumTypes().get(0);
      }

      public static RVCode valueOf(Descriptors.EnumValueDescriptor desc) {
         if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
         } else {
            return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
         }
      }

      private RVCode(int value) {
         this.value = value;
      }
   }
}
