/*
 * Collects settings for the reactive SDK and builds it. The constructor takes the required Android
 * context, base URL and API key, and fluent setters adjust SSL, logging, certificate pins and
 * storage. build wires these into a RemotoSdkImpl and wraps it in RemotoSdkRxImpl. The result is
 * what RemotoRx.configure stores.
 */
package com.melvitec.sdk;

import android.content.Context;

import com.melvitec.sdk.persistence.StorageFactory;
import com.melvitec.sdk.persistence.StorageFactoryAndroidImpl;

import java.util.ArrayList;
import java.util.List;

public class RemotoSdkRxBuilder {
    private final String baseUrl;
    private final Context context;
    private final String apiKey;
    private boolean enableSSL = true;
    private List<String> certificatePins = new ArrayList<>();
    private String apiVersion = "5";
    private boolean writeLogs = false;
    private StorageFactory storageFactory;

    public RemotoSdkRxBuilder(Context context, String baseUrl, String apiKey) {
        this.context = context;
        this.baseUrl = baseUrl;
        this.apiKey = apiKey;
    }

    /**
     * Pins accumulate in order; build copies them into the SDK's own list, so pins added after
     * build do not reach an SDK already built.
     */
    public RemotoSdkRxBuilder addCertificatePin(String certificatePin) {
        certificatePins.add(certificatePin);
        return this;
    }

    /**
     * With no storage factory set, this creates the Android default from the context and keeps it
     * in the builder, so later builds reuse that factory.
     */
    public RemotoSdkRx build() {
        if (this.storageFactory == null) {
            this.storageFactory = new StorageFactoryAndroidImpl(this.context);
        }
        // The setters run right after construction and before any getter, so every API client the
        // SDK creates sees these settings.
        RemotoSdkImpl remotoSdk = new RemotoSdkImpl(baseUrl, apiKey, storageFactory)
                .setEnableSSL(enableSSL)
                .setWriteLogs(writeLogs)
                .addCertificatePins(certificatePins);

        return new RemotoSdkRxImpl(remotoSdk);
    }

    public RemotoSdkRxBuilder setEnableSSL(boolean enableSSL) {
        this.enableSSL = enableSSL;
        return this;
    }

    public RemotoSdkRxBuilder setStorageFactory(StorageFactory storageFactory) {
        this.storageFactory = storageFactory;
        return this;
    }

    public RemotoSdkRxBuilder setWriteLogs(boolean writeLogs) {
        this.writeLogs = writeLogs;
        return this;
    }
}
