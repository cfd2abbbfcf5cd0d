/*
 * Toothpick member injector for ValueFormatter: pulls a Context, UnitsConverter, UnitSettings and
 * DateTextFormatter from the given scope. It assigns them straight to the package-visible fields,
 * which sharing the package allows.
 */
package com.ralvadex.dm.lib.commons.ui;

import android.content.Context;

import com.ralvadex.dm.lib.u.units.UnitSettings;
import com.ralvadex.dm.lib.preferences.UnitsConverter;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ValueFormatterInjector
    implements MemberInjector<ValueFormatter>
{

    @Override
    public void inject(ValueFormatter target, Scope container) {
        target.context = container.getInstance(Context.class);
        target.settings = container.getInstance(UnitsConverter.class);
        target.unitSystem = container.getInstance(UnitSettings.class);
        target.dateFormatter = container.getInstance(DateTextFormatter.class);
    }
}
