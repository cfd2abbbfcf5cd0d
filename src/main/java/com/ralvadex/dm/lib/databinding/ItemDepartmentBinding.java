/*
 * Declares the binding for a department list item, exposing the name TextView and keeping a
 * Department in mDepartment for a subclass to bind.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melvitec.sdk.model.Department;

public abstract class ItemDepartmentBinding extends ViewDataBinding {
  public final TextView nameText;

  protected Department mDepartment;

  protected ItemDepartmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
  }
}
