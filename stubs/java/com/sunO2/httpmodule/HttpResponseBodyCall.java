/* Stand-in for the com.sunO2 httpmodule library (not served by any registry): a small working
   replacement written from this app's calls. */
package com.sunO2.httpmodule;

/** Result callback of HttpController, called on the main thread. */
public abstract class HttpResponseBodyCall<T> {
    /** The reply body of a successful request (may be null). */
    public abstract void onSuccessBody(T body);

    public abstract void onFailed(HttpException httpException);
}
