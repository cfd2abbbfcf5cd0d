/*
 * Filter storage fixed to StockType.ALL; all behaviour comes from BaseShopFilterStorage.
 */
package com.ralvadex.dm.lib.shop.factory

import com.melvitec.sdk.model.StockType

open class AllStockFilterStorage : BaseShopFilterStorage(StockType.ALL)
