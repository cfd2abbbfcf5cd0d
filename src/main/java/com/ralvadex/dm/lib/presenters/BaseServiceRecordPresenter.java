/*
 * Abstract base view model that passes null activity and session to BaseViewModel and keeps a
 * DateTextFormatter in wizardState, which ServiceRecordMembersInjector fills.
 */
package com.ralvadex.dm.lib.presenters;

import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.requests.model.DealerSelection;

public abstract class BaseServiceRecordPresenter<Interactor, Wizard, ServiceRecord extends DealerSelection> extends BaseViewModel {
    DateTextFormatter wizardState;

    protected BaseServiceRecordPresenter() {
        super(null, null);
    }
}
