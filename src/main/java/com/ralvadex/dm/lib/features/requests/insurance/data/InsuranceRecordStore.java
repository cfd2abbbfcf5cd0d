/*
 * Saves and loads one InsuranceDetailsRecord under a fixed key in the RecordHolder's preference
 * store, converting through InsuranceDetailsData in both directions.
 */
package com.ralvadex.dm.lib.features.requests.insurance.data;

import com.ralvadex.dm.lib.storage.kv.PreferenceStore;

public final class InsuranceRecordStore {

  /**
   * Both methods share this key, so changing its value leaves previously saved records
   * unreachable.
   */
  private static final String KEY_INSURANCE_DETAILS_RECORD = "KEY_INSURANCE_DETAILS_RECORD";

  public static InsuranceDetailsRecord loadRecord(RecordHolder repositoryProvider) {
    PreferenceStore storage = repositoryProvider.getPreferences();
    InsuranceDetailsData data =
        storage.getObject(KEY_INSURANCE_DETAILS_RECORD, InsuranceDetailsData.class);
    // A null from the store comes back as a null record, so callers need to handle the case where
    // nothing is saved.
    if (data != null) {
      return data.toRecord();
    }
    return null;
  }

  public static void saveRecord(RecordHolder repositoryProvider,
      InsuranceDetailsRecord insuranceRecord) {
    PreferenceStore storage = repositoryProvider.getPreferences();
    if (insuranceRecord != null) {
      InsuranceDetailsData insuranceDetailsData = new InsuranceDetailsData(insuranceRecord);
      storage.putObject(KEY_INSURANCE_DETAILS_RECORD, insuranceDetailsData,
          InsuranceDetailsData.class);
    } else {
      // Clear the record
      storage.remove(KEY_INSURANCE_DETAILS_RECORD);
    }
  }
}
