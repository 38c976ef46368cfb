/*
 * Describes the remote LearningModuleService interface to the gRPC runtime and provides both sides
 * of it: thirteen lazily built method descriptors, three client stub styles that turn local calls
 * into channel calls, and a server base class. On the server, bindService routes each incoming
 * call through MethodHandlers, which uses an integer id to pick the overridable method. Stubs and
 * handlers never build descriptors themselves; they always go through the static getters, which
 * cache under one class-wide lock, so each descriptor is created once whichever side asks first.
 * getServiceDescriptor gathers all thirteen and ties them to the protobuf schema from
 * LearningModule. Messages are converted to and from bytes by protobuf marshallers built from each
 * message type's default instance.
 */
package edu.cmu.cs.delphi.api;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncBidiStreamingCall;
import static io.grpc.stub.ClientCalls.asyncClientStreamingCall;
import static io.grpc.stub.ClientCalls.asyncServerStreamingCall;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingServerStreamingCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncBidiStreamingCall;
import static io.grpc.stub.ServerCalls.asyncClientStreamingCall;
import static io.grpc.stub.ServerCalls.asyncServerStreamingCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedStreamingCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall;

/**
 * Holds only static members and nested types; the only state is the cached descriptors, which
 * every stub and server binding in the process shares.
 */
public final class LearningModuleServiceGrpc {

  /**
   * The private constructor means there is never an instance of the outer class; everything is
   * reached through its static methods and nested types.
   */
  private LearningModuleServiceGrpc() {}

  /**
   * Fully qualified service name. The annotations below join it with '/' and a method name, and
   * getServiceDescriptor registers the service under it. The getters pass the same text as a
   * literal to generateFullMethodName, so renaming the service means changing both, because the
   * service descriptor is built from this constant but holds the method descriptors built from the
   * literal.
   */
  public static final String SERVICE_NAME = "edu.cmu.cs.delphi.api.LearningModuleService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<edu.cmu.cs.delphi.api.CreateSearchRequest,
      com.google.protobuf.Empty> getCreateSearchMethod;

  /**
   * Lazily builds and caches the CreateSearch descriptor: a unary call taking a
   * CreateSearchRequest and answering with protobuf Empty. The annotation repeats the name, types
   * and call kind so tools can read them without running the getter; it and the builder below must
   * stay in step.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CreateSearch",
      requestType = edu.cmu.cs.delphi.api.CreateSearchRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<edu.cmu.cs.delphi.api.CreateSearchRequest,
      com.google.protobuf.Empty> getCreateSearchMethod() {
    // The volatile field is read once into this local, so the fast path does a single volatile
    // read and returns the very reference it tested.
    io.grpc.MethodDescriptor<edu.cmu.cs.delphi.api.CreateSearchRequest, com.google.protobuf.Empty> getCreateSearchMethod;
    // Fast path: once any thread has published the descriptor, later calls return it without
    // taking the lock.
    if ((getCreateSearchMethod = LearningModuleServiceGrpc.getCreateSearchMethod) == null) {
      // All thirteen getters and getServiceDescriptor lock the same class object; Java monitors
      // are reentrant, so getServiceDescriptor can call these getters while it already holds the
      // lock.
      synchronized (LearningModuleServiceGrpc.class) {
        // Checked again under the lock because another thread may have built and published the
        // descriptor between the first test and entering the monitor; without it two distinct
        // descriptor objects could be handed out.
        if ((getCreateSearchMethod = LearningModuleServiceGrpc.getCreateSearchMethod) == null) {
          // The volatile field is written only after build() returns, so other threads see either
          // null or a complete descriptor. generateFullMethodName joins service and method with
          // '/', giving "edu.cmu.cs.delphi.api.LearningModuleService/CreateSearch", the same
          // string the annotation forms from SERVICE_NAME. The default instances serve only as
          // parsing prototypes for the marshallers, and the schema supplier defers the protobuf
          // lookup until something asks for it.
          LearningModuleServiceGrpc.getCreateSearchMethod = getCreateSearchMethod = 
              io.grpc.MethodDescriptor.<edu.cmu.cs.delphi.api.CreateSearchRequest, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "edu.cmu.cs.delphi.api.LearningModuleService", "CreateSearch"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  edu.cmu.cs.delphi.api.CreateSearchRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new LearningModuleServiceMethodDescriptorSupplier("CreateSearch"))
              .build();
        }
      }
    }
    // Returns the local rather than re-reading the field, so the result is exactly the reference
    // that was seen or built above.
    return getCreateSearchMethod;
  }

  /**
   * Cache for the StartSearch descriptor; null until getStartSearchMethod first runs, and written
   * only while the class lock is held.
   */
  private static volatile io.grpc.MethodDescriptor<edu.cmu.cs.delphi.api.SearchId,
      com.google.protobuf.Empty> getStartSearchMethod;

  /**
   * StartSearch is unary, taking a SearchId and returning Empty; it is built with the same
   * double-checked pattern as getCreateSearchMethod.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "StartSearch",
      requestType = edu.cmu.cs.delphi.api.SearchId.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<edu.cmu.cs.delphi.api.SearchId,
      com.google.protobuf.Empty> getStartSearchMethod() {
    io.grpc.MethodDescriptor<edu.cmu.cs.delphi.api.SearchId, com.google.protobuf.Empty> getStartSearchMethod;
    if ((getStartSearchMethod = LearningModuleServiceGrpc.getStartSearchMethod) == null) {
      synchronized (LearningModuleServiceGrpc.class) {
        if ((getStartSearchMethod = LearningModuleServiceGrpc.getStartSearchMethod) == null) {
          // Only the method name separates this descriptor from StopSearch, which has the same
          // request and response types, so the name given here and to the schema supplier is what
          // tells the two calls apart on the wire.
          LearningModuleServiceGrpc.getStartSearchMethod = getStartSearchMethod = 
              io.grpc.MethodDescriptor.<edu.cmu.cs.delphi.api.SearchId, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "edu.cmu.cs.delphi.api.LearningModuleService", "StartSearch"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  edu.cmu.cs.delphi.api.SearchId.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new LearningModuleServiceMethodDescriptorSupplier("StartSearch"))
              .build();
        }
      }
    }
    return getStartSearchMethod;
  }

  /**
   * Cache for the StopSearch descriptor, filled on first use under the class lock.
   */
  private static volatile io.grpc.MethodDescriptor<edu.cmu.cs.delphi.api.SearchId,
      com.google.protobuf.Empty> getStopSearchMethod;

