package app.network.interceptor;

import android.content.Context;

import app.util.NetworkUtils;

import java.io.IOException;

import p.b0;
import p.d0;
import p.d_2;
import p.w;

public class CacheInterceptor implements w {

	private Context context;

	public CacheInterceptor(Context context) {
		this.context = context;
	}

	@Override
	public d0 intercept(a_2 chain) throws IOException {

		b0 request = chain.request();

		// 无网络时强制使用缓存
		if (!NetworkUtils.isNetworkAvailable(context)) {
			// Applies only when offline. The Cache-Control value accepts data up to 3600 seconds
			// (one hour) stale.
			return chain.c(request.n().c(d_2.o)
					.b()).e0()
					.v("Cache-Control", "public, only-if-cached, max-stale=3600")
					.D("Pragma")
					.c();
		}

		// When online, the request passes on unchanged.
		return chain.c(request);
	}
}
