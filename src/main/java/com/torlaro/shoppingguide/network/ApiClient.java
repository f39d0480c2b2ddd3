/*
 * Creates and caches one Retrofit ApiService per base url, with RxJava call adapting and Gson
 * conversion of the JSON answers. Callers pass the url from the code, and resolveBaseUrl lets a
 * System property override it and adds a missing trailing slash. The cache is keyed by that
 * resolved url, so later calls get the service built the first time.
 */
package com.torlaro.shoppingguide.network;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Builds the Retrofit {@link ApiService}, one per resolved base url. */
public class ApiClient {
    public static final String BASE_URL = "http://api.rushdeals.example/";

    /**
     * Only touched inside the synchronized getService, which keeps reads and puts on this plain
     * HashMap from overlapping.
     */
    private static final Map<String, ApiService> services = new HashMap<>();

    /** The System property api.base.url if set (e.g. the stand-in server), else codeUrl; ends with "/". */
    public static String resolveBaseUrl(String codeUrl) {
        String url = System.getProperty("api.base.url");
        if (url == null || url.isEmpty()) {
            url = codeUrl;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    public static synchronized ApiService getService(String baseUrl) {
        String url = resolveBaseUrl(baseUrl);
        ApiService service = services.get(url);
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
            services.put(url, service);
        }
        return service;
    }
}