  /**
   * StopSearch is unary with SearchId in and Empty out, mirroring StartSearch.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "StopSearch",
      requestType = edu.cmu.cs.delphi.api.SearchId.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<edu.cmu.cs.delphi.api.SearchId,
      com.google.protobuf.Empty> getStopSearchMethod() {
    io.grpc.MethodDescriptor<edu.cmu.cs.delphi.api.SearchId, com.google.protobuf.Empty> getStopSearchMethod;
    if ((getStopSearchMethod = LearningModuleServiceGrpc.getStopSearchMethod) == null) {
      synchronized (LearningModuleServiceGrpc.class) {
        if ((getStopSearchMethod = LearningModuleServiceGrpc.getStopSearchMethod) == null) {
          LearningModuleServiceGrpc.getStopSearchMethod = getStopSearchMethod = 
              io.grpc.MethodDescriptor.<edu.cmu.cs.delphi.api.SearchId, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "edu.cmu.cs.delphi.api.LearningModuleService", "StopSearch"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  edu.cmu.cs.delphi.api.SearchId.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new LearningModuleServiceMethodDescriptorSupplier("StopSearch"))
              .build();
        }
      }
    }
    return getStopSearchMethod;
  }

  /**
   * Cache for the GetSearches descriptor; this is the only call whose request is Empty.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      edu.cmu.cs.delphi.api.SearchInfo> getGetSearchesMethod;

  /**
   * GetSearches is server-streaming: one Empty request, then any number of SearchInfo messages
   * until the server completes. Its call kind decides which client helper the stubs use and which
   * ServerCalls adapter bindService wraps around its handler.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetSearches",
      requestType = com.google.protobuf.Empty.class,
      responseType = edu.cmu.cs.delphi.api.SearchInfo.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      edu.cmu.cs.delphi.api.SearchInfo> getGetSearchesMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, edu.cmu.cs.delphi.api.SearchInfo> getGetSearchesMethod;
    if ((getGetSearchesMethod = LearningModuleServiceGrpc.getGetSearchesMethod) == null) {
      synchronized (LearningModuleServiceGrpc.class) {
        if ((getGetSearchesMethod = LearningModuleServiceGrpc.getGetSearchesMethod) == null) {
          // For streaming calls the response marshaller runs once per message, so each SearchInfo
          // in the stream is encoded and parsed on its own.
          LearningModuleServiceGrpc.getGetSearchesMethod = getGetSearchesMethod = 
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, edu.cmu.cs.delphi.api.SearchInfo>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(generateFullMethodName(
                  "edu.cmu.cs.delphi.api.LearningModuleService", "GetSearches"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  edu.cmu.cs.delphi.api.SearchInfo.getDefaultInstance()))
              .setSchemaDescriptor(new LearningModuleServiceMethodDescriptorSupplier("GetSearches"))
              .build();
        }
      }
    }
    return getGetSearchesMethod;
  }

  /**
   * Cache for the GetResults descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<edu.cmu.cs.delphi.api.SearchId,
      edu.cmu.cs.delphi.api.InferResult> getGetResultsMethod;

  /**
   * GetResults is server-streaming: one SearchId in, a stream of InferResult out.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetResults",
      requestType = edu.cmu.cs.delphi.api.SearchId.class,
      responseType = edu.cmu.cs.delphi.api.InferResult.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<edu.cmu.cs.delphi.api.SearchId,
      edu.cmu.cs.delphi.api.InferResult> getGetResultsMethod() {
    io.grpc.MethodDescriptor<edu.cmu.cs.delphi.api.SearchId, edu.cmu.cs.delphi.api.InferResult> getGetResultsMethod;
    if ((getGetResultsMethod = LearningModuleServiceGrpc.getGetResultsMethod) == null) {
      synchronized (LearningModuleServiceGrpc.class) {
        if ((getGetResultsMethod = LearningModuleServiceGrpc.getGetResultsMethod) == null) {
          LearningModuleServiceGrpc.getGetResultsMethod = getGetResultsMethod = 
              io.grpc.MethodDescriptor.<edu.cmu.cs.delphi.api.SearchId, edu.cmu.cs.delphi.api.InferResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(generateFullMethodName(
                  "edu.cmu.cs.delphi.api.LearningModuleService", "GetResults"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  edu.cmu.cs.delphi.api.SearchId.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  edu.cmu.cs.delphi.api.InferResult.getDefaultInstance()))
              .setSchemaDescriptor(new LearningModuleServiceMethodDescriptorSupplier("GetResults"))
              .build();
        }
      }
    }
    return getGetResultsMethod;
  }

  /**
   * Cache for the GetObjects descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<edu.cmu.cs.delphi.api.GetObjectsRequest,
      edu.cmu.cs.delphi.api.DelphiObject> getGetObjectsMethod;

  /**
   * GetObjects is server-streaming: one GetObjectsRequest in, a stream of DelphiObject messages
   * out.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetObjects",
      requestType = edu.cmu.cs.delphi.api.GetObjectsRequest.class,
      responseType = edu.cmu.cs.delphi.api.DelphiObject.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<edu.cmu.cs.delphi.api.GetObjectsRequest,
      edu.cmu.cs.delphi.api.DelphiObject> getGetObjectsMethod() {
    io.grpc.MethodDescriptor<edu.cmu.cs.delphi.api.GetObjectsRequest, edu.cmu.cs.delphi.api.DelphiObject> getGetObjectsMethod;
    if ((getGetObjectsMethod = LearningModuleServiceGrpc.getGetObjectsMethod) == null) {
      synchronized (LearningModuleServiceGrpc.class) {
        if ((getGetObjectsMethod = LearningModuleServiceGrpc.getGetObjectsMethod) == null) {
          LearningModuleServiceGrpc.getGetObjectsMethod = getGetObjectsMethod = 
              io.grpc.MethodDescriptor.<edu.cmu.cs.delphi.api.GetObjectsRequest, edu.cmu.cs.delphi.api.DelphiObject>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(generateFullMethodName(
                  "edu.cmu.cs.delphi.api.LearningModuleService", "GetObjects"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  edu.cmu.cs.delphi.api.GetObjectsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  edu.cmu.cs.delphi.api.DelphiObject.getDefaultInstance()))
              .setSchemaDescriptor(new LearningModuleServiceMethodDescriptorSupplier("GetObjects"))
              .build();
        }
      }
    }
    return getGetObjectsMethod;
  }

  /**
   * Cache for the Infer descriptor, the only bidirectional call in the service.
   */
  private static volatile io.grpc.MethodDescriptor<edu.cmu.cs.delphi.api.InferRequest,
      edu.cmu.cs.delphi.api.InferResult> getInferMethod;

