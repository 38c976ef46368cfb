package edu.cmu.cs.gabrielclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.Any;
import com.google.protobuf.ByteString;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.Int32Value;
import org.junit.Test;

public class ProtosTest {

    private static Protos.FromClient fromClient() {
        return Protos.FromClient.newBuilder()
                .setFrameId(7L)
                .setPayloadType(Protos.PayloadType.IMAGE)
                .setEngineName("openface")
                .setPayload(ByteString.copyFromUtf8("jpeg"))
                .setEngineFields(Any.pack(Int32Value.of(3)))
                .build();
    }

    private static Protos.ResultWrapper resultWrapper() {
        return Protos.ResultWrapper.newBuilder()
                .setFrameId(7L)
                .setStatus(Protos.ResultWrapper.Status.ENGINE_ERROR)
                .addResults(Protos.ResultWrapper.Result.newBuilder()
                        .setPayloadType(Protos.PayloadType.TEXT)
                        .setEngineName("openface")
                        .setPayload(ByteString.copyFromUtf8("a face")))
                .addResults(Protos.ResultWrapper.Result.newBuilder()
                        .setPayloadType(Protos.PayloadType.ANIMATION))
                .build();
    }

    @Test
    public void fromClientRoundTrip() throws Exception {
        Protos.FromClient parsed = Protos.FromClient.parseFrom(fromClient().toByteArray());
        assertEquals(fromClient(), parsed);
        assertEquals(7L, parsed.getFrameId());
        assertEquals(Protos.PayloadType.IMAGE, parsed.getPayloadType());
        assertEquals("openface", parsed.getEngineName());
        assertEquals("jpeg", parsed.getPayload().toStringUtf8());
        assertEquals(3, parsed.getEngineFields().unpack(Int32Value.class).getValue());
    }

    @Test
    public void toClientCarriesResultWrapperWithStatus() throws Exception {
        Protos.ToClient toClient = Protos.ToClient.newBuilder()
                .setResultWrapper(resultWrapper()).setNumTokens(2).build();
        Protos.ToClient parsed = Protos.ToClient.parseFrom(toClient.toByteString());
        assertEquals(toClient, parsed);
        assertEquals(2, parsed.getNumTokens());
        Protos.ResultWrapper wrapper = parsed.getResultWrapper();
        assertEquals(Protos.ResultWrapper.Status.ENGINE_ERROR, wrapper.getStatus());
        assertEquals(2, wrapper.getResultsCount());
        assertEquals("a face", wrapper.getResults(0).getPayload().toStringUtf8());
        assertEquals(Protos.PayloadType.ANIMATION, wrapper.getResults(1).getPayloadType());
    }

    @Test
    public void toFromEngineKeepsOneOfTheTwoMessages() throws Exception {
        Protos.ToFromEngine.Builder builder = Protos.ToFromEngine.newBuilder()
                .setHost("localhost").setPort(9099).setFromClient(fromClient());
        assertEquals(Protos.ToFromEngine.ClientMessageCase.FROM_CLIENT, builder.getClientMessageCase());
        builder.setResultWrapper(resultWrapper());
        Protos.ToFromEngine parsed = Protos.ToFromEngine.parseFrom(builder.build().toByteArray());
        assertEquals(Protos.ToFromEngine.ClientMessageCase.RESULT_WRAPPER, parsed.getClientMessageCase());
        assertEquals(Protos.FromClient.getDefaultInstance(), parsed.getFromClient());
        assertEquals(resultWrapper(), parsed.getResultWrapper());
        assertEquals("localhost", parsed.getHost());
        assertEquals(9099, parsed.getPort());
    }

    @Test
    public void wireFormatMatchesTheDescriptor() throws Exception {
        Protos.ToFromEngine message = Protos.ToFromEngine.newBuilder()
                .setHost("h").setPort(1).setFromClient(fromClient()).build();
        DynamicMessage dynamic = DynamicMessage.parseFrom(
                Protos.ToFromEngine.getDescriptor(), message.toByteArray());
        assertEquals(message.toString(), dynamic.toString());
        assertEquals(message, Protos.ToFromEngine.parseFrom(dynamic.toByteArray()));
        assertEquals("gabriel.ToFromEngine", Protos.ToFromEngine.getDescriptor().getFullName());
    }

    @Test
    public void enumNumbersAndUnknownValues() throws Exception {
        assertEquals(Protos.PayloadType.ACCELEROMETER, Protos.PayloadType.forNumber(3));
        assertEquals(null, Protos.PayloadType.forNumber(42));
        assertEquals(Protos.ResultWrapper.Status.NO_TOKENS, Protos.ResultWrapper.Status.forNumber(5));
        Protos.ResultWrapper unknown = Protos.ResultWrapper.parseFrom(
                Protos.ResultWrapper.newBuilder().setStatusValue(99).build().toByteArray());
        assertEquals(Protos.ResultWrapper.Status.UNRECOGNIZED, unknown.getStatus());
        assertEquals(99, unknown.getStatusValue());
        assertTrue(Protos.FromClient.getDefaultInstance().getPayload().isEmpty());
    }
}
