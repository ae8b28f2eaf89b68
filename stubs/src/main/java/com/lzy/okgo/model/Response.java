// Stand-in for OkGo's response (com.lzy.okgo.model.Response, 3.x), which no registry serves: the
// converted body of a request that succeeded, or the exception of one that failed.
package com.lzy.okgo.model;

public final class Response<T> {

    private T body;
    private Throwable exception;

    public static <T> Response<T> success(T body) {
        Response<T> response = new Response<>();
        response.body = body;
        return response;
    }

    public static <T> Response<T> error(Throwable exception) {
        Response<T> response = new Response<>();
        response.exception = exception;
        return response;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
