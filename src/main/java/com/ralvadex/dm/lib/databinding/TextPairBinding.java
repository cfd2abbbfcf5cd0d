/*
 * Its constructor only hands the binding component, root and observed-field count to
 * ViewDataBinding for a two-text layout.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {
  protected TextPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primary, TextView secondary) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
