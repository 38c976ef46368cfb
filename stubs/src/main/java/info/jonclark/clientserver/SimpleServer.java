// Stand-in for info.jonclark.clientserver.SimpleServer (a library no registry serves): accepts
// clients on a port, each on a thread of its own, at most maxConnections at a time.
package info.jonclark.clientserver;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.Semaphore;

public abstract class SimpleServer {

	private final int port;
	private final Semaphore connections;
	private final String encoding;

	public SimpleServer(int port, int maxConnections, String encoding) {
		this.port = port;
		this.connections = new Semaphore(maxConnections);
		this.encoding = encoding;
	}

	public abstract void handleClientRequest(SimpleClient client);

	/**
	 * Opens the port and returns; clients are accepted on a thread of the server's own.
	 */
	public void runServer() throws IOException {
		final ServerSocket serverSocket = new ServerSocket(port);
		Thread acceptor = new Thread(() -> {
			while (true) {
				try {
					connections.acquire();
					final Socket socket = serverSocket.accept();
					new Thread(() -> serve(socket)).start();
				} catch (IOException | InterruptedException e) {
					return;
				}
			}
		}, "SimpleServer-" + port);
		acceptor.start();
	}

	private void serve(Socket socket) {
		try {
			SimpleClient client = new SimpleClient(socket, encoding);
			handleClientRequest(client);
			client.close();
		} catch (IOException e) {
			// the client is gone
		} finally {
			connections.release();
		}
	}
}
