/*
 * Abstract base for a service enrollment row with a button, a RelativeLayout and a label. It holds
 * five variables that the abstract setters fill and that LayoutServiceEnrollBindingImpl applies to
 * those views.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutServiceEnrollBinding extends ViewDataBinding {
    protected String title;
    protected String subtitle;
    /**
     * Boxed so the setters accept null; the implementation unboxes it with safeUnbox, which turns
     * null into false.
     */
    protected Boolean visible;
    protected Boolean enabled;
    /**
     * Handed to the button as its click action when bindings run.
     */
    protected Runnable onClick;
    public final Button button;
    public final RelativeLayout layout;
    public final TextView label;

    protected LayoutServiceEnrollBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button, RelativeLayout layout, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.layout = layout;
        this.label = label;
    }

    public abstract void setTitle(String title);

    public abstract void setEnabled(Boolean enabled);

    public abstract void setOnClick(Runnable onClick);

    public abstract void setSubtitle(String subtitle);

    public abstract void setVisible(Boolean visible);
}
