/*
 * Runtime exception that carries a string error code and a description. The throwable constructor
 * leaves the description null until setDescription is called; ExceptionMapper passes the
 * description on as ApiError.message.
 */
package app.network.error;

/**
 * 带错误码和描述的运行时异常
 */
public class ApiException extends RuntimeException{

    private String errorCode;
    private String description;

    public ApiException(Throwable throwable, String errorCode){
        super(throwable);
        this.errorCode = errorCode;
    }

    public String getErrorCode(){
        return errorCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ApiException(String errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }
}
