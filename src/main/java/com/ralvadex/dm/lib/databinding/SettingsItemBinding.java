package com.ralvadex.dm.lib.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.R;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;

import java.util.Collections;
import java.util.List;

/**
 * Binding of a settings row (layout layout_settings_item), which no file defined: the main
 * settings screen sets its title, icon, onClick and showBadge variables. {@link Mapper} hands the
 * layout's tag to it; androidx.databinding.DataBinderMapperImpl adds that mapper.
 */
public class SettingsItemBinding extends ViewDataBinding {

    private static final String TAG = "layout/layout_settings_item_0";

    public final ImageView iconView;
    public final TextView titleView;
    public final View badgeView;
    private String title;
    private Drawable icon;
    private Runnable onClick;
    private boolean showBadge;
    private boolean dirty = true;

    public SettingsItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        iconView = root.findViewById(R.id.icon);
        titleView = root.findViewById(R.id.title);
        badgeView = root.findViewById(R.id.badge);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BindingVariables.title) {
            title = (String) variable;
        } else if (variableId == BindingVariables.icon) {
            icon = (Drawable) variable;
        } else if (variableId == BindingVariables.onClick) {
            onClick = (Runnable) variable;
        } else if (variableId == BindingVariables.showBadge) {
            showBadge = Boolean.TRUE.equals(variable);
        } else {
            return false;
        }
        dirty = true;
        requestRebind();
        return true;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        titleView.setText(title);
        iconView.setImageDrawable(icon);
        BindingAdapters.setOnClick(getRoot(), onClick);
        badgeView.setVisibility(showBadge ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    /** Maps the tag "layout/layout_settings_item_0" to SettingsItemBinding. */
    public static class Mapper extends DataBinderMapper {

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
            return layoutId == LayoutIds.settingsItem && TAG.equals(view.getTag()) ? new SettingsItemBinding(component, view) : null;
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
            return null;
        }

        @Override
        public int getLayoutId(String tag) {
            return TAG.equals(tag) ? LayoutIds.settingsItem : 0;
        }

        @Override
        public String convertBrIdToString(int id) {
            return null;
        }

        @Override
        public List<DataBinderMapper> collectDependencies() {
            return Collections.emptyList();
        }
    }
}
