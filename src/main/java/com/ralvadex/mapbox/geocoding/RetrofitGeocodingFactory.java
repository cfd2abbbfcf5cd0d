/*
 * Builds the Retrofit geocoding service: an OkHttp client with a disk cache, timeouts and a header
 * interceptor, a Gson converter and an RxJava 2 call adapter, on a base URL read from a string
 * resource.
 */
package com.ralvadex.mapbox.geocoding;

import android.content.Context;

import com.ralvadex.mapbox.geocoding.service.RetrofitGeocoding;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.Cache;
import okhttp3.Request;

import java.io.File;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

class RetrofitGeocodingFactory {
  static RetrofitGeocoding createService(Context context) {
    // Cache size : 10MB
    File cacheDir = new File(context.getCacheDir(), "geocoding");
    // 10 * 1024 * 1024 is 10485760 bytes, kept in a "geocoding" folder under the app cache
    // directory.
    Cache cache = new Cache(cacheDir, 10 * 1024 * 1024);
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    // Connecting and reading each give up after 30000 ms, that is 30 seconds.
    builder.connectTimeout(30000L, TimeUnit.MILLISECONDS);
    builder.readTimeout(30000L, TimeUnit.MILLISECONDS);
    // Adds a JSON content type header to every request
    builder.addInterceptor(chain -> {

      Request originalRequest = chain.request();
      Request.Builder builderReq = originalRequest.newBuilder();
      builderReq.addHeader("Content-Type", "application/json; charset=utf-8");
      Request newRequest = builderReq.build();
      return chain.proceed(newRequest);
    });
    builder.cache(cache);
    Retrofit.Builder retrofitBulder = new Retrofit.Builder()
            .baseUrl(context.getString(com.ralvadex.dm.lib.StringRes.mapboxGeocodingUrl))
            .client(builder.build());
    retrofitBulder.addConverterFactory(GsonConverterFactory.create(new GsonBuilder().enableComplexMapKeySerialization().create()));
    // The RxJava 2 adapter lets RetrofitGeocoding methods return types such as the Observable that
    // reverseGeocode hands back.
    retrofitBulder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    return retrofitBulder.build().create(RetrofitGeocoding.class);
  }
 }
