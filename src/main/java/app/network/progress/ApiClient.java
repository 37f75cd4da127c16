package app.network.progress;

import android.text.TextUtils;

import app.net.api.ApiService;
import app.net.rx.RetrofitClient;
import app.util.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import k.a.i0;
import k.a.t0.f_2;
import k.a.x0.g_2;
import k.a.x0.o_2;

import p.e0;
import p.z;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Shared by all callers. The progress interceptor keeps the value held when the singleton is
     * built, but onSuccess and onFail read the current value.
     */
    private static ProgressListener listener;
    private ApiService api;
    private final static int TIMEOUT_SECONDS = 90;

    private static class Holder {
        private static final ApiClient INSTANCE = new ApiClient();

        private Holder() {}

        public static ApiClient get() {
            return INSTANCE;
        }
    }

    public static ProgressListener getListener() {
        return listener;
    }

    public static void saveStream(ApiClient client, InputStream body, String path) {
        client.writeToFile(body, path);
    }

    /**
     * The singleton is built on the first call only, so only the first listener reaches the
     * progress interceptor. Later listeners still receive onSuccess and onFail.
     */
    public static ApiClient init(ProgressListener listener) {
        ApiClient.listener = listener;
        return Holder.get();
    }

    /**
     * Builds a new Retrofit without the shared client or its interceptors on every call. A null or
     * empty url enqueues nothing, so the callback is never called.
     */
    public static void fetchJson(String url, Callback<e0> callback) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RetrofitClient.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService apiService = retrofit.create(ApiService.class);

        if (!TextUtils.isEmpty(url)) {
            apiService.downloadFileCall(url)
                    .enqueue(callback);
        }
    }

    /**
     * Uses the platform default trust store. If setup throws, the exception is only printed and
     * both the socket factory and the trust manager stay null.
     */
    public ApiClient() {

        // 使用系统默认的信任管理器
        SSLSocketFactory sslSocketFactory = null;
        X509TrustManager trustManager = null;
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // Exactly one X509TrustManager is accepted, because the SSL context and the client
            // must both be given that same manager.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }
            trustManager = (X509TrustManager) trustManagers[0];
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{trustManager}, null);
            sslSocketFactory = sc.getSocketFactory();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        p.k0.a_2 loggingInterceptor = new p.k0.a_2();
        loggingInterceptor.g(p.k0.a_2.a_3.HEADERS);

        ProgressInterceptor progressInterceptor = new ProgressInterceptor(listener);
        z.a_2 client = new z.a_2()
                .j0(true)
                .N0(sslSocketFactory,trustManager)
                .Y(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        // Hands off to the platform default verifier, so hostname checks match
                        // HttpsURLConnection.
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                })
                .c(progressInterceptor)
                .d(loggingInterceptor.g(p.k0.a_2.a_3.HEADERS))
                .k(TIMEOUT_SECONDS, TimeUnit.SECONDS);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RetrofitClient.baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client.f())
                .build();

        this.api = retrofit.create(ApiService.class);
    }

    /**
     * Any file already at path is deleted first, then the stream is copied in 1024-byte chunks.
     * Failures are not thrown; they go to listener.onFail as the exception's class name.
     */
    private void writeToFile(InputStream body, String path) {

        File file = new File(path);

        if (file.exists()) {
            file.delete();
        }

        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            byte[] b = new byte[1024];
            int j;
            while ((j = body.read(b)) != -1) {
                fileOutputStream.write(b, 0, j);
            }
            body.close();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            listener.onFail("FileNotFoundException");
        } catch (IOException e) {
            listener.onFail("IOException");
        }
    }

    /**
     * The file is written in doOnNext, before onNext runs. writeToFile handles its own errors, so
     * after a failed write the listener gets onFail and then onSuccess.
     */
    public void download(@f_2 String url, final String path) {
        api.downloadFile(url)
                .subscribeOn(k.a.e1.b_2.d())
                .unsubscribeOn(k.a.e1.b_2.d())
                .map(new o_2<e0, InputStream>() {
                    @Override
                    public InputStream apply(e0 responseBody) {
                        return responseBody.byteStream();
                    }
                })
                .observeOn(k.a.e1.b_2.a())
                .doOnNext(new g_2<InputStream>() {
                    @Override
                    public void accept(InputStream inputStream) {
                        saveStream(ApiClient.this, inputStream, path);
                    }
                })
                .observeOn(k.a.s0.c.a_2.c())
                .subscribe(new i0<InputStream>() {
                    @Override
                    public void onComplete() {
                        LogUtils.e("dddddddd", "onComplete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("dddddddd", "onError" + e);
                        listener.onFail("onError");
                    }

                    @Override
                    public void onNext(InputStream inputStream) {
                        listener.onSuccess();
                        LogUtils.e("dddddddd", "onNext");
                    }

                    @Override
                    public void onSubscribe(k.a.u0.c_2 disposable) {
                        LogUtils.e("dddddddd", "onSubscribe");
                    }
                });
    }

    /**
     * Returns the service built on the shared client with the progress and logging interceptors.
     */
    public ApiService getApi() {
        return api;
    }

}
