/*
 * Binds one CarIndicatorState to a dashboard card: the card's ready state, a progress bar with
 * three values, an icon and a text label. setVariable or setItem stores the state in
 * detailViewModel, sets dirty bit 0x1 and asks for a rebind. executeBindings later takes and
 * clears the dirty bits under the object lock, reads the state and pushes its values into the four
 * views. The state object is not observed, so later changes to its fields show only after another
 * setItem or invalidateAll.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.commons.ui.VoltageProgressBar;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;
import com.ralvadex.dm.lib.features.dashboard.ui.DashboardCard;
import com.ralvadex.dm.lib.vehicle.state.CarIndicatorState;

public class DashboardCardBindingImpl extends DetailBinding  {

    /**
     * Both are null because the layout has no included layouts and no views looked up only by id,
     * so mapBindings collects just the four tagged views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final DashboardCard card;
    private final VoltageProgressBar progressBar;
    private final ImageView icon;
    private final TextView label;

    public DashboardCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns the four bound views in slots 0 to 3, and the private constructor
        // casts them in that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Only the viewModel id is accepted and returns true; any other id returns false. A value
        // that is not a CarIndicatorState throws ClassCastException at the cast.
        if (BindingVariables.viewModel == variableId) {
            setItem((CarIndicatorState) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(CarIndicatorState item) {
        this.detailViewModel = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean indicatorColor = false;
        boolean itemReady = false;
        float itemSecondaryValue = 0f;
        java.lang.String itemDisplayText = null;
        CarIndicatorState item = this.detailViewModel;
        float itemTertiaryValue = 0f;
        int itemIcon = 0;
        boolean tertiary = false;
        boolean indicatorVisible = false;
        float itemPrimaryValue = 0f;

        // Either a new item (0x1) or invalidateAll (0x2) rereads everything. With a null item
        // every value keeps its default: ready false, bar values 0, bar visible, icon 0 and
        // hidden, label text null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.ready
                    itemReady = item.ready;
                    // read item.tertiaryValue
                    itemTertiaryValue = item.tertiaryValue;
                    // read item.secondaryValue
                    itemSecondaryValue = item.secondaryValue;
                    // read item.primaryValue
                    itemPrimaryValue = item.primaryValue;
                    // read item.hasActiveIndicator()
                    indicatorColor = item.hasActiveIndicator();
                    // read item.getBoxIconId()
                    itemIcon = item.getBoxIconId();
                    // read item.displayText
                    itemDisplayText = item.displayText;
                }
            // The bar and the icon exclude each other. With an active indicator the icon shows and
            // the bar hides; otherwise it is the reverse.
            indicatorVisible = !indicatorColor;
            tertiary = indicatorColor;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setReady(this.card, itemReady);
            BindingAdapters.setVisible(this.progressBar, indicatorVisible);
            BindingAdapters.setValues(this.progressBar, itemPrimaryValue, itemSecondaryValue, itemTertiaryValue);
            BindingAdapters.setIcon(this.icon, itemIcon);
            BindingAdapters.setVisible(this.icon, tertiary);
            TextViewBindingAdapter.setText(this.label, itemDisplayText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every pending bit, including the all-ones start value, with the single
                // invalidate-all bit, which executeBindings treats like a new item.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private DashboardCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which matches onFieldChange ignoring every notification.
        super(bindingComponent, root, 0);
        this.card = (DashboardCard) bindings[0];
        this.card.setTag(null);
        this.progressBar = (VoltageProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.icon = (ImageView) bindings[2];
        this.icon.setTag(null);
        this.label = (TextView) bindings[3];
        this.label.setTag(null);
        setRootTag(root);
        // Runs last, so the first executeBindings binds all four views after every field is
        // assigned.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): detailViewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
