package com.ralvadex.dm.lib.presenters;

import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;

import n.e_2;
import n.f_2;

/**
 * Dependency injector for subclasses of {@link BaseServiceRecordPresenter}.
 */
public final class ServiceRecordMembersInjector implements e_2<BaseServiceRecordPresenter> {
    /**
     * Fills the package-private wizardState field from the scope.
     */
    @Override public void a(BaseServiceRecordPresenter target, f_2 scope) {
        target.wizardState = scope.a(DateTextFormatter.class);
    }
}
