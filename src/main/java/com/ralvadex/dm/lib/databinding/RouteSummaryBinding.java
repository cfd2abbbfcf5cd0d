package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.history.detail2.HistoryItemDetailViewModel;

public class RouteSummaryBinding extends RouteSummaryBaseBinding {

    private static final ViewDataBinding.IncludedLayouts EMPTY_INCLUDES;
    private static final SparseIntArray EMPTY_VIEWS_WITH_IDS;

    static {
        // Five views are mapped; the include entry puts layout_route_title inside the view at
        // index 1 and stores its binding at index 4.
        EMPTY_INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        EMPTY_INCLUDES.setIncludes(1, new String[]{"layout_route_title"}, new int[]{4},
                new int[]{LayoutIds.LAYOUT_ROUTE_TITLE});
        EMPTY_VIEWS_WITH_IDS = null;
    }

    /**
     * Flags: 0x1 is scrollProgress, 0x2 isLoading, 0x4 secondaryText, 0x8 the model, 0x10
     * badgeCount, 0x20 headerText and 0x40 a full invalidation.
     */
    private long pendingFlags = -1L;
    private final LinearLayout headerLayout;
    private final LinearLayout contentLayout;
    private final LayoutRouteTitleBinding routeTitleBinding;
    private final LinearLayout detailsLayout;
    private final TextView titleView;

    public RouteSummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, EMPTY_INCLUDES, EMPTY_VIEWS_WITH_IDS));
    }
    private RouteSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6);
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.routeTitleBinding = (LayoutRouteTitleBinding) bindings[4];
        // Registers the included binding as contained, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.routeTitleBinding);
        this.detailsLayout = (LinearLayout) bindings[2];
        this.detailsLayout.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private boolean onCountChanged(ObservableField<Integer> Count, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized (this) {
                pendingFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onRouteChanged(HistoryItemDetailViewModel route, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized (this) {
                pendingFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(ObservableField<String> Title, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized (this) {
                pendingFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onVisibleChanged(ObservableBoolean visible, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized (this) {
                pendingFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSpeedChanged(ObservableField<Float> Speed, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized (this) {
                pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(ObservableField<String> Subtitle, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized (this) {
                pendingFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSpeedChanged((ObservableField<Float>) object, fieldId);
            case 1 :
                return onVisibleChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onRouteChanged((HistoryItemDetailViewModel) object, fieldId);
            case 4 :
                return onCountChanged((ObservableField<Integer>) object, fieldId);
            case 5 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.VIEW_MODEL == variableId) {
            setRoute((HistoryItemDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRoute(HistoryItemDetailViewModel route) {
        updateRegistration(3, route);
        this.viewModel = route;
        synchronized (this) {
            pendingFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        // The included binding is checked too, so pending work there keeps this binding reporting
        // pending even when its own flags are clear.
        if (routeTitleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                pendingFlags = 0x40L;
        }
        // Invalidating the child as well makes the next pass redraw both layouts.
        routeTitleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        HistoryItemDetailViewModel route = viewModel;
        Float progress;
        String subtitle;
        Integer count;
        String title;
        int detailsVisibility;
        int routeTitleVisibility;

        // Each mask combines a field's own flag with 0x8 and 0x40. A new model or a full
        // invalidation therefore re-reads every observable, while a single observable change
        // re-reads only that one. For example, secondaryText firing gives 0x4, which passes 0x4c
        // but fails 0x49, 0x4a, 0x58 and 0x68.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x49L) != 0) {
                ObservableField<Float> scrollProgress = (route != null) ? route.scrollProgress : null;
                // Re-registering on every read moves the observation to the current model's field,
                // and drops it when the model is null.
                updateRegistration(0, scrollProgress);
                progress = (scrollProgress != null) ? scrollProgress.get() : null;
            } else {
                progress = null;
            }
            long loadingFlags = dirtyFlags & 0x4aL;
            if (loadingFlags != 0) {
                ObservableBoolean isLoading = (route != null) ? route.isLoading : null;
                updateRegistration(1, isLoading);
                // A missing isLoading reads as not loading.
                boolean loading = (isLoading != null) && isLoading.get();
                if (loadingFlags != 0) {
                    // marks which visibility branch was taken
                    if (loading) {
                        // These extra flags lie above 0x7f and outside every mask tested later, so
                        // they do not change which views are updated.
                        dirtyFlags = dirtyFlags | 0x100L | 0x400L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x80L | 0x200L;
                    }
                }
                // route.isLoading ? View.VISIBLE : View.GONE
                routeTitleVisibility = loading ? View.VISIBLE : View.GONE;
                // route.isLoading ? View.GONE : View.VISIBLE
                detailsVisibility = loading ? View.GONE : View.VISIBLE;
            } else {
                // These zeros only fill the variables; the setVisibility calls below use the same
                // 0x4a mask, so they never apply them.
                detailsVisibility = 0;
                routeTitleVisibility = 0;
            }
            if ((dirtyFlags & 0x4cL) != 0) {
                ObservableField<String> secondaryText = (route != null) ? route.secondaryText : null;
                updateRegistration(2, secondaryText);
                subtitle = (secondaryText != null) ? secondaryText.get() : null;
            } else {
                subtitle = null;
            }
            if ((dirtyFlags & 0x58L) != 0) {
                ObservableField<Integer> badgeCount = (route != null) ? route.badgeCount : null;
                updateRegistration(4, badgeCount);
                count = (badgeCount != null) ? badgeCount.get() : null;
            } else {
                count = null;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableField<String> headerText = (route != null) ? route.headerText : null;
                updateRegistration(5, headerText);
                title = (headerText != null) ? headerText.get() : null;
            } else {
                title = null;
            }
        } else {
            detailsVisibility = 0;
            progress = null;
            subtitle = null;
            count = null;
            routeTitleVisibility = 0;
            title = null;
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            this.routeTitleBinding.getRoot().setVisibility(routeTitleVisibility);
            this.detailsLayout.setVisibility(detailsVisibility);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // headerText drives both the included title and titleView, so the two always show the
            // same text.
            this.routeTitleBinding.setTitle(title);
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            this.routeTitleBinding.setSubtitle(subtitle);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.routeTitleBinding.setProgress(progress);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            // badgeCount is handed to the included binding's setColor rather than shown as text.
            this.routeTitleBinding.setColor(count);
        }
        // Runs the included binding's pending bindings here, after its variables were set above,
        // so those values reach its views in this same pass.
        ViewDataBinding.executeBindingsOn(this.routeTitleBinding);
    }
}
