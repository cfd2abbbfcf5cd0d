/*
 * Declares the lifestyle feature's injection bindings for an activity-level module: three abstract
 * types are bound to concrete presenters, the fragment factory is kept once per scope, and the
 * typed record store is created through KeyValueStoreProvider.
 */
package com.ralvadex.dm.lib.bindings

import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.inject.activity.ActivityModule
import com.ralvadex.dm.lib.lifestyle.presenter.LifestyleFragmentFactory
import com.ralvadex.dm.lib.lifestyle.presenter.LifestylePresenter
import com.ralvadex.dm.lib.lifestyle.presenter.LifestyleView
import com.ralvadex.dm.lib.lifestyle.DealerRecordPresenter
import com.ralvadex.dm.lib.lifestyle.LifestyleStepPresenter
import com.ralvadex.dm.lib.storage.records.TypedRecordStore
import com.ralvadex.dm.lib.presenters.BaseScreen
import com.ralvadex.dm.lib.presenters.TitledPresenter

class FeatureBindings(baseActivity: BaseActivity) : ActivityModule(baseActivity) {
    init {
        bind(TitledPresenter::class.java).to(LifestyleStepPresenter::class.java)
        bind(BaseScreen::class.java).to(DealerRecordPresenter::class.java)
        bind(LifestyleFragmentFactory::class.java).singletonInScope()
        bind(LifestyleView::class.java).to(LifestylePresenter::class.java)
        // The store comes from KeyValueStoreProvider.get, and providesSingletonInScope marks that
        // provided result as shared within the scope.
        bind(TypedRecordStore::class.java).toProvider(KeyValueStoreProvider::class.java).providesSingletonInScope()
    }
}
