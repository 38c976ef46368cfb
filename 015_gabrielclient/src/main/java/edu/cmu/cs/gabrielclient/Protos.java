package edu.cmu.cs.gabrielclient;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.Any;
import com.google.protobuf.AnyOrBuilder;
import com.google.protobuf.AnyProto;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.EnumDescriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Descriptors.OneofDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;
import com.google.protobuf.Internal;
import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Protos {
    private static final Descriptor internal_static_gabriel_FromClient_descriptor;
    private static final FieldAccessorTable internal_static_gabriel_FromClient_fieldAccessorTable;
    private static final Descriptor internal_static_gabriel_ResultWrapper_descriptor;
    private static final FieldAccessorTable internal_static_gabriel_ResultWrapper_fieldAccessorTable;
    private static final Descriptor internal_static_gabriel_ResultWrapper_Result_descriptor;
    private static final FieldAccessorTable internal_static_gabriel_ResultWrapper_Result_fieldAccessorTable;
    private static final Descriptor internal_static_gabriel_ToClient_descriptor;
    private static final FieldAccessorTable internal_static_gabriel_ToClient_fieldAccessorTable;
    private static final Descriptor internal_static_gabriel_ToFromEngine_descriptor;
    private static final FieldAccessorTable internal_static_gabriel_ToFromEngine_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {"\n\rgabriel.proto\u0012\u0007gabriel\u001a\u0019google/protobuf/any.proto\"\u009d\u0001\n\nFromClient\u0012\u0010\n\bframe_id\u0018\u0001 \u0001(\u0003\u0012*\n\fpayload_type\u0018\u0002 \u0001(\u000e2\u0014.gabriel.PayloadType\u0012\u0013\n\u000bengine_name\u0018\u0003 \u0001(\t\u0012\u000f\n\u0007payload\u0018\u0004 \u0001(\f\u0012+\n\rengine_fields\u0018\u0005 \u0001(\u000b2\u0014.google.protobuf.Any\"\u00ba\u0003\n\rResultWrapper\u0012\u0010\n\bframe_id\u0018\u0001 \u0001(\u0003\u0012-\n\u0006status\u0018\u0002 \u0001(\u000e2\u001d.gabriel.ResultWrapper.Status\u0012.\n\u0007results\u0018\u0003 \u0003(\u000b2\u001d.gabriel.ResultWrapper.Result\u0012+\n\rengine_fields\u0018\u0004 \u0001(\u000b2\u0014.google.protobuf.Any\u001aZ\n\u0006Result\u0012*\n",
                "\fpayload_type\u0018\u0001 \u0001(\u000e2\u0014.gabriel.PayloadType\u0012\u0013\n\u000bengine_name\u0018\u0002 \u0001(\t\u0012\u000f\n\u0007payload\u0018\u0003 \u0001(\f\"\u00ae\u0001\n\u0006Status\u0012\u000b\n\u0007SUCCESS\u0010\0\u0012\u0013\n\u000fWELCOME_MESSAGE\u0010\u0001\u0012\u0015\n\u0011UNSPECIFIED_ERROR\u0010\u0002\u0012\u0016\n\u0012WRONG_INPUT_FORMAT\u0010\u0003\u0012\"\n\u001eREQUESTED_ENGINE_NOT_AVAILABLE\u0010\u0004\u0012\r\n\tNO_TOKENS\u0010\u0005\u0012\u000e\n\nQUEUE_FULL\u0010\u0006\u0012\u0010\n\fENGINE_ERROR\u0010\u0007\"N\n\bToClient\u0012.\n\u000eresult_wrapper\u0018\u0001 \u0001(\u000b2\u0016.gabriel.ResultWrapper\u0012\u0012\n\nnum_tokens\u0018\u0002 \u0001(\u0005\"\u009a\u0001\n\fToFromEngine\u0012\f\n\u0004host\u0018\u0001 \u0001(\t\u0012\f\n\u0004port\u0018\u0002 \u0001(\u0005\u0012*\n\u000bfrom_client\u0018\u0003 \u0001",
                "(\u000b2\u0013.gabriel.FromClientH\0\u00120\n\u000eresult_wrapper\u0018\u0004 \u0001(\u000b2\u0016.gabriel.ResultWrapperH\0B\u0010\n\u000eclient_message*Z\n\u000bPayloadType\u0012\t\n\u0005IMAGE\u0010\0\u0012\t\n\u0005VIDEO\u0010\u0001\u0012\t\n\u0005AUDIO\u0010\u0002\u0012\u0011\n\rACCELEROMETER\u0010\u0003\u0012\b\n\u0004TEXT\u0010\u0004\u0012\r\n\tANIMATION\u0010\u0005B\"\n\u0018edu.cmu.cs.gabrielcleintB\u0006Protosb\u0006proto3"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                Protos.descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{AnyProto.getDescriptor()}, assigner);
        internal_static_gabriel_FromClient_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_gabriel_FromClient_fieldAccessorTable = new FieldAccessorTable(internal_static_gabriel_FromClient_descriptor, new String[]{"FrameId", "PayloadType", "EngineName", "Payload", "EngineFields"});
        internal_static_gabriel_ResultWrapper_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_gabriel_ResultWrapper_fieldAccessorTable = new FieldAccessorTable(internal_static_gabriel_ResultWrapper_descriptor, new String[]{"FrameId", "Status", "Results", "EngineFields"});
        internal_static_gabriel_ResultWrapper_Result_descriptor = internal_static_gabriel_ResultWrapper_descriptor.getNestedTypes().get(0);
        internal_static_gabriel_ResultWrapper_Result_fieldAccessorTable = new FieldAccessorTable(internal_static_gabriel_ResultWrapper_Result_descriptor, new String[]{"PayloadType", "EngineName", "Payload"});
        internal_static_gabriel_ToClient_descriptor = getDescriptor().getMessageTypes().get(2);
        internal_static_gabriel_ToClient_fieldAccessorTable = new FieldAccessorTable(internal_static_gabriel_ToClient_descriptor, new String[]{"ResultWrapper", "NumTokens"});
        internal_static_gabriel_ToFromEngine_descriptor = getDescriptor().getMessageTypes().get(3);
        internal_static_gabriel_ToFromEngine_fieldAccessorTable = new FieldAccessorTable(internal_static_gabriel_ToFromEngine_descriptor, new String[]{"Host", "Port", "FromClient", "ResultWrapper", "ClientMessage"});
        AnyProto.getDescriptor();
    }

    private Protos() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public enum PayloadType implements ProtocolMessageEnum {
        IMAGE(0),
        VIDEO(1),
        AUDIO(2),
        ACCELEROMETER(3),
        TEXT(4),
        ANIMATION(5),
        UNRECOGNIZED(-1);

        public static final int IMAGE_VALUE = 0;
        public static final int VIDEO_VALUE = 1;
        public static final int AUDIO_VALUE = 2;
        public static final int ACCELEROMETER_VALUE = 3;
        public static final int TEXT_VALUE = 4;
        public static final int ANIMATION_VALUE = 5;
        private static final EnumLiteMap<PayloadType> internalValueMap = new EnumLiteMap<PayloadType>() {
            public PayloadType findValueByNumber(int number) {
                return PayloadType.forNumber(number);
            }
        };
        private static final PayloadType[] VALUES = values();
        private final int value;

        private PayloadType(int value) {
            this.value = value;
        }

        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            } else {
                return value;
            }
        }

        @Deprecated
        public static PayloadType valueOf(int value) {
            return forNumber(value);
        }

        public static PayloadType forNumber(int value) {
            switch (value) {
                case 0:
                    return IMAGE;
                case 1:
                    return VIDEO;
                case 2:
                    return AUDIO;
                case 3:
                    return ACCELEROMETER;
                case 4:
                    return TEXT;
                case 5:
                    return ANIMATION;
                default:
                    return null;
            }
        }

        public static EnumLiteMap<PayloadType> internalGetValueMap() {
            return internalValueMap;
        }

        public final EnumValueDescriptor getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }

        public final EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final EnumDescriptor getDescriptor() {
            return Protos.getDescriptor().getEnumTypes().get(0);
        }

        public static PayloadType valueOf(EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else {
                return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
            }
        }
    }

    public static final class ToFromEngine extends GeneratedMessageV3 implements ToFromEngineOrBuilder {
        private static final ToFromEngine DEFAULT_INSTANCE = new ToFromEngine();
        private static final Parser<ToFromEngine> PARSER = new AbstractParser<ToFromEngine>() {
            public ToFromEngine parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ToFromEngine(input, extensionRegistry);
            }
        };
        public static final int HOST_FIELD_NUMBER = 1;
        public static final int PORT_FIELD_NUMBER = 2;
        public static final int FROM_CLIENT_FIELD_NUMBER = 3;
        public static final int RESULT_WRAPPER_FIELD_NUMBER = 4;
        private static final long serialVersionUID = 0L;
        private int clientMessageCase_ = 0;
        private Object clientMessage_;
        private volatile Object host_;
        private int port_;
        private byte memoizedIsInitialized = -1;

        private ToFromEngine(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private ToFromEngine() {
            this.host_ = "";
            this.port_ = 0;
        }

        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        private ToFromEngine(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            int mutable_bitField0_ = 0;

            try {
                boolean done = false;

                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            String s = input.readStringRequireUtf8();
                            this.host_ = s;
                            break;
                        case 16:
                            this.port_ = input.readInt32();
                            break;
                        case 26:
                            FromClient.Builder subBuilder1 = null;
                            if (this.clientMessageCase_ == 3) {
                                subBuilder1 = ((FromClient) this.clientMessage_).toBuilder();
                            }

                            this.clientMessage_ = input.readMessage(FromClient.parser(), extensionRegistry);
                            if (subBuilder1 != null) {
                                subBuilder1.mergeFrom((FromClient) this.clientMessage_);
                                this.clientMessage_ = subBuilder1.buildPartial();
                            }

                            this.clientMessageCase_ = 3;
                            break;
                        case 34:
                            ResultWrapper.Builder subBuilder = null;
                            if (this.clientMessageCase_ == 4) {
                                subBuilder = ((ResultWrapper) this.clientMessage_).toBuilder();
                            }

                            this.clientMessage_ = input.readMessage(ResultWrapper.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom((ResultWrapper) this.clientMessage_);
                                this.clientMessage_ = subBuilder.buildPartial();
                            }

                            this.clientMessageCase_ = 4;
                            break;
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                this.makeExtensionsImmutable();
            }

        }

        public static final Descriptor getDescriptor() {
            return Protos.internal_static_gabriel_ToFromEngine_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return Protos.internal_static_gabriel_ToFromEngine_fieldAccessorTable.ensureFieldAccessorsInitialized(ToFromEngine.class, ToFromEngine.Builder.class);
        }

        public ClientMessageCase getClientMessageCase() {
            return ClientMessageCase.forNumber(this.clientMessageCase_);
        }

        public String getHost() {
            Object ref = this.host_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.host_ = s;
                return s;
            }
        }

        public ByteString getHostBytes() {
            Object ref = this.host_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.host_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public int getPort() {
            return this.port_;
        }

        public FromClient getFromClient() {
            return this.clientMessageCase_ == 3 ? (FromClient) this.clientMessage_ : FromClient.getDefaultInstance();
        }

        public FromClientOrBuilder getFromClientOrBuilder() {
            return this.clientMessageCase_ == 3 ? (FromClient) this.clientMessage_ : FromClient.getDefaultInstance();
        }

        public ResultWrapper getResultWrapper() {
            return this.clientMessageCase_ == 4 ? (ResultWrapper) this.clientMessage_ : ResultWrapper.getDefaultInstance();
        }

        public ResultWrapperOrBuilder getResultWrapperOrBuilder() {
            return this.clientMessageCase_ == 4 ? (ResultWrapper) this.clientMessage_ : ResultWrapper.getDefaultInstance();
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
            if (!this.getHostBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.host_);
            }

            if (this.port_ != 0) {
                output.writeInt32(2, this.port_);
            }

            if (this.clientMessageCase_ == 3) {
                output.writeMessage(3, (FromClient) this.clientMessage_);
            }

            if (this.clientMessageCase_ == 4) {
                output.writeMessage(4, (ResultWrapper) this.clientMessage_);
            }

        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (!this.getHostBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(1, this.host_);
                }

                if (this.port_ != 0) {
                    size += CodedOutputStream.computeInt32Size(2, this.port_);
                }

                if (this.clientMessageCase_ == 3) {
                    size += CodedOutputStream.computeMessageSize(3, (FromClient) this.clientMessage_);
                }

                if (this.clientMessageCase_ == 4) {
                    size += CodedOutputStream.computeMessageSize(4, (ResultWrapper) this.clientMessage_);
                }

                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof ToFromEngine)) {
                return super.equals(obj);
            } else {
                ToFromEngine other = (ToFromEngine) obj;
                boolean result = true;
                result = result && this.getHost().equals(other.getHost());
                result = result && this.getPort() == other.getPort();
                result = result && this.getClientMessageCase().equals(other.getClientMessageCase());
                if (!result) {
                    return false;
                } else {
                    switch (this.clientMessageCase_) {
                        case 3:
                            result = result && this.getFromClient().equals(other.getFromClient());
                            break;
                        case 4:
                            result = result && this.getResultWrapper().equals(other.getResultWrapper());
                    }

                    return result;
                }
            }
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 41;
                hash = 19 * hash + getDescriptorForType().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + this.getHost().hashCode();
                hash = 37 * hash + 2;
                hash = 53 * hash + this.getPort();
                switch (this.clientMessageCase_) {
                    case 3:
                        hash = 37 * hash + 3;
                        hash = 53 * hash + this.getFromClient().hashCode();
                        break;
                    case 4:
                        hash = 37 * hash + 4;
                        hash = 53 * hash + this.getResultWrapper().hashCode();
                }

                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static ToFromEngine parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ToFromEngine parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ToFromEngine parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ToFromEngine parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ToFromEngine parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ToFromEngine parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ToFromEngine parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ToFromEngine parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ToFromEngine parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ToFromEngine parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public ToFromEngine.Builder newBuilderForType() {
            return newBuilder();
        }

        public static ToFromEngine.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static ToFromEngine.Builder newBuilder(ToFromEngine prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public ToFromEngine.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new ToFromEngine.Builder() : (new ToFromEngine.Builder()).mergeFrom(this);
        }

        protected ToFromEngine.Builder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
            ToFromEngine.Builder builder = new ToFromEngine.Builder(parent);
            return builder;
        }

        public static ToFromEngine getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ToFromEngine> parser() {
            return PARSER;
        }

        public Parser<ToFromEngine> getParserForType() {
            return PARSER;
        }

        public ToFromEngine getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<ToFromEngine.Builder> implements ToFromEngineOrBuilder {
            private int clientMessageCase_;
            private Object clientMessage_;
            private Object host_;
            private int port_;
            private SingleFieldBuilderV3<FromClient, FromClient.Builder, FromClientOrBuilder> fromClientBuilder_;
            private SingleFieldBuilderV3<ResultWrapper, ResultWrapper.Builder, ResultWrapperOrBuilder> resultWrapperBuilder_;

            public static final Descriptor getDescriptor() {
                return Protos.internal_static_gabriel_ToFromEngine_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return Protos.internal_static_gabriel_ToFromEngine_fieldAccessorTable.ensureFieldAccessorsInitialized(ToFromEngine.class, ToFromEngine.Builder.class);
            }

            private Builder() {
                this.clientMessageCase_ = 0;
                this.host_ = "";
                this.maybeForceBuilderInitialization();
            }

            private Builder(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.clientMessageCase_ = 0;
                this.host_ = "";
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (ToFromEngine.alwaysUseFieldBuilders) {
                }

            }

            public ToFromEngine.Builder clear() {
                super.clear();
                this.host_ = "";
                this.port_ = 0;
                this.clientMessageCase_ = 0;
                this.clientMessage_ = null;
                return this;
            }

            public Descriptor getDescriptorForType() {
                return Protos.internal_static_gabriel_ToFromEngine_descriptor;
            }

            public ToFromEngine getDefaultInstanceForType() {
                return ToFromEngine.getDefaultInstance();
            }

            public ToFromEngine build() {
                ToFromEngine result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public ToFromEngine buildPartial() {
                ToFromEngine result = new ToFromEngine(this);
                result.host_ = this.host_;
                result.port_ = this.port_;
                if (this.clientMessageCase_ == 3) {
                    if (this.fromClientBuilder_ == null) {
                        result.clientMessage_ = this.clientMessage_;
                    } else {
                        result.clientMessage_ = this.fromClientBuilder_.build();
                    }
                }

                if (this.clientMessageCase_ == 4) {
                    if (this.resultWrapperBuilder_ == null) {
                        result.clientMessage_ = this.clientMessage_;
                    } else {
                        result.clientMessage_ = this.resultWrapperBuilder_.build();
                    }
                }

                result.clientMessageCase_ = this.clientMessageCase_;
                this.onBuilt();
                return result;
            }

            public ToFromEngine.Builder clone() {
                return (ToFromEngine.Builder) super.clone();
            }

            public ToFromEngine.Builder setField(FieldDescriptor field, Object value) {
                return (ToFromEngine.Builder) super.setField(field, value);
            }

            public ToFromEngine.Builder clearField(FieldDescriptor field) {
                return (ToFromEngine.Builder) super.clearField(field);
            }

            public ToFromEngine.Builder clearOneof(OneofDescriptor oneof) {
                return (ToFromEngine.Builder) super.clearOneof(oneof);
            }

            public ToFromEngine.Builder setRepeatedField(FieldDescriptor field, int index, Object value) {
                return (ToFromEngine.Builder) super.setRepeatedField(field, index, value);
            }

            public ToFromEngine.Builder addRepeatedField(FieldDescriptor field, Object value) {
                return (ToFromEngine.Builder) super.addRepeatedField(field, value);
            }

            public ToFromEngine.Builder mergeFrom(Message other) {
                if (other instanceof ToFromEngine) {
                    return this.mergeFrom((ToFromEngine) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public ToFromEngine.Builder mergeFrom(ToFromEngine other) {
                if (other == ToFromEngine.getDefaultInstance()) {
                    return this;
                } else {
                    if (!other.getHost().isEmpty()) {
                        this.host_ = other.host_;
                        this.onChanged();
                    }

                    if (other.getPort() != 0) {
                        this.setPort(other.getPort());
                    }

                    switch (other.getClientMessageCase()) {
                        case FROM_CLIENT:
                            this.mergeFromClient(other.getFromClient());
                            break;
                        case RESULT_WRAPPER:
                            this.mergeResultWrapper(other.getResultWrapper());
                    }

                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public ToFromEngine.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ToFromEngine parsedMessage = null;

                try {
                    parsedMessage = ToFromEngine.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ToFromEngine) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public ClientMessageCase getClientMessageCase() {
                return ClientMessageCase.forNumber(this.clientMessageCase_);
            }

            public ToFromEngine.Builder clearClientMessage() {
                this.clientMessageCase_ = 0;
                this.clientMessage_ = null;
                this.onChanged();
                return this;
            }

            public String getHost() {
                Object ref = this.host_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.host_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getHostBytes() {
                Object ref = this.host_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.host_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public ToFromEngine.Builder setHost(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.host_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public ToFromEngine.Builder clearHost() {
                this.host_ = ToFromEngine.getDefaultInstance().getHost();
                this.onChanged();
                return this;
            }

            public ToFromEngine.Builder setHostBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    ToFromEngine.checkByteStringIsUtf8(value);
                    this.host_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public int getPort() {
                return this.port_;
            }

            public ToFromEngine.Builder setPort(int value) {
                this.port_ = value;
                this.onChanged();
                return this;
            }

            public ToFromEngine.Builder clearPort() {
                this.port_ = 0;
                this.onChanged();
                return this;
            }

            public FromClient getFromClient() {
                if (this.fromClientBuilder_ == null) {
                    return this.clientMessageCase_ == 3 ? (FromClient) this.clientMessage_ : FromClient.getDefaultInstance();
                } else {
                    return this.clientMessageCase_ == 3 ? this.fromClientBuilder_.getMessage() : FromClient.getDefaultInstance();
                }
            }

            public ToFromEngine.Builder setFromClient(FromClient value) {
                if (this.fromClientBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.clientMessage_ = value;
                    this.onChanged();
                } else {
                    this.fromClientBuilder_.setMessage(value);
                }

                this.clientMessageCase_ = 3;
                return this;
            }

            public ToFromEngine.Builder setFromClient(FromClient.Builder builderForValue) {
                if (this.fromClientBuilder_ == null) {
                    this.clientMessage_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.fromClientBuilder_.setMessage(builderForValue.build());
                }

                this.clientMessageCase_ = 3;
                return this;
            }

            public ToFromEngine.Builder mergeFromClient(FromClient value) {
                if (this.fromClientBuilder_ == null) {
                    if (this.clientMessageCase_ == 3 && this.clientMessage_ != FromClient.getDefaultInstance()) {
                        this.clientMessage_ = FromClient.newBuilder((FromClient) this.clientMessage_).mergeFrom(value).buildPartial();
                    } else {
                        this.clientMessage_ = value;
                    }

                    this.onChanged();
                } else {
                    if (this.clientMessageCase_ == 3) {
                        this.fromClientBuilder_.mergeFrom(value);
                    }

                    this.fromClientBuilder_.setMessage(value);
                }

                this.clientMessageCase_ = 3;
                return this;
            }

            public ToFromEngine.Builder clearFromClient() {
                if (this.fromClientBuilder_ == null) {
                    if (this.clientMessageCase_ == 3) {
                        this.clientMessageCase_ = 0;
                        this.clientMessage_ = null;
                        this.onChanged();
                    }
                } else {
                    if (this.clientMessageCase_ == 3) {
                        this.clientMessageCase_ = 0;
                        this.clientMessage_ = null;
                    }

                    this.fromClientBuilder_.clear();
                }

                return this;
            }

            public FromClient.Builder getFromClientBuilder() {
                return (FromClient.Builder) this.getFromClientFieldBuilder().getBuilder();
            }

            public FromClientOrBuilder getFromClientOrBuilder() {
                if (this.clientMessageCase_ == 3 && this.fromClientBuilder_ != null) {
                    return this.fromClientBuilder_.getMessageOrBuilder();
                } else {
                    return this.clientMessageCase_ == 3 ? (FromClient) this.clientMessage_ : FromClient.getDefaultInstance();
                }
            }

            private SingleFieldBuilderV3<FromClient, FromClient.Builder, FromClientOrBuilder> getFromClientFieldBuilder() {
                if (this.fromClientBuilder_ == null) {
                    if (this.clientMessageCase_ != 3) {
                        this.clientMessage_ = FromClient.getDefaultInstance();
                    }

                    this.fromClientBuilder_ = new SingleFieldBuilderV3((FromClient) this.clientMessage_, this.getParentForChildren(), this.isClean());
                    this.clientMessage_ = null;
                }

                this.clientMessageCase_ = 3;
                this.onChanged();
                return this.fromClientBuilder_;
            }

            public ResultWrapper getResultWrapper() {
                if (this.resultWrapperBuilder_ == null) {
                    return this.clientMessageCase_ == 4 ? (ResultWrapper) this.clientMessage_ : ResultWrapper.getDefaultInstance();
                } else {
                    return this.clientMessageCase_ == 4 ? this.resultWrapperBuilder_.getMessage() : ResultWrapper.getDefaultInstance();
                }
            }

            public ToFromEngine.Builder setResultWrapper(ResultWrapper value) {
                if (this.resultWrapperBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.clientMessage_ = value;
                    this.onChanged();
                } else {
                    this.resultWrapperBuilder_.setMessage(value);
                }

                this.clientMessageCase_ = 4;
                return this;
            }

            public ToFromEngine.Builder setResultWrapper(ResultWrapper.Builder builderForValue) {
                if (this.resultWrapperBuilder_ == null) {
                    this.clientMessage_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.resultWrapperBuilder_.setMessage(builderForValue.build());
                }

                this.clientMessageCase_ = 4;
                return this;
            }

            public ToFromEngine.Builder mergeResultWrapper(ResultWrapper value) {
                if (this.resultWrapperBuilder_ == null) {
                    if (this.clientMessageCase_ == 4 && this.clientMessage_ != ResultWrapper.getDefaultInstance()) {
                        this.clientMessage_ = ResultWrapper.newBuilder((ResultWrapper) this.clientMessage_).mergeFrom(value).buildPartial();
                    } else {
                        this.clientMessage_ = value;
                    }

                    this.onChanged();
                } else {
                    if (this.clientMessageCase_ == 4) {
                        this.resultWrapperBuilder_.mergeFrom(value);
                    }

                    this.resultWrapperBuilder_.setMessage(value);
                }

                this.clientMessageCase_ = 4;
                return this;
            }

            public ToFromEngine.Builder clearResultWrapper() {
                if (this.resultWrapperBuilder_ == null) {
                    if (this.clientMessageCase_ == 4) {
                        this.clientMessageCase_ = 0;
                        this.clientMessage_ = null;
                        this.onChanged();
                    }
                } else {
                    if (this.clientMessageCase_ == 4) {
                        this.clientMessageCase_ = 0;
                        this.clientMessage_ = null;
                    }

                    this.resultWrapperBuilder_.clear();
                }

                return this;
            }

            public ResultWrapper.Builder getResultWrapperBuilder() {
                return (ResultWrapper.Builder) this.getResultWrapperFieldBuilder().getBuilder();
            }

            public ResultWrapperOrBuilder getResultWrapperOrBuilder() {
                if (this.clientMessageCase_ == 4 && this.resultWrapperBuilder_ != null) {
                    return this.resultWrapperBuilder_.getMessageOrBuilder();
                } else {
                    return this.clientMessageCase_ == 4 ? (ResultWrapper) this.clientMessage_ : ResultWrapper.getDefaultInstance();
                }
            }

            private SingleFieldBuilderV3<ResultWrapper, ResultWrapper.Builder, ResultWrapperOrBuilder> getResultWrapperFieldBuilder() {
                if (this.resultWrapperBuilder_ == null) {
                    if (this.clientMessageCase_ != 4) {
                        this.clientMessage_ = ResultWrapper.getDefaultInstance();
                    }

                    this.resultWrapperBuilder_ = new SingleFieldBuilderV3((ResultWrapper) this.clientMessage_, this.getParentForChildren(), this.isClean());
                    this.clientMessage_ = null;
                }

                this.clientMessageCase_ = 4;
                this.onChanged();
                return this.resultWrapperBuilder_;
            }

            public final ToFromEngine.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            public final ToFromEngine.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }
        }

        public static enum ClientMessageCase implements EnumLite {
            FROM_CLIENT(3),
            RESULT_WRAPPER(4),
            CLIENTMESSAGE_NOT_SET(0);

            private final int value;

            private ClientMessageCase(int value) {
                this.value = value;
            }

            @Deprecated
            public static ClientMessageCase valueOf(int value) {
                return forNumber(value);
            }

            public static ClientMessageCase forNumber(int value) {
                switch (value) {
                    case 0:
                        return CLIENTMESSAGE_NOT_SET;
                    case 3:
                        return FROM_CLIENT;
                    case 4:
                        return RESULT_WRAPPER;
                    default:
                        return null;
                }
            }

            public int getNumber() {
                return this.value;
            }
        }
    }

    public static final class ToClient extends GeneratedMessageV3 implements ToClientOrBuilder {
        private static final ToClient DEFAULT_INSTANCE = new ToClient();
        private static final Parser<ToClient> PARSER = new AbstractParser<ToClient>() {
            public ToClient parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ToClient(input, extensionRegistry);
            }
        };
        public static final int RESULT_WRAPPER_FIELD_NUMBER = 1;
        public static final int NUM_TOKENS_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0L;
        private ResultWrapper resultWrapper_;
        private int numTokens_;
        private byte memoizedIsInitialized = -1;

        private ToClient(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private ToClient() {
            this.numTokens_ = 0;
        }

        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        private ToClient(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            boolean done;

            try {
                done = false;

                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            ResultWrapper.Builder subBuilder = null;
                            if (this.resultWrapper_ != null) {
                                subBuilder = this.resultWrapper_.toBuilder();
                            }

                            this.resultWrapper_ = input.readMessage(ResultWrapper.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.resultWrapper_);
                                this.resultWrapper_ = subBuilder.buildPartial();
                            }
                            break;
                        case 16:
                            this.numTokens_ = input.readInt32();
                            break;
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                this.makeExtensionsImmutable();
            }

        }

        public static final Descriptor getDescriptor() {
            return Protos.internal_static_gabriel_ToClient_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return Protos.internal_static_gabriel_ToClient_fieldAccessorTable.ensureFieldAccessorsInitialized(ToClient.class, Builder.class);
        }

        public boolean hasResultWrapper() {
            return this.resultWrapper_ != null;
        }

        public ResultWrapper getResultWrapper() {
            return this.resultWrapper_ == null ? ResultWrapper.getDefaultInstance() : this.resultWrapper_;
        }

        public ResultWrapperOrBuilder getResultWrapperOrBuilder() {
            return this.getResultWrapper();
        }

        public int getNumTokens() {
            return this.numTokens_;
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
            if (this.resultWrapper_ != null) {
                output.writeMessage(1, this.getResultWrapper());
            }

            if (this.numTokens_ != 0) {
                output.writeInt32(2, this.numTokens_);
            }

        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.resultWrapper_ != null) {
                    size += CodedOutputStream.computeMessageSize(1, this.getResultWrapper());
                }

                if (this.numTokens_ != 0) {
                    size += CodedOutputStream.computeInt32Size(2, this.numTokens_);
                }

                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof ToClient)) {
                return super.equals(obj);
            } else {
                ToClient other = (ToClient) obj;
                boolean result = true;
                result = result && this.hasResultWrapper() == other.hasResultWrapper();
                if (this.hasResultWrapper()) {
                    result = result && this.getResultWrapper().equals(other.getResultWrapper());
                }

                result = result && this.getNumTokens() == other.getNumTokens();
                return result;
            }
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 41;
                hash = 19 * hash + getDescriptorForType().hashCode();
                if (this.hasResultWrapper()) {
                    hash = 37 * hash + 1;
                    hash = 53 * hash + this.getResultWrapper().hashCode();
                }

                hash = 37 * hash + 2;
                hash = 53 * hash + this.getNumTokens();
                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static ToClient parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ToClient parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ToClient parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ToClient parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ToClient parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ToClient parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ToClient parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ToClient parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ToClient parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ToClient parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ToClient prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
        }

        protected Builder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static ToClient getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ToClient> parser() {
            return PARSER;
        }

        public Parser<ToClient> getParserForType() {
            return PARSER;
        }

        public ToClient getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements ToClientOrBuilder {
            private SingleFieldBuilderV3<ResultWrapper, ResultWrapper.Builder, ResultWrapperOrBuilder> resultWrapperBuilder_;
            private ResultWrapper resultWrapper_;
            private int numTokens_;

            public static final Descriptor getDescriptor() {
                return Protos.internal_static_gabriel_ToClient_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return Protos.internal_static_gabriel_ToClient_fieldAccessorTable.ensureFieldAccessorsInitialized(ToClient.class, Builder.class);
            }

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (ToClient.alwaysUseFieldBuilders) {
                }

            }

            public Builder clear() {
                super.clear();
                if (this.resultWrapperBuilder_ == null) {
                    this.resultWrapper_ = null;
                } else {
                    this.resultWrapper_ = null;
                    this.resultWrapperBuilder_ = null;
                }

                this.numTokens_ = 0;
                return this;
            }

            public Descriptor getDescriptorForType() {
                return Protos.internal_static_gabriel_ToClient_descriptor;
            }

            public ToClient getDefaultInstanceForType() {
                return ToClient.getDefaultInstance();
            }

            public ToClient build() {
                ToClient result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public ToClient buildPartial() {
                ToClient result = new ToClient(this);
                if (this.resultWrapperBuilder_ == null) {
                    result.resultWrapper_ = this.resultWrapper_;
                } else {
                    result.resultWrapper_ = this.resultWrapperBuilder_.build();
                }

                result.numTokens_ = this.numTokens_;
                this.onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof ToClient) {
                    return this.mergeFrom((ToClient) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(ToClient other) {
                if (other == ToClient.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasResultWrapper()) {
                        this.mergeResultWrapper(other.getResultWrapper());
                    }

                    if (other.getNumTokens() != 0) {
                        this.setNumTokens(other.getNumTokens());
                    }

                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ToClient parsedMessage = null;

                try {
                    parsedMessage = ToClient.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ToClient) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public boolean hasResultWrapper() {
                return this.resultWrapperBuilder_ != null || this.resultWrapper_ != null;
            }

            public ResultWrapper getResultWrapper() {
                if (this.resultWrapperBuilder_ == null) {
                    return this.resultWrapper_ == null ? ResultWrapper.getDefaultInstance() : this.resultWrapper_;
                } else {
                    return this.resultWrapperBuilder_.getMessage();
                }
            }

            public Builder setResultWrapper(ResultWrapper value) {
                if (this.resultWrapperBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.resultWrapper_ = value;
                    this.onChanged();
                } else {
                    this.resultWrapperBuilder_.setMessage(value);
                }

                return this;
            }

            public Builder setResultWrapper(ResultWrapper.Builder builderForValue) {
                if (this.resultWrapperBuilder_ == null) {
                    this.resultWrapper_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.resultWrapperBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }

            public Builder mergeResultWrapper(ResultWrapper value) {
                if (this.resultWrapperBuilder_ == null) {
                    if (this.resultWrapper_ != null) {
                        this.resultWrapper_ = ResultWrapper.newBuilder(this.resultWrapper_).mergeFrom(value).buildPartial();
                    } else {
                        this.resultWrapper_ = value;
                    }

                    this.onChanged();
                } else {
                    this.resultWrapperBuilder_.mergeFrom(value);
                }

                return this;
            }

            public Builder clearResultWrapper() {
                if (this.resultWrapperBuilder_ == null) {
                    this.resultWrapper_ = null;
                    this.onChanged();
                } else {
                    this.resultWrapper_ = null;
                    this.resultWrapperBuilder_ = null;
                }

                return this;
            }

            public ResultWrapper.Builder getResultWrapperBuilder() {
                this.onChanged();
                return this.getResultWrapperFieldBuilder().getBuilder();
            }

            public ResultWrapperOrBuilder getResultWrapperOrBuilder() {
                if (this.resultWrapperBuilder_ != null) {
                    return this.resultWrapperBuilder_.getMessageOrBuilder();
                } else {
                    return this.resultWrapper_ == null ? ResultWrapper.getDefaultInstance() : this.resultWrapper_;
                }
            }

            private SingleFieldBuilderV3<ResultWrapper, ResultWrapper.Builder, ResultWrapperOrBuilder> getResultWrapperFieldBuilder() {
                if (this.resultWrapperBuilder_ == null) {
                    this.resultWrapperBuilder_ = new SingleFieldBuilderV3<>(this.getResultWrapper(), this.getParentForChildren(), this.isClean());
                    this.resultWrapper_ = null;
                }

                return this.resultWrapperBuilder_;
            }

            public int getNumTokens() {
                return this.numTokens_;
            }

            public Builder setNumTokens(int value) {
                this.numTokens_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearNumTokens() {
                this.numTokens_ = 0;
                this.onChanged();
                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }
        }
    }

    public interface ToClientOrBuilder extends MessageOrBuilder {
        boolean hasResultWrapper();

        ResultWrapper getResultWrapper();

        ResultWrapperOrBuilder getResultWrapperOrBuilder();

        int getNumTokens();
    }

    public static final class ResultWrapper extends GeneratedMessageV3 implements ResultWrapperOrBuilder {
        private static final ResultWrapper DEFAULT_INSTANCE = new ResultWrapper();
        private static final Parser<ResultWrapper> PARSER = new AbstractParser<ResultWrapper>() {
            public ResultWrapper parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ResultWrapper(input, extensionRegistry);
            }
        };
        public static final int FRAME_ID_FIELD_NUMBER = 1;
        public static final int STATUS_FIELD_NUMBER = 2;
        public static final int RESULTS_FIELD_NUMBER = 3;
        public static final int ENGINE_FIELDS_FIELD_NUMBER = 4;
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private long frameId_;
        private int status_;
        private List<Result> results_;
        private Any engineFields_;
        private byte memoizedIsInitialized = -1;

        private ResultWrapper(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private ResultWrapper() {
            this.frameId_ = 0L;
            this.status_ = 0;
            this.results_ = Collections.emptyList();
        }

        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        private ResultWrapper(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            int mutable_bitField0_ = 0;

            try {
                boolean done = false;

                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.frameId_ = input.readInt64();
                            break;
                        case 16:
                            this.status_ = input.readEnum();
                            break;
                        case 26:
                            if ((mutable_bitField0_ & 4) != 4) {
                                this.results_ = new ArrayList<>();
                                mutable_bitField0_ |= 4;
                            }

                            this.results_.add(input.readMessage(ResultWrapper.Result.parser(), extensionRegistry));
                            break;
                        case 34:
                            Any.Builder subBuilder = null;
                            if (this.engineFields_ != null) {
                                subBuilder = this.engineFields_.toBuilder();
                            }

                            this.engineFields_ = input.readMessage(Any.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.engineFields_);
                                this.engineFields_ = subBuilder.buildPartial();
                            }
                            break;
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 4) == 4) {
                    this.results_ = Collections.unmodifiableList(this.results_);
                }

                this.makeExtensionsImmutable();
            }

        }

        public static final Descriptor getDescriptor() {
            return Protos.internal_static_gabriel_ResultWrapper_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return Protos.internal_static_gabriel_ResultWrapper_fieldAccessorTable.ensureFieldAccessorsInitialized(ResultWrapper.class, Builder.class);
        }

        public long getFrameId() {
            return this.frameId_;
        }

        public int getStatusValue() {
            return this.status_;
        }

        public ResultWrapper.Status getStatus() {
            ResultWrapper.Status result = ResultWrapper.Status.valueOf(this.status_);
            return result == null ? ResultWrapper.Status.UNRECOGNIZED : result;
        }

        public List<Result> getResultsList() {
            return this.results_;
        }

        public List<? extends ResultOrBuilder> getResultsOrBuilderList() {
            return this.results_;
        }

        public int getResultsCount() {
            return this.results_.size();
        }

        public Result getResults(int index) {
            return this.results_.get(index);
        }

        public ResultOrBuilder getResultsOrBuilder(int index) {
            return this.results_.get(index);
        }

        public boolean hasEngineFields() {
            return this.engineFields_ != null;
        }

        public Any getEngineFields() {
            return this.engineFields_ == null ? Any.getDefaultInstance() : this.engineFields_;
        }

        public AnyOrBuilder getEngineFieldsOrBuilder() {
            return this.getEngineFields();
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
            if (this.frameId_ != 0L) {
                output.writeInt64(1, this.frameId_);
            }

            if (this.status_ != ResultWrapper.Status.SUCCESS.getNumber()) {
                output.writeEnum(2, this.status_);
            }

            for (int i = 0; i < this.results_.size(); ++i) {
                output.writeMessage(3, this.results_.get(i));
            }

            if (this.engineFields_ != null) {
                output.writeMessage(4, this.getEngineFields());
            }

        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.frameId_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(1, this.frameId_);
                }

                if (this.status_ != ResultWrapper.Status.SUCCESS.getNumber()) {
                    size += CodedOutputStream.computeEnumSize(2, this.status_);
                }

                for (int i = 0; i < this.results_.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(3, this.results_.get(i));
                }

                if (this.engineFields_ != null) {
                    size += CodedOutputStream.computeMessageSize(4, this.getEngineFields());
                }

                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof ResultWrapper)) {
                return super.equals(obj);
            } else {
                ResultWrapper other = (ResultWrapper) obj;
                boolean result = true;
                result = result && this.getFrameId() == other.getFrameId();
                result = result && this.status_ == other.status_;
                result = result && this.getResultsList().equals(other.getResultsList());
                result = result && this.hasEngineFields() == other.hasEngineFields();
                if (this.hasEngineFields()) {
                    result = result && this.getEngineFields().equals(other.getEngineFields());
                }

                return result;
            }
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 41;
                hash = 19 * hash + getDescriptorForType().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + Internal.hashLong(this.getFrameId());
                hash = 37 * hash + 2;
                hash = 53 * hash + this.status_;
                if (this.getResultsCount() > 0) {
                    hash = 37 * hash + 3;
                    hash = 53 * hash + this.getResultsList().hashCode();
                }

                if (this.hasEngineFields()) {
                    hash = 37 * hash + 4;
                    hash = 53 * hash + this.getEngineFields().hashCode();
                }

                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static ResultWrapper parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ResultWrapper parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ResultWrapper parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ResultWrapper parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ResultWrapper parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ResultWrapper parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ResultWrapper parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ResultWrapper parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ResultWrapper parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ResultWrapper parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public ResultWrapper.Builder newBuilderForType() {
            return newBuilder();
        }

        public static ResultWrapper.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static ResultWrapper.Builder newBuilder(ResultWrapper prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public ResultWrapper.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new ResultWrapper.Builder() : (new ResultWrapper.Builder()).mergeFrom(this);
        }

        protected ResultWrapper.Builder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
            ResultWrapper.Builder builder = new ResultWrapper.Builder(parent);
            return builder;
        }

        public static ResultWrapper getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ResultWrapper> parser() {
            return PARSER;
        }

        public Parser<ResultWrapper> getParserForType() {
            return PARSER;
        }

        public ResultWrapper getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<ResultWrapper.Builder> implements ResultWrapperOrBuilder {
            private int bitField0_;
            private long frameId_;
            private int status_;
            private List<Result> results_;
            private RepeatedFieldBuilderV3<ResultWrapper.Result, ResultWrapper.Result.Builder, ResultWrapper.ResultOrBuilder> resultsBuilder_;
            private Any engineFields_;
            private SingleFieldBuilderV3<Any, Any.Builder, AnyOrBuilder> engineFieldsBuilder_;

            public static final Descriptor getDescriptor() {
                return Protos.internal_static_gabriel_ResultWrapper_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return Protos.internal_static_gabriel_ResultWrapper_fieldAccessorTable.ensureFieldAccessorsInitialized(ResultWrapper.class, Builder.class);
            }

            private Builder() {
                this.status_ = 0;
                this.results_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private Builder(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.status_ = 0;
                this.results_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (ResultWrapper.alwaysUseFieldBuilders) {
                    this.getResultsFieldBuilder();
                }

            }

            public ResultWrapper.Builder clear() {
                super.clear();
                this.frameId_ = 0L;
                this.status_ = 0;
                if (this.resultsBuilder_ == null) {
                    this.results_ = Collections.emptyList();
                    this.bitField0_ &= -5;
                } else {
                    this.resultsBuilder_.clear();
                }

                if (this.engineFieldsBuilder_ == null) {
                    this.engineFields_ = null;
                } else {
                    this.engineFields_ = null;
                    this.engineFieldsBuilder_ = null;
                }

                return this;
            }

            public Descriptor getDescriptorForType() {
                return Protos.internal_static_gabriel_ResultWrapper_descriptor;
            }

            public ResultWrapper getDefaultInstanceForType() {
                return ResultWrapper.getDefaultInstance();
            }

            public ResultWrapper build() {
                ResultWrapper result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public ResultWrapper buildPartial() {
                ResultWrapper result = new ResultWrapper(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                result.frameId_ = this.frameId_;
                result.status_ = this.status_;
                if (this.resultsBuilder_ == null) {
                    if ((this.bitField0_ & 4) == 4) {
                        this.results_ = Collections.unmodifiableList(this.results_);
                        this.bitField0_ &= -5;
                    }

                    result.results_ = this.results_;
                } else {
                    result.results_ = this.resultsBuilder_.build();
                }

                if (this.engineFieldsBuilder_ == null) {
                    result.engineFields_ = this.engineFields_;
                } else {
                    result.engineFields_ = this.engineFieldsBuilder_.build();
                }

                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }

            public ResultWrapper.Builder clone() {
                return (ResultWrapper.Builder) super.clone();
            }

            public ResultWrapper.Builder setField(FieldDescriptor field, Object value) {
                return (ResultWrapper.Builder) super.setField(field, value);
            }

            public ResultWrapper.Builder clearField(FieldDescriptor field) {
                return (ResultWrapper.Builder) super.clearField(field);
            }

            public ResultWrapper.Builder clearOneof(OneofDescriptor oneof) {
                return (ResultWrapper.Builder) super.clearOneof(oneof);
            }

            public ResultWrapper.Builder setRepeatedField(FieldDescriptor field, int index, Object value) {
                return (ResultWrapper.Builder) super.setRepeatedField(field, index, value);
            }

            public ResultWrapper.Builder addRepeatedField(FieldDescriptor field, Object value) {
                return (ResultWrapper.Builder) super.addRepeatedField(field, value);
            }

            public ResultWrapper.Builder mergeFrom(Message other) {
                if (other instanceof ResultWrapper) {
                    return this.mergeFrom((ResultWrapper) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public ResultWrapper.Builder mergeFrom(ResultWrapper other) {
                if (other == ResultWrapper.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.getFrameId() != 0L) {
                        this.setFrameId(other.getFrameId());
                    }

                    if (other.status_ != 0) {
                        this.setStatusValue(other.getStatusValue());
                    }

                    if (this.resultsBuilder_ == null) {
                        if (!other.results_.isEmpty()) {
                            if (this.results_.isEmpty()) {
                                this.results_ = other.results_;
                                this.bitField0_ &= -5;
                            } else {
                                this.ensureResultsIsMutable();
                                this.results_.addAll(other.results_);
                            }

                            this.onChanged();
                        }
                    } else if (!other.results_.isEmpty()) {
                        if (this.resultsBuilder_.isEmpty()) {
                            this.resultsBuilder_.dispose();
                            this.resultsBuilder_ = null;
                            this.results_ = other.results_;
                            this.bitField0_ &= -5;
                            this.resultsBuilder_ = ResultWrapper.alwaysUseFieldBuilders ? this.getResultsFieldBuilder() : null;
                        } else {
                            this.resultsBuilder_.addAllMessages(other.results_);
                        }
                    }

                    if (other.hasEngineFields()) {
                        this.mergeEngineFields(other.getEngineFields());
                    }

                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public ResultWrapper.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ResultWrapper parsedMessage = null;

                try {
                    parsedMessage = ResultWrapper.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ResultWrapper) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public long getFrameId() {
                return this.frameId_;
            }

            public ResultWrapper.Builder setFrameId(long value) {
                this.frameId_ = value;
                this.onChanged();
                return this;
            }

            public ResultWrapper.Builder clearFrameId() {
                this.frameId_ = 0L;
                this.onChanged();
                return this;
            }

            public int getStatusValue() {
                return this.status_;
            }

            public ResultWrapper.Builder setStatusValue(int value) {
                this.status_ = value;
                this.onChanged();
                return this;
            }

            public ResultWrapper.Status getStatus() {
                ResultWrapper.Status result = ResultWrapper.Status.valueOf(this.status_);
                return result == null ? ResultWrapper.Status.UNRECOGNIZED : result;
            }

            public ResultWrapper.Builder setStatus(ResultWrapper.Status value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.status_ = value.getNumber();
                    this.onChanged();
                    return this;
                }
            }

            public ResultWrapper.Builder clearStatus() {
                this.status_ = 0;
                this.onChanged();
                return this;
            }

            private void ensureResultsIsMutable() {
                if ((this.bitField0_ & 4) != 4) {
                    this.results_ = new ArrayList<>(this.results_);
                    this.bitField0_ |= 4;
                }

            }

            public List<Result> getResultsList() {
                return this.resultsBuilder_ == null ? Collections.unmodifiableList(this.results_) : this.resultsBuilder_.getMessageList();
            }

            public int getResultsCount() {
                return this.resultsBuilder_ == null ? this.results_.size() : this.resultsBuilder_.getCount();
            }

            public Result getResults(int index) {
                return this.resultsBuilder_ == null ? this.results_.get(index) : this.resultsBuilder_.getMessage(index);
            }

            public ResultWrapper.Builder setResults(int index, Result value) {
                if (this.resultsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureResultsIsMutable();
                    this.results_.set(index, value);
                    this.onChanged();
                } else {
                    this.resultsBuilder_.setMessage(index, value);
                }

                return this;
            }

            public ResultWrapper.Builder setResults(int index, Result.Builder builderForValue) {
                if (this.resultsBuilder_ == null) {
                    this.ensureResultsIsMutable();
                    this.results_.set(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.resultsBuilder_.setMessage(index, builderForValue.build());
                }

                return this;
            }

            public ResultWrapper.Builder addResults(Result value) {
                if (this.resultsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureResultsIsMutable();
                    this.results_.add(value);
                    this.onChanged();
                } else {
                    this.resultsBuilder_.addMessage(value);
                }

                return this;
            }

            public ResultWrapper.Builder addResults(int index, Result value) {
                if (this.resultsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureResultsIsMutable();
                    this.results_.add(index, value);
                    this.onChanged();
                } else {
                    this.resultsBuilder_.addMessage(index, value);
                }

                return this;
            }

            public ResultWrapper.Builder addResults(Result.Builder builderForValue) {
                if (this.resultsBuilder_ == null) {
                    this.ensureResultsIsMutable();
                    this.results_.add(builderForValue.build());
                    this.onChanged();
                } else {
                    this.resultsBuilder_.addMessage(builderForValue.build());
                }

                return this;
            }

            public ResultWrapper.Builder addResults(int index, Result.Builder builderForValue) {
                if (this.resultsBuilder_ == null) {
                    this.ensureResultsIsMutable();
                    this.results_.add(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.resultsBuilder_.addMessage(index, builderForValue.build());
                }

                return this;
            }

            public ResultWrapper.Builder addAllResults(Iterable<? extends Result> values) {
                if (this.resultsBuilder_ == null) {
                    this.ensureResultsIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.results_);
                    this.onChanged();
                } else {
                    this.resultsBuilder_.addAllMessages(values);
                }

                return this;
            }

            public ResultWrapper.Builder clearResults() {
                if (this.resultsBuilder_ == null) {
                    this.results_ = Collections.emptyList();
                    this.bitField0_ &= -5;
                    this.onChanged();
                } else {
                    this.resultsBuilder_.clear();
                }

                return this;
            }

            public ResultWrapper.Builder removeResults(int index) {
                if (this.resultsBuilder_ == null) {
                    this.ensureResultsIsMutable();
                    this.results_.remove(index);
                    this.onChanged();
                } else {
                    this.resultsBuilder_.remove(index);
                }

                return this;
            }

            public Result.Builder getResultsBuilder(int index) {
                return this.getResultsFieldBuilder().getBuilder(index);
            }

            public ResultOrBuilder getResultsOrBuilder(int index) {
                return this.resultsBuilder_ == null ? this.results_.get(index) : this.resultsBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends ResultOrBuilder> getResultsOrBuilderList() {
                return this.resultsBuilder_ != null ? this.resultsBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.results_);
            }

            public Result.Builder addResultsBuilder() {
                return this.getResultsFieldBuilder().addBuilder(ResultWrapper.Result.getDefaultInstance());
            }

            public Result.Builder addResultsBuilder(int index) {
                return this.getResultsFieldBuilder().addBuilder(index, ResultWrapper.Result.getDefaultInstance());
            }

            public List<Result.Builder> getResultsBuilderList() {
                return this.getResultsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<ResultWrapper.Result, ResultWrapper.Result.Builder, ResultWrapper.ResultOrBuilder> getResultsFieldBuilder() {
                if (this.resultsBuilder_ == null) {
                    this.resultsBuilder_ = new RepeatedFieldBuilderV3<>(this.results_, (this.bitField0_ & 4) == 4, this.getParentForChildren(), this.isClean());
                    this.results_ = null;
                }

                return this.resultsBuilder_;
            }

            public boolean hasEngineFields() {
                return this.engineFieldsBuilder_ != null || this.engineFields_ != null;
            }

            public Any getEngineFields() {
                if (this.engineFieldsBuilder_ == null) {
                    return this.engineFields_ == null ? Any.getDefaultInstance() : this.engineFields_;
                } else {
                    return this.engineFieldsBuilder_.getMessage();
                }
            }

            public ResultWrapper.Builder setEngineFields(Any value) {
                if (this.engineFieldsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.engineFields_ = value;
                    this.onChanged();
                } else {
                    this.engineFieldsBuilder_.setMessage(value);
                }

                return this;
            }

            public ResultWrapper.Builder setEngineFields(Any.Builder builderForValue) {
                if (this.engineFieldsBuilder_ == null) {
                    this.engineFields_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.engineFieldsBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }

            public ResultWrapper.Builder mergeEngineFields(Any value) {
                if (this.engineFieldsBuilder_ == null) {
                    if (this.engineFields_ != null) {
                        this.engineFields_ = Any.newBuilder(this.engineFields_).mergeFrom(value).buildPartial();
                    } else {
                        this.engineFields_ = value;
                    }

                    this.onChanged();
                } else {
                    this.engineFieldsBuilder_.mergeFrom(value);
                }

                return this;
            }

            public ResultWrapper.Builder clearEngineFields() {
                if (this.engineFieldsBuilder_ == null) {
                    this.engineFields_ = null;
                    this.onChanged();
                } else {
                    this.engineFields_ = null;
                    this.engineFieldsBuilder_ = null;
                }

                return this;
            }

            public Any.Builder getEngineFieldsBuilder() {
                this.onChanged();
                return this.getEngineFieldsFieldBuilder().getBuilder();
            }

            public AnyOrBuilder getEngineFieldsOrBuilder() {
                if (this.engineFieldsBuilder_ != null) {
                    return this.engineFieldsBuilder_.getMessageOrBuilder();
                } else {
                    return this.engineFields_ == null ? Any.getDefaultInstance() : this.engineFields_;
                }
            }

            private SingleFieldBuilderV3<Any, Any.Builder, AnyOrBuilder> getEngineFieldsFieldBuilder() {
                if (this.engineFieldsBuilder_ == null) {
                    this.engineFieldsBuilder_ = new SingleFieldBuilderV3<>(this.getEngineFields(), this.getParentForChildren(), this.isClean());
                    this.engineFields_ = null;
                }

                return this.engineFieldsBuilder_;
            }

            public final ResultWrapper.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            public final ResultWrapper.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }
        }

        public static enum Status implements ProtocolMessageEnum {
            SUCCESS(0),
            WELCOME_MESSAGE(1),
            UNSPECIFIED_ERROR(2),
            WRONG_INPUT_FORMAT(3),
            REQUESTED_ENGINE_NOT_AVAILABLE(4),
            NO_TOKENS(5),
            QUEUE_FULL(6),
            ENGINE_ERROR(7),
            UNRECOGNIZED(-1);

            public static final int SUCCESS_VALUE = 0;
            public static final int WELCOME_MESSAGE_VALUE = 1;
            public static final int UNSPECIFIED_ERROR_VALUE = 2;
            public static final int WRONG_INPUT_FORMAT_VALUE = 3;
            public static final int REQUESTED_ENGINE_NOT_AVAILABLE_VALUE = 4;
            public static final int NO_TOKENS_VALUE = 5;
            public static final int QUEUE_FULL_VALUE = 6;
            public static final int ENGINE_ERROR_VALUE = 7;
            private static final EnumLiteMap<Status> internalValueMap = new EnumLiteMap<Status>() {
                public ResultWrapper.Status findValueByNumber(int number) {
                    return ResultWrapper.Status.forNumber(number);
                }
            };
            private static final ResultWrapper.Status[] VALUES = values();
            private final int value;

            private Status(int value) {
                this.value = value;
            }

            public final int getNumber() {
                if (this == UNRECOGNIZED) {
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                } else {
                    return value;
                }
            }

            @Deprecated
            public static ResultWrapper.Status valueOf(int value) {
                return forNumber(value);
            }

            public static ResultWrapper.Status forNumber(int value) {
                switch (value) {
                    case 0:
                        return SUCCESS;
                    case 1:
                        return WELCOME_MESSAGE;
                    case 2:
                        return UNSPECIFIED_ERROR;
                    case 3:
                        return WRONG_INPUT_FORMAT;
                    case 4:
                        return REQUESTED_ENGINE_NOT_AVAILABLE;
                    case 5:
                        return NO_TOKENS;
                    case 6:
                        return QUEUE_FULL;
                    case 7:
                        return ENGINE_ERROR;
                    default:
                        return null;
                }
            }

            public static EnumLiteMap<ResultWrapper.Status> internalGetValueMap() {
                return internalValueMap;
            }

            public final EnumValueDescriptor getValueDescriptor() {
                return getDescriptor().getValues().get(this.ordinal());
            }

            public final EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final EnumDescriptor getDescriptor() {
                return ResultWrapper.getDescriptor().getEnumTypes().get(0);
            }

            public static ResultWrapper.Status valueOf(EnumValueDescriptor desc) {
                if (desc.getType() != getDescriptor()) {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                } else {
                    return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
                }
            }
        }

        public static final class Result extends GeneratedMessageV3 implements ResultOrBuilder {
            private static final Result DEFAULT_INSTANCE = new Result();
            private static final Parser<Result> PARSER = new AbstractParser<Result>() {
                public Result parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new Result(input, extensionRegistry);
                }
            };
            public static final int PAYLOAD_TYPE_FIELD_NUMBER = 1;
            public static final int ENGINE_NAME_FIELD_NUMBER = 2;
            public static final int PAYLOAD_FIELD_NUMBER = 3;
            private static final long serialVersionUID = 0L;
            private int payloadType_;
            private volatile Object engineName_;
            private ByteString payload_;
            private byte memoizedIsInitialized = -1;

            private Result(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
                super(builder);
            }

            private Result() {
                this.payloadType_ = 0;
                this.engineName_ = "";
                this.payload_ = ByteString.EMPTY;
            }

            public final UnknownFieldSet getUnknownFields() {
                return UnknownFieldSet.getDefaultInstance();
            }

            private Result(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                this();

                try {
                    boolean done = false;

                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                this.payloadType_ = input.readEnum();
                                break;
                            case 18:
                                String s = input.readStringRequireUtf8();
                                this.engineName_ = s;
                                break;
                            case 26:
                                this.payload_ = input.readBytes();
                                break;
                            default:
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                } finally {
                    this.makeExtensionsImmutable();
                }

            }

            public static final Descriptor getDescriptor() {
                return Protos.internal_static_gabriel_ResultWrapper_Result_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return Protos.internal_static_gabriel_ResultWrapper_Result_fieldAccessorTable.ensureFieldAccessorsInitialized(Result.class, Builder.class);
            }

            public int getPayloadTypeValue() {
                return this.payloadType_;
            }

            public PayloadType getPayloadType() {
                PayloadType result = PayloadType.valueOf(this.payloadType_);
                return result == null ? PayloadType.UNRECOGNIZED : result;
            }

            public String getEngineName() {
                Object ref = this.engineName_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.engineName_ = s;
                    return s;
                }
            }

            public ByteString getEngineNameBytes() {
                Object ref = this.engineName_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.engineName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public ByteString getPayload() {
                return this.payload_;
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
                if (this.payloadType_ != PayloadType.IMAGE.getNumber()) {
                    output.writeEnum(1, this.payloadType_);
                }

                if (!this.getEngineNameBytes().isEmpty()) {
                    GeneratedMessageV3.writeString(output, 2, this.engineName_);
                }

                if (!this.payload_.isEmpty()) {
                    output.writeBytes(3, this.payload_);
                }

            }

            public int getSerializedSize() {
                int size = this.memoizedSize;
                if (size != -1) {
                    return size;
                } else {
                    size = 0;
                    if (this.payloadType_ != PayloadType.IMAGE.getNumber()) {
                        size += CodedOutputStream.computeEnumSize(1, this.payloadType_);
                    }

                    if (!this.getEngineNameBytes().isEmpty()) {
                        size += GeneratedMessageV3.computeStringSize(2, this.engineName_);
                    }

                    if (!this.payload_.isEmpty()) {
                        size += CodedOutputStream.computeBytesSize(3, this.payload_);
                    }

                    this.memoizedSize = size;
                    return size;
                }
            }

            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                } else if (!(obj instanceof ResultWrapper.Result)) {
                    return super.equals(obj);
                } else {
                    ResultWrapper.Result other = (ResultWrapper.Result) obj;
                    boolean result = true;
                    result = result && this.payloadType_ == other.payloadType_;
                    result = result && this.getEngineName().equals(other.getEngineName());
                    result = result && this.getPayload().equals(other.getPayload());
                    return result;
                }
            }

            public int hashCode() {
                if (this.memoizedHashCode != 0) {
                    return this.memoizedHashCode;
                } else {
                    int hash = 41;
                    hash = 19 * hash + getDescriptorForType().hashCode();
                    hash = 37 * hash + 1;
                    hash = 53 * hash + this.payloadType_;
                    hash = 37 * hash + 2;
                    hash = 53 * hash + this.getEngineName().hashCode();
                    hash = 37 * hash + 3;
                    hash = 53 * hash + this.getPayload().hashCode();
                    hash = 29 * hash + this.unknownFields.hashCode();
                    this.memoizedHashCode = hash;
                    return hash;
                }
            }

            public static ResultWrapper.Result parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static ResultWrapper.Result parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static ResultWrapper.Result parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static ResultWrapper.Result parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static ResultWrapper.Result parseFrom(InputStream input) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static ResultWrapper.Result parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public static Result parseDelimitedFrom(InputStream input) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
            }

            public static Result parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            }

            public static ResultWrapper.Result parseFrom(CodedInputStream input) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static ResultWrapper.Result parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public ResultWrapper.Result.Builder newBuilderForType() {
                return newBuilder();
            }

            public static ResultWrapper.Result.Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static ResultWrapper.Result.Builder newBuilder(ResultWrapper.Result prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            public ResultWrapper.Result.Builder toBuilder() {
                return this == DEFAULT_INSTANCE ? new ResultWrapper.Result.Builder() : (new ResultWrapper.Result.Builder()).mergeFrom(this);
            }

            protected ResultWrapper.Result.Builder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
                ResultWrapper.Result.Builder builder = new ResultWrapper.Result.Builder(parent);
                return builder;
            }

            public static ResultWrapper.Result getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<ResultWrapper.Result> parser() {
                return PARSER;
            }

            public Parser<ResultWrapper.Result> getParserForType() {
                return PARSER;
            }

            public ResultWrapper.Result getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<ResultWrapper.Result.Builder> implements ResultWrapper.ResultOrBuilder {
                private int payloadType_;
                private Object engineName_;
                private ByteString payload_;

                public static final Descriptor getDescriptor() {
                    return Protos.internal_static_gabriel_ResultWrapper_Result_descriptor;
                }

                protected FieldAccessorTable internalGetFieldAccessorTable() {
                    return Protos.internal_static_gabriel_ResultWrapper_Result_fieldAccessorTable.ensureFieldAccessorsInitialized(Result.class, Builder.class);
                }

                private Builder() {
                    this.engineName_ = "";
                    this.payload_ = ByteString.EMPTY;
                    this.maybeForceBuilderInitialization();
                }

                private Builder(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
                    super(parent);
                    this.engineName_ = "";
                    this.payload_ = ByteString.EMPTY;
                    this.maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    if (ResultWrapper.Result.alwaysUseFieldBuilders) {
                    }

                }

                public ResultWrapper.Result.Builder clear() {
                    super.clear();
                    this.payloadType_ = 0;
                    this.engineName_ = "";
                    this.payload_ = ByteString.EMPTY;
                    return this;
                }

                public Descriptor getDescriptorForType() {
                    return Protos.internal_static_gabriel_ResultWrapper_Result_descriptor;
                }

                public ResultWrapper.Result getDefaultInstanceForType() {
                    return ResultWrapper.Result.getDefaultInstance();
                }

                public ResultWrapper.Result build() {
                    ResultWrapper.Result result = this.buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    } else {
                        return result;
                    }
                }

                public ResultWrapper.Result buildPartial() {
                    ResultWrapper.Result result = new ResultWrapper.Result(this);
                    result.payloadType_ = this.payloadType_;
                    result.engineName_ = this.engineName_;
                    result.payload_ = this.payload_;
                    this.onBuilt();
                    return result;
                }

                public ResultWrapper.Result.Builder clone() {
                    return (ResultWrapper.Result.Builder) super.clone();
                }

                public ResultWrapper.Result.Builder setField(FieldDescriptor field, Object value) {
                    return (ResultWrapper.Result.Builder) super.setField(field, value);
                }

                public ResultWrapper.Result.Builder clearField(FieldDescriptor field) {
                    return (ResultWrapper.Result.Builder) super.clearField(field);
                }

                public ResultWrapper.Result.Builder clearOneof(OneofDescriptor oneof) {
                    return (ResultWrapper.Result.Builder) super.clearOneof(oneof);
                }

                public ResultWrapper.Result.Builder setRepeatedField(FieldDescriptor field, int index, Object value) {
                    return (ResultWrapper.Result.Builder) super.setRepeatedField(field, index, value);
                }

                public ResultWrapper.Result.Builder addRepeatedField(FieldDescriptor field, Object value) {
                    return (ResultWrapper.Result.Builder) super.addRepeatedField(field, value);
                }

                public ResultWrapper.Result.Builder mergeFrom(Message other) {
                    if (other instanceof ResultWrapper.Result) {
                        return this.mergeFrom((ResultWrapper.Result) other);
                    } else {
                        super.mergeFrom(other);
                        return this;
                    }
                }

                public ResultWrapper.Result.Builder mergeFrom(ResultWrapper.Result other) {
                    if (other == ResultWrapper.Result.getDefaultInstance()) {
                        return this;
                    } else {
                        if (other.payloadType_ != 0) {
                            this.setPayloadTypeValue(other.getPayloadTypeValue());
                        }

                        if (!other.getEngineName().isEmpty()) {
                            this.engineName_ = other.engineName_;
                            this.onChanged();
                        }

                        if (other.getPayload() != ByteString.EMPTY) {
                            this.setPayload(other.getPayload());
                        }

                        this.onChanged();
                        return this;
                    }
                }

                public final boolean isInitialized() {
                    return true;
                }

                public ResultWrapper.Result.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    ResultWrapper.Result parsedMessage = null;

                    try {
                        parsedMessage = ResultWrapper.Result.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (ResultWrapper.Result) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    } finally {
                        if (parsedMessage != null) {
                            this.mergeFrom(parsedMessage);
                        }

                    }

                    return this;
                }

                public int getPayloadTypeValue() {
                    return this.payloadType_;
                }

                public ResultWrapper.Result.Builder setPayloadTypeValue(int value) {
                    this.payloadType_ = value;
                    this.onChanged();
                    return this;
                }

                public PayloadType getPayloadType() {
                    PayloadType result = PayloadType.valueOf(this.payloadType_);
                    return result == null ? PayloadType.UNRECOGNIZED : result;
                }

                public ResultWrapper.Result.Builder setPayloadType(PayloadType value) {
                    if (value == null) {
                        throw new NullPointerException();
                    } else {
                        this.payloadType_ = value.getNumber();
                        this.onChanged();
                        return this;
                    }
                }

                public ResultWrapper.Result.Builder clearPayloadType() {
                    this.payloadType_ = 0;
                    this.onChanged();
                    return this;
                }

                public String getEngineName() {
                    Object ref = this.engineName_;
                    if (!(ref instanceof String)) {
                        ByteString bs = (ByteString) ref;
                        String s = bs.toStringUtf8();
                        this.engineName_ = s;
                        return s;
                    } else {
                        return (String) ref;
                    }
                }

                public ByteString getEngineNameBytes() {
                    Object ref = this.engineName_;
                    if (ref instanceof String) {
                        ByteString b = ByteString.copyFromUtf8((String) ref);
                        this.engineName_ = b;
                        return b;
                    } else {
                        return (ByteString) ref;
                    }
                }

                public ResultWrapper.Result.Builder setEngineName(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    } else {
                        this.engineName_ = value;
                        this.onChanged();
                        return this;
                    }
                }

                public ResultWrapper.Result.Builder clearEngineName() {
                    this.engineName_ = ResultWrapper.Result.getDefaultInstance().getEngineName();
                    this.onChanged();
                    return this;
                }

                public ResultWrapper.Result.Builder setEngineNameBytes(ByteString value) {
                    if (value == null) {
                        throw new NullPointerException();
                    } else {
                        ResultWrapper.Result.checkByteStringIsUtf8(value);
                        this.engineName_ = value;
                        this.onChanged();
                        return this;
                    }
                }

                public ByteString getPayload() {
                    return this.payload_;
                }

                public ResultWrapper.Result.Builder setPayload(ByteString value) {
                    if (value == null) {
                        throw new NullPointerException();
                    } else {
                        this.payload_ = value;
                        this.onChanged();
                        return this;
                    }
                }

                public ResultWrapper.Result.Builder clearPayload() {
                    this.payload_ = ResultWrapper.Result.getDefaultInstance().getPayload();
                    this.onChanged();
                    return this;
                }

                public final ResultWrapper.Result.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                    return this;
                }

                public final ResultWrapper.Result.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                    return this;
                }
            }
        }

        public interface ResultOrBuilder extends MessageOrBuilder {
            int getPayloadTypeValue();

            PayloadType getPayloadType();

            String getEngineName();

            ByteString getEngineNameBytes();

            ByteString getPayload();
        }
    }

    public interface ResultWrapperOrBuilder extends MessageOrBuilder {
        long getFrameId();

        int getStatusValue();

        ResultWrapper.Status getStatus();

        List<ResultWrapper.Result> getResultsList();

        ResultWrapper.Result getResults(int index);

        int getResultsCount();

        List<? extends ResultWrapper.ResultOrBuilder> getResultsOrBuilderList();

        ResultWrapper.ResultOrBuilder getResultsOrBuilder(int index);

        boolean hasEngineFields();

        Any getEngineFields();

        AnyOrBuilder getEngineFieldsOrBuilder();
    }

    public static final class FromClient extends GeneratedMessageV3 implements FromClientOrBuilder {
        private static final FromClient DEFAULT_INSTANCE = new FromClient();
        private static final Parser<FromClient> PARSER = new AbstractParser<FromClient>() {
            public FromClient parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new FromClient(input, extensionRegistry);
            }
        };
        public static final int FRAME_ID_FIELD_NUMBER = 1;
        public static final int PAYLOAD_TYPE_FIELD_NUMBER = 2;
        public static final int ENGINE_NAME_FIELD_NUMBER = 3;
        public static final int PAYLOAD_FIELD_NUMBER = 4;
        public static final int ENGINE_FIELDS_FIELD_NUMBER = 5;
        private static final long serialVersionUID = 0L;
        private long frameId_;
        private int payloadType_;
        private volatile Object engineName_;
        private ByteString payload_;
        private Any engineFields_;
        private byte memoizedIsInitialized = -1;

        private FromClient(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private FromClient() {
            this.frameId_ = 0L;
            this.payloadType_ = 0;
            this.engineName_ = "";
            this.payload_ = ByteString.EMPTY;
        }

        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        private FromClient(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            int mutable_bitField0_ = 0;

            try {
                boolean done = false;

                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.frameId_ = input.readInt64();
                            break;
                        case 16:
                            this.payloadType_ = input.readEnum();
                            break;
                        case 26:
                            String s = input.readStringRequireUtf8();
                            this.engineName_ = s;
                            break;
                        case 34:
                            this.payload_ = input.readBytes();
                            break;
                        case 42:
                            Any.Builder subBuilder = null;
                            if (this.engineFields_ != null) {
                                subBuilder = this.engineFields_.toBuilder();
                            }

                            this.engineFields_ = input.readMessage(Any.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.engineFields_);
                                this.engineFields_ = subBuilder.buildPartial();
                            }
                            break;
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                this.makeExtensionsImmutable();
            }

        }

        public static final Descriptor getDescriptor() {
            return Protos.internal_static_gabriel_FromClient_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return Protos.internal_static_gabriel_FromClient_fieldAccessorTable.ensureFieldAccessorsInitialized(FromClient.class, Builder.class);
        }

        public long getFrameId() {
            return this.frameId_;
        }

        public int getPayloadTypeValue() {
            return this.payloadType_;
        }

        public PayloadType getPayloadType() {
            PayloadType result = PayloadType.valueOf(this.payloadType_);
            return result == null ? PayloadType.UNRECOGNIZED : result;
        }

        public String getEngineName() {
            Object ref = this.engineName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.engineName_ = s;
                return s;
            }
        }

        public ByteString getEngineNameBytes() {
            Object ref = this.engineName_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.engineName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public ByteString getPayload() {
            return this.payload_;
        }

        public boolean hasEngineFields() {
            return this.engineFields_ != null;
        }

        public Any getEngineFields() {
            return this.engineFields_ == null ? Any.getDefaultInstance() : this.engineFields_;
        }

        public AnyOrBuilder getEngineFieldsOrBuilder() {
            return this.getEngineFields();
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
            if (this.frameId_ != 0L) {
                output.writeInt64(1, this.frameId_);
            }

            if (this.payloadType_ != PayloadType.IMAGE.getNumber()) {
                output.writeEnum(2, this.payloadType_);
            }

            if (!this.getEngineNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, this.engineName_);
            }

            if (!this.payload_.isEmpty()) {
                output.writeBytes(4, this.payload_);
            }

            if (this.engineFields_ != null) {
                output.writeMessage(5, this.getEngineFields());
            }

        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.frameId_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(1, this.frameId_);
                }

                if (this.payloadType_ != PayloadType.IMAGE.getNumber()) {
                    size += CodedOutputStream.computeEnumSize(2, this.payloadType_);
                }

                if (!this.getEngineNameBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(3, this.engineName_);
                }

                if (!this.payload_.isEmpty()) {
                    size += CodedOutputStream.computeBytesSize(4, this.payload_);
                }

                if (this.engineFields_ != null) {
                    size += CodedOutputStream.computeMessageSize(5, this.getEngineFields());
                }

                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof FromClient)) {
                return super.equals(obj);
            } else {
                FromClient other = (FromClient) obj;
                boolean result = true;
                result = result && this.getFrameId() == other.getFrameId();
                result = result && this.payloadType_ == other.payloadType_;
                result = result && this.getEngineName().equals(other.getEngineName());
                result = result && this.getPayload().equals(other.getPayload());
                result = result && this.hasEngineFields() == other.hasEngineFields();
                if (this.hasEngineFields()) {
                    result = result && this.getEngineFields().equals(other.getEngineFields());
                }

                return result;
            }
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 41;
                hash = 19 * hash + getDescriptorForType().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + Internal.hashLong(this.getFrameId());
                hash = 37 * hash + 2;
                hash = 53 * hash + this.payloadType_;
                hash = 37 * hash + 3;
                hash = 53 * hash + this.getEngineName().hashCode();
                hash = 37 * hash + 4;
                hash = 53 * hash + this.getPayload().hashCode();
                if (this.hasEngineFields()) {
                    hash = 37 * hash + 5;
                    hash = 53 * hash + this.getEngineFields().hashCode();
                }

                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static FromClient parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FromClient parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FromClient parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FromClient parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FromClient parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static FromClient parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static FromClient parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static FromClient parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static FromClient parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static FromClient parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public FromClient.Builder newBuilderForType() {
            return newBuilder();
        }

        public static FromClient.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static FromClient.Builder newBuilder(FromClient prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public FromClient.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new FromClient.Builder() : (new FromClient.Builder()).mergeFrom(this);
        }

        protected FromClient.Builder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
            FromClient.Builder builder = new FromClient.Builder(parent);
            return builder;
        }

        public static FromClient getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<FromClient> parser() {
            return PARSER;
        }

        public Parser<FromClient> getParserForType() {
            return PARSER;
        }

        public FromClient getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<FromClient.Builder> implements FromClientOrBuilder {
            private long frameId_;
            private int payloadType_;
            private Object engineName_;
            private ByteString payload_;
            private Any engineFields_;
            private SingleFieldBuilderV3<Any, Any.Builder, AnyOrBuilder> engineFieldsBuilder_;

            public static final Descriptor getDescriptor() {
                return Protos.internal_static_gabriel_FromClient_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return Protos.internal_static_gabriel_FromClient_fieldAccessorTable.ensureFieldAccessorsInitialized(FromClient.class, Builder.class);
            }

            private Builder() {
                this.engineName_ = "";
                this.payload_ = ByteString.EMPTY;
                this.maybeForceBuilderInitialization();
            }

            private Builder(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.engineName_ = "";
                this.payload_ = ByteString.EMPTY;
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (FromClient.alwaysUseFieldBuilders) {
                }

            }

            public FromClient.Builder clear() {
                super.clear();
                this.frameId_ = 0L;
                this.payloadType_ = 0;
                this.engineName_ = "";
                this.payload_ = ByteString.EMPTY;
                if (this.engineFieldsBuilder_ == null) {
                    this.engineFields_ = null;
                } else {
                    this.engineFields_ = null;
                    this.engineFieldsBuilder_ = null;
                }

                return this;
            }

            public Descriptor getDescriptorForType() {
                return Protos.internal_static_gabriel_FromClient_descriptor;
            }

            public FromClient getDefaultInstanceForType() {
                return FromClient.getDefaultInstance();
            }

            public FromClient build() {
                FromClient result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public FromClient buildPartial() {
                FromClient result = new FromClient(this);
                result.frameId_ = this.frameId_;
                result.payloadType_ = this.payloadType_;
                result.engineName_ = this.engineName_;
                result.payload_ = this.payload_;
                if (this.engineFieldsBuilder_ == null) {
                    result.engineFields_ = this.engineFields_;
                } else {
                    result.engineFields_ = this.engineFieldsBuilder_.build();
                }

                this.onBuilt();
                return result;
            }

            public FromClient.Builder clone() {
                return (FromClient.Builder) super.clone();
            }

            public FromClient.Builder setField(FieldDescriptor field, Object value) {
                return (FromClient.Builder) super.setField(field, value);
            }

            public FromClient.Builder clearField(FieldDescriptor field) {
                return (FromClient.Builder) super.clearField(field);
            }

            public FromClient.Builder clearOneof(OneofDescriptor oneof) {
                return (FromClient.Builder) super.clearOneof(oneof);
            }

            public FromClient.Builder setRepeatedField(FieldDescriptor field, int index, Object value) {
                return (FromClient.Builder) super.setRepeatedField(field, index, value);
            }

            public FromClient.Builder addRepeatedField(FieldDescriptor field, Object value) {
                return (FromClient.Builder) super.addRepeatedField(field, value);
            }

            public FromClient.Builder mergeFrom(Message other) {
                if (other instanceof FromClient) {
                    return this.mergeFrom((FromClient) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public FromClient.Builder mergeFrom(FromClient other) {
                if (other == FromClient.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.getFrameId() != 0L) {
                        this.setFrameId(other.getFrameId());
                    }

                    if (other.payloadType_ != 0) {
                        this.setPayloadTypeValue(other.getPayloadTypeValue());
                    }

                    if (!other.getEngineName().isEmpty()) {
                        this.engineName_ = other.engineName_;
                        this.onChanged();
                    }

                    if (other.getPayload() != ByteString.EMPTY) {
                        this.setPayload(other.getPayload());
                    }

                    if (other.hasEngineFields()) {
                        this.mergeEngineFields(other.getEngineFields());
                    }

                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public FromClient.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                FromClient parsedMessage = null;

                try {
                    parsedMessage = FromClient.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (FromClient) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public long getFrameId() {
                return this.frameId_;
            }

            public FromClient.Builder setFrameId(long value) {
                this.frameId_ = value;
                this.onChanged();
                return this;
            }

            public FromClient.Builder clearFrameId() {
                this.frameId_ = 0L;
                this.onChanged();
                return this;
            }

            public int getPayloadTypeValue() {
                return this.payloadType_;
            }

            public FromClient.Builder setPayloadTypeValue(int value) {
                this.payloadType_ = value;
                this.onChanged();
                return this;
            }

            public PayloadType getPayloadType() {
                PayloadType result = PayloadType.valueOf(this.payloadType_);
                return result == null ? PayloadType.UNRECOGNIZED : result;
            }

            public FromClient.Builder setPayloadType(PayloadType value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.payloadType_ = value.getNumber();
                    this.onChanged();
                    return this;
                }
            }

            public FromClient.Builder clearPayloadType() {
                this.payloadType_ = 0;
                this.onChanged();
                return this;
            }

            public String getEngineName() {
                Object ref = this.engineName_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.engineName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getEngineNameBytes() {
                Object ref = this.engineName_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.engineName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public FromClient.Builder setEngineName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.engineName_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public FromClient.Builder clearEngineName() {
                this.engineName_ = FromClient.getDefaultInstance().getEngineName();
                this.onChanged();
                return this;
            }

            public FromClient.Builder setEngineNameBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    FromClient.checkByteStringIsUtf8(value);
                    this.engineName_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public ByteString getPayload() {
                return this.payload_;
            }

            public FromClient.Builder setPayload(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.payload_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public FromClient.Builder clearPayload() {
                this.payload_ = FromClient.getDefaultInstance().getPayload();
                this.onChanged();
                return this;
            }

            public boolean hasEngineFields() {
                return this.engineFieldsBuilder_ != null || this.engineFields_ != null;
            }

            public Any getEngineFields() {
                if (this.engineFieldsBuilder_ == null) {
                    return this.engineFields_ == null ? Any.getDefaultInstance() : this.engineFields_;
                } else {
                    return this.engineFieldsBuilder_.getMessage();
                }
            }

            public FromClient.Builder setEngineFields(Any value) {
                if (this.engineFieldsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.engineFields_ = value;
                    this.onChanged();
                } else {
                    this.engineFieldsBuilder_.setMessage(value);
                }

                return this;
            }

            public FromClient.Builder setEngineFields(Any.Builder builderForValue) {
                if (this.engineFieldsBuilder_ == null) {
                    this.engineFields_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.engineFieldsBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }

            public FromClient.Builder mergeEngineFields(Any value) {
                if (this.engineFieldsBuilder_ == null) {
                    if (this.engineFields_ != null) {
                        this.engineFields_ = Any.newBuilder(this.engineFields_).mergeFrom(value).buildPartial();
                    } else {
                        this.engineFields_ = value;
                    }

                    this.onChanged();
                } else {
                    this.engineFieldsBuilder_.mergeFrom(value);
                }

                return this;
            }

            public FromClient.Builder clearEngineFields() {
                if (this.engineFieldsBuilder_ == null) {
                    this.engineFields_ = null;
                    this.onChanged();
                } else {
                    this.engineFields_ = null;
                    this.engineFieldsBuilder_ = null;
                }

                return this;
            }

            public Any.Builder getEngineFieldsBuilder() {
                this.onChanged();
                return this.getEngineFieldsFieldBuilder().getBuilder();
            }

            public AnyOrBuilder getEngineFieldsOrBuilder() {
                if (this.engineFieldsBuilder_ != null) {
                    return this.engineFieldsBuilder_.getMessageOrBuilder();
                } else {
                    return this.engineFields_ == null ? Any.getDefaultInstance() : this.engineFields_;
                }
            }

            private SingleFieldBuilderV3<Any, Any.Builder, AnyOrBuilder> getEngineFieldsFieldBuilder() {
                if (this.engineFieldsBuilder_ == null) {
                    this.engineFieldsBuilder_ = new SingleFieldBuilderV3<>(this.getEngineFields(), this.getParentForChildren(), this.isClean());
                    this.engineFields_ = null;
                }

                return this.engineFieldsBuilder_;
            }

            public final FromClient.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            public final FromClient.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }
        }
    }

    public interface FromClientOrBuilder extends MessageOrBuilder {
        long getFrameId();

        int getPayloadTypeValue();

        PayloadType getPayloadType();

        String getEngineName();

        ByteString getEngineNameBytes();

        ByteString getPayload();

        boolean hasEngineFields();

        Any getEngineFields();

        AnyOrBuilder getEngineFieldsOrBuilder();
    }

    public interface ToFromEngineOrBuilder extends MessageOrBuilder {
        String getHost();

        ByteString getHostBytes();

        int getPort();

        FromClient getFromClient();

        FromClientOrBuilder getFromClientOrBuilder();

        ResultWrapper getResultWrapper();

        ResultWrapperOrBuilder getResultWrapperOrBuilder();

        ToFromEngine.ClientMessageCase getClientMessageCase();
    }
}
