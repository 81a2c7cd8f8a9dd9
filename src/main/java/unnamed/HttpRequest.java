/*
 * Each call to get starts a new thread. It opens the URL with 10-second connect and read timeouts,
 * reads the body as UTF-8 only on status 200, and posts the listener call to the main looper's
 * handler. Any other status leaves the response null but keeps the status in ResponseInfo. An
 * exception before any status arrives leaves the status at -1.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a URL off the main thread and hands the result to a listener on the main thread. The
 * body becomes a JSONObject when that type is asked for; any failure gives a null result.
 */
public class HttpRequest {
	private final Handler mainHandler;

	public HttpRequest(Context context) {
		mainHandler = new Handler(context.getMainLooper());
	}

	public <T> void get(final String url, final Class<T> type, final ResponseListener<T> listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				T result = null;
				int status = -1;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(10000);
					connection.setReadTimeout(10000);
					try {
						status = connection.getResponseCode();
						if (status == HttpURLConnection.HTTP_OK) {
							String body = read(connection.getInputStream());
							// For JSONObject the body is parsed; for any other type the String
							// body is cast. A type that is neither String nor JSONObject throws
							// ClassCastException, which is caught and yields null.
							result = type.cast(type == JSONObject.class ? new JSONObject(body) : body);
						}
					} finally {
						// Runs whether reading succeeded or threw, so the connection is always
						// released.
						connection.disconnect();
					}
				} catch (Exception e) {
					Log.e("HttpRequest", "GET " + url + " failed: " + e);
				}
				// Copied into finals so that the anonymous Runnable can capture them.
				final T response = result;
				final ResponseInfo info = new ResponseInfo(status);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						listener.onResponse(url, response, info);
					}
				});
			}
		}).start();
	}

	private static String read(InputStream in) throws java.io.IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1; ) {
				out.write(buffer, 0, n);
			}
			// The whole body is collected in memory before it is turned into a string, so a
			// multi-byte character split across two reads still decodes whole.
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