  /**
   * Infer is bidirectional streaming: the client sends InferRequest messages and receives
   * InferResult messages on the same call, each side independently until it half-closes.
   * InferResult is also the response type of GetResults.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Infer",
      requestType = edu.cmu.cs.delphi.api.InferRequest.class,
      responseType = edu.cmu.cs.delphi.api.InferResult.class,
      methodType = io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
  public static io.grpc.MethodDescriptor<edu.cmu.cs.delphi.api.InferRequest,
      edu.cmu.cs.delphi.api.InferResult> getInferMethod() {
    io.grpc.MethodDescriptor<edu.cmu.cs.delphi.api.InferRequest, edu.cmu.cs.delphi.api.InferResult> getInferMethod;
    if ((getInferMethod = LearningModuleServiceGrpc.getInferMethod) == null) {
      synchronized (LearningModuleServiceGrpc.class) {
        if ((getInferMethod = LearningModuleServiceGrpc.getInferMethod) == null) {
          // The BIDI_STREAMING type here must agree with asyncBidiStreamingCall in the async stub
          // and in bindService; those helpers, not this field, decide how calls are actually
          // handled.
          LearningModuleServiceGrpc.getInferMethod = getInferMethod = 
              io.grpc.MethodDescriptor.<edu.cmu.cs.delphi.api.InferRequest, edu.cmu.cs.delphi.api.InferResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
              .setFullMethodName(generateFullMethodName(
                  "edu.cmu.cs.delphi.api.LearningModuleService", "Infer"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  edu.cmu.cs.delphi.api.InferRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  edu.cmu.cs.delphi.api.InferResult.getDefaultInstance()))
              .setSchemaDescriptor(new LearningModuleServiceMethodDescriptorSupplier("Infer"))
              .build();
        }
      }
    }
    return getInferMethod;
  }

  /**
   * Cache for the AddLabeledExamples descriptor, the only client-streaming call.
   */
  private static volatile io.grpc.MethodDescriptor<edu.cmu.cs.delphi.api.LabeledExampleRequest,
      com.google.protobuf.Empty> getAddLabeledExamplesMethod;

