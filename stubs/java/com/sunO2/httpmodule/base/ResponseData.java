/* Stand-in for the com.sunO2 httpmodule library (not served by any registry): a small working
   replacement written from this app's calls. */
package com.sunO2.httpmodule.base;

/** The server's wrapped reply: code 0 = success, else message says why. */
public class ResponseData<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
