/*
 * Builds the one OkHttp client and Retrofit instance the app uses and exposes the generated
 * ApiService. The constructor sets up TLS from the platform's default trust store, a 10 MB disk
 * cache, header and cache interceptors, and network interceptors for responses and logging. It
 * then adds Gson parsing and RxJava2 adapters on top of ApiConfig's base URL. The instance is
 * created on the first getInstance call, through a holder class.
 */
package app.net.rx;

import com.gl.srpb.Applications;

import app.net.api.ApiConfig;
import app.net.api.ApiService;
import app.network.interceptor.CacheInterceptor;
import app.network.interceptor.HeaderInterceptor;
import app.network.interceptor.ResponseInterceptor;
import app.util.LogUtils;

import java.io.File;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求工具
 */
public class RetrofitClient {
    //10秒超时
    private static int timeoutSeconds = 10;
    /**
     * This value is copied once, when the class initializes, so later changes to ApiConfig.baseUrl
     * reach neither this field nor the built Retrofit.
     */
    public static final String baseUrl = ApiConfig.baseUrl;

    private ApiService apiService;

    public RetrofitClient() {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);

        SSLSocketFactory sslSocketFactory = null;
        X509TrustManager x509TrustManager = null;
        try {

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm()
            );

            // A null KeyStore makes the factory load the platform's default trusted certificate
            // authorities.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            // OkHttp needs the exact X509TrustManager that sits behind the socket factory, so any
            // set other than a single X509TrustManager is rejected.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:"
                        + Arrays.toString(trustManagers));
            }
            x509TrustManager = (X509TrustManager) trustManagers[0];

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{x509TrustManager}, null);
            sslSocketFactory = sslContext.getSocketFactory();

        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtils.e("RetrofitLog", "retrofitBack = " + message);
            }
        });

        // 缓存
        File httpCacheDirectory = new File(Applications.getInstance().getExternalCacheDir(), "cache_gl");
        //缓存10M
        int CACHE_SIZE = 10 * 1024 * 1024;
        // Files go in a cache_gl folder inside the app's external cache directory, and OkHttp
        // evicts old entries once 10 × 1024 × 1024 = 10,485,760 bytes are in use.
        Cache cache = new Cache(httpCacheDirectory, CACHE_SIZE);

        // Application interceptors (HeaderInterceptor, CacheInterceptor) run once per call, even
        // when the answer comes from the cache. Network interceptors run only for requests that
        // actually reach the network, so ResponseInterceptor and the BASIC logger never see cache
        // hits. Only the connect timeout is set here; read and write keep OkHttp's defaults.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .sslSocketFactory(sslSocketFactory, x509TrustManager)
                .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
                .cache(cache)
                //添加请求头拦截器
                .addInterceptor(new HeaderInterceptor())
                //添加缓存拦截器
                .addInterceptor(new CacheInterceptor(Applications.getInstance()))
                .addNetworkInterceptor(new ResponseInterceptor(Applications.getInstance()))
                .addNetworkInterceptor(logging.setLevel(HttpLoggingInterceptor.Level.BASIC))
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                //json支持
                .addConverterFactory(GsonConverterFactory.create())
                //rx支持
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(clientBuilder.build())
                .build();

        timeoutSeconds = 30;
        // retrofit.create returns a proxy that builds and sends a request from the annotations
        // each time an ApiService method is called.
        apiService = retrofit.create(ApiService.class);
    }

    public ApiService getApiService() {
        return apiService;
    }

    /**
     * 这种实现方式，直观易懂，易扩展。此外，instance由虚拟机负责初始化，不需要考虑并发问题。
     */
    public static class InstanceHolder {
        /**
         * The constructor runs on the first getInstance call, so Applications.getInstance() must
         * already return the running application by then.
         */
        private static final RetrofitClient instance = new RetrofitClient();

        private InstanceHolder() {
        }

        public static RetrofitClient getInstance() {
            return instance;
        }
    }

    public static RetrofitClient getInstance() {
        return RetrofitClient.InstanceHolder.getInstance();
    }
}
