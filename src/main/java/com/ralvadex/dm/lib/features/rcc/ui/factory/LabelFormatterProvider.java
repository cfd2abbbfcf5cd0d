package com.ralvadex.dm.lib.features.rcc.ui.factory;

import android.content.Context;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a LabelFormatter with the scope Context, then injects its ValueFormatter field.
 */
public final class LabelFormatterProvider implements a<LabelFormatter> {
    private e_2<LabelFormatter> membersInjector = new LabelFormatterMembersInjector();

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public f_2 d(f_2 scope) {
        return scope;
    }

    @Override
    public LabelFormatter b(f_2 scope) {
        d(scope);
        LabelFormatter instance = new LabelFormatter(
            scope.a(Context.class)
        );
        // commonsFormatter is null until this runs, so it must not be used inside the constructor.
        membersInjector.a(instance, scope);
        return instance;
    }
}
