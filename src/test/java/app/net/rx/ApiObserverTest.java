/*
 * Each test subscribes a Recorder and asserts as soon as subscribe returns, with no waiting. The
 * tests therefore hold only if the observer has been called before subscribe returns.
 */
package app.net.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.gl.srpb.AppTest;
import com.gl.srpb.ui.bean.ApiResult;
import com.gl.srpb.ui.bean.HomeListDataBean;

import org.junit.Test;

import app.network.error.ExceptionMapper;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

/** The app's network stack (RetrofitClient with its interceptors, ApiObserver, ExceptionMapper) against stubs/api-server. */
public class ApiObserverTest extends AppTest {

    /**
     * Keeps the last success value or error so a test can check which callback ran; start and
     * finish are ignored.
     */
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
        RetrofitClient.getInstance().getApiService().getAppIndex("android", "1.0.1").subscribe(observer);
        assertNull(observer.error);
        // The result body must carry code 0 and a version in its data.
        assertEquals(0, observer.data.getCode());
        assertNotNull(observer.data.getData().getMaxVersion());
    }

    @Test
    public void httpErrorIsMappedToHttpError() {
        Recorder<ResponseBody> observer = new Recorder<>();
        // A path with no file makes the server answer with an HTTP error. That error must reach
        // onFailure as HTTP_ERROR with the fixed message, and never reach onSuccess.
        RetrofitClient.getInstance().getApiService().downloadFile("files/no-such-file.pdf", null).subscribe(observer);
        assertNull(observer.data);
        assertEquals(ExceptionMapper.ErrorCodes.HTTP_ERROR, observer.error.code);
        assertEquals("网络错误", observer.error.message);
    }
}
