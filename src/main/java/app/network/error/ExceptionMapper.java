/*
 * Converts any throwable from a request into an ApiError that holds a numeric code and a
 * user-facing message, so callers can branch on ApiError.code. toApiError tests the throwable's
 * type from top to bottom and the first match wins. HTTP, parse, connection, certificate, timeout
 * and unknown-host failures get the custom codes defined above, while ServerException and
 * ApiException carry their own message through. ErrorCodes repeats the custom codes as public
 * constants for callers to compare against.
 */
package app.network.error;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 错误转译
 */
public class ExceptionMapper {

    /**
     * 未知错误
     */
    private static final int UNKNOWN = 1000;

    /**
     * 解析错误
     */
    private static final int PARSE_ERROR = 1001;

    /**
     * 连接失败
     */
    private static final int CONNECT_FAILED = 1002;

    /**
     * 协议出错
     */
    private static final int HTTP_ERROR = 1003;

    /**
     * 证书出错
     */
    private static final int SSL_ERROR = 1005;

    /**
     * 连接超时
     */
    private static final int CONNECT_TIMEOUT = 1006;

    /**
     * Socket 超时
     */
    private static final int SOCKET_TIMEOUT = 1006;

    /**
     * 未找到
     */
    private static final int NOT_FOUND = 404;

    /**
     * 未授权
     */
    private static final int UNAUTHORIZED = 401;

    /**
     * 禁止
     */
    private static final int FORBIDDEN = 403;

    /**
     * 请求超时
     */
    private static final int REQUEST_TIMEOUT = 408;

    /**
     * 服务器内部错误
     */
    private static final int SERVER_ERROR = 500;

    /**
     * 错误网关
     */
    private static final int BAD_GATEWAY = 502;

    /**
     * 未知主机
     */
    private static final int UNKNOWN_HOST = 1007;

    /**
     * 服务器不可用
     */
    private static final int SERVICE_UNAVAILABLE = 503;

    /**
     * 网关请求超时
     */
    private static final int GATEWAY_TIMEOUT = 504;




    /**
     * 异常错误转译
     */
    public static ApiError toApiError(Throwable throwable) {
        ApiError apiError;
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            apiError = new ApiError(throwable, HTTP_ERROR);
            // Every status, listed or not, falls through to default. All HTTP failures therefore
            // get code 1003 and the same message, and the actual status is reachable only through
            // the wrapped cause.
            switch (httpException.code()) {
                case UNAUTHORIZED:
                case FORBIDDEN:
                case NOT_FOUND:
                case REQUEST_TIMEOUT:
                case GATEWAY_TIMEOUT:
                case SERVICE_UNAVAILABLE:
                default:
                    apiError.message = "网络错误";
                    break;
            }
        } else if (throwable instanceof ServerException) {
            ServerException serverException = (ServerException) throwable;
            // Code and message are copied from the exception's public fields, so a ServerException
            // whose fields were never set yields code 0 and a null message.
            apiError = new ApiError(serverException, serverException.code);
            apiError.message = serverException.message;
        } else if(throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException) {
                // Gson, org.json and Android parse failures are all grouped under code 1001.
                apiError = new ApiError(throwable, PARSE_ERROR);
            apiError.message = "解析错误";


        } else if(throwable instanceof ConnectException) {
            apiError = new ApiError(throwable, CONNECT_FAILED);
            apiError.message = "连接失败";


        } else if (throwable instanceof SSLHandshakeException) {
            apiError = new ApiError(throwable, SSL_ERROR);
            apiError.message = "证书验证失败";
        } else if (throwable instanceof ConnectTimeoutException) {
            // Connect timeouts and socket timeouts both use code 1006, so callers cannot tell them
            // apart by code alone.
            apiError = new ApiError(throwable, CONNECT_TIMEOUT);
            apiError.message = "连接超时";
        } else if (throwable instanceof SocketTimeoutException) {
            apiError = new ApiError(throwable, SOCKET_TIMEOUT);
            apiError.message = "连接超时";
        } else if (throwable instanceof ApiException) {
            // The ApiException's own string error code is not used. The result gets code 1006 and
            // the description, which stays null if the throwable constructor was used and
            // setDescription was never called.
            apiError = new ApiError(throwable, SOCKET_TIMEOUT);
            apiError.message = ((ApiException)throwable).getDescription();
        }else if (throwable instanceof UnknownHostException) {
            apiError = new ApiError(throwable, UNKNOWN_HOST);
            apiError.message = "网络错误";
        }else {
            // Anything unmatched becomes code 1000, including null, because instanceof is false
            // for null.
            apiError = new ApiError(throwable, UNKNOWN);
            apiError.message = "未知错误";
        }
        return apiError;
    }

    /**
     * 约定异常
     */
    public class ServerException extends RuntimeException {
        /**
         * toApiError reads these two fields as the resulting error's code and message.
         */
        public int code;
        public String message;
    }

    /**
     * Checked wrapper returned by toApiError. The original throwable is kept as its cause, and
     * message is filled in after construction.
     */
    public static class ApiError extends Exception {
        public int code;
        public String message;

        public ApiError(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
    }


    /**
     * 约定错误码
     */
    public class ErrorCodes {
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;

        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1001;

        /**
         * 连接失败
         */
        public static final int CONNECT_FAILED = 1002;

        /**
         * 协议出错
         */
        public static final int HTTP_ERROR = 1003;

        /**
         * 证书出错
         */
        public static final int SSL_ERROR = 1005;

        /**
         * 连接超时
         */
        public static final int CONNECT_TIMEOUT = 1006;

        /**
         * Socket 超时
         */
        public static final int SOCKET_TIMEOUT = 1006;


        /**
         * 服务器未找到
         */
        public static final int UNKNOWN_HOST = 1007;
    }

}
