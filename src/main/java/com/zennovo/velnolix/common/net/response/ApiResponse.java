/*
 * A mutable holder for one API response envelope. It carries a status code, a message, success and
 * fail flags, an optional error, a typed data payload, and sign, timestamp and version strings.
 * Each field is read and written through a plain getter and setter, and every field starts null.
 */
package com.zennovo.velnolix.common.net.response;

public final class ApiResponse<T> {
    /**
     * The code is a String, not an int, so compare codes with equals.
     */
    private String code;

    /**
     * Null until setData is called, whatever T is.
     */
    private T data;

    /**
     * The error is stored apart from code and msg, and this class does not keep them in step.
     */
    private ApiError error;

    /**
     * Both flags are boxed Booleans: an unset flag reads as null, and unboxing that null throws
     * NullPointerException, so compare with Boolean.TRUE.equals.
     */
    private Boolean fail;

    private String msg;

    private String sign;

    private Boolean success;

    private String timestamp;

    private String version;

    public final String getCode() {
        return this.code;
    }

    public final T getData() {
        return this.data;
    }

    public final ApiError getError() {
        return this.error;
    }

    public final Boolean getFail() {
        return this.fail;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final String getSign() {
        return this.sign;
    }

    public final Boolean getSuccess() {
        return this.success;
    }

    public final String getTimestamp() {
        return this.timestamp;
    }

    public final String getVersion() {
        return this.version;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setData(T data) {
        this.data = data;
    }

    public final void setError(ApiError error) {
        this.error = error;
    }

    public final void setFail(Boolean fail) {
        this.fail = fail;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setSign(String sign) {
        this.sign = sign;
    }

    public final void setSuccess(Boolean success) {
        this.success = success;
    }

    public final void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public final void setVersion(String version) {
        this.version = version;
    }
}
