package com.ralvadex.dm.lib.features.rcc.ui.factory;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;

import n.e_2;
import n.f_2;

/**
 * Sets the package-private commonsFormatter field after construction.
 */
public final class LabelFormatterMembersInjector implements e_2<LabelFormatter> {

    @Override
    public void a(LabelFormatter instance, f_2 scope) {
        instance.commonsFormatter = scope.a(ValueFormatter.class);
    }
}