  /**
   * AddLabeledExamples is client-streaming: the client sends any number of LabeledExampleRequest
   * messages, and one Empty reply follows on the server's side.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "AddLabeledExamples",
      requestType = edu.cmu.cs.delphi.api.LabeledExampleRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.CLIENT_STREAMING)
  public static io.grpc.MethodDescriptor<edu.cmu.cs.delphi.api.LabeledExampleRequest,
      com.google.protobuf.Empty> getAddLabeledExamplesMethod() {
    io.grpc.MethodDescriptor<edu.cmu.cs.delphi.api.LabeledExampleRequest, com.google.protobuf.Empty> getAddLabeledExamplesMethod;
    if ((getAddLabeledExamplesMethod = LearningModuleServiceGrpc.getAddLabeledExamplesMethod) == null) {
      synchronized (LearningModuleServiceGrpc.class) {
        if ((getAddLabeledExamplesMethod = LearningModuleServiceGrpc.getAddLabeledExamplesMethod) == null) {
          LearningModuleServiceGrpc.getAddLabeledExamplesMethod = getAddLabeledExamplesMethod = 
              io.grpc.MethodDescriptor.<edu.cmu.cs.delphi.api.LabeledExampleRequest, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.CLIENT_STREAMING)
              .setFullMethodName(generateFullMethodName(
                  "edu.cmu.cs.delphi.api.LearningModuleService", "AddLabeledExamples"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  edu.cmu.cs.delphi.api.LabeledExampleRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new LearningModuleServiceMethodDescriptorSupplier("AddLabeledExamples"))
              .build();
        }
      }
    }
    return getAddLabeledExamplesMethod;
  }

  /**
   * Cache for the AddLabeledExampleIds descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<edu.cmu.cs.delphi.api.AddLabeledExampleIdsRequest,
      com.google.protobuf.Empty> getAddLabeledExampleIdsMethod;

  /**
   * AddLabeledExampleIds is unary: one AddLabeledExampleIdsRequest in, Empty out, unlike the
   * streaming AddLabeledExamples.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "AddLabeledExampleIds",
      requestType = edu.cmu.cs.delphi.api.AddLabeledExampleIdsRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<edu.cmu.cs.delphi.api.AddLabeledExampleIdsRequest,
      com.google.protobuf.Empty> getAddLabeledExampleIdsMethod() {
    io.grpc.MethodDescriptor<edu.cmu.cs.delphi.api.AddLabeledExampleIdsRequest, com.google.protobuf.Empty> getAddLabeledExampleIdsMethod;
    if ((getAddLabeledExampleIdsMethod = LearningModuleServiceGrpc.getAddLabeledExampleIdsMethod) == null) {
      synchronized (LearningModuleServiceGrpc.class) {
        if ((getAddLabeledExampleIdsMethod = LearningModuleServiceGrpc.getAddLabeledExampleIdsMethod) == null) {
          LearningModuleServiceGrpc.getAddLabeledExampleIdsMethod = getAddLabeledExampleIdsMethod = 
              io.grpc.MethodDescriptor.<edu.cmu.cs.delphi.api.AddLabeledExampleIdsRequest, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "edu.cmu.cs.delphi.api.LearningModuleService", "AddLabeledExampleIds"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  edu.cmu.cs.delphi.api.AddLabeledExampleIdsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new LearningModuleServiceMethodDescriptorSupplier("AddLabeledExampleIds"))
              .build();
        }
      }
    }
    return getAddLabeledExampleIdsMethod;
  }

  /**
   * Cache for the GetSearchStats descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<edu.cmu.cs.delphi.api.SearchId,
      edu.cmu.cs.delphi.api.SearchStats> getGetSearchStatsMethod;

  /**
   * GetSearchStats is unary: SearchId in, a single SearchStats message out.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetSearchStats",
      requestType = edu.cmu.cs.delphi.api.SearchId.class,
      responseType = edu.cmu.cs.delphi.api.SearchStats.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<edu.cmu.cs.delphi.api.SearchId,
      edu.cmu.cs.delphi.api.SearchStats> getGetSearchStatsMethod() {
    io.grpc.MethodDescriptor<edu.cmu.cs.delphi.api.SearchId, edu.cmu.cs.delphi.api.SearchStats> getGetSearchStatsMethod;
    if ((getGetSearchStatsMethod = LearningModuleServiceGrpc.getGetSearchStatsMethod) == null) {
      synchronized (LearningModuleServiceGrpc.class) {
        if ((getGetSearchStatsMethod = LearningModuleServiceGrpc.getGetSearchStatsMethod) == null) {
          LearningModuleServiceGrpc.getGetSearchStatsMethod = getGetSearchStatsMethod = 
              io.grpc.MethodDescriptor.<edu.cmu.cs.delphi.api.SearchId, edu.cmu.cs.delphi.api.SearchStats>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "edu.cmu.cs.delphi.api.LearningModuleService", "GetSearchStats"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  edu.cmu.cs.delphi.api.SearchId.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  edu.cmu.cs.delphi.api.SearchStats.getDefaultInstance()))
              .setSchemaDescriptor(new LearningModuleServiceMethodDescriptorSupplier("GetSearchStats"))
              .build();
        }
      }
    }
    return getGetSearchStatsMethod;
  }

  /**
   * Cache for the GetModelStats descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<edu.cmu.cs.delphi.api.SearchId,
      edu.cmu.cs.delphi.api.ModelStats> getGetModelStatsMethod;

  /**
   * GetModelStats is unary: SearchId in, a single ModelStats message out.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetModelStats",
      requestType = edu.cmu.cs.delphi.api.SearchId.class,
      responseType = edu.cmu.cs.delphi.api.ModelStats.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<edu.cmu.cs.delphi.api.SearchId,
      edu.cmu.cs.delphi.api.ModelStats> getGetModelStatsMethod() {
    io.grpc.MethodDescriptor<edu.cmu.cs.delphi.api.SearchId, edu.cmu.cs.delphi.api.ModelStats> getGetModelStatsMethod;
    if ((getGetModelStatsMethod = LearningModuleServiceGrpc.getGetModelStatsMethod) == null) {
      synchronized (LearningModuleServiceGrpc.class) {
        if ((getGetModelStatsMethod = LearningModuleServiceGrpc.getGetModelStatsMethod) == null) {
          LearningModuleServiceGrpc.getGetModelStatsMethod = getGetModelStatsMethod = 
              io.grpc.MethodDescriptor.<edu.cmu.cs.delphi.api.SearchId, edu.cmu.cs.delphi.api.ModelStats>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "edu.cmu.cs.delphi.api.LearningModuleService", "GetModelStats"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  edu.cmu.cs.delphi.api.SearchId.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  edu.cmu.cs.delphi.api.ModelStats.getDefaultInstance()))
              .setSchemaDescriptor(new LearningModuleServiceMethodDescriptorSupplier("GetModelStats"))
              .build();
        }
      }
    }
    return getGetModelStatsMethod;
  }

  /**
   * Cache for the ImportModel descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<edu.cmu.cs.delphi.api.ImportModelRequest,
      com.google.protobuf.Empty> getImportModelMethod;

  /**
   * ImportModel is unary: one ImportModelRequest in, Empty out, so any model payload travels
   * inside that single request message.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ImportModel",
      requestType = edu.cmu.cs.delphi.api.ImportModelRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<edu.cmu.cs.delphi.api.ImportModelRequest,
      com.google.protobuf.Empty> getImportModelMethod() {
    io.grpc.MethodDescriptor<edu.cmu.cs.delphi.api.ImportModelRequest, com.google.protobuf.Empty> getImportModelMethod;
    if ((getImportModelMethod = LearningModuleServiceGrpc.getImportModelMethod) == null) {
      synchronized (LearningModuleServiceGrpc.class) {
        if ((getImportModelMethod = LearningModuleServiceGrpc.getImportModelMethod) == null) {
          LearningModuleServiceGrpc.getImportModelMethod = getImportModelMethod = 
              io.grpc.MethodDescriptor.<edu.cmu.cs.delphi.api.ImportModelRequest, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "edu.cmu.cs.delphi.api.LearningModuleService", "ImportModel"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  edu.cmu.cs.delphi.api.ImportModelRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new LearningModuleServiceMethodDescriptorSupplier("ImportModel"))
              .build();
        }
      }
    }
    return getImportModelMethod;
  }

  /**
   * Cache for the ExportModel descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<edu.cmu.cs.delphi.api.SearchId,
      edu.cmu.cs.delphi.api.ModelArchive> getExportModelMethod;

  /**
   * ExportModel is unary: SearchId in, one ModelArchive out. The whole archive arrives as a single
   * message, so it is subject to the channel's maximum inbound message size.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ExportModel",
      requestType = edu.cmu.cs.delphi.api.SearchId.class,
      responseType = edu.cmu.cs.delphi.api.ModelArchive.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<edu.cmu.cs.delphi.api.SearchId,
      edu.cmu.cs.delphi.api.ModelArchive> getExportModelMethod() {
    io.grpc.MethodDescriptor<edu.cmu.cs.delphi.api.SearchId, edu.cmu.cs.delphi.api.ModelArchive> getExportModelMethod;
    if ((getExportModelMethod = LearningModuleServiceGrpc.getExportModelMethod) == null) {
      synchronized (LearningModuleServiceGrpc.class) {
        if ((getExportModelMethod = LearningModuleServiceGrpc.getExportModelMethod) == null) {
          LearningModuleServiceGrpc.getExportModelMethod = getExportModelMethod = 
              io.grpc.MethodDescriptor.<edu.cmu.cs.delphi.api.SearchId, edu.cmu.cs.delphi.api.ModelArchive>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "edu.cmu.cs.delphi.api.LearningModuleService", "ExportModel"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  edu.cmu.cs.delphi.api.SearchId.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  edu.cmu.cs.delphi.api.ModelArchive.getDefaultInstance()))
              .setSchemaDescriptor(new LearningModuleServiceMethodDescriptorSupplier("ExportModel"))
              .build();
        }
      }
    }
    return getExportModelMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static LearningModuleServiceStub newStub(io.grpc.Channel channel) {
    // The anonymous factory lets AbstractStub.newStub build the stub with default CallOptions. The
    // stub constructors are private, so this factory and each stub's build override are the only
    // ways to construct one.
    io.grpc.stub.AbstractStub.StubFactory<LearningModuleServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<LearningModuleServiceStub>() {
        @java.lang.Override
        public LearningModuleServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new LearningModuleServiceStub(channel, callOptions);
        }
      };
    // The returned stub starts with default call options; deadlines or other options are added by
    // deriving copies, which go through build.
    return LearningModuleServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static LearningModuleServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory scheme as newStub, producing the blocking variant.
    io.grpc.stub.AbstractStub.StubFactory<LearningModuleServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<LearningModuleServiceBlockingStub>() {
        @java.lang.Override
        public LearningModuleServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new LearningModuleServiceBlockingStub(channel, callOptions);
        }
      };
    // The blocking stub starts with default call options, so no deadline applies unless one is
    // added to a derived copy.
    return LearningModuleServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static LearningModuleServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory scheme, producing the future-returning variant.
    io.grpc.stub.AbstractStub.StubFactory<LearningModuleServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<LearningModuleServiceFutureStub>() {
        @java.lang.Override
        public LearningModuleServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new LearningModuleServiceFutureStub(channel, callOptions);
        }
      };
    // The future stub starts with default call options, like the other two.
    return LearningModuleServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server side: subclass this and override the RPCs to serve. Any method left as is answers the
   * caller with UNIMPLEMENTED status through the ServerCalls helpers. An instance reaches a server
   * only through bindService.
   */
  public static abstract class LearningModuleServiceImplBase implements io.grpc.BindableService {

