package app.net.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.gl.srpb.ui.bean.ApiResult;
import com.gl.srpb.ui.bean.HomeListDataBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.net.api.ApiService;
import app.network.error.ExceptionMapper;
import io.reactivex.disposables.Disposable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ApiObserverTest {
    private ApiServer server;
    private ApiService api;

    @Before
    public void setUp() {
        server = ApiServer.start(0);
        api = new Retrofit.Builder().baseUrl("http://127.0.0.1:" + server.port() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(ApiService.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static class Recorder<T> extends ApiObserver<T> {
        T data;
        ExceptionMapper.ApiError error;

        @Override
        public void onStart(Disposable d) {
        }

        @Override
        public void onSuccess(T data) {
            this.data = data;
        }

        @Override
        public void onFailure(ExceptionMapper.ApiError error) {
            this.error = error;
        }

        @Override
        public void onFinish() {
        }
    }

    @Test
    public void appIndexReachesOnSuccess() {
        Recorder<ApiResult<HomeListDataBean>> observer = new Recorder<>();
        api.getAppIndex("android", "1.0.1").subscribe(observer);
        assertNull(observer.error);
        assertEquals(0, observer.data.getCode());
        assertNotNull(observer.data.getData().getMaxVersion());
    }

    @Test
    public void unreachableServerIsMappedToConnectFailed() {
        server.stop();
        Recorder<ApiResult<HomeListDataBean>> observer = new Recorder<>();
        api.getAppIndex("android", "1.0.1").subscribe(observer);
        assertNull(observer.data);
        assertEquals(ExceptionMapper.ErrorCodes.CONNECT_FAILED, observer.error.code);
    }
}
