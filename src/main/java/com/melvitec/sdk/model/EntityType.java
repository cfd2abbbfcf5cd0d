/*
 * The kinds of entity named in JSON: news and channels, dealers, dealer networks and national
 * sales companies, and the stock brand, model, engine, transmission and vehicle items, with
 * UNKNOWN as a value of its own.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum EntityType {

    @SerializedName("Unknown")
    UNKNOWN, @SerializedName("News")
    NEWS, @SerializedName("Channel")
    CHANNEL, @SerializedName("Dealer")
    DEALER, @SerializedName("DealerNetwork")
    DEALER_NETWORK, @SerializedName("NationalSalesCompany")
    NATIONAL_SALES_COMPANY, @SerializedName("StockBrand")
    STOCK_BRAND, @SerializedName("StockModel")
    STOCK_MODEL, @SerializedName("StockEngine")
    STOCK_ENGINE, @SerializedName("StockTransmission")
    STOCK_TRANSMISSION, @SerializedName("StockVehicle")
    STOCK_VEHICLE
}
