// Stand-in for Flipper's network plugin interceptor (a desktop debugging tool): no Flipper client
// runs here, so calls pass through unchanged.
package com.facebook.flipper.plugins.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class FlipperOkhttpInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
