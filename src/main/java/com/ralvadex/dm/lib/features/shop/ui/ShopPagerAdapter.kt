/*
 * Builds one fragment per ShopTab: getItem calls the tab's factory and attaches the same ShopArgs
 * under "ARGS" to every page. Page titles come from each tab's string resource, and the page count
 * equals the number of tabs. Because FragmentPagerAdapter reuses fragments it already holds,
 * getItem runs only for pages not yet created.
 */
@file:Suppress("EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")
package com.ralvadex.dm.lib.features.shop.ui

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.Fragment

/**
 * Simple adapter to manager list and summary screens
 */
class ShopPagerAdapter(
    private val context: Context,
    fm: FragmentManager,
    private val tabs: List<ShopTab>,
    private val shopArgs: ShopArgs
) :
    FragmentPagerAdapter(fm) {
    override fun getPageTitle(position: Int): CharSequence? {
        return context.getString(tabs.get(position).titleResId)
    }

    override fun getItem(position: Int): Fragment {
        val f = tabs.get(position).fragment
            .invoke()
        f.setArguments(bundleOf(Pair<String, ShopArgs>("ARGS", shopArgs)))
        return f
    }

    public override fun getCount(): Int {
        return tabs.size
    }
}
