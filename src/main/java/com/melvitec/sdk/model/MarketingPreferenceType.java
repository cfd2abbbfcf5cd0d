package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Marketing preference kinds that Gson maps to and from the JSON string in each annotation, for
 * example PersonalOffer for PERSONAL_OFFER.
 */
public enum MarketingPreferenceType {

    @SerializedName("None")
    NONE,

    @SerializedName("PersonalOffer")
    PERSONAL_OFFER,

    @SerializedName("SpecialOffer")
    SPECIAL_OFFER,

    @SerializedName("DealerAnswer")
    DEALER_ANSWER,

	@SerializedName("Request")
	REQUEST,
}
