package com.belnenia.common.connectionmanager;

import android.content.Context;

import com.belnenia.di.locator.ServiceLocator;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One SOAP call: the service address, the headers and the envelope posted to it.
 */
public class ServiceConnection {

    private final Context context;
    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String requestBody = "";
    private int timeoutSeconds = 60;

    public ServiceConnection(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setTimeout(int seconds) {
        this.timeoutSeconds = seconds;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Posts the envelope and reads the whole reply.
     */
    public ServiceResponseObject execute() throws IOException {
        OkHttpClient client = ServiceLocator.from(context).getHttpClient().newBuilder()
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .build();
        String contentType = headers.containsKey("Content-Type") ? headers.get("Content-Type") : "text/xml; charset=utf-8";
        Request.Builder request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(MediaType.parse(contentType), requestBody));
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        try (Response response = client.newCall(request.build()).execute()) {
            return new ServiceResponseObject(response.code(), response.body() != null ? response.body().string() : "");
        }
    }
}
