/*
 * Abstract binding for a summary row with left and right icons and two text views. It declares the
 * variable fields a subclass binds, and subclasses must provide setters for title, subtitle and
 * detail.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SummaryBinding extends ViewDataBinding {

    /**
     * The boxed count and iconRes fields can stay null when no value is set.
     */
    protected Integer count;
    protected String title;
    protected String subtitle;
    protected String detail;
    protected Runnable action;
    /**
     * The fields the generated binding stores its variables in: title, subtitle, iconRes and
     * onClick (detail goes to title above).
     */
    protected String subtitle2;
    protected String description;
    protected Integer iconRes;
    protected Runnable clickAction;

    /**
     * All four views are assigned once, in the constructor, in the order leftIcon, rightIcon,
     * detailText, valueText.
     */
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView detailText;

    public final TextView valueText;

    protected SummaryBinding(Object bindingComponent, View root,
            int localFieldCount, ImageView leftIcon, ImageView rightIcon, TextView detailText, TextView valueText
            ) {
        super(bindingComponent, root, localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.detailText = detailText;
        this.valueText = valueText;
    }

    /**
     * Only these three setters are declared abstract; the remaining fields get no setters here.
     */
    public abstract void setTitle(String title);
    public abstract void setSubtitle(String subtitle);
    public abstract void setDetail(String detail);
}