    public void createSearch(edu.cmu.cs.delphi.api.CreateSearchRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Fails the call with UNIMPLEMENTED without reading the request; the descriptor is passed so
      // the status message can name the method.
      asyncUnimplementedUnaryCall(getCreateSearchMethod(), responseObserver);
    }

    public void startSearch(edu.cmu.cs.delphi.api.SearchId request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      asyncUnimplementedUnaryCall(getStartSearchMethod(), responseObserver);
    }

    public void stopSearch(edu.cmu.cs.delphi.api.SearchId request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      asyncUnimplementedUnaryCall(getStopSearchMethod(), responseObserver);
    }

    public void getSearches(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<edu.cmu.cs.delphi.api.SearchInfo> responseObserver) {
      // Server-streaming methods use the same unimplemented helper as unary ones, because both
      // receive exactly one request and differ only in how many responses they send.
      asyncUnimplementedUnaryCall(getGetSearchesMethod(), responseObserver);
    }

    public void getResults(edu.cmu.cs.delphi.api.SearchId request,
        io.grpc.stub.StreamObserver<edu.cmu.cs.delphi.api.InferResult> responseObserver) {
      // An override streams InferResult messages through responseObserver and ends with
      // onCompleted or onError.
      asyncUnimplementedUnaryCall(getGetResultsMethod(), responseObserver);
    }

    public void getObjects(edu.cmu.cs.delphi.api.GetObjectsRequest request,
        io.grpc.stub.StreamObserver<edu.cmu.cs.delphi.api.DelphiObject> responseObserver) {
      asyncUnimplementedUnaryCall(getGetObjectsMethod(), responseObserver);
    }

    public io.grpc.stub.StreamObserver<edu.cmu.cs.delphi.api.InferRequest> infer(
        io.grpc.stub.StreamObserver<edu.cmu.cs.delphi.api.InferResult> responseObserver) {
      // For calls where the client streams, the helper fails the call and still returns an
      // observer that discards incoming messages; an override must instead return its own observer
      // to receive the client's InferRequest messages.
      return asyncUnimplementedStreamingCall(getInferMethod(), responseObserver);
    }

    public io.grpc.stub.StreamObserver<edu.cmu.cs.delphi.api.LabeledExampleRequest> addLabeledExamples(
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // An override receives LabeledExampleRequest messages through the observer it returns and
      // replies on responseObserver, since the call is client-streaming.
      return asyncUnimplementedStreamingCall(getAddLabeledExamplesMethod(), responseObserver);
    }

    public void addLabeledExampleIds(edu.cmu.cs.delphi.api.AddLabeledExampleIdsRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      asyncUnimplementedUnaryCall(getAddLabeledExampleIdsMethod(), responseObserver);
    }

    public void getSearchStats(edu.cmu.cs.delphi.api.SearchId request,
        io.grpc.stub.StreamObserver<edu.cmu.cs.delphi.api.SearchStats> responseObserver) {
      asyncUnimplementedUnaryCall(getGetSearchStatsMethod(), responseObserver);
    }

    public void getModelStats(edu.cmu.cs.delphi.api.SearchId request,
        io.grpc.stub.StreamObserver<edu.cmu.cs.delphi.api.ModelStats> responseObserver) {
      asyncUnimplementedUnaryCall(getGetModelStatsMethod(), responseObserver);
    }

    public void importModel(edu.cmu.cs.delphi.api.ImportModelRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      asyncUnimplementedUnaryCall(getImportModelMethod(), responseObserver);
    }

    public void exportModel(edu.cmu.cs.delphi.api.SearchId request,
        io.grpc.stub.StreamObserver<edu.cmu.cs.delphi.api.ModelArchive> responseObserver) {
      asyncUnimplementedUnaryCall(getExportModelMethod(), responseObserver);
    }

