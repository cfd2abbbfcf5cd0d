/*
 * Contract for storing the chosen sales company and publishing the current choice. Callers use
 * saveCompany to get the next screen, selectCompany to record a choice and companyStream to
 * observe it.
 */
package com.ralvadex.dm.lib.salescompany.picker;

import com.melvitec.sdk.model.NationalSalesCompany;
import com.ralvadex.dm.lib.navigation.ScreenStruct;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface CompanySelectionRepository {

    /**
     * Every shown caller passes false for isCountrySwitch.
     */
    Single<ScreenStruct> saveCompany(final NationalSalesCompany company, final boolean isCountrySwitch);

    Observable<NationalSalesCompany> companyStream();

    void selectCompany(final NationalSalesCompany company);
}
