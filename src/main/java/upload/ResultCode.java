/*
 * Carries an integer result code, which is the only value any of the four constructors keeps.
 */
package upload;

import org.json.JSONObject;

public class ResultCode {
    public final int code;

    public ResultCode(int code) {
        this.code = code;
    }

    public ResultCode(int code, JSONObject obj) {
        this.code = code;
    }

    public ResultCode(int code, Throwable throwable) {
        this.code = code;
        // The throwable must be non-null here, or this constructor throws a NullPointerException.
        throwable.getMessage();
    }

    public ResultCode(int code, String msg) {
        this.code = code;
    }
}
