/*
 * An activity scope module whose bindings are both singletonInScope, so all injection from this
 * scope shares one MainScreenPresenter and one HomeViewModel.
 */
package com.ralvadex.dm.lib.features.main

import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.inject.activity.ActivityModule
import com.ralvadex.dm.lib.assistance.HomeViewModel

class MainScreenModule(baseActivity: BaseActivity) : ActivityModule(baseActivity) {
    init {
        bind(MainScreenPresenter::class.java).singletonInScope()
        bind(HomeViewModel::class.java).singletonInScope()
    }
}
