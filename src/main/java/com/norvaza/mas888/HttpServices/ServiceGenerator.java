package com.norvaza.mas888.HttpServices;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {
    /**
     * Retrofit requires a trailing slash here. Without it, building fails, and relative paths
     * would not resolve under api/. The system property api.base.url points it at another server.
     */
    private static String BASEURL = System.getProperty("api.base.url", "https://company.example/app/api/");

    private static Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl(BASEURL)
            .addConverterFactory(GsonConverterFactory.create());

    private static Retrofit retrofit;

    private static OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

    private static HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

    private ServiceGenerator() {
    }

    public static ICompanyAPIService getCompanyAPIService(Class<ICompanyAPIService> serviceClass) {
        // BODY logs full request and response bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // The builder is shared, so the interceptor is added only once.
        if (!httpClient.interceptors().contains(logging)) {
            httpClient.addInterceptor(logging);
        }
        // Every call builds a new client and Retrofit instance.
        retrofit = builder.client(httpClient.build()).build();
        return retrofit.create(serviceClass);
    }
}
