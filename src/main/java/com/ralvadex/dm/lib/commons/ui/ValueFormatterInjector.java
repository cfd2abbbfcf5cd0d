package com.ralvadex.dm.lib.commons.ui;

import android.content.Context;

import com.ralvadex.dm.lib.u.units.UnitSettings;
import com.ralvadex.dm.lib.preferences.UnitsConverter;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;

import n.e_2;
import n.f_2;

/**
 * Copies the four dependencies of ValueFormatter out of the container. All four must be bound
 * there, or the formatter's methods will fail.
 */
public final class ValueFormatterInjector
    implements e_2<ValueFormatter>
{

    @Override
    public void a(ValueFormatter target, f_2 container) {
        target.context = container.a(Context.class);
        target.settings = container.a(UnitsConverter.class);
        target.unitSystem = container.a(UnitSettings.class);
        target.dateFormatter = container.a(DateTextFormatter.class);
    }
}
