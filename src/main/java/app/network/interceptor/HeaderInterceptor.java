/*
 * Adds JSON content headers, an app source header, a User-Agent and the stored cookie to every
 * request before passing it on.
 */
package app.network.interceptor;

import android.text.TextUtils;

import com.gl.srpb.Applications;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

/**
 * 请求拦截器，添加公共请求头
 */
public class HeaderInterceptor implements Interceptor {

	@Override
	public Response intercept(Chain chain) throws IOException {

		Request.Builder builder = chain.request().newBuilder();

		// addHeader appends rather than replaces, so a header that the request already carries is
		// sent twice.
		builder.addHeader("Content-Encoding", "application/json");
		builder.addHeader("Content-Type", "application/json");
		builder.addHeader("user-source", "com.gl.srpb/app");
		builder.addHeader("Accept-Encoding", "*");

		// A null or empty stored agent falls back to a generic Mozilla string.
		builder.addHeader("User-Agent", TextUtils.isEmpty(Applications.userAgent) ? "Mozilla/5.0" : Applications.userAgent);
		builder.addHeader("cookie", Applications.cookie);

		return chain.proceed(builder.build());
	}
}
