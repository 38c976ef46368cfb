// Stand-in for info.jonclark.clientserver.ConnectionException (a library no registry serves):
// raised when a client connection can no longer be written to.
package info.jonclark.clientserver;

public class ConnectionException extends Exception {
	private static final long serialVersionUID = 1L;

	public ConnectionException(String message) {
		super(message);
	}
}
