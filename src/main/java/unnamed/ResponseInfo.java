package unnamed;

/**
 * What is known of an HTTP exchange besides its body: the status, or -1 when no answer came.
 */
public class ResponseInfo {
	public final int statusCode;

	public ResponseInfo(int statusCode) {
		this.statusCode = statusCode;
	}
}
