/*
 * Toothpick member injector that fills the package-private wizardState field of any
 * BaseServiceRecordPresenter with the DateTextFormatter resolved from the given scope.
 */
package com.ralvadex.dm.lib.presenters;

import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Dependency injector for subclasses of {@link BaseServiceRecordPresenter}.
 */
public final class ServiceRecordMembersInjector implements MemberInjector<BaseServiceRecordPresenter> {
    @Override public void inject(BaseServiceRecordPresenter target, Scope scope) {
        target.wizardState = scope.getInstance(DateTextFormatter.class);
    }
}
