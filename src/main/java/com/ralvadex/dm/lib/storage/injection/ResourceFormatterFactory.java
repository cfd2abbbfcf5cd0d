package com.ralvadex.dm.lib.storage.injection;

import android.content.Context;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;

import n.a;
import n.f_2;

/**
 * Creates {@link CurrencyFormatter} instances.
 */
public final class ResourceFormatterFactory implements a<CurrencyFormatter> {

    @Override
    public CurrencyFormatter b(f_2 container) {
        container = d(container);
        Context context = container.a(Context.class);
        ValueFormatter valeFormatter = container.a(ValueFormatter.class);
        return new CurrencyFormatter(context, valeFormatter);
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public f_2 d(f_2 container) {
        return container;
    }
}
