/*
 * Declares an empty singleton object with no state or behaviour.
 */
package com.ralvadex.dm.lib.features.shop.ui.detail

object ShopDetailsSingleton
