/*
 * Builds one shared Retrofit instance over an OkHttp client and hands out typed service proxies
 * from it through forService. Retrofit resolves each call against the server that was read when
 * the factory was built. ServerInterceptor then moves every outgoing request onto the server that
 * the property names at that moment. The property therefore has to be a full http or https URL; at
 * build time Retrofit also needs its path to end in "/".
 */
package com.elvotec.zona.baselib.network.service;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit proxies of the app's server APIs (Gson bodies, RxJava2 Observables).
 * The server is the system property {@code besthouse.server} (a base URL ending in "/"), read
 * again on every request so that a changed setting takes effect at once.
 */
public class ServiceFactory {
    public static final String SERVER_PROPERTY = "besthouse.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8080/";

    /**
     * Double-checked locking: volatile makes sure a thread that sees a non-null instance also sees
     * its fully built Retrofit.
     */
    private static volatile ServiceFactory sInstance;

    private final Retrofit mRetrofit;

    private ServiceFactory() {
        ServerInterceptor interceptor = new ServerInterceptor();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();
        // The base URL is the one the interceptor captured, so the prefix that Retrofit adds to
        // every path is exactly the prefix the interceptor later swaps out.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(interceptor.mBase)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static ServiceFactory getInstance() {
        if (sInstance == null) {
            synchronized (ServiceFactory.class) {
                if (sInstance == null) {
                    sInstance = new ServiceFactory();
                }
            }
        }
        return sInstance;
    }

    public <S> S forService(Class<S> serviceClass) {
        return mRetrofit.create(serviceClass);
    }

    /**
     * The property is read on every call, with no caching; a value that HttpUrl.get cannot parse
     * makes it throw IllegalArgumentException.
     */
    static HttpUrl server() {
        return HttpUrl.get(System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER));
    }

    /**
     * Points each request at the server the setting names now.
     */
    private static class ServerInterceptor implements Interceptor {
        /**
         * Read once, when the client is built; this is the old prefix that intercept strips from
         * each request path.
         */
        private final HttpUrl mBase = server();

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl server = server();
            String path = request.url().encodedPath();
            String basePath = mBase.encodedPath();
            if (path.startsWith(basePath)) {
                path = server.encodedPath() + path.substring(basePath.length());
            }
            // newBuilder keeps the query, so only scheme, host, port and path change.
            HttpUrl url = request.url().newBuilder()
                    .scheme(server.scheme())
                    .host(server.host())
                    .port(server.port())
                    .encodedPath(path)
                    .build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }
}
