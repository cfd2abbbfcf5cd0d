package com.ralvadex.mapbox.geocoding;

import android.content.Context;

import com.ralvadex.mapbox.geocoding.service.RetrofitGeocoding;
import com.google.gson.GsonBuilder;

import app.net.c0;
import app.net.d_2;
import app.net.e0;

import java.io.File;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

class RetrofitGeocodingFactory {
  static RetrofitGeocoding createService(Context context) {
    // Cache size : 10MB
    File cacheDir = new File(context.getCacheDir(), "geocoding");
    // Responses are cached on disk in a "geocoding" folder of up to 10 * 1024 * 1024 = 10485760
    // bytes.
    d_2 cache = new d_2(cacheDir, 10 * 1024 * 1024);
    c0.a builder = new c0.a();
    // Both timeouts are 30000 ms, i.e. 30 seconds.
    builder.f(30000L, TimeUnit.MILLISECONDS);
    builder.O(30000L, TimeUnit.MILLISECONDS);
    // Adds a JSON content type header to every request
    builder.a(chain -> {

      e0 originalRequest = chain.f();
      e0.a builderReq = originalRequest.i();
      builderReq.a("Content-Type", "application/json; charset=utf-8");
      e0 newRequest = builderReq.b();
      return chain.a(newRequest);
    });
    // The cache is attached after the interceptor, and both are on the client built below.
    builder.c(cache);
    Retrofit.Builder retrofitBulder = new Retrofit.Builder()
            .baseUrl("https://api.mapbox.com")
            .g(builder.b());
    retrofitBulder.addConverterFactory(GsonConverterFactory.create(new GsonBuilder().e().create()));
    retrofitBulder.addCallAdapterFactory(RxJava2CallAdapterFactory.d());
    return retrofitBulder.build().create(RetrofitGeocoding.class);
  }
 }
