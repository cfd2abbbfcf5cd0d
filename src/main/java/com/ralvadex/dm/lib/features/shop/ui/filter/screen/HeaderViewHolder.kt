/*
 * View holder that inflates the fixed all-regions header layout.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.screen

import android.view.ViewGroup
import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.app.view.BaseViewHolder

class HeaderViewHolder(parentView: ViewGroup) :
    BaseViewHolder(parentView, R.layout.item_all_regions_header)
