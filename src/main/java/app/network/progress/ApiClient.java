/*
 * Provides a process-wide Retrofit client for file downloads, plus a one-off JSON fetch. init
 * stores the progress listener and returns the singleton. The singleton's constructor builds an
 * OkHttp client with the platform's default trust manager, a progress interceptor and header
 * logging. download runs the request on an IO thread, writes the body to a file on a computation
 * thread, and reports success or failure on the main thread. fetchJson bypasses the singleton and
 * uses a plain Retrofit instance with a caller-supplied callback.
 */
package app.network.progress;

import android.text.TextUtils;

import app.net.api.ApiService;
import app.net.rx.RetrofitClient;
import app.util.LogUtils;

import java.io.Closeable;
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

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * The listener given to the last init; each download takes the value current when it starts.
     */
    private static ProgressListener listener;
    private ApiService api;
    /**
     * Used only as the connect timeout; read and write timeouts keep OkHttp's defaults.
     */
    private final static int TIMEOUT_SECONDS = 90;

    /**
     * The client is built only when Holder.get is first reached through init. JVM class
     * initialisation makes that construction happen once, even across threads.
     */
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

    /**
     * Static route to the private writeToFile, used from inside the download pipeline.
     */
    public static void saveStream(ApiClient client, InputStream body, String path) {
        client.writeToFile(body, path);
    }

    /**
     * The singleton is built on the first call only; each call sets the listener of the next download.
     */
    public static ApiClient init(ProgressListener listener) {
        ApiClient.listener = listener;
        return Holder.get();
    }

    /**
     * A new Retrofit instance without the custom client is built on every call. A null or empty
     * url sends nothing, and the callback is never invoked.
     */
    public static void fetchJson(String url, Callback<ResponseBody> callback) {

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

    public ApiClient() {

        // 使用系统默认的信任管理器
        SSLSocketFactory sslSocketFactory = null;
        X509TrustManager trustManager = null;
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // The constructor expects exactly one X509 trust manager from the default store. If
            // there is not exactly one, or anything else here fails, the exception is printed and
            // both SSL variables stay null.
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

        okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
        loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.HEADERS);

        // The listener given here is the one set by the init call that first built the singleton.
        ProgressInterceptor progressInterceptor = new ProgressInterceptor(listener);
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .sslSocketFactory(sslSocketFactory,trustManager)
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                })
                .addInterceptor(progressInterceptor)
                .addNetworkInterceptor(loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.HEADERS))
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RetrofitClient.baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client.build())
                .build();

        this.api = retrofit.create(ApiService.class);
    }

    /**
     * Any file already at path is deleted first, then the stream is copied in 1024-byte chunks.
     * A file that cannot be opened, or a failed copy (deleted), is rethrown unchecked, so download
     * reports it once, in onError.
     */
    private void writeToFile(InputStream body, String path) {

        File file = new File(path);

        if (file.exists()) {
            file.delete();
        }

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            // For example, a 2500-byte stream is written as 1024, 1024 and then 452 bytes.
            byte[] b = new byte[1024];
            int j;
            while ((j = body.read(b)) != -1) {
                fileOutputStream.write(b, 0, j);
            }
            body.close();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            file.delete();
            throw new RuntimeException(e);
        } finally {
            // Runs on both success and failure. closeQuietly skips the null output stream left
            // when opening the file failed, and it swallows any error on close.
            closeQuietly(body);
            closeQuietly(fileOutputStream);
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * The file is written in doOnNext, before onNext runs. writeToFile rethrows a failed copy, so
     * the stream then ends in onError instead of onNext.
     */
    public void download(@NonNull String url, final String path) {
        // Captured now so that a later init call cannot change where this download reports.
        final ProgressListener listener = ApiClient.listener;
        api.downloadFile(url, listener)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<ResponseBody, InputStream>() {
                    @Override
                    public InputStream apply(ResponseBody responseBody) {
                        // The stream reads the body lazily, so bytes arrive, and progress updates
                        // fire, during the file write below.
                        return responseBody.byteStream();
                    }
                })
                .observeOn(io.reactivex.schedulers.Schedulers.computation())
                .doOnNext(new Consumer<InputStream>() {
                    @Override
                    public void accept(InputStream inputStream) {
                        saveStream(ApiClient.this, inputStream, path);
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<InputStream>() {
                    @Override
                    public void onComplete() {
                        LogUtils.e("dddddddd", "onComplete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("dddddddd", "onError" + e);
                        // Reports a fixed string rather than the exception itself.
                        listener.onFail("onError");
                    }

                    @Override
                    public void onNext(InputStream inputStream) {
                        // Runs only after doOnNext has finished writing the file.
                        listener.onSuccess();
                        LogUtils.e("dddddddd", "onNext");
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        LogUtils.e("dddddddd", "onSubscribe");
                    }
                });
    }

    public ApiService getApi() {
        return api;
    }

}
