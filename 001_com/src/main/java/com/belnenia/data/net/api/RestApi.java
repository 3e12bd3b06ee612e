/*
 * Builds one OkHttp client and one Retrofit instance from a base URL and a chosen converter mode,
 * then creates the three server API proxies from that instance. All three proxies therefore share
 * the base URL, converter, timeouts and interceptor chain. Construction runs initRetrofit once,
 * choosing the converter factory first because buildRetrofit reads it. In COMBINED mode an extra
 * interceptor turns "%3F" in URLs back into "?".
 */
package com.belnenia.data.net.api;

import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor;
import com.belnenia.data.net.api.server.service.FirstServerApi;
import com.belnenia.data.net.api.server.service.SecondServerApi;
import com.belnenia.data.net.api.server.service.ThirdServerApi;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.readystatesoftware.chuck.ChuckInterceptor;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

import fb.belnenia.interfaces.CookieListener;

/**
 * Creates the Retrofit server APIs using the selected converter type.
 */
public class RestApi {

    /**
     * Assigned by exactly one use*Converter method during initConverterFactory and read by
     * buildRetrofit; only constructor-time code sets it.
     */
    private Converter.Factory converterFactory;

    private FirstServerApi firstServerApi;
    private SecondServerApi secondServerApi;
    private ThirdServerApi thirdServerApi;

    //Constructor without a cookie listener
    public RestApi(CONVERTER_FACTORY factoryType, String baseUrl, FlipperOkhttpInterceptor flipperOkhttpInterceptor, ChuckInterceptor chuckInterceptor) {
        // Passes a null listener, so CookieCaptureInterceptor still collects Set-Cookie headers
        // but reports them to no one.
        initRetrofit(factoryType, baseUrl, null, flipperOkhttpInterceptor, chuckInterceptor);
    }

    public RestApi(CONVERTER_FACTORY factoryType, String baseUrl, CookieListener cookieListener,
                   FlipperOkhttpInterceptor flipperOkhttpInterceptor, ChuckInterceptor chuckInterceptor) {
        initRetrofit(factoryType, baseUrl, cookieListener, flipperOkhttpInterceptor, chuckInterceptor);
    }

    /**
     * Initialize Retrofit attributes
     */
    private void initRetrofit(CONVERTER_FACTORY factoryType, String baseUrl, CookieListener cookieListener,
                              FlipperOkhttpInterceptor flipperOkhttpInterceptor, ChuckInterceptor chuckInterceptor) {

        // Must run before buildRetrofit, which hands the converterFactory field to
        // Retrofit.Builder.
        initConverterFactory(factoryType);

        Retrofit retrofit = buildRetrofit(baseUrl, cookieListener, factoryType, flipperOkhttpInterceptor, chuckInterceptor);

        firstServerApi = retrofit.create(FirstServerApi.class);
        secondServerApi = retrofit.create(SecondServerApi.class);
        thirdServerApi = retrofit.create(ThirdServerApi.class);
    }

    private void initConverterFactory(CONVERTER_FACTORY factoryType) {
        // Every enum constant has a case, so converterFactory is always assigned; a null
        // factoryType throws NullPointerException at the switch.
        switch (factoryType) {
            case XML:
                useXmlConverter();
                break;
            case JSON:
                useJsonConverter();
                break;
            case STRING:
                useStringConverter();
                break;
            case COMBINED:
                useCombinedConverter();
                break;
        }
    }

    private void useCombinedConverter() {
        // Strings pass through as plain text and every other type goes to lenient Gson;
        // buildRetrofit adds the URL-fix interceptor only in this mode.
        converterFactory = new GsonStringConverterFactory();
    }

    private void useStringConverter() {
        // Only String bodies are handled here; for other types the factory returns null and
        // Retrofit finds no converter for that method.
        converterFactory = new StringConverterFactory();
    }

    private void useXmlConverter() {
        // AnnotationStrategy makes Simple XML honour @Convert annotations on the entity classes.
        AnnotationStrategy strategy = new AnnotationStrategy();
        converterFactory = SimpleXmlConverterFactory.create(new Persister(strategy));
    }

    private void useJsonConverter() {
        // Lenient parsing accepts JSON that strict Gson rejects, such as unquoted names or
        // single-quoted strings.
        converterFactory = GsonConverterFactory.create(new GsonBuilder().setLenient().create());
    }

