/*
 * Keeps one process-wide RemotoSdkRx. The first configure call builds it from the given builder
 * and stores it, and any later call throws. getSdk throws until configure has run.
 */
package com.melvitec.sdk;

public class RemotoRx {
    private static RemotoSdkRx sdk;
    public static RemotoSdkRx getSdk() {
        if(sdk == null) {
            throw new IllegalStateException("Remoto is not initialized. Please call Remoto.install() first.");
        }
        return sdk;
    }

    public static void configure(RemotoSdkRxBuilder remotoSdkRxBuilder) {
        if(sdk != null) {
            throw new IllegalStateException("Remoto could be configured only once");
        }
        sdk = remotoSdkRxBuilder.build();
    }
}
