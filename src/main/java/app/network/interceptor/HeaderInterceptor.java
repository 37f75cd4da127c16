package app.network.interceptor;

import android.text.TextUtils;

import com.gl.srpb.Applications;

import java.io.IOException;

import p.b0;
import p.d0;
import p.w;

/**
 * 请求拦截器，添加公共请求头
 */
public class HeaderInterceptor implements w {

	@Override
	public d0 intercept(a_2 chain) throws IOException {

		// Every request gets the same fixed headers, whatever its method or body.
		b0.a_2 builder = chain.request().n();

		builder.a("Content-Encoding", "application/json");
		builder.a("Content-Type", "application/json");
		builder.a("user-source", "com.gl.srpb/app");
		builder.a("Accept-Encoding", "*");

		// Falls back to "Mozilla/5.0" when userAgent is null or empty.
		builder.a("User-Agent", TextUtils.isEmpty(Applications.userAgent) ? "Mozilla/5.0" : Applications.userAgent);
		builder.a("cookie", Applications.cookie);

		return chain.c(builder.b());
	}
}
