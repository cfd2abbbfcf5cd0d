/*
 * Sets up the injection bindings for the filter activity. The activity serves as both Context and
 * BaseActivity, the wizard implementation is created within this scope, and the type string picks
 * which provider supplies ShopFilterStorage.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter

import android.content.Context
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.shop.factory.ShopFilterStorage
import toothpick.config.Module

class ShopFilterModule(private val baseActivity: BaseActivity, private val type: String) : Module() {
    /**
     * A type string other than the three matched below leaves ShopFilterStorage unbound by this
     * module. Each matched provider's result is kept as a single instance in the scope.
     */
    init {
        bind(Context::class.java).toInstance(baseActivity)
        bind(BaseActivity::class.java).toInstance(baseActivity)

        bind(ShopFilterWizard::class.java).to(ShopFilterWizardImpl::class.java).instancesInScope()

        // The filter storage depends on the kind of stock being filtered
        when(type) {
            "ARG_TYPE_USED_CARS" -> bind(ShopFilterStorage::class.java)
                    .toProvider(UsedCarsFilterProvider::class.java)
                    .singletonInScope()
            "ARG_TYPE_NEW_CARS" -> bind(ShopFilterStorage::class.java)
                    .toProvider(NewCarsFilterProvider::class.java)
                    .singletonInScope()
            "ARG_TYPE_ALL_CARS" -> bind(ShopFilterStorage::class.java)
                    .toProvider(AllCarsFilterProvider::class.java)
                    .singletonInScope()
        }
    }
}
