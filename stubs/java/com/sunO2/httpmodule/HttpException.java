/* Stand-in for the com.sunO2 httpmodule library (not served by any registry): a small working
   replacement written from this app's calls. */
package com.sunO2.httpmodule;

/** A failed request: the server's message or the network error's. */
public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }
}