    /**
     * Final so that every subclass exposes the same routing: each descriptor is paired with a
     * MethodHandlers carrying its METHODID and wrapped by the ServerCalls adapter for its call
     * kind. The builder starts from getServiceDescriptor, and build() rejects a definition whose
     * added methods differ from the descriptor's, so a new RPC has to be added to both lists.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getCreateSearchMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                edu.cmu.cs.delphi.api.CreateSearchRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_CREATE_SEARCH)))
          .addMethod(
            getStartSearchMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                edu.cmu.cs.delphi.api.SearchId,
                com.google.protobuf.Empty>(
                  this, METHODID_START_SEARCH)))
          .addMethod(
            getStopSearchMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                edu.cmu.cs.delphi.api.SearchId,
                com.google.protobuf.Empty>(
                  this, METHODID_STOP_SEARCH)))
          .addMethod(
            getGetSearchesMethod(),
            asyncServerStreamingCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                edu.cmu.cs.delphi.api.SearchInfo>(
                  this, METHODID_GET_SEARCHES)))
          .addMethod(
            getGetResultsMethod(),
            asyncServerStreamingCall(
              new MethodHandlers<
                edu.cmu.cs.delphi.api.SearchId,
                edu.cmu.cs.delphi.api.InferResult>(
                  this, METHODID_GET_RESULTS)))
          .addMethod(
            getGetObjectsMethod(),
            asyncServerStreamingCall(
              new MethodHandlers<
                edu.cmu.cs.delphi.api.GetObjectsRequest,
                edu.cmu.cs.delphi.api.DelphiObject>(
                  this, METHODID_GET_OBJECTS)))
          .addMethod(
            getInferMethod(),
            asyncBidiStreamingCall(
              new MethodHandlers<
                edu.cmu.cs.delphi.api.InferRequest,
                edu.cmu.cs.delphi.api.InferResult>(
                  this, METHODID_INFER)))
          .addMethod(
            getAddLabeledExamplesMethod(),
            asyncClientStreamingCall(
              new MethodHandlers<
                edu.cmu.cs.delphi.api.LabeledExampleRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_ADD_LABELED_EXAMPLES)))
          .addMethod(
            getAddLabeledExampleIdsMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                edu.cmu.cs.delphi.api.AddLabeledExampleIdsRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_ADD_LABELED_EXAMPLE_IDS)))
          .addMethod(
            getGetSearchStatsMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                edu.cmu.cs.delphi.api.SearchId,
                edu.cmu.cs.delphi.api.SearchStats>(
                  this, METHODID_GET_SEARCH_STATS)))
          .addMethod(
            getGetModelStatsMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                edu.cmu.cs.delphi.api.SearchId,
                edu.cmu.cs.delphi.api.ModelStats>(
                  this, METHODID_GET_MODEL_STATS)))
          .addMethod(
            getImportModelMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                edu.cmu.cs.delphi.api.ImportModelRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_IMPORT_MODEL)))
          .addMethod(
            getExportModelMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                edu.cmu.cs.delphi.api.SearchId,
                edu.cmu.cs.delphi.api.ModelArchive>(
                  this, METHODID_EXPORT_MODEL)))
          .build();
    }
  }

  /**
   * Async stub: every call returns at once and outcomes arrive on a StreamObserver. Stubs are
   * immutable; withDeadline and similar AbstractStub methods return copies made through build,
   * each sharing the same channel.
   */
  public static final class LearningModuleServiceStub extends io.grpc.stub.AbstractAsyncStub<LearningModuleServiceStub> {
    private LearningModuleServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this when deriving a stub with changed CallOptions, so it must return
     * this same subclass.
     */
    @java.lang.Override
    protected LearningModuleServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new LearningModuleServiceStub(channel, callOptions);
    }

    public void createSearch(edu.cmu.cs.delphi.api.CreateSearchRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // A new ClientCall is created for every invocation using this stub's options; the request is
      // sent and the single response or error is delivered to responseObserver.
      asyncUnaryCall(
          getChannel().newCall(getCreateSearchMethod(), getCallOptions()), request, responseObserver);
    }

    public void startSearch(edu.cmu.cs.delphi.api.SearchId request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(getStartSearchMethod(), getCallOptions()), request, responseObserver);
    }

