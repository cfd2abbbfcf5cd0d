/*
 * Sets up the Toothpick module for a dealer picker fragment. It binds ChooseDealerViewModel to the
 * subclass's class as a singleton in the scope, so every injection in that scope shares one
 * instance. getViewModelClass runs during this superclass's construction, so it must return a
 * class literal that does not depend on the subclass's own fields.
 */
package com.ralvadex.dm.lib.features.dealers.selection.di

import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.ralvadex.dm.lib.injection.fragments.FragmentArgumentsModule
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerViewModel

abstract class DealerPickerConfig(fragment: BaseFragment) : FragmentArgumentsModule(fragment) {

    init {
        bind(ChooseDealerViewModel::class.java)
            .to(getViewModelClass())
            .singletonInScope()
    }

    abstract fun getViewModelClass(): Class<out ChooseDealerViewModel>

}
