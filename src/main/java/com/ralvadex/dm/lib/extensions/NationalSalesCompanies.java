/*
 * Finds the default national sales company in a response and decides whether several companies
 * remain to choose from. findSelectedCompany compares the response's default id with each result's
 * id and returns the first match; hasMultipleCompanies reuses it.
 */
package com.ralvadex.dm.lib.extensions;

import com.melvitec.sdk.model.NationalSalesCompany;
import com.melvitec.sdk.model.NationalSalesCompanyResponse;
import com.ralvadex.dm.lib.functional.Optional;

public class NationalSalesCompanies {

  public static Optional<NationalSalesCompany> findSelectedCompany(NationalSalesCompanyResponse response) {
    if (response.getDefaultNationalSalesCompanyId() == null) {
      return Optional.empty();
    }

    for (NationalSalesCompany nscs : response.getResult()) {
      if (nscs.getId().equals(response.getDefaultNationalSalesCompanyId())) {
        return Optional.of(nscs);
      }
    }
    return Optional.empty();
  }

  /**
   * True only when no default was matched and more than one company exists. For example, a null
   * default id with three results gives true, while a matched default gives false.
   */
  public static boolean hasMultipleCompanies(final NationalSalesCompanyResponse response) {
    return !findSelectedCompany(response).isPresent() && response.getResult().size() > 1;
  }
}
