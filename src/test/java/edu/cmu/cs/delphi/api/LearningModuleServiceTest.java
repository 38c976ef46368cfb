/*
 * Runs a gRPC learning-module service in process and calls it through generated stubs, covering
 * unary, server-streaming, client-streaming and bidirectional calls. EchoModule answers with fixed
 * or request-derived messages, and for calls that carry input it appends a text line to its calls
 * list. Each test gets a fresh server and channel under a generated name from start, and stop
 * tears them down. Tests then compare the recorded lines with the returned messages.
 */
package edu.cmu.cs.delphi.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;
import com.google.protobuf.Empty;
import com.google.protobuf.Int64Value;

import io.grpc.ManagedChannel;
import io.grpc.Server;
import io.grpc.inprocess.InProcessChannelBuilder;
import io.grpc.inprocess.InProcessServerBuilder;
import io.grpc.stub.StreamObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LearningModuleServiceTest {

    /** A learning module that answers from what it was sent. */
    static class EchoModule extends LearningModuleServiceGrpc.LearningModuleServiceImplBase {
        /**
         * Lines appear in the order the calls arrive, one per recording call; tests compare its
         * toString with a list literal.
         */
        final List<String> calls = new ArrayList<String>();

        /**
         * Finishes a call that returns no data: it sends the single Empty reply, then closes the
         * stream.
         */
        private static void empty(StreamObserver<Empty> observer) {
            observer.onNext(Empty.getDefaultInstance());
            observer.onCompleted();
        }

        @Override
        public void createSearch(CreateSearchRequest request, StreamObserver<Empty> observer) {
            // The node list prints like a Java list, e.g. [n1, n2].
            calls.add("create " + request.getSearchId().getValue() + " " + request.getNodesList());
            empty(observer);
        }

        @Override
        public void startSearch(SearchId request, StreamObserver<Empty> observer) {
            calls.add("start " + request.getValue());
            empty(observer);
        }

        @Override
        public void getSearches(Empty request, StreamObserver<SearchInfo> observer) {
            // Two searches, the second without metadata, so the client sees exactly two messages
            // before the stream ends.
            observer.onNext(SearchInfo.newBuilder().setSearchId(id("a")).setMetadata("m").build());
            observer.onNext(SearchInfo.newBuilder().setSearchId(id("b")).build());
            observer.onCompleted();
        }

        @Override
        public void getResults(SearchId request, StreamObserver<InferResult> observer) {
            // A single result whose object id comes from the requested search, e.g. search s1
            // gives s1/1.
            observer.onNext(InferResult.newBuilder().setObjectId(request.getValue() + "/1").setScore(0.9).build());
            observer.onCompleted();
        }

        @Override
        public void getObjects(GetObjectsRequest request, StreamObserver<DelphiObject> observer) {
            // One object per requested id, in request order, with the id also stored as UTF-8
            // bytes under the name attribute.
            for (String objectId : request.getObjectIdsList())
                observer.onNext(DelphiObject.newBuilder().setObjectId(objectId)
                        .putAttributes("name", ByteString.copyFromUtf8(objectId)).build());
            observer.onCompleted();
        }

        @Override
        public StreamObserver<InferRequest> infer(final StreamObserver<InferResult> observer) {
            return new StreamObserver<InferRequest>() {
                // The label given to results; it stays empty until a search id message arrives.
                String search = "";

                public void onNext(InferRequest request) {
                    if (request.getValueCase() == InferRequest.ValueCase.SEARCHID)
                        search = request.getSearchId().getValue();
                    else
                        observer.onNext(InferResult.newBuilder().setObjectId(request.getObject().getObjectId())
                                .setLabel(search).setModelVersion(request.getObject().getContent().size()).build());
                }

                public void onError(Throwable t) {
                }

                public void onCompleted() {
                    observer.onCompleted();
                }
            };
        }

        @Override
        public StreamObserver<LabeledExampleRequest> addLabeledExamples(final StreamObserver<Empty> observer) {
            return new StreamObserver<LabeledExampleRequest>() {
                public void onNext(LabeledExampleRequest request) {
                    calls.add("example " + (request.hasSearchId() ? request.getSearchId().getValue()
                            : request.getExample().getLabel() + " " + request.getExample().getExampleSet().getValue()));
                }

                public void onError(Throwable t) {
                }

                public void onCompleted() {
                    empty(observer);
                }
            };
        }

        @Override
        public void addLabeledExampleIds(AddLabeledExampleIdsRequest request, StreamObserver<Empty> observer) {
            // The map prints in its toString form, e.g. {obj1=1}.
            calls.add("ids " + request.getExamplesMap());
            empty(observer);
        }

        @Override
        public void getSearchStats(SearchId request, StreamObserver<SearchStats> observer) {
            // Passed objects is wrapped in Int64Value, so clients read it through getValue.
            observer.onNext(SearchStats.newBuilder().setTotalObjects(10).setProcessedObjects(4)
                    .setPassedObjects(Int64Value.of(2)).build());
            observer.onCompleted();
        }

        @Override
        public void getModelStats(SearchId request, StreamObserver<ModelStats> observer) {
            observer.onNext(ModelStats.newBuilder().setAuc(0.75).addPrecisions(0.5).addPrecisions(1.0)
                    .setValidationMetrics(ModelMetrics.newBuilder().setTruePositives(3).setF1Score(0.6)).build());
            observer.onCompleted();
        }

        @Override
        public void importModel(ImportModelRequest request, StreamObserver<Empty> observer) {
            // Records the version and the content decoded as UTF-8 text.
            calls.add("import " + request.getVersion() + " " + request.getContent().toStringUtf8());
            empty(observer);
        }

        @Override
        public void exportModel(SearchId request, StreamObserver<ModelArchive> observer) {
            observer.onNext(ModelArchive.newBuilder().setVersion(3).setContent(ByteString.copyFromUtf8("weights")).build());
            observer.onCompleted();
        }
    }

    /**
     * Wraps a plain string in a SearchId message; both the module and the tests use it.
     */
    static SearchId id(String value) {
        return SearchId.newBuilder().setValue(value).build();
    }

    private EchoModule module;
    private Server server;
    private ManagedChannel channel;

    @Before
    public void start() throws Exception {
        // A unique name keeps each test's server apart from any other in-process server in the
        // same JVM.
        String name = InProcessServerBuilder.generateName();
        module = new EchoModule();
        // The server is started before the channel is built; directExecutor runs handlers on the
        // delivering thread instead of a pool.
        server = InProcessServerBuilder.forName(name).directExecutor().addService(module).build().start();
        channel = InProcessChannelBuilder.forName(name).directExecutor().build();
    }

    @After
    public void stop() {
        // shutdownNow cancels any call still open on the channel and the server.
        channel.shutdownNow();
        server.shutdownNow();
    }

    @Test
    public void unaryCallsReachTheModuleAndReturnItsAnswers() {
        // The deadline makes a hung call fail after ten seconds instead of blocking the test.
        LearningModuleServiceGrpc.LearningModuleServiceBlockingStub stub =
                LearningModuleServiceGrpc.newBlockingStub(channel).withDeadlineAfter(10, TimeUnit.SECONDS);

        stub.createSearch(CreateSearchRequest.newBuilder().setSearchId(id("s1")).addNodes("n1").addNodes("n2").build());
        stub.startSearch(id("s1"));
        stub.addLabeledExampleIds(AddLabeledExampleIdsRequest.newBuilder().setSearchId(id("s1"))
                .putExamples("obj1", "1").build());
        stub.importModel(ImportModelRequest.newBuilder().setVersion(2).setContent(ByteString.copyFromUtf8("m")).build());
        SearchStats stats = stub.getSearchStats(id("s1"));
        ModelStats modelStats = stub.getModelStats(id("s1"));
        ModelArchive archive = stub.exportModel(id("s1"));

        // Only calls that append to the log appear, in call order; the three getter calls leave no
        // entry.
        assertEquals("[create s1 [n1, n2], start s1, ids {obj1=1}, import 2 m]", module.calls.toString());
        assertEquals(10, stats.getTotalObjects());
        assertEquals(2, stats.getPassedObjects().getValue());
        assertEquals(0.75, modelStats.getAuc(), 0);
        assertEquals(2, modelStats.getPrecisionsCount());
        assertEquals(3, modelStats.getValidationMetrics().getTruePositives());
        assertEquals(3, archive.getVersion());
        assertEquals("weights", archive.getContent().toStringUtf8());
    }

    @Test
    public void serverStreamsDeliverEveryMessage() {
        LearningModuleServiceGrpc.LearningModuleServiceBlockingStub stub =
                LearningModuleServiceGrpc.newBlockingStub(channel).withDeadlineAfter(10, TimeUnit.SECONDS);

        // On a blocking stub, a server-streaming call returns an iterator whose next blocks until
        // the next message arrives.
        Iterator<SearchInfo> searches = stub.getSearches(Empty.getDefaultInstance());
        assertEquals("m", searches.next().getMetadata());
        assertEquals("b", searches.next().getSearchId().getValue());
        // A false hasNext shows the stream completed after exactly two messages.
        assertTrue(!searches.hasNext());
        assertEquals("s1/1", stub.getResults(id("s1")).next().getObjectId());
        Iterator<DelphiObject> objects = stub.getObjects(GetObjectsRequest.newBuilder().addObjectIds("x").addObjectIds("y").build());
        assertEquals("x", objects.next().getAttributesOrThrow("name").toStringUtf8());
        assertEquals("y", objects.next().getObjectId());
        assertTrue(!objects.hasNext());
    }

    @Test
    public void clientAndBidiStreams() throws Exception {
        // Client and bidirectional streams need the async stub: each call returns a request
        // observer and delivers replies to the observer passed in.
        LearningModuleServiceGrpc.LearningModuleServiceStub stub = LearningModuleServiceGrpc.newStub(channel);
        final List<InferResult> results = new ArrayList<InferResult>();
        // Counts two completions, one per stream, so the test waits until both server sides have
        // finished.
        final CountDownLatch done = new CountDownLatch(2);
        StreamObserver<InferResult> resultObserver = new StreamObserver<InferResult>() {
            public void onNext(InferResult result) {
                results.add(result);
            }

            public void onError(Throwable t) {
            }

            public void onCompleted() {
                done.countDown();
            }
        };
        StreamObserver<InferRequest> requests = stub.infer(resultObserver);
        // The search id must come before the object so the result is labeled s2.
        requests.onNext(InferRequest.newBuilder().setSearchId(id("s2")).build());
        requests.onNext(InferRequest.newBuilder().setObject(DelphiObject.newBuilder().setObjectId("o1")
                .setContent(ByteString.copyFromUtf8("four"))).build());
        requests.onCompleted();

        StreamObserver<LabeledExampleRequest> examples = stub.addLabeledExamples(new StreamObserver<Empty>() {
            public void onNext(Empty value) {
            }

            public void onError(Throwable t) {
            }

            public void onCompleted() {
                done.countDown();
            }
        });
        examples.onNext(LabeledExampleRequest.newBuilder().setSearchId(id("s2")).build());
        examples.onNext(LabeledExampleRequest.newBuilder().setExample(LabeledExample.newBuilder().setLabel("1")
                .setExampleSet(ExampleSetWrapper.newBuilder().setValue(ExampleSet.TEST))).build());
        examples.onCompleted();

        // Waits for both completions before reading results and calls; await returns false if ten
        // seconds pass.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(1, results.size());
        assertEquals("o1", results.get(0).getObjectId());
        assertEquals("s2", results.get(0).getLabel());
        // The content "four" is four UTF-8 bytes, which the module echoes as the model version.
        assertEquals(4, results.get(0).getModelVersion());
        assertEquals("[example s2, example 1 TEST]", module.calls.toString());
    }
}
