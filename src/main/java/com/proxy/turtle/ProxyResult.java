/*
 * Code and message pair carried to listeners; the no-argument form means success, with code 0 and
 * message "ok", and no setter changes either field afterwards.
 */
package com.proxy.turtle;

public class ProxyResult {

    private Integer code = 0;
    private String message = "";

    public ProxyResult() {
        this.code = 0;
        this.message = "ok";
    }

    public ProxyResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public Integer getCode() {
        return code;
    }


    public String getMessage() {
        return message;
    }

}
