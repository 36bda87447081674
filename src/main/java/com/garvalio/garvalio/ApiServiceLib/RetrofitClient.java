/*
 * Each call builds a fresh OkHttp client and Retrofit instance, so callers get a new APIInterface
 * per request, bound to the token they pass in.
 */
package com.garvalio.garvalio.ApiServiceLib;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the APIInterface whose every request carries the access token as
 * "Authorization: Bearer <token>".
 */
public class RetrofitClient {

    /**
     * accessToken is captured when the client is built, so a token changed later needs a new
     * client; Retrofit requires baseUrl to end with a slash.
     */
    public static APIInterface getClient(String baseUrl, final String accessToken) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        // header() replaces any Authorization header the request already carries
                        // instead of adding a second one.
                        Request request = chain.request().newBuilder()
                                .header("Authorization", "Bearer " + accessToken)
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(APIInterface.class);
    }
}