    public void stopSearch(edu.cmu.cs.delphi.api.SearchId request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(getStopSearchMethod(), getCallOptions()), request, responseObserver);
    }

    public void getSearches(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<edu.cmu.cs.delphi.api.SearchInfo> responseObserver) {
      // Server-streaming: responseObserver.onNext may run many times, and the call ends with one
      // onCompleted or onError.
      asyncServerStreamingCall(
          getChannel().newCall(getGetSearchesMethod(), getCallOptions()), request, responseObserver);
    }

    public void getResults(edu.cmu.cs.delphi.api.SearchId request,
        io.grpc.stub.StreamObserver<edu.cmu.cs.delphi.api.InferResult> responseObserver) {
      asyncServerStreamingCall(
          getChannel().newCall(getGetResultsMethod(), getCallOptions()), request, responseObserver);
    }

    public void getObjects(edu.cmu.cs.delphi.api.GetObjectsRequest request,
        io.grpc.stub.StreamObserver<edu.cmu.cs.delphi.api.DelphiObject> responseObserver) {
      asyncServerStreamingCall(
          getChannel().newCall(getGetObjectsMethod(), getCallOptions()), request, responseObserver);
    }

    public io.grpc.stub.StreamObserver<edu.cmu.cs.delphi.api.InferRequest> infer(
        io.grpc.stub.StreamObserver<edu.cmu.cs.delphi.api.InferResult> responseObserver) {
      // Returns the observer used to send InferRequest messages. The call stays open until the
      // caller calls onCompleted or onError on it, while InferResult messages arrive on
      // responseObserver independently.
      return asyncBidiStreamingCall(
          getChannel().newCall(getInferMethod(), getCallOptions()), responseObserver);
    }

    public io.grpc.stub.StreamObserver<edu.cmu.cs.delphi.api.LabeledExampleRequest> addLabeledExamples(
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Returns the observer for sending LabeledExampleRequest messages; the single Empty reply
      // reaches responseObserver only after the caller completes the returned observer.
      return asyncClientStreamingCall(
          getChannel().newCall(getAddLabeledExamplesMethod(), getCallOptions()), responseObserver);
    }

    public void addLabeledExampleIds(edu.cmu.cs.delphi.api.AddLabeledExampleIdsRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(getAddLabeledExampleIdsMethod(), getCallOptions()), request, responseObserver);
    }

    public void getSearchStats(edu.cmu.cs.delphi.api.SearchId request,
        io.grpc.stub.StreamObserver<edu.cmu.cs.delphi.api.SearchStats> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(getGetSearchStatsMethod(), getCallOptions()), request, responseObserver);
    }

    public void getModelStats(edu.cmu.cs.delphi.api.SearchId request,
        io.grpc.stub.StreamObserver<edu.cmu.cs.delphi.api.ModelStats> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(getGetModelStatsMethod(), getCallOptions()), request, responseObserver);
    }

    public void importModel(edu.cmu.cs.delphi.api.ImportModelRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(getImportModelMethod(), getCallOptions()), request, responseObserver);
    }

    public void exportModel(edu.cmu.cs.delphi.api.SearchId request,
        io.grpc.stub.StreamObserver<edu.cmu.cs.delphi.api.ModelArchive> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(getExportModelMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking stub: unary methods wait for the reply and throw StatusRuntimeException on a non-OK
   * status; server-streaming methods return an Iterator. Infer and AddLabeledExamples have no form
   * here because the caller must stream requests.
   */
  public static final class LearningModuleServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<LearningModuleServiceBlockingStub> {
    private LearningModuleServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected LearningModuleServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new LearningModuleServiceBlockingStub(channel, callOptions);
    }

    public com.google.protobuf.Empty createSearch(edu.cmu.cs.delphi.api.CreateSearchRequest request) {
      // Blocks the calling thread until the server answers, the call fails, or a deadline set in
      // the call options expires.
      return blockingUnaryCall(
          getChannel(), getCreateSearchMethod(), getCallOptions(), request);
    }

    public com.google.protobuf.Empty startSearch(edu.cmu.cs.delphi.api.SearchId request) {
      return blockingUnaryCall(
          getChannel(), getStartSearchMethod(), getCallOptions(), request);
    }

    public com.google.protobuf.Empty stopSearch(edu.cmu.cs.delphi.api.SearchId request) {
      return blockingUnaryCall(
          getChannel(), getStopSearchMethod(), getCallOptions(), request);
    }

    public java.util.Iterator<edu.cmu.cs.delphi.api.SearchInfo> getSearches(
        com.google.protobuf.Empty request) {
      // The iterator pulls messages as hasNext and next are called and blocks while waiting; a
      // failed call surfaces as StatusRuntimeException during iteration, and an iterator that is
      // not drained keeps the call active.
      return blockingServerStreamingCall(
          getChannel(), getGetSearchesMethod(), getCallOptions(), request);
    }

    public java.util.Iterator<edu.cmu.cs.delphi.api.InferResult> getResults(
        edu.cmu.cs.delphi.api.SearchId request) {
      // Returns an iterator over InferResult messages for the given SearchId, with the same
      // blocking and failure behaviour as getSearches.
      return blockingServerStreamingCall(
          getChannel(), getGetResultsMethod(), getCallOptions(), request);
    }

    public java.util.Iterator<edu.cmu.cs.delphi.api.DelphiObject> getObjects(
        edu.cmu.cs.delphi.api.GetObjectsRequest request) {
      // Returns an iterator over DelphiObject messages, with the same blocking and failure
      // behaviour as getSearches.
      return blockingServerStreamingCall(
          getChannel(), getGetObjectsMethod(), getCallOptions(), request);
    }

    /**
     * Blocks until the server answers; the Empty reply only confirms the call succeeded.
     */
    public com.google.protobuf.Empty addLabeledExampleIds(edu.cmu.cs.delphi.api.AddLabeledExampleIdsRequest request) {
      return blockingUnaryCall(
          getChannel(), getAddLabeledExampleIdsMethod(), getCallOptions(), request);
    }

    public edu.cmu.cs.delphi.api.SearchStats getSearchStats(edu.cmu.cs.delphi.api.SearchId request) {
      return blockingUnaryCall(
          getChannel(), getGetSearchStatsMethod(), getCallOptions(), request);
    }

    public edu.cmu.cs.delphi.api.ModelStats getModelStats(edu.cmu.cs.delphi.api.SearchId request) {
      return blockingUnaryCall(
          getChannel(), getGetModelStatsMethod(), getCallOptions(), request);
    }

    public com.google.protobuf.Empty importModel(edu.cmu.cs.delphi.api.ImportModelRequest request) {
      return blockingUnaryCall(
          getChannel(), getImportModelMethod(), getCallOptions(), request);
    }

    public edu.cmu.cs.delphi.api.ModelArchive exportModel(edu.cmu.cs.delphi.api.SearchId request) {
      // The whole ModelArchive is returned as one message once the server replies.
      return blockingUnaryCall(
          getChannel(), getExportModelMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future stub: offered only for the eight unary calls. Each method starts the call at once and
   * returns a ListenableFuture that completes with the reply or fails with the call's status.
   */
  public static final class LearningModuleServiceFutureStub extends io.grpc.stub.AbstractFutureStub<LearningModuleServiceFutureStub> {
    private LearningModuleServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected LearningModuleServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new LearningModuleServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> createSearch(
        edu.cmu.cs.delphi.api.CreateSearchRequest request) {
      // Cancelling the returned future cancels the underlying call.
      return futureUnaryCall(
          getChannel().newCall(getCreateSearchMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> startSearch(
        edu.cmu.cs.delphi.api.SearchId request) {
      return futureUnaryCall(
          getChannel().newCall(getStartSearchMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> stopSearch(
        edu.cmu.cs.delphi.api.SearchId request) {
      return futureUnaryCall(
          getChannel().newCall(getStopSearchMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> addLabeledExampleIds(
        edu.cmu.cs.delphi.api.AddLabeledExampleIdsRequest request) {
      return futureUnaryCall(
          getChannel().newCall(getAddLabeledExampleIdsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<edu.cmu.cs.delphi.api.SearchStats> getSearchStats(
        edu.cmu.cs.delphi.api.SearchId request) {
      return futureUnaryCall(
          getChannel().newCall(getGetSearchStatsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<edu.cmu.cs.delphi.api.ModelStats> getModelStats(
        edu.cmu.cs.delphi.api.SearchId request) {
      return futureUnaryCall(
          getChannel().newCall(getGetModelStatsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> importModel(
        edu.cmu.cs.delphi.api.ImportModelRequest request) {
      return futureUnaryCall(
          getChannel().newCall(getImportModelMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<edu.cmu.cs.delphi.api.ModelArchive> exportModel(
        edu.cmu.cs.delphi.api.SearchId request) {
      return futureUnaryCall(
          getChannel().newCall(getExportModelMethod(), getCallOptions()), request);
    }
  }

  /**
   * Ids are switch keys in MethodHandlers and must be distinct. Ids 0 to 10 are the calls with a
   * single request, handled by the first invoke overload; 11 and 12 are the client-streaming and
   * bidirectional calls, handled by the second. The numbering is grouped by call kind, not by the
   * order used in bindService.
   */
  private static final int METHODID_CREATE_SEARCH = 0;
  private static final int METHODID_START_SEARCH = 1;
  private static final int METHODID_STOP_SEARCH = 2;
  private static final int METHODID_GET_SEARCHES = 3;
  private static final int METHODID_GET_RESULTS = 4;
  private static final int METHODID_GET_OBJECTS = 5;
  private static final int METHODID_ADD_LABELED_EXAMPLE_IDS = 6;
  private static final int METHODID_GET_SEARCH_STATS = 7;
  private static final int METHODID_GET_MODEL_STATS = 8;
  private static final int METHODID_IMPORT_MODEL = 9;
  private static final int METHODID_EXPORT_MODEL = 10;
  private static final int METHODID_INFER = 11;
  private static final int METHODID_ADD_LABELED_EXAMPLES = 12;

  /**
   * One class implements all four ServerCalls handler interfaces. The adapter chosen in
   * bindService decides which invoke overload the runtime calls, and methodId picks the service
   * method. The unchecked casts hold because each id is bound only with its own descriptor's
   * message types.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service object whose overridden methods receive the calls.
     */
    private final LearningModuleServiceImplBase serviceImpl;
    /**
     * One of the METHODID constants, fixed for this handler's lifetime.
     */
    private final int methodId;

    /**
     * One handler is created per RPC each time bindService runs, all sharing the same service
     * instance.
     */
    MethodHandlers(LearningModuleServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Used for unary and server-streaming calls, where the runtime has already parsed the single
      // request. Example: a StartSearch call is bound with id 1, takes the second case, and its
      // SearchId is passed with the response observer to startSearch.
      switch (methodId) {
        case METHODID_CREATE_SEARCH:
          serviceImpl.createSearch((edu.cmu.cs.delphi.api.CreateSearchRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_START_SEARCH:
          serviceImpl.startSearch((edu.cmu.cs.delphi.api.SearchId) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_STOP_SEARCH:
          serviceImpl.stopSearch((edu.cmu.cs.delphi.api.SearchId) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_GET_SEARCHES:
          serviceImpl.getSearches((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<edu.cmu.cs.delphi.api.SearchInfo>) responseObserver);
          break;
        case METHODID_GET_RESULTS:
          serviceImpl.getResults((edu.cmu.cs.delphi.api.SearchId) request,
              (io.grpc.stub.StreamObserver<edu.cmu.cs.delphi.api.InferResult>) responseObserver);
          break;
        case METHODID_GET_OBJECTS:
          serviceImpl.getObjects((edu.cmu.cs.delphi.api.GetObjectsRequest) request,
              (io.grpc.stub.StreamObserver<edu.cmu.cs.delphi.api.DelphiObject>) responseObserver);
          break;
        case METHODID_ADD_LABELED_EXAMPLE_IDS:
          serviceImpl.addLabeledExampleIds((edu.cmu.cs.delphi.api.AddLabeledExampleIdsRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_GET_SEARCH_STATS:
          serviceImpl.getSearchStats((edu.cmu.cs.delphi.api.SearchId) request,
              (io.grpc.stub.StreamObserver<edu.cmu.cs.delphi.api.SearchStats>) responseObserver);
          break;
        case METHODID_GET_MODEL_STATS:
          serviceImpl.getModelStats((edu.cmu.cs.delphi.api.SearchId) request,
              (io.grpc.stub.StreamObserver<edu.cmu.cs.delphi.api.ModelStats>) responseObserver);
          break;
        case METHODID_IMPORT_MODEL:
          serviceImpl.importModel((edu.cmu.cs.delphi.api.ImportModelRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_EXPORT_MODEL:
          serviceImpl.exportModel((edu.cmu.cs.delphi.api.SearchId) request,
              (io.grpc.stub.StreamObserver<edu.cmu.cs.delphi.api.ModelArchive>) responseObserver);
          break;
        // Reached only by an id bound to the other overload, such as 11 for Infer, which
        // bindService never routes here; the AssertionError marks that impossible path.
        default:
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Used for client-streaming and bidirectional calls: no request exists yet, so the service
      // returns an observer that will receive the client's messages.
      switch (methodId) {
        case METHODID_INFER:
          return (io.grpc.stub.StreamObserver<Req>) serviceImpl.infer(
              (io.grpc.stub.StreamObserver<edu.cmu.cs.delphi.api.InferResult>) responseObserver);
        case METHODID_ADD_LABELED_EXAMPLES:
          return (io.grpc.stub.StreamObserver<Req>) serviceImpl.addLabeledExamples(
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
        // Ids 0 to 10 never reach this overload through bindService, so hitting this branch means
        // the routing is broken.
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Links the service to its protobuf schema: the file descriptor comes from LearningModule and
   * the service is found in it by name. Tooling such as server reflection reads these suppliers.
   */
  private static abstract class LearningModuleServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    LearningModuleServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return edu.cmu.cs.delphi.api.LearningModule.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // findServiceByName returns null when the file has no service of that name, so this literal
      // must match the schema's service name.
      return getFileDescriptor().findServiceByName("LearningModuleService");
    }
  }

  /**
   * Attached to the whole service descriptor in getServiceDescriptor; adds nothing to the base
   * supplier.
   */
  private static final class LearningModuleServiceFileDescriptorSupplier
      extends LearningModuleServiceBaseDescriptorSupplier {
    LearningModuleServiceFileDescriptorSupplier() {}
  }

  /**
   * Per-method supplier; each descriptor getter creates one holding its method name.
   */
  private static final class LearningModuleServiceMethodDescriptorSupplier
      extends LearningModuleServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    LearningModuleServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Looked up on every call rather than cached; returns null if methodName is not a method of
      // the service.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached service descriptor, published under the same class lock as the method descriptors.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Builds the ServiceDescriptor naming all thirteen methods, used by bindService and tooling.
   * Calling every getter here forces each method descriptor to be created, so after the first call
   * all of them are cached.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (LearningModuleServiceGrpc.class) {
        // Read again under the lock, for the same reason as the second check in the method
        // getters.
        result = serviceDescriptor;
        if (result == null) {
          // The builder checks that every method's full name belongs to SERVICE_NAME and that no
          // name repeats. The order of addMethod here has no effect on routing, which depends only
          // on the METHODID bound in bindService.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new LearningModuleServiceFileDescriptorSupplier())
              .addMethod(getCreateSearchMethod())
              .addMethod(getStartSearchMethod())
              .addMethod(getStopSearchMethod())
              .addMethod(getGetSearchesMethod())
              .addMethod(getGetResultsMethod())
              .addMethod(getGetObjectsMethod())
              .addMethod(getInferMethod())
              .addMethod(getAddLabeledExamplesMethod())
              .addMethod(getAddLabeledExampleIdsMethod())
              .addMethod(getGetSearchStatsMethod())
              .addMethod(getGetModelStatsMethod())
              .addMethod(getImportModelMethod())
              .addMethod(getExportModelMethod())
              .build();
        }
      }
    }
    // Returns the local so callers get exactly the reference that was read or built above.
    return result;
  }
}
