/*
 * Binds a header from four variables, each with its own dirty bit: subtitle 0x1, iconRes 0x2,
 * title 0x4 and subtitleColor 0x8, with invalidateAll setting 0x10. Each setter stores its value,
 * sets its bit, notifies observers and requests a rebind. executeBindings then updates only the
 * views whose bit, or the 0x10 bit, is set, so changing the subtitle text does not reapply its
 * colour. No observable fields are used, so onFieldChange returns false.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;

public class LayoutServiceRequestHeaderBinding extends ServiceRequestHeaderBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1;

  public LayoutServiceRequestHeaderBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Unknown variable ids fall through to false. A value of the wrong type for a known id
      // throws ClassCastException at the cast.
      if (BindingVariables.subtitle == variableId) {
        setSubtitle((String) variable);
      }
      else if (BindingVariables.iconRes == variableId) {
        setIconRes((Integer) variable);
      }
      else if (BindingVariables.title == variableId) {
        setTitle((CharSequence) variable);
      }
      else if (BindingVariables.subtitleColor == variableId) {
        setSubtitleColor((Integer) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setIconRes(@Nullable Integer iconRes) {
    this.iconRes = iconRes;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingVariables.iconRes);
    super.requestRebind();
  }

  @Override
  public void setTitle(@Nullable CharSequence title) {
    this.title = title;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingVariables.title);
    super.requestRebind();
  }

  @Override
  public void setSubtitle(@Nullable String subtitle) {
    this.subtitle = subtitle;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.subtitle);
    super.requestRebind();
  }

  @Override
  public void setSubtitleColor(@Nullable Integer subtitleColor) {
    this.subtitleColor = subtitleColor;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BindingVariables.subtitleColor);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Taking and clearing the flags inside the lock means a setter called during this pass leaves
    // its bit set for the next one.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String subtitle = this.subtitle;
    Integer iconRes = this.iconRes;
    CharSequence title = this.title;
    Integer subtitleColor = this.subtitleColor;
    int iconResValue = 0;
    int subtitleColorValue = 0;

    // Each mask is one property bit plus 0x10. For example, after setTitle alone the flags are
    // 0x4, so only 0x4 & 0x14 is nonzero and just the title text is set.
    if ((dirtyFlags & 0x12L) != 0) {
      // safeUnbox turns a null Integer into 0, so a cleared iconRes passes 0 to setImageRes and a
      // cleared subtitleColor passes 0 to setTextColor.
      iconResValue = ViewDataBinding.safeUnbox(iconRes);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      subtitleColorValue = ViewDataBinding.safeUnbox(subtitleColor);
    }

    if ((dirtyFlags & 0x14L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, title);
    }
    if ((dirtyFlags & 0x12L) != 0) {
      BindingAdapters.setImageRes(this.iconView, iconResValue);
    }
    if ((dirtyFlags & 0x11L) != 0) {
      TextViewBindingAdapter.setText(this.subtitleView, subtitle);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      BindingAdapters.setTextColor(this.subtitleView, subtitleColorValue);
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
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  /**
   * Four slots: root at 0, icon at 1, subtitle at 2 and title at 3. Each tag is cleared before the
   * root tag is set and the first rebind is queued.
   */
  private LayoutServiceRequestHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.titleView.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.iconView.setTag(null);
    this.subtitleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
