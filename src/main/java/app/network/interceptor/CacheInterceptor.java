/*
 * When the device is offline, forces the request to be answered from the cache and marks the
 * response as usable up to 3600 seconds stale. When online, the request passes through unchanged.
 */
package app.network.interceptor;

import android.content.Context;

import app.util.NetworkUtils;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.CacheControl;
import okhttp3.Interceptor;

public class CacheInterceptor implements Interceptor {

	private Context context;

	public CacheInterceptor(Context context) {
		this.context = context;
	}

	@Override
	public Response intercept(Chain chain) throws IOException {

		Request request = chain.request();

		// 无网络时强制使用缓存
		if (!NetworkUtils.isNetworkAvailable(context)) {
			return chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_CACHE)
					.build()).newBuilder()
					.header("Cache-Control", "public, only-if-cached, max-stale=3600")
					.removeHeader("Pragma")
					.build();
		}

		return chain.proceed(request);
	}
}
