/*
 * Connects a BrandSelectViewModel to the shared brand list screen and sets the menu title by
 * whether that model was opened to add a brand or to connect telematics.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.brand

import androidx.annotation.StringRes
import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.features.cars.connection.ui.brand.list.BrandListFragment
import com.ralvadex.dm.lib.features.cars.connection.ui.brand.list.BrandListViewModel

internal class BrandSelectFragment : BrandListFragment() {

    /**
     * Must be assigned before onCreate, because the base class calls provideViewModel() there;
     * reading this lateinit property earlier throws.
     */
    lateinit var viewModel: BrandSelectViewModel

    @StringRes
    override fun getMenuResId(): Int? = if (viewModel.isAddingBrand) R.string.chooseBrand else R.string.addTrackerTelematics

    override fun provideViewModel(): BrandListViewModel = viewModel

}
