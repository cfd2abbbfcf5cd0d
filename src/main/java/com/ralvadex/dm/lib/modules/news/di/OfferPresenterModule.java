/*
 * Binds OfferPresenter as a singleton in the installing scope, so every injection there shares one
 * instance.
 */
package com.ralvadex.dm.lib.modules.news.di;

import com.ralvadex.dm.lib.inject.BaseModule;
import com.ralvadex.dm.lib.modules.news.OfferPresenter;

public class OfferPresenterModule extends BaseModule {
    public OfferPresenterModule() {
        bind(OfferPresenter.class)
                .singletonInScope();
    }
}
