package unnamed;

/**
 * Receives the result of an HttpRequest on the main thread; the response is null on any failure.
 */
public interface ResponseListener<T> {
	void onResponse(String url, T response, ResponseInfo info);
}
