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
		// to the listener of the download under way (ApiClient is shared by every download).
		Response response = chain.proceed(chain.request());
		return response.newBuilder()
				.body(new ProgressResponseBody(response.body(), ApiClient.getListener()))
				.build();
	}

}
