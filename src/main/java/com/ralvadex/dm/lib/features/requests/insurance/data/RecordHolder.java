/*
 * Extends PreferencesProvider with a getter and a setter for the current InsuranceDetailsRecord.
 */
package com.ralvadex.dm.lib.features.requests.insurance.data;

import com.ralvadex.dm.lib.preferences.PreferencesProvider;

public interface RecordHolder extends PreferencesProvider {

  InsuranceDetailsRecord getInsuranceDetails();

  void setInsuranceDetails(InsuranceDetailsRecord insuranceDetailsRecord);
}
