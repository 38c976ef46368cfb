/*
 * Builds a client-to-server Gabriel message with every field shown set, including an Any that
 * wraps an Int32Value. It serializes the message, parses it back and checks equality and each
 * field. fromClient is called twice, so the equality check compares against a fresh, equal
 * instance rather than the same object.
 */
package edu.cmu.cs.gabrielclient;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.Any;
import com.google.protobuf.ByteString;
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

    @Test
    public void fromClientRoundTrip() throws Exception {
        Protos.FromClient parsed = Protos.FromClient.parseFrom(fromClient().toByteArray());
        assertEquals(fromClient(), parsed);
        assertEquals(7L, parsed.getFrameId());
        assertEquals(Protos.PayloadType.IMAGE, parsed.getPayloadType());
        assertEquals("openface", parsed.getEngineName());
        assertEquals("jpeg", parsed.getPayload().toStringUtf8());
        // unpack checks the stored type URL before decoding the wrapped value 3.
        assertEquals(3, parsed.getEngineFields().unpack(Int32Value.class).getValue());
    }
}
