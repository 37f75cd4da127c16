/*
 * Inspects every response body for application-level codes and rewrites the caching headers. The
 * body is read fully into a string and logged. For HTTP 200 it is parsed as JSON: code -100 opens
 * the update screen with the data fields, and code 10012 shows the message, opens the login screen
 * and clears the stored session. The response is then rebuilt with a fresh body made from the same
 * string, because reading the body consumed the original.
 */
package app.network.interceptor;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.gl.srpb.Applications;
import com.gl.srpb.ui.UpdateBagActivity;
import com.gl.srpb.ui.login.LoginActivity;

import app.util.LogUtils;
import app.util.NetworkUtils;
import app.util.SessionHelper;
import app.util.SpUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;

public class ResponseInterceptor implements Interceptor {

	private Context context;

	public ResponseInterceptor(Context context) {
		this.context = context;
	}

	/**
	 * Blanks the in-memory registration number and session key, then the matching stored
	 * preferences and saved credential entries, then has SessionHelper remove its keys.
	 */
	private void clearSession() {
		Applications.regNumber = "";
		Applications.sessionKey = "";
		SpUtils.putString(context, "sessionKey", "");
		SpUtils.putString(context, "KEY_REG_NUMBER", "");
		SpUtils.putString(context, "pwd", "");
		SpUtils.putString(context, "tupianlujin", "");
		SpUtils.putString(context, "userCount", "");
		SpUtils.putString(context, "userSin", "");
		SessionHelper.removeSessionKeys();
	}
	
	@Override
	public Response intercept(Chain chain) throws IOException {

		Response response = chain.proceed(chain.request());
		MediaType mediaType = response.body().contentType();
		// string() loads the whole body into memory and consumes it. The media type is captured
		// before this call so the replacement body can keep it.
		String content = response.body().string();
		LogUtils.e("token_Interceptor", "" + response.code());
		LogUtils.e("token_Interceptor", "" + content);

		if (200 == response.code()) {

			try {
				JSONObject object = new JSONObject(content);
				// A body that is not a JSON object, or has no integer "code", throws
				// JSONException. It is caught below and the response is returned unchanged.
				int code = object.getInt("code");
				// -100：打开更新页面
				if (-100 == code) {
					// If any of the four data fields is missing, a JSONException is thrown before
					// the update screen starts.
					JSONObject data = object.getJSONObject("data");
					String isForce = data.getString("isForce");
					String downloadUrl = data.getString("downloadUrl");
					String newVersion = data.getString("newVersion");
					String adviceMsg = data.getString("adviceMsg");
					LogUtils.e("fffffff", isForce + "//" + newVersion);
					// Started from the application context, so as a new task, like the login screen below.
					context.startActivity(new Intent(context, UpdateBagActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
							.putExtra("isForce", isForce)
							.putExtra("downloadUrl", downloadUrl)
							.putExtra("newVersion", newVersion)
							.putExtra("adviceMsg", adviceMsg));

				// 10012：提示信息，跳转登录并清除会话
				} else if (10012 == code) {
					String msg = object.getString("msg");

					// The interceptor runs on a network thread: the toast goes to the main thread, and the
					// login screen is started from the application context as a new task.
					new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
					context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					clearSession();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		String cacheControl;

		// Online responses get max-age=0. Offline, cached copies are accepted up to 43200 seconds
		// (12 hours) stale.
		if (NetworkUtils.isNetworkAvailable(context)) {
			cacheControl = "public, max-age=" + 0;
		} else {
			cacheControl = "public, only-if-cached, max-stale=" + 43200;
		}

		return response.newBuilder()
				.removeHeader("Pragma")
				.header("Cache-Control", cacheControl)
				.body(ResponseBody.create(mediaType, content))
				.build();

	}
}
