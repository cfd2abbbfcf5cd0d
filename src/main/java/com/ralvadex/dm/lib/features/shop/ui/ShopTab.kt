/*
 * Pairs a tab's title string resource with a lambda that creates its fragment on demand.
 */
package com.ralvadex.dm.lib.features.shop.ui

import androidx.annotation.StringRes
import com.ralvadex.dm.lib.ui.fragments.BaseFragment

internal data class ShopTab(@StringRes val titleResId: Int, val fragment: () -> BaseFragment)
