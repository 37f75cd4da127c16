package app.network.progress;

import java.io.IOException;

import p.d0;
import p.w;

public class ProgressInterceptor implements w {

	private ProgressListener listener;

	public ProgressInterceptor(ProgressListener listener) {
		this.listener = listener;
	}

	@Override
	public d0 intercept(a_2 chain) throws IOException {
		// Progress is reported only while the returned body is being read, not during this call.
		d0 response = chain.c(chain.request());
		return response.e0()
				.b(new ProgressResponseBody(response.F(), listener))
				.c();
	}

}
