package com.melvitec.sdk.api;

import com.google.gson.Gson;
import com.melvitec.sdk.api.converter.DayOfWeekConverter;
import com.melvitec.sdk.api.converter.ExplicitConsentTypeConverter;
import com.melvitec.sdk.api.converter.GsonEnumConverterFactory;
import com.melvitec.sdk.api.converter.InstantConverter;
import com.melvitec.sdk.api.converter.OffsetTimeConverter;
import com.melvitec.sdk.api.converter.RemotoInstantQueryConverter;
import com.melvitec.sdk.api.converter.RequestTypeConverter;
import com.melvitec.sdk.api.exception.RemotoHttpException;
import com.melvitec.sdk.api.interceptor.AuthTokenInterceptor;
import com.melvitec.sdk.repo.auth.TokensStorage;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import okhttp3.CertificatePinner;
import okhttp3.ConnectionSpec;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the OkHttp client and the Retrofit builder behind RemotoApiSync.
 *
 * <p>The client sends the API key headers on every request and, through AuthTokenInterceptor, the
 * bearer token; the token refresh that interceptor makes goes through a second client that has
 * the key headers but not the interceptor. The base URL's scheme decides between TLS and plain
 * HTTP. With SSL enabled TLS connections use the modern specs only and the certificate pins, if
 * any, are enforced for the base URL's host; with SSL disabled the compatible specs are allowed too
 * and no pins apply. Logs (bodies, with the credentials redacted) are written only when
 * asked for.
 *
 * <p>Interfaces built from {@link #createRetrofitBuilder()} may declare plain return types: the
 * call runs on the calling thread, the body is returned, an HTTP error is thrown as
 * RemotoHttpException and a network error as UncheckedIOException (its cause is the
 * IOException). Rx return types and Call keep their usual adapters.
 */
public class RemotoRetrofitBuilder {

    public static final String HEADER_API_KEY = "x-api-key";
    public static final String HEADER_API_VERSION = "x-api-version";
    public static final String HEADER_PLATFORM = "platform";
    public static final String PLATFORM = "android";

    private static final long TIMEOUT_SECONDS = 30;

    private final String baseUrl;
    private final String apiKey;
    private final TokensStorage tokensStorage;
    private final Gson gson;
    private final boolean enableSSL;
    private final boolean writeLogs;
    private final List<String> certificatePins = new ArrayList<>();

    public RemotoRetrofitBuilder(String baseUrl,
                                 String apiKey,
                                 TokensStorage tokensStorage,
                                 Gson gson,
                                 boolean enableSSL,
                                 boolean writeLogs) {
        this.baseUrl = baseUrl;
        this.apiKey = apiKey;
        this.tokensStorage = tokensStorage;
        this.gson = gson;
        this.enableSSL = enableSSL;
        this.writeLogs = writeLogs;
    }

    /**
     * A pin in OkHttp's form, for example "sha256/AAAA...=".
     */
    public RemotoRetrofitBuilder addCertificatePin(String certificatePin) {
        certificatePins.add(certificatePin);
        return this;
    }

    public RemotoRetrofitBuilder addCertificatePins(List<String> certificatePins) {
        this.certificatePins.addAll(certificatePins);
        return this;
    }

    /**
     * The client the SDK's API runs on: key headers, bearer token and refresh, SSL and logs as
     * configured.
     */
    public OkHttpClient buildHttpClient() {
        TokenRefreshApi refreshApi = createRetrofit(buildBaseClient()).create(TokenRefreshApi.class);

        OkHttpClient.Builder builder = buildBaseClient().newBuilder();
        // The auth interceptor goes before the logger, so the log shows the token it added.
        builder.interceptors().add(0, new AuthTokenInterceptor(tokensStorage, refreshApi));
        return builder.build();
    }

    /**
     * Retrofit over {@link #buildHttpClient()}, with the SDK's converters and the synchronous call
     * adapter; callers add nothing before build().
     */
    public Retrofit.Builder createRetrofitBuilder() {
        return createRetrofitBuilder(buildHttpClient());
    }

    private Retrofit createRetrofit(OkHttpClient client) {
        return createRetrofitBuilder(client).build();
    }

    private Retrofit.Builder createRetrofitBuilder(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addCallAdapterFactory(new SyncCallAdapterFactory())
                // String converters for query and path values; the specific enums come before the
                // catch-all enum factory.
                .addConverterFactory(new RemotoInstantQueryConverter.Factory())
                .addConverterFactory(new InstantConverter.Factory())
                .addConverterFactory(new OffsetTimeConverter.Factory())
                .addConverterFactory(new DayOfWeekConverter.Factory())
                .addConverterFactory(new ExplicitConsentTypeConverter.Factory())
                .addConverterFactory(new RequestTypeConverter.Factory())
                .addConverterFactory(new GsonEnumConverterFactory(gson))
                .addConverterFactory(GsonConverterFactory.create(gson));
    }

    /**
     * Key headers, timeouts, SSL and logs; no token handling.
     */
    private OkHttpClient buildBaseClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new ApiKeyInterceptor(apiKey));

        if (enableSSL) {
            builder.connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT));
            HttpUrl url = HttpUrl.parse(baseUrl);
            if (url != null && !certificatePins.isEmpty()) {
                builder.certificatePinner(new CertificatePinner.Builder()
                        .add(url.host(), certificatePins.toArray(new String[0]))
                        .build());
            }
        } else {
            builder.connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS,
                    ConnectionSpec.CLEARTEXT));
        }

        if (writeLogs) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            logging.redactHeader("Authorization");
            logging.redactHeader(HEADER_API_KEY);
            builder.addInterceptor(logging);
        }
        return builder.build();
    }

    /**
     * Adds the API key, the API version and the platform to every request.
     */
    static final class ApiKeyInterceptor implements Interceptor {
        private final String apiKey;

        ApiKeyInterceptor(String apiKey) {
            this.apiKey = apiKey;
        }

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request.Builder request = chain.request().newBuilder()
                    .header(HEADER_API_VERSION, RemotoApiSync.VERSION)
                    .header(HEADER_PLATFORM, PLATFORM);
            if (apiKey != null) {
                request.header(HEADER_API_KEY, apiKey);
            }
            return chain.proceed(request.build());
        }
    }

    /**
     * Runs a call on the calling thread and hands back its body, for methods whose return type is
     * the body itself.
     */
    static final class SyncCallAdapterFactory extends CallAdapter.Factory {

        private static final List<Class<?>> ASYNC_TYPES = Collections.unmodifiableList(Arrays.asList(
                Call.class, Observable.class, Single.class, Completable.class, Maybe.class, Flowable.class));

        @Override
        public CallAdapter<?, ?> get(final Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (ASYNC_TYPES.contains(getRawType(returnType))) {
                return null;
            }
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return returnType;
                }

                @Override
                public Object adapt(Call<Object> call) {
                    Response<Object> response;
                    try {
                        response = call.execute();
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                    if (!response.isSuccessful()) {
                        throw new RemotoHttpException(new HttpException(response));
                    }
                    return response.body();
                }
            };
        }
    }
}
