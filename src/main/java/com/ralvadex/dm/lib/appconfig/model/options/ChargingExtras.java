package com.ralvadex.dm.lib.appconfig.model.options;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What charging offers besides charging itself.
 */
public class ChargingExtras implements Serializable {

    @SerializedName("insurance")
    private Toggle insurance;

    @SerializedName("onboarding")
    private Toggle onboarding;

    @SerializedName("payment")
    private Toggle payment;

    public Toggle getInsurance() {
        return insurance;
    }

    public Toggle getOnboarding() {
        return onboarding;
    }

    public Toggle getPayment() {
        return payment;
    }
}
