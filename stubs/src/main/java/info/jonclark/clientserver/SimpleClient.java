// Stand-in for info.jonclark.clientserver.SimpleClient (a library no registry serves): one socket
// connection that sends and receives text lines in the server's encoding.
package info.jonclark.clientserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;

public class SimpleClient {

	private final Socket socket;
	private final BufferedReader in;
	private final PrintWriter out;

	public SimpleClient(Socket socket, String encoding) throws IOException {
		this.socket = socket;
		this.in = new BufferedReader(new InputStreamReader(socket.getInputStream(), encoding));
		this.out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), encoding));
	}

	public void sendMessage(String message) throws ConnectionException {
		out.print(message + "\n");
		out.flush();
		if (out.checkError()) {
			throw new ConnectionException("Cannot send to " + getHost());
		}
	}

	/**
	 * @return the next line from the other side, or null once it has closed the connection
	 */
	public String getMessage() throws IOException {
		return in.readLine();
	}

	public String getHost() {
		return socket.getInetAddress().getHostAddress();
	}

	public void close() throws IOException {
		socket.close();
	}
}
