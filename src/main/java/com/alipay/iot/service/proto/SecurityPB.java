package com.alipay.iot.service.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class SecurityPB {

    private static final Descriptors.Descriptor securitySignReqDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable securitySignReqAccessorTable;
    private static final Descriptors.Descriptor securitySignRspDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable securitySignRspAccessorTable;
    private static final Descriptors.Descriptor apdidGetRiskResultReqDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable apdidGetRiskResultReqAccessorTable;
    private static final Descriptors.Descriptor apdidGetRiskResultRspDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable apdidGetRiskResultRspAccessorTable;
    private static Descriptors.FileDescriptor fileDescriptor;

    static {
        // Serialized descriptor of security_pb.proto
        final String[] descriptorData = {"\n\u0011security_pb.proto\" \n\u000fSecuritySignReq\u0012\r\n\u0005param\u0018\u0001 \u0001(\t\"\u001d\n\u000fSecuritySignRsp\u0012\n\n\u0002rv\u0018\u0001 \u0001(\t\";\n\u0015ApdidGetRiskResultReq\u0012\u000e\n\u0006uaName\u0018\u0001 \u0001(\t\u0012\u0012\n\nproperties\u0018\u0002 \u0001(\t\"+\n\u0015ApdidGetRiskResultRsp\u0012\u0012\n\nriskResult\u0018\u0001 \u0001(\tB*\n\u001ccom.alipay.iot.service.protoB\nSecurityPBb\u0006proto3"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor descriptor) {
                SecurityPB.fileDescriptor = descriptor;
                return null;
            }
        };

        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
        securitySignReqDescriptor = fileDescriptor.getMessageTypes().get(0);
        securitySignReqAccessorTable = new GeneratedMessageV3.FieldAccessorTable(securitySignReqDescriptor, new String[]{"Param"});
        securitySignRspDescriptor = fileDescriptor.getMessageTypes().get(1);
        securitySignRspAccessorTable = new GeneratedMessageV3.FieldAccessorTable(securitySignRspDescriptor, new String[]{"Rv"});
        apdidGetRiskResultReqDescriptor = fileDescriptor.getMessageTypes().get(2);
        apdidGetRiskResultReqAccessorTable = new GeneratedMessageV3.FieldAccessorTable(apdidGetRiskResultReqDescriptor, new String[]{"UaName", "Properties"});
        apdidGetRiskResultRspDescriptor = fileDescriptor.getMessageTypes().get(3);
        apdidGetRiskResultRspAccessorTable = new GeneratedMessageV3.FieldAccessorTable(apdidGetRiskResultRspDescriptor, new String[]{"RiskResult"});
    }

    public interface ApdidGetRiskResultReqOrBuilder extends MessageOrBuilder {
    }

    public interface ApdidGetRiskResultRspOrBuilder extends MessageOrBuilder {
    }

    public interface SecuritySignReqOrBuilder extends MessageOrBuilder {
    }

    public interface SecuritySignRspOrBuilder extends MessageOrBuilder {
    }

    public static final class ApdidGetRiskResultReq extends GeneratedMessageV3 implements ApdidGetRiskResultReqOrBuilder {
        private static final ApdidGetRiskResultReq DEFAULT_INSTANCE;
        private static final Parser<ApdidGetRiskResultReq> PARSER;
        public static final int PROPERTIES_FIELD_NUMBER = 2;
        public static final int UANAME_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private volatile Object properties_;
        private volatile Object uaName_;
        private byte memoizedIsInitialized;

        private ApdidGetRiskResultReq() {
            memoizedIsInitialized = -1;
            uaName_ = "";
            properties_ = "";
        }

        private ApdidGetRiskResultReq(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            com.google.protobuf.UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            default:
                                if (parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                                    break;
                                }
                            case 0:
                                done = true;
                                break;
                            case 10:
                                uaName_ = input.readStringRequireUtf8();
                                break;
                            case 18:
                                properties_ = input.readStringRequireUtf8();
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                    }
                }
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        private ApdidGetRiskResultReq(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            memoizedIsInitialized = -1;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return SecurityPB.apdidGetRiskResultReqDescriptor;
        }

        public static ApdidGetRiskResultReq parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ApdidGetRiskResultReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ApdidGetRiskResultReq parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ApdidGetRiskResultReq parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ApdidGetRiskResultReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ApdidGetRiskResultReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ApdidGetRiskResultReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ApdidGetRiskResultReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ApdidGetRiskResultReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ApdidGetRiskResultReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ApdidGetRiskResultReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ApdidGetRiskResultReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Parser<ApdidGetRiskResultReq> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ApdidGetRiskResultReq)) {
                return super.equals(obj);
            }
            ApdidGetRiskResultReq apdidGetRiskResultReq;
            ApdidGetRiskResultReq oth;
            boolean fieldsEqual;
            compareFields:
            {
                apdidGetRiskResultReq = this;
                oth = (ApdidGetRiskResultReq) obj;
                if (apdidGetRiskResultReq.getUaName().equals(oth.getUaName())) {
                    if (getProperties().equals(oth.getProperties())) {
                        fieldsEqual = true;
                        break compareFields;
                    }
                }

                fieldsEqual = false;
            }

            boolean result;
            if (fieldsEqual) {
                compareUnknownFields:
                {
                    apdidGetRiskResultReq = this;
                    oth = (ApdidGetRiskResultReq) obj;
                    if (apdidGetRiskResultReq.unknownFields.equals(oth.unknownFields)) {
                        result = true;
                        return result;
                    }
                }
            }

            result = false;
            return result;
        }

        public ApdidGetRiskResultReq getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public String getProperties() {
            Object ref = properties_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                properties_ = s;
                return s;
            }
        }

        public ByteString getPropertiesBytes() {
            Object ref = properties_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                properties_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public Parser<ApdidGetRiskResultReq> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (!getUaNameBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(1, uaName_);
                }

                if (!getPropertiesBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(2, properties_);
                }

                size += unknownFields.getSerializedSize();
                memoizedSize = size;
                return size;
            }
        }

        public String getUaName() {
            Object ref = uaName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                uaName_ = s;
                return s;
            }
        }

        public ByteString getUaNameBytes() {
            Object ref = uaName_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                uaName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            } else {
                int hash = 41;
                hash = 19 * hash + getDescriptor().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + getUaName().hashCode();
                hash = 37 * hash + 2;
                hash = 53 * hash + getProperties().hashCode();
                hash = 29 * hash + unknownFields.hashCode();
                memoizedHashCode = hash;
                return hash;
            }
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return SecurityPB.apdidGetRiskResultReqAccessorTable.ensureFieldAccessorsInitialized(ApdidGetRiskResultReq.class, ApdidGetRiskResultReqBuilder.class);
        }

        @Override
        public ApdidGetRiskResultReqBuilder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected ApdidGetRiskResultReqBuilder newBuilderForType(BuilderParent parent) {
            ApdidGetRiskResultReqBuilder builder = new ApdidGetRiskResultReqBuilder(parent);
            return builder;
        }

        @Override
        public ApdidGetRiskResultReqBuilder toBuilder() {
            return this == DEFAULT_INSTANCE ? new ApdidGetRiskResultReqBuilder() : (new ApdidGetRiskResultReqBuilder()).mergeFromReq(this);
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            if (!getUaNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, uaName_);
            }

            if (!getPropertiesBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, properties_);
            }

            unknownFields.writeTo(output);
        }

        static {
            PARSER = new AbstractParser<ApdidGetRiskResultReq>() {
                @Override
                public ApdidGetRiskResultReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new ApdidGetRiskResultReq(input, extensionRegistry);
                }
            };
            DEFAULT_INSTANCE = new ApdidGetRiskResultReq();
        }

        public static ApdidGetRiskResultReqBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static ApdidGetRiskResultReqBuilder newBuilder(ApdidGetRiskResultReq prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFromReq(prototype);
        }

        public static ApdidGetRiskResultReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final class ApdidGetRiskResultReqBuilder extends Builder<ApdidGetRiskResultReqBuilder> implements ApdidGetRiskResultReqOrBuilder {
            private Object properties;
            private Object uaName;

            private ApdidGetRiskResultReqBuilder() {
                uaName = "";
                properties = "";
            }

            private ApdidGetRiskResultReqBuilder(BuilderParent parent) {
                super(parent);
                uaName = "";
                properties = "";
            }

            @Override
            public ApdidGetRiskResultReqBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (ApdidGetRiskResultReqBuilder) super.addRepeatedField(field, value);
            }

            @Override
            public ApdidGetRiskResultReq build() {
                ApdidGetRiskResultReq result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public ApdidGetRiskResultReq buildPartial() {
                ApdidGetRiskResultReq result = new ApdidGetRiskResultReq(this);
                result.uaName_ = uaName;
                result.properties_ = properties;
                onBuilt();
                return result;
            }

            @Override
            public ApdidGetRiskResultReqBuilder clear() {
                super.clear();
                uaName = "";
                properties = "";
                return this;
            }

            @Override
            public ApdidGetRiskResultReqBuilder clearField(Descriptors.FieldDescriptor field) {
                return (ApdidGetRiskResultReqBuilder) super.clearField(field);
            }

            @Override
            public ApdidGetRiskResultReqBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (ApdidGetRiskResultReqBuilder) super.clearOneof(oneof);
            }

            @Override
            public ApdidGetRiskResultReqBuilder clone() {
                return (ApdidGetRiskResultReqBuilder) super.clone();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return SecurityPB.apdidGetRiskResultReqDescriptor;
            }

            @Override
            public ApdidGetRiskResultReq getDefaultInstanceForType() {
                return ApdidGetRiskResultReq.getDefaultInstance();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return SecurityPB.apdidGetRiskResultReqAccessorTable.ensureFieldAccessorsInitialized(ApdidGetRiskResultReq.class, ApdidGetRiskResultReqBuilder.class);
            }

            @Override
            public boolean isInitialized() {
                return true;
            }

            public final ApdidGetRiskResultReqBuilder mergeFromReq(ApdidGetRiskResultReq other) {
                if (other == ApdidGetRiskResultReq.getDefaultInstance()) {
                    return this;
                } else {
                    if (!other.getUaName().isEmpty()) {
                        uaName = other.uaName_;
                        onChanged();
                    }

                    if (!other.getProperties().isEmpty()) {
                        properties = other.properties_;
                        onChanged();
                    }

                    mergeUnknownFields(other.unknownFields);
                    onChanged();
                    return this;
                }
            }

            @Override
            public ApdidGetRiskResultReqBuilder mergeFrom(Message other) {
                return other instanceof ApdidGetRiskResultReq ? this.mergeFromReq((ApdidGetRiskResultReq) other) : (ApdidGetRiskResultReqBuilder) super.mergeFrom(other);
            }

            @Override
            public ApdidGetRiskResultReqBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ApdidGetRiskResultReq parsedMessage = null;

                try {
                    parsedMessage = ApdidGetRiskResultReq.PARSER.parsePartialFrom(input, extensionRegistry);
                    return this;
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ApdidGetRiskResultReq) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFromReq(parsedMessage);
                    }

                }
            }

            @Override
            public ApdidGetRiskResultReqBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (ApdidGetRiskResultReqBuilder) super.mergeUnknownFields(unknownFields);
            }

            @Override
            public ApdidGetRiskResultReqBuilder setField(Descriptors.FieldDescriptor field, Object value) {
                return (ApdidGetRiskResultReqBuilder) super.setField(field, value);
            }

            @Override
            public ApdidGetRiskResultReqBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (ApdidGetRiskResultReqBuilder) super.setRepeatedField(field, index, value);
            }

            @Override
            public final ApdidGetRiskResultReqBuilder setUnknownFields(UnknownFieldSet unknownFields) {
                return (ApdidGetRiskResultReqBuilder) super.setUnknownFieldsProto3(unknownFields);
            }
        }
    }

    public static final class ApdidGetRiskResultRsp extends GeneratedMessageV3 implements ApdidGetRiskResultRspOrBuilder {
        private static final ApdidGetRiskResultRsp DEFAULT_INSTANCE;
        private static final Parser<ApdidGetRiskResultRsp> PARSER;
        public static final int RISKRESULT_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private volatile Object riskResult_;
        private byte memoizedIsInitialized;

        private ApdidGetRiskResultRsp() {
            memoizedIsInitialized = -1;
            riskResult_ = "";
        }

        private ApdidGetRiskResultRsp(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            } else {
                com.google.protobuf.UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                boolean done = false;

                try {
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                default:
                                    if (parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                                        break;
                                    }
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    riskResult_ = input.readStringRequireUtf8();
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw e.setUnfinishedMessage(this);
                        } catch (IOException e) {
                            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                        }
                    }
                } finally {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                }

            }
        }

        private ApdidGetRiskResultRsp(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            memoizedIsInitialized = -1;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return SecurityPB.apdidGetRiskResultRspDescriptor;
        }

        public static ApdidGetRiskResultRsp parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ApdidGetRiskResultRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ApdidGetRiskResultRsp parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ApdidGetRiskResultRsp parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ApdidGetRiskResultRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ApdidGetRiskResultRsp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ApdidGetRiskResultRsp parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ApdidGetRiskResultRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ApdidGetRiskResultRsp parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ApdidGetRiskResultRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ApdidGetRiskResultRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ApdidGetRiskResultRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Parser<ApdidGetRiskResultRsp> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof ApdidGetRiskResultRsp)) {
                return super.equals(obj);
            } else {
                ApdidGetRiskResultRsp result = this;
                ApdidGetRiskResultRsp other = (ApdidGetRiskResultRsp) obj;
                boolean equal;
                compare:
                {
                    if (result.getRiskResult().equals(other.getRiskResult())) {
                        result = this;
                        other = (ApdidGetRiskResultRsp) obj;
                        if (result.unknownFields.equals(other.unknownFields)) {
                            equal = true;
                            break compare;
                        }
                    }

                    equal = false;
                }

                return equal;
            }
        }

        public ApdidGetRiskResultRsp getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<ApdidGetRiskResultRsp> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (!getRiskResultBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(1, riskResult_);
                }

                size += unknownFields.getSerializedSize();
                memoizedSize = size;
                return size;
            }
        }

        public String getRiskResult() {
            Object ref = riskResult_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                riskResult_ = s;
                return s;
            }
        }

        public ByteString getRiskResultBytes() {
            Object ref = riskResult_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                riskResult_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            } else {
                int hash = 41;
                hash = 19 * hash + getDescriptor().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + getRiskResult().hashCode();
                hash = 29 * hash + unknownFields.hashCode();
                memoizedHashCode = hash;
                return hash;
            }
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return SecurityPB.apdidGetRiskResultRspAccessorTable.ensureFieldAccessorsInitialized(ApdidGetRiskResultRsp.class, ApdidGetRiskResultRspBuilder.class);
        }

        @Override
        public ApdidGetRiskResultRspBuilder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected ApdidGetRiskResultRspBuilder newBuilderForType(BuilderParent parent) {
            ApdidGetRiskResultRspBuilder builder = new ApdidGetRiskResultRspBuilder(parent);
            return builder;
        }

        @Override
        public ApdidGetRiskResultRspBuilder toBuilder() {
            return this == DEFAULT_INSTANCE ? new ApdidGetRiskResultRspBuilder() : (new ApdidGetRiskResultRspBuilder()).mergeFromRsp(this);
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            if (!getRiskResultBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, riskResult_);
            }

            unknownFields.writeTo(output);
        }

        static {
            PARSER = new AbstractParser<ApdidGetRiskResultRsp>() {
                @Override
                public ApdidGetRiskResultRsp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new ApdidGetRiskResultRsp(input, extensionRegistry);
                }
            };
            DEFAULT_INSTANCE = new ApdidGetRiskResultRsp();
        }

        public static ApdidGetRiskResultRspBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static ApdidGetRiskResultRspBuilder newBuilder(ApdidGetRiskResultRsp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFromRsp(prototype);
        }

        public static ApdidGetRiskResultRsp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final class ApdidGetRiskResultRspBuilder extends Builder<ApdidGetRiskResultRspBuilder> implements ApdidGetRiskResultRspOrBuilder {
            private Object riskResult;

            private ApdidGetRiskResultRspBuilder() {
                riskResult = "";
            }

            private ApdidGetRiskResultRspBuilder(BuilderParent parent) {
                super(parent);
                riskResult = "";
            }

            @Override
            public ApdidGetRiskResultRspBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (ApdidGetRiskResultRspBuilder) super.addRepeatedField(field, value);
            }

            @Override
            public ApdidGetRiskResultRsp build() {
                ApdidGetRiskResultRsp result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public ApdidGetRiskResultRsp buildPartial() {
                ApdidGetRiskResultRsp result = new ApdidGetRiskResultRsp(this);
                result.riskResult_ = riskResult;
                onBuilt();
                return result;
            }

            @Override
            public ApdidGetRiskResultRspBuilder clear() {
                super.clear();
                riskResult = "";
                return this;
            }

            @Override
            public ApdidGetRiskResultRspBuilder clearField(Descriptors.FieldDescriptor field) {
                return (ApdidGetRiskResultRspBuilder) super.clearField(field);
            }

            @Override
            public ApdidGetRiskResultRspBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (ApdidGetRiskResultRspBuilder) super.clearOneof(oneof);
            }

            @Override
            public ApdidGetRiskResultRspBuilder clone() {
                return (ApdidGetRiskResultRspBuilder) super.clone();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return SecurityPB.apdidGetRiskResultRspDescriptor;
            }

            @Override
            public ApdidGetRiskResultRsp getDefaultInstanceForType() {
                return ApdidGetRiskResultRsp.getDefaultInstance();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return SecurityPB.apdidGetRiskResultRspAccessorTable.ensureFieldAccessorsInitialized(ApdidGetRiskResultRsp.class, ApdidGetRiskResultRspBuilder.class);
            }

            @Override
            public boolean isInitialized() {
                return true;
            }

            public final ApdidGetRiskResultRspBuilder mergeFromRsp(ApdidGetRiskResultRsp other) {
                if (other == ApdidGetRiskResultRsp.getDefaultInstance()) {
                    return this;
                } else {
                    if (!other.getRiskResult().isEmpty()) {
                        riskResult = other.riskResult_;
                        onChanged();
                    }

                    mergeUnknownFields(other.unknownFields);
                    onChanged();
                    return this;
                }
            }

            @Override
            public ApdidGetRiskResultRspBuilder mergeFrom(Message other) {
                return other instanceof ApdidGetRiskResultRsp ? this.mergeFromRsp((ApdidGetRiskResultRsp) other) : (ApdidGetRiskResultRspBuilder) super.mergeFrom(other);
            }

            @Override
            public ApdidGetRiskResultRspBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ApdidGetRiskResultRsp parsedMessage = null;

                try {
                    parsedMessage = ApdidGetRiskResultRsp.PARSER.parsePartialFrom(input, extensionRegistry);
                    return this;
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ApdidGetRiskResultRsp) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFromRsp(parsedMessage);
                    }

                }
            }

            @Override
            public ApdidGetRiskResultRspBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (ApdidGetRiskResultRspBuilder) super.mergeUnknownFields(unknownFields);
            }

            @Override
            public ApdidGetRiskResultRspBuilder setField(Descriptors.FieldDescriptor field, Object value) {
                return (ApdidGetRiskResultRspBuilder) super.setField(field, value);
            }

            @Override
            public ApdidGetRiskResultRspBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (ApdidGetRiskResultRspBuilder) super.setRepeatedField(field, index, value);
            }

            @Override
            public final ApdidGetRiskResultRspBuilder setUnknownFields(UnknownFieldSet unknownFields) {
                return (ApdidGetRiskResultRspBuilder) super.setUnknownFieldsProto3(unknownFields);
            }
        }
    }

    public static final class SecuritySignReq extends GeneratedMessageV3 implements SecuritySignReqOrBuilder {
        private static final SecuritySignReq DEFAULT_INSTANCE;
        private static final Parser<SecuritySignReq> PARSER;
        public static final int PARAM_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private volatile Object param_;
        private byte memoizedIsInitialized;

        private SecuritySignReq() {
            memoizedIsInitialized = -1;
            param_ = "";
        }

        private SecuritySignReq(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            } else {
                com.google.protobuf.UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                boolean done = false;

                try {
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                default:
                                    if (parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                                        break;
                                    }
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    param_ = input.readStringRequireUtf8();
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw e.setUnfinishedMessage(this);
                        } catch (IOException e) {
                            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                        }
                    }
                } finally {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                }

            }
        }

        private SecuritySignReq(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            memoizedIsInitialized = -1;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return SecurityPB.securitySignReqDescriptor;
        }

        public static SecuritySignReq parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static SecuritySignReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static SecuritySignReq parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SecuritySignReq parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SecuritySignReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SecuritySignReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SecuritySignReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static SecuritySignReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static SecuritySignReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static SecuritySignReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static SecuritySignReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SecuritySignReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Parser<SecuritySignReq> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof SecuritySignReq)) {
                return super.equals(obj);
            } else {
                SecuritySignReq result = this;
                SecuritySignReq other = (SecuritySignReq) obj;
                boolean equal;
                compare:
                {
                    if (result.getParam().equals(other.getParam())) {
                        result = this;
                        other = (SecuritySignReq) obj;
                        if (result.unknownFields.equals(other.unknownFields)) {
                            equal = true;
                            break compare;
                        }
                    }

                    equal = false;
                }

                return equal;
            }
        }

        public SecuritySignReq getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<SecuritySignReq> getParserForType() {
            return PARSER;
        }

        public String getParam() {
            Object ref = param_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                param_ = s;
                return s;
            }
        }

        public ByteString getParamBytes() {
            Object ref = param_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                param_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (!getParamBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(1, param_);
                }

                size += unknownFields.getSerializedSize();
                memoizedSize = size;
                return size;
            }
        }

        public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            } else {
                int hash = 41;
                hash = 19 * hash + getDescriptor().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + getParam().hashCode();
                hash = 29 * hash + unknownFields.hashCode();
                memoizedHashCode = hash;
                return hash;
            }
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return SecurityPB.securitySignReqAccessorTable.ensureFieldAccessorsInitialized(SecuritySignReq.class, SecuritySignReqBuilder.class);
        }

        @Override
        public SecuritySignReqBuilder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected SecuritySignReqBuilder newBuilderForType(BuilderParent parent) {
            SecuritySignReqBuilder builder = new SecuritySignReqBuilder(parent);
            return builder;
        }

        @Override
        public SecuritySignReqBuilder toBuilder() {
            return this == DEFAULT_INSTANCE ? new SecuritySignReqBuilder() : (new SecuritySignReqBuilder()).mergeFromReq(this);
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            if (!getParamBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, param_);
            }

            unknownFields.writeTo(output);
        }

        static {
            PARSER = new AbstractParser<SecuritySignReq>() {
                @Override
                public SecuritySignReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new SecuritySignReq(input, extensionRegistry);
                }
            };
            DEFAULT_INSTANCE = new SecuritySignReq();
        }

        public static SecuritySignReqBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static SecuritySignReqBuilder newBuilder(SecuritySignReq prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFromReq(prototype);
        }

        public static SecuritySignReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final class SecuritySignReqBuilder extends Builder<SecuritySignReqBuilder> implements SecuritySignReqOrBuilder {
            private Object param;

            private SecuritySignReqBuilder() {
                param = "";
            }

            private SecuritySignReqBuilder(BuilderParent parent) {
                super(parent);
                param = "";
            }

            @Override
            public SecuritySignReqBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (SecuritySignReqBuilder) super.addRepeatedField(field, value);
            }

            @Override
            public SecuritySignReq build() {
                SecuritySignReq result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public SecuritySignReq buildPartial() {
                SecuritySignReq result = new SecuritySignReq(this);
                result.param_ = param;
                onBuilt();
                return result;
            }

            @Override
            public SecuritySignReqBuilder clear() {
                super.clear();
                param = "";
                return this;
            }

            @Override
            public SecuritySignReqBuilder clearField(Descriptors.FieldDescriptor field) {
                return (SecuritySignReqBuilder) super.clearField(field);
            }

            @Override
            public SecuritySignReqBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (SecuritySignReqBuilder) super.clearOneof(oneof);
            }

            @Override
            public SecuritySignReqBuilder clone() {
                return (SecuritySignReqBuilder) super.clone();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return SecurityPB.securitySignReqDescriptor;
            }

            @Override
            public SecuritySignReq getDefaultInstanceForType() {
                return SecuritySignReq.getDefaultInstance();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return SecurityPB.securitySignReqAccessorTable.ensureFieldAccessorsInitialized(SecuritySignReq.class, SecuritySignReqBuilder.class);
            }

            @Override
            public boolean isInitialized() {
                return true;
            }

            public final SecuritySignReqBuilder mergeFromReq(SecuritySignReq other) {
                if (other == SecuritySignReq.getDefaultInstance()) {
                    return this;
                } else {
                    if (!other.getParam().isEmpty()) {
                        param = other.param_;
                        onChanged();
                    }

                    mergeUnknownFields(other.unknownFields);
                    onChanged();
                    return this;
                }
            }

            @Override
            public SecuritySignReqBuilder mergeFrom(Message other) {
                return other instanceof SecuritySignReq ? this.mergeFromReq((SecuritySignReq) other) : (SecuritySignReqBuilder) super.mergeFrom(other);
            }

            @Override
            public SecuritySignReqBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                SecuritySignReq parsedMessage = null;

                try {
                    parsedMessage = SecuritySignReq.PARSER.parsePartialFrom(input, extensionRegistry);
                    return this;
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (SecuritySignReq) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFromReq(parsedMessage);
                    }

                }
            }

            @Override
            public SecuritySignReqBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (SecuritySignReqBuilder) super.mergeUnknownFields(unknownFields);
            }

            @Override
            public SecuritySignReqBuilder setField(Descriptors.FieldDescriptor field, Object value) {
                return (SecuritySignReqBuilder) super.setField(field, value);
            }

            @Override
            public SecuritySignReqBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (SecuritySignReqBuilder) super.setRepeatedField(field, index, value);
            }

            @Override
            public final SecuritySignReqBuilder setUnknownFields(UnknownFieldSet unknownFields) {
                return (SecuritySignReqBuilder) super.setUnknownFieldsProto3(unknownFields);
            }
        }
    }

    public static final class SecuritySignRsp extends GeneratedMessageV3 implements SecuritySignRspOrBuilder {
        private static final SecuritySignRsp DEFAULT_INSTANCE;
        private static final Parser<SecuritySignRsp> PARSER;
        public static final int RV_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private volatile Object rv_;
        private byte memoizedIsInitialized;

        private SecuritySignRsp() {
            memoizedIsInitialized = -1;
            rv_ = "";
        }

        private SecuritySignRsp(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            } else {
                com.google.protobuf.UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                boolean done = false;

                try {
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                default:
                                    if (parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                                        break;
                                    }
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    rv_ = input.readStringRequireUtf8();
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw e.setUnfinishedMessage(this);
                        } catch (IOException e) {
                            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                        }
                    }
                } finally {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                }

            }
        }

        private SecuritySignRsp(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            memoizedIsInitialized = -1;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return SecurityPB.securitySignRspDescriptor;
        }

        public static SecuritySignRsp parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static SecuritySignRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static SecuritySignRsp parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SecuritySignRsp parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SecuritySignRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SecuritySignRsp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SecuritySignRsp parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static SecuritySignRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static SecuritySignRsp parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static SecuritySignRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static SecuritySignRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SecuritySignRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Parser<SecuritySignRsp> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof SecuritySignRsp)) {
                return super.equals(obj);
            } else {
                SecuritySignRsp result = this;
                SecuritySignRsp other = (SecuritySignRsp) obj;
                boolean equal;
                compare:
                {
                    if (result.getRv().equals(other.getRv())) {
                        result = this;
                        other = (SecuritySignRsp) obj;
                        if (result.unknownFields.equals(other.unknownFields)) {
                            equal = true;
                            break compare;
                        }
                    }

                    equal = false;
                }

                return equal;
            }
        }

        public SecuritySignRsp getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<SecuritySignRsp> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (!getRvBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(1, rv_);
                }

                size += unknownFields.getSerializedSize();
                memoizedSize = size;
                return size;
            }
        }

        public String getRv() {
            Object ref = rv_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                rv_ = s;
                return s;
            }
        }

        public ByteString getRvBytes() {
            Object ref = rv_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                rv_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            } else {
                int hash = 41;
                hash = 19 * hash + getDescriptor().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + getRv().hashCode();
                hash = 29 * hash + unknownFields.hashCode();
                memoizedHashCode = hash;
                return hash;
            }
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return SecurityPB.securitySignRspAccessorTable.ensureFieldAccessorsInitialized(SecuritySignRsp.class, SecuritySignRspBuilder.class);
        }

        @Override
        public SecuritySignRspBuilder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected SecuritySignRspBuilder newBuilderForType(BuilderParent parent) {
            SecuritySignRspBuilder builder = new SecuritySignRspBuilder(parent);
            return builder;
        }

        @Override
        public SecuritySignRspBuilder toBuilder() {
            return this == DEFAULT_INSTANCE ? new SecuritySignRspBuilder() : (new SecuritySignRspBuilder()).mergeFromRsp(this);
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            if (!getRvBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, rv_);
            }

            unknownFields.writeTo(output);
        }

        static {
            PARSER = new AbstractParser<SecuritySignRsp>() {
                @Override
                public SecuritySignRsp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new SecuritySignRsp(input, extensionRegistry);
                }
            };
            DEFAULT_INSTANCE = new SecuritySignRsp();
        }

        public static SecuritySignRspBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static SecuritySignRspBuilder newBuilder(SecuritySignRsp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFromRsp(prototype);
        }

        public static SecuritySignRsp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final class SecuritySignRspBuilder extends Builder<SecuritySignRspBuilder> implements SecuritySignRspOrBuilder {
            private Object rv;

            private SecuritySignRspBuilder() {
                rv = "";
            }

            private SecuritySignRspBuilder(BuilderParent parent) {
                super(parent);
                rv = "";
            }

            @Override
            public SecuritySignRspBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (SecuritySignRspBuilder) super.addRepeatedField(field, value);
            }

            @Override
            public SecuritySignRsp build() {
                SecuritySignRsp result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public SecuritySignRsp buildPartial() {
                SecuritySignRsp result = new SecuritySignRsp(this);
                result.rv_ = rv;
                onBuilt();
                return result;
            }

            @Override
            public SecuritySignRspBuilder clear() {
                super.clear();
                rv = "";
                return this;
            }

            @Override
            public SecuritySignRspBuilder clearField(Descriptors.FieldDescriptor field) {
                return (SecuritySignRspBuilder) super.clearField(field);
            }

            @Override
            public SecuritySignRspBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (SecuritySignRspBuilder) super.clearOneof(oneof);
            }

            @Override
            public SecuritySignRspBuilder clone() {
                return (SecuritySignRspBuilder) super.clone();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return SecurityPB.securitySignRspDescriptor;
            }

            @Override
            public SecuritySignRsp getDefaultInstanceForType() {
                return SecuritySignRsp.getDefaultInstance();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return SecurityPB.securitySignRspAccessorTable.ensureFieldAccessorsInitialized(SecuritySignRsp.class, SecuritySignRspBuilder.class);
            }

            @Override
            public boolean isInitialized() {
                return true;
            }

            public final SecuritySignRspBuilder mergeFromRsp(SecuritySignRsp other) {
                if (other == SecuritySignRsp.getDefaultInstance()) {
                    return this;
                } else {
                    if (!other.getRv().isEmpty()) {
                        rv = other.rv_;
                        onChanged();
                    }

                    mergeUnknownFields(other.unknownFields);
                    onChanged();
                    return this;
                }
            }

            @Override
            public SecuritySignRspBuilder mergeFrom(Message other) {
                return other instanceof SecuritySignRsp ? this.mergeFromRsp((SecuritySignRsp) other) : (SecuritySignRspBuilder) super.mergeFrom(other);
            }

            @Override
            public SecuritySignRspBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                SecuritySignRsp parsedMessage = null;

                try {
                    parsedMessage = SecuritySignRsp.PARSER.parsePartialFrom(input, extensionRegistry);
                    return this;
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (SecuritySignRsp) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFromRsp(parsedMessage);
                    }

                }
            }

            @Override
            public SecuritySignRspBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (SecuritySignRspBuilder) super.mergeUnknownFields(unknownFields);
            }

            @Override
            public SecuritySignRspBuilder setField(Descriptors.FieldDescriptor field, Object value) {
                return (SecuritySignRspBuilder) super.setField(field, value);
            }

            @Override
            public SecuritySignRspBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (SecuritySignRspBuilder) super.setRepeatedField(field, index, value);
            }

            @Override
            public final SecuritySignRspBuilder setUnknownFields(UnknownFieldSet unknownFields) {
                return (SecuritySignRspBuilder) super.setUnknownFieldsProto3(unknownFields);
            }
        }
    }
}
