/*
 * Implements the reactive accessory contract around a field holding the synchronous accessory
 * repository.
 */
package com.melvitec.sdk.repo.accessories;

public class AccessoriesRepositoryRxImpl implements AccessoriesRepositoryRx {
  private AccessoriesRepository accessoriesRepository;
}
