// Stand-in for the host framework that loads the plug-in: the answer to one HTTP request.
package com.ly.utils;

public class HttpResponse {
    private final int mCode;
    private final String mBody;

    public HttpResponse(int code, String body) {
        mCode = code;
        mBody = body;
    }

    public int getCode() {
        return mCode;
    }

    public String getBody() {
        return mBody;
    }
}
