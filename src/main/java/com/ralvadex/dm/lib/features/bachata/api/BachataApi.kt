/*
 * Declares one Retrofit GET endpoint for a dealer's bachata record, offered twice with the same
 * path and headers: as a Single that emits one BachataModel and as an Observable of it. Callers
 * supply the dealer id and all seven header values on every call.
 */
package com.ralvadex.dm.lib.features.bachata.api

import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface BachataApi {

    /**
     * The id fills {id}, so id 42 requests 42/bachata relative to the base URL.
     */
    @GET("{id}/bachata")
    fun fetchBachata(
        @Path("id") id: String,
        @Header("x-api-version") xApiVersion: String,
        @Header("Content-Type") contentType: String,
        @Header("apikey") apiKey: String,
        @Header("platform") platform: String,
        @Header("x-api-key") xApiKey: String,
        @Header("Accept-Language") acceptLanguage: String,
        @Header("Authorization") authorization: String
    ): Single<BachataModel>

    @GET("{id}/bachata")
    fun fetchBachataObservable(
        @Path("id") id: String,
        @Header("x-api-version") xApiVersion: String,
        @Header("Content-Type") contentType: String,
        @Header("apikey") apiKey: String,
        @Header("platform") platform: String,
        @Header("x-api-key") xApiKey: String,
        @Header("Accept-Language") acceptLanguage: String,
        @Header("Authorization") authorization: String
    ): Observable<BachataModel>
}
