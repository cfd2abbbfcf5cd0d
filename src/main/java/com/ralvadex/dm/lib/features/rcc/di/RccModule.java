/*
 * Registers the remote-control bindings in one activity's scope, on top of what the ActivityModule
 * base sets up.
 */
package com.ralvadex.dm.lib.features.rcc.di;

import com.ralvadex.dm.lib.inject.activity.ActivityModule;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.features.rcc.CommandRepository;
import com.ralvadex.dm.lib.features.rcc.CommandStorage;
import com.ralvadex.dm.lib.features.rcc.RccService;
import com.ralvadex.dm.lib.features.rcc.RccServiceImpl;
import com.ralvadex.dm.lib.features.rcc.ui.control.RccPresenter;
import com.ralvadex.dm.lib.features.rcc.ui.factory.LabelFormatter;

public class RccModule extends ActivityModule {

    public RccModule(BaseActivity activity) {
        super(activity);

        bind(RccPresenter.class);

        // Consumers ask for the RccService interface and receive RccServiceImpl instances created
        // within this scope.
        bind(RccService.class).to(RccServiceImpl.class).instancesInScope();
        // singletonInScope keeps one instance per scope, so every consumer in the activity shares
        // the same LabelFormatter, CommandStorage and CommandRepository.
        bind(LabelFormatter.class).singletonInScope();
        bind(CommandStorage.class).singletonInScope();
        bind(CommandRepository.class).singletonInScope();
    }
}
