package edu.cmu.cs.able.jeseb.test;

import edu.cmu.cs.able.jeseb.DataType;
import edu.cmu.cs.able.jeseb.Int32DataType;
import edu.cmu.cs.able.jeseb.Int64DataType;
import edu.cmu.cs.able.jeseb.PublishConnection;
import edu.cmu.cs.able.jeseb.StringDataType;
import edu.cmu.cs.able.jeseb.SubscribeConnection;
import edu.cmu.cs.able.jeseb.TimeDataType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * A test client program. This sends commands to and receives data from
 * the jeseb server process.
 * 
 * The syntax for sending a string value is <tt>s<i>STRING</i></tt> Any
 * length is allowed. A leading 'i' sends an integer value, a leading 'l'
 * sends a long value and a leading 't' sends the current time. Lines
 * starting with any other character send nothing.
 */
public class TestClient
{

    /**
     * Runs the test client.
     * 
     * <p>
     * This will print an appropriate error message to <code>System.out</code>
     * and not actually execute if the arguments are invalid.
     * 
     * @param args the command line arguments
     * @throws Exception on an unexpected error
     */
    public static void main(String[] args) throws Exception
    {
        if (args.length != 3) {
            System.out
                    .println("Arguments: <server host> <pub port> <sub port>");
            return;
        }

        // Ports are parsed as short, so a port above 32767 or non-numeric text throws
        // NumberFormatException out of main before any connection is made.
        new TestClient(args[0], Short.parseShort(args[1]), Short
                .parseShort(args[2]));
    }

    /** The publish connection for this client. */
    private PublishConnection m_pubconn;

    /** The subscribe connection for this client. */
    private SubscribeConnection m_subconn;

    /**
     * Creates and runs the test client. Connects to a particular publish port
     * and subscribe port of the server.
     * 
     * <p>
     * This will not return until after the user indicates that the test
     * client should quit.
     * 
     * @param host the host name of the server to connect to
     * @param publishPort the publish port to connect to
     * @param subscribePort the subscription port to connect to
     * @throws IOException on I/O error
     */
    public TestClient(String host, short publishPort, short subscribePort)
            throws IOException
    {
        super();

        if (host == null) {
            throw new IllegalArgumentException("host == null");
        }
        if (publishPort <= 0) {
            throw new IllegalArgumentException("publishPort <= 0");
        }
        m_pubconn = new PublishConnection(host, publishPort);
        m_subconn = new SubscribeConnection(host, subscribePort);

        // The constructor blocks here until the user quits or input ends.
        keepRunning();
    }

    /**
     * Keep executing the test client until the client user indicates they are
     * done.
     * 
     * @throws IOException on I/O error
     */
    private void keepRunning() throws IOException
    {
        boolean quit = false;
        BufferedReader br = new BufferedReader(new InputStreamReader(
                System.in));

        try {
        while (!quit) {
            System.out.print("\"quit\" to quit> ");
            System.out.flush();

            String line = br.readLine();
            // End of input is treated like "quit", so the connections are still shut down.
            if (line == null || line.equals("quit")) {
                quit = true;
            }
            else {
                // An empty line sends nothing but still falls through to drain pending
                // subscription data.
                if (line.length() > 0) {
                    if (line.charAt(0) == 'i') {
                        // The text after the 'i' must be a decimal int; for example, "i42" sends
                        // 42, while "i" alone throws NumberFormatException.
                        int value = Integer.parseInt(line.substring(1));
                        DataType dt = new Int32DataType(value);
                        m_pubconn.send(dt);
                    }
                    else if (line.charAt(0) == 'l') {
                        long value = Long.parseLong(line.substring(1));
                        DataType dt = new Int64DataType(value);
                        m_pubconn.send(dt);
                    }
                    else if (line.charAt(0) == 't') {
                        DataType dt = new TimeDataType();
                        m_pubconn.send(dt);
                    }
                    else if (line.charAt(0) == 's') {
                        // Everything after the 's' is sent unchanged; "s" alone sends an empty
                        // string.
                        DataType dt = new StringDataType(line.substring(1));
                        m_pubconn.send(dt);
                    }
                }
            }

            DataType dt;
            // Received data is printed only after each input line, and the loop stops at the first
            // null from receive.
            while ((dt = m_subconn.receive()) != null) {
                System.out.println(dt.toString());
            }
        }
        } finally {
            // This is reached however the loop ends.
            m_pubconn.shutdown();
            m_subconn.shutdown();
        }
    }

}
