/*
 * Immutable row model pairing a sales company with whether its row is shown as selected; the
 * adapter reads both fields on bind.
 */
package com.ralvadex.dm.lib.salescompany.picker;

import com.melvitec.sdk.model.NationalSalesCompany;

public class CompanyListItem {
    public final NationalSalesCompany company;
    public final boolean selected;

    public CompanyListItem(final NationalSalesCompany company, final boolean selected) {
        this.company = company;
        this.selected = selected;
    }
}
