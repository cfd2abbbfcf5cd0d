/*
 * Toothpick member injector that sets LabelFormatter's commonsFormatter field from the scope's
 * ValueFormatter binding, after the object has been constructed.
 */
package com.ralvadex.dm.lib.features.rcc.ui.factory;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class LabelFormatterMembersInjector implements MemberInjector<LabelFormatter> {

    @Override
    public void inject(LabelFormatter instance, Scope scope) {
        instance.commonsFormatter = scope.getInstance(ValueFormatter.class);
    }
}
