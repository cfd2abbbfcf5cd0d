/*
 * Accessory repository contract; it declares no operations.
 */
package com.melvitec.sdk.repo.accessories;

public interface AccessoriesRepository {

}
