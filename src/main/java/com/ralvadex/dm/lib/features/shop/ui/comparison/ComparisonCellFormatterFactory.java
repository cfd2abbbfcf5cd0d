package com.ralvadex.dm.lib.features.shop.ui.comparison;

import android.content.Context;

import n.a;
import n.f_2;

/**
 * Builds a ComparisonCellFormatter bound to the container's Context.
 */
public final class ComparisonCellFormatterFactory implements a<ComparisonCellFormatter> {
  @Override
  public ComparisonCellFormatter b(f_2 container) {
    d(container);
    Context context = container.a(Context.class);
    // A new formatter is created per call around that Context.
    return new ComparisonCellFormatter(context);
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
