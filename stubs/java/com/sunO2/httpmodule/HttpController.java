/* Stand-in for the com.sunO2 httpmodule library (not served by any registry): a small working
   replacement written from this app's calls. */
package com.sunO2.httpmodule;

import com.google.gson.Gson;
import com.sunO2.httpmodule.base.ResponseData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

/** Runs a Retrofit observable on Schedulers.io() and reports the outcome on the main thread. */
public class HttpController {
    private static final HttpController INSTANCE = new HttpController();

    public static HttpController getInstance() {
        return INSTANCE;
    }

    public HttpController getService() {
        return this;
    }

    public Request setRequsetApi(Observable<? extends Response<?>> api) {
        return new Request(api);
    }

    public static class Request {
        private final Observable<? extends Response<?>> api;

        Request(Observable<? extends Response<?>> api) {
            this.api = api;
        }

        /** The callback's type is trusted as is (some callers name another body type). */
        @SuppressWarnings("unchecked")
        public <T> void call(HttpResponseBodyCall<T> callback) {
            api.map(HttpController::outcome)
                    .onErrorReturn(e -> new HttpException(e.getMessage() != null ? e.getMessage() : e.toString()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {
                        if (o instanceof HttpException) callback.onFailed((HttpException) o);
                        else callback.onSuccessBody((T) ((Object[]) o)[0]);
                    });
        }
    }

    /** An HttpException, or the body wrapped in a one-element array (it may be null). */
    private static Object outcome(Response<?> response) {
        Object body = response.body();
        if (!response.isSuccessful()) return new HttpException(errorMessage(response));
        if (body instanceof ResponseData && ((ResponseData<?>) body).getCode() != 0) {
            return new HttpException(((ResponseData<?>) body).getMessage());
        }
        return new Object[]{body};
    }

    private static String errorMessage(Response<?> response) {
        try {
            ResponseData<?> data = new Gson().fromJson(response.errorBody().string(), ResponseData.class);
            if (data != null && data.getMessage() != null) return data.getMessage();
        } catch (Exception ignored) {
            // not JSON: fall back to the status line
        }
        String message = response.message();
        return message == null || message.isEmpty() ? "HTTP " + response.code() : message;
    }
}
