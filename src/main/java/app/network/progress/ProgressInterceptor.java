package app.network.progress;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.Interceptor;

public class ProgressInterceptor implements Interceptor {

	private ProgressListener listener;

	public ProgressInterceptor(ProgressListener listener) {
		this.listener = listener;
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		// Progress is reported only while the returned body is being read, not during this call,
		// to the listener that the request carries (each download tags its own).
		Response response = chain.proceed(chain.request());
		return response.newBuilder()
				.body(new ProgressResponseBody(response.body(), chain.request().tag(ProgressListener.class)))
				.build();
	}

}