    private Retrofit buildRetrofit(
            String baseUrl,
            CookieListener cookieListener,
            CONVERTER_FACTORY factoryType,
            FlipperOkhttpInterceptor flipperOkhttpInterceptor,
            ChuckInterceptor chuckInterceptor) {

        // Application interceptors run in the order added: logging, Chuck, cookie capture, then
        // the URL fix. The logger therefore sees a request before any "%3F" rewrite, while the
        // Flipper network interceptor sees it afterwards.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        // Logs requests and responses with their bodies
        builder.addInterceptor(createLoggingInterceptor());
        builder.addNetworkInterceptor(flipperOkhttpInterceptor);
        builder.addInterceptor(chuckInterceptor);
        builder.addInterceptor(new CookieCaptureInterceptor(cookieListener)); //Cookies intercept while response

        if (factoryType == CONVERTER_FACTORY.COMBINED)
            builder.addInterceptor(createUrlFixInterceptor()); //Fix the mis encoding problem with '?' character

        // Connecting may take up to 10 seconds, and each wait for data may last up to 60 seconds,
        // before OkHttp fails the call.
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();

        // RxJava2CallAdapterFactory.create() lets service methods return RxJava 2 types; a call
        // runs on the subscribing thread unless a scheduler moves it.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private Interceptor createUrlFixInterceptor() {
        return chain -> fixEncodedQuestionMark(chain);
    }

    private static Response fixEncodedQuestionMark(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder newRequestBuilder = request.newBuilder();
        // Replaces every "%3F" in the whole URL string, so ".../search%3Fq=1" becomes
        // ".../search?q=1" and the text after it is parsed again as the query.
        newRequestBuilder.url(request.url().toString().replace("%3F", "?"));
        return chain.proceed(newRequestBuilder.build());
    }

    /**
     * Creates an interceptor for logging the requests.
     *
     * @return OkHttp interceptor.
     */
    private HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor.Logger logger = com.belnenia.logger.Logger::log;
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(logger);
        // BODY level logs request and response lines, headers and full bodies, so large payloads
        // appear in the log in full.
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return logInterceptor;
    }

    public FirstServerApi getFirstServerApi() {
        return firstServerApi;
    }

    public SecondServerApi getSecondServerApi() {
        return secondServerApi;
    }

    public ThirdServerApi getThirdServerApi() {
        return thirdServerApi;
    }

    /**
     * Interceptor that passes the cookies set by a response to the cookie listener.
     */
    public static class CookieCaptureInterceptor implements Interceptor {
        private final CookieListener cookieListener;

        public CookieCaptureInterceptor(CookieListener cookieListener) {
            this.cookieListener = cookieListener;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            // Proceeds first, so the cookies come from the response to this exact request; the
            // response is returned unchanged.
            Response response = chain.proceed(chain.request());
            if (!response.headers("Set-Cookie").isEmpty()) {
                // The set merges identical Set-Cookie values and keeps no header order.
                HashSet<String> cookies = new HashSet<>();
                for (String header : response.headers("Set-Cookie")) {
                    cookies.add(header);
                }
                // The listener receives the request URL together with the cookies, but only when
                // there is at least one Set-Cookie header and the listener is not null.
                if (cookieListener != null)
                    cookieListener.onCookiesReceived(chain.request().url().toString(), cookies);
            }
            return response;
        }
    }

    public class StringConverterFactory extends Converter.Factory {

        final MediaType plainTextType = MediaType.parse("text/plain");

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Reads the whole body into memory as a string; returning null for other types tells
            // Retrofit this factory cannot convert them.
            if (String.class.equals(type)) {
                return body -> body.string();
            }
            return null;
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(
                Type type,
                Annotation[] parameterAnnotations,
                Annotation[] methodAnnotations,
                Retrofit retrofit) {

            if (String.class.equals(type)) {
                // A String argument is sent as-is with a text/plain content type and no JSON
                // quoting.
                return (String content) -> toRequestBody(content);
            }
            return null;
        }

        private RequestBody toRequestBody(String content) throws IOException {
            return RequestBody.create(plainTextType, content);
        }
    }

    public class GsonStringConverterFactory extends Converter.Factory {

        final MediaType plainTextType = MediaType.parse("text/plain");
        Gson gson = new GsonBuilder().setLenient().create();
        private Converter.Factory gsonConverterFactory = GsonConverterFactory.create(gson);

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (String.class.equals(type)) {
                return body -> body.string();
            }
            // A method declared to return String gets the raw body even when it contains JSON;
            // every other type is decoded by lenient Gson.
            return gsonConverterFactory.responseBodyConverter(type, annotations, retrofit);
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(
                Type type,
                Annotation[] parameterAnnotations,
                Annotation[] methodAnnotations,
                Retrofit retrofit) {

            if (String.class.equals(type)) {
                return (String content) -> toRequestBody(content);
            }
            // Non-String arguments are serialized to JSON by Gson, while String arguments took the
            // plain-text path above.
            return gsonConverterFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }

        private RequestBody toRequestBody(String content) throws IOException {
            return RequestBody.create(plainTextType, content);
        }
    }

    /**
     * Read by initConverterFactory to choose the converter; COMBINED also makes buildRetrofit add
     * the URL-fix interceptor.
     */
    public enum CONVERTER_FACTORY {
        JSON, // Decides Json Converter with Gson
        XML, // Decides Xml Converter
        STRING, // Decides String Converter
        COMBINED // Decides Combined Converter both String and Gson
    }
}
