/*
 * Filter storage fixed to StockType.USED; all behaviour comes from BaseShopFilterStorage.
 */
package com.ralvadex.dm.lib.shop.factory

import com.melvitec.sdk.model.StockType

open class UsedStockFilterStorage : BaseShopFilterStorage(StockType.USED)
