/*
 * Mutable holder of the user's credit choices (brand, vehicle, amount and term in months), layered
 * on DealerSelection. Every field starts as null and is filled in by setters as the flow proceeds.
 */
package com.ralvadex.dm.lib.w.i.credit;

import com.melvitec.sdk.model.Brand;
import com.melvitec.sdk.model.CatalogVehicle;
import com.ralvadex.dm.lib.requests.model.DealerSelection;

public class CreditSelection extends DealerSelection {

    private Brand brand;
    private CatalogVehicle vehicle;

    /**
     * Boxed so that null can mean "not yet entered"; unboxing before the user sets these throws.
     */
    private Integer amount;
    private Integer months;

    public Integer getAmount() {
        return amount;
    }

    public Brand getBrand() {
        return brand;
    }

    public CatalogVehicle getVehicle() {
        return vehicle;
    }

    public Integer getMonths() {
        return months;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public void setVehicle(CatalogVehicle vehicle) {
        this.vehicle = vehicle;
    }

    public void setMonths(Integer months) {
        this.months = months;
    }
}
