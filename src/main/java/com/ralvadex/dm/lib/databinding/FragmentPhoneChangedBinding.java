/*
 * Binds the phone-changed layout with no variables. mapBindings fills five slots, the root at 0
 * and the title, message, spacer and button at 1 to 4 through sViewsWithIds, and the constructor
 * forwards them to FragmentPhoneChangedBase. Because the local field count is 0, nothing is
 * observed and onFieldChange returns false.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.ViewIds;

public class FragmentPhoneChangedBinding extends FragmentPhoneChangedBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.title, 1);
    sViewsWithIds.put(ViewIds.messageText, 2);
    sViewsWithIds.put(ViewIds.space, 3);
    sViewsWithIds.put(ViewIds.actionButton, 4);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  public FragmentPhoneChangedBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentPhoneChangedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 observed fields. The view arguments follow the base constructor order of button,
    // spacer, message and title, so the slots run 4, 3, 2, 1.
    super(bindingComponent, root, 0
        , (Button) bindings[4]
        , (View) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x1 is the only flag. executeBindings clears it without touching any view, which ends
      // the pending state reported by hasPendingBindings.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
