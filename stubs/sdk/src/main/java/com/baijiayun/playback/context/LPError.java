// Stand-in for the Baijiayun playback SDK: an error with a code and a message.
package com.baijiayun.playback.context;

public class LPError {
    private final long code;
    private final String message;

    public LPError(long code, String message) {
        this.code = code;
        this.message = message;
    }

    public long getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
