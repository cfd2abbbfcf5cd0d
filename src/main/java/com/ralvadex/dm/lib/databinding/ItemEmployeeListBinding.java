/*
 * Declares the views of an employee list row (an avatar image, a name text, a five-star rating
 * view and a status text) and the EmployeeSearchItem the row shows. This class assigns the views
 * once in its constructor and does not read the item itself.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melvitec.sdk.model.EmployeeSearchItem;
import com.ralvadex.dm.lib.commons.ui.FiveStarRatingView;

public abstract class ItemEmployeeListBinding extends ViewDataBinding {
  public final ImageView avatarView;

  public final TextView nameView;

  public final FiveStarRatingView ratingView;

  public final TextView statusView;

  protected EmployeeSearchItem mItem;

  protected ItemEmployeeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarView, TextView nameView, FiveStarRatingView ratingView, TextView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.nameView = nameView;
    this.ratingView = ratingView;
    this.statusView = statusView;
  }
}
