/*
 * Filter storage fixed to StockType.NEW; all behaviour comes from BaseShopFilterStorage.
 */
package com.ralvadex.dm.lib.shop.factory

import com.melvitec.sdk.model.StockType

open class NewStockFilterStorage : BaseShopFilterStorage(StockType.NEW)
