/*
 * Binds a list row from two variables. setImage and setText store the value, set dirty bit 0x1 or
 * 0x2, notify observers and request a rebind. executeBindings later pushes only the changed values
 * into the private image and text views. invalidateAll sets bit 0x4, which counts as a change to
 * both; no observable fields are used, so onFieldChange returns false.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melvitec.sdk.model.ImageInfo;
import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;

public class ItemModelsListBinding extends ItemModelsListBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final ImageView imageView;
  @NonNull
  private final TextView textView;

  private long dirtyFlags = -1;

  public ItemModelsListBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Returns false for any variable id other than image or text, telling the caller the value
      // was ignored.
      if (BindingVariables.image == variableId) {
        setImage((ImageInfo) variable);
      }
      else if (BindingVariables.text == variableId) {
        setText((String) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setImage(@Nullable ImageInfo image) {
    this.image = image;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.image);
    super.requestRebind();
  }

  public void setText(@Nullable String text) {
    this.text = text;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingVariables.text);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copies and zeroes the flags under the lock, so a setter running during this pass sets a
    // fresh bit for the next pass.
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ImageInfo imageValue = image;
    String textValue = text;

    // Mask 0x5 is the image bit plus the invalidate-all bit. For example, after only setText the
    // flags are 0x2; 0x2 & 0x5 is 0, so the image adapter is skipped, while 0x2 & 0x6 updates the
    // text.
    if ((dirtyFlags & 0x5L) != 0) {
      BindingAdapters.setImage(this.imageView, imageValue, null);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.textView, textValue);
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
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  /**
   * Three slots: root at 0, image at 1, text at 2. All three tags are cleared before the root tag
   * is set and the first rebind queued.
   */
  private ItemModelsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.imageView = (ImageView) bindings[1];
    this.imageView.setTag(null);
    this.textView = (TextView) bindings[2];
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
