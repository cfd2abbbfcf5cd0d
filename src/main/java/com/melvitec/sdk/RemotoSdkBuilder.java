/*
 * Declares SDK configuration fields: base URL, Android context, API key, API version, SSL and
 * logging switches, certificate pins, and storage factory.
 */
package com.melvitec.sdk;

import android.content.Context;

import com.melvitec.sdk.persistence.StorageFactory;

import java.util.List;

public class RemotoSdkBuilder {
    private String baseUrl;
    private Context context;
    private String apiKey;
    private String apiVersion;
    private boolean enableSSL;
    private List<String> certificatePins;
    private boolean writeLogs;
    private StorageFactory storageFactory;
}
