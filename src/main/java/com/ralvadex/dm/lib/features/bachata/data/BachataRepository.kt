/*
 * Builds the Retrofit client behind BachataApi and records dealer ids for token handling. Each
 * call to getBachataApi or getBaseUrl builds a fresh OkHttp client and Retrofit instance, and
 * nothing is cached between calls. collectDealerIds only appends ids to the shared
 * AccessTokenHelper.dealerIds collection.
 */
package com.ralvadex.dm.lib.features.bachata.data

import com.melvitec.sdk.api.converter.InstantConverter
import com.melvitec.sdk.model.Dealer
import com.ralvadex.dm.lib.features.bachata.api.BachataApi
import com.ralvadex.dm.lib.features.bachata.auth.AccessTokenHelper
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object BachataRepository {

    private fun createRetrofit(): Retrofit {
        // Bodies are not logged, and the three credential headers sent by BachataApi are
        // redacted so they never appear in logs.
        val logging = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.HEADERS
            redactHeader("Authorization")
            redactHeader("apikey")
            redactHeader("x-api-key")
        }

        // Connect, read and write are each capped at 10 seconds, and callTimeout also caps the
        // whole call, from connect to response, at 10 seconds.
        val client = OkHttpClient.Builder()
            .addInterceptor(logging)
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .callTimeout(10, TimeUnit.SECONDS)
            .build()


        // Retrofit asks converter factories in the order they were added, so Gson handles request
        // and response bodies before InstantConverter is consulted.
        return Retrofit.Builder().baseUrl("http://127.0.0.1:8480/api/dealers/").client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(InstantConverter.Factory())
            .build()
    }

    fun getBachataApi(): BachataApi = createRetrofit().create(BachataApi::class.java)

    /** The base URL the chat requests go to; BachataActivity shows the chat page from it. */
    fun getBaseUrl(): String = createRetrofit().baseUrl().toString()


    /**
     * Adds each dealer's id in list order; an empty list adds nothing, and nothing is removed
     * first.
     */
    fun collectDealerIds(dealersList: List<Dealer>) {
        for (dealer in dealersList) {
            AccessTokenHelper.dealerIds.add(dealer.id)
        }
    }

}
