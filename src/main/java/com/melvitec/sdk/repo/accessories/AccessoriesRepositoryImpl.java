/*
 * Accessory repository implementation that holds a synchronous API client and a Gson instance as
 * fields.
 */
package com.melvitec.sdk.repo.accessories;

import com.melvitec.sdk.api.RemotoApiSync;
import com.google.gson.Gson;

public class AccessoriesRepositoryImpl implements AccessoriesRepository {
  
  private RemotoApiSync remotoApiSync;
  private Gson gson;
}
