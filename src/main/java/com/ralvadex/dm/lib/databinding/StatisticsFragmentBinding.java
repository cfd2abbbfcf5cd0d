/*
 * Binds a statistics screen that holds three included layouts (achievements, pips and daily score)
 * and gives each of them the same DrivingStatsViewModel. This binding watches only the model
 * object, in slot 0. A new or changed model sets bit 1 and a full rebind sets bit 2; either one
 * passes the model down to the three child bindings. Every pass also runs each child's pending
 * bindings, and hasPendingBindings and invalidateAll reach the children too, so the children stay
 * in step with the parent.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.commons.ui.calendar.WeekView;
import com.ralvadex.dm.lib.driving.stats.DrivingStatsViewModel;

public class StatisticsFragmentBinding extends CalendarToolbarBinding {

    /**
     * Ten slots. The view in slot 1 includes layout_achievements and layout_pips, whose bindings
     * go to slots 3 and 5. The view in slot 2 includes layout_daily_score, whose binding goes to
     * slot 4.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(10);
    /**
     * Views with plain ids (the toolbar, the week view, and the summary layout and text) are
     * placed in slots 6 to 9.
     */
    private static final SparseIntArray VIEW_ID_MAP;
    /**
     * Bit 1 means the model and bit 2 a full rebind. The value is -1 until the constructor's
     * invalidateAll sets it to 2.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final ProgressItemBinding achievementsBinding;
    private final TripleProgressBinding pipsBinding;
    private final ScoreBinding scoreBinding;

    static {
        INCLUDES.setIncludes(1, new String[]{"layout_achievements", "layout_pips"}, new int[]{3, 5}, new int[]{LayoutIds.layout_achievements,
                LayoutIds.layout_pips});
        INCLUDES.setIncludes(2, new String[]{"layout_daily_score"}, new int[]{4}, new int[]{LayoutIds.layout_daily_score});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ViewIds.toolbar, 6);
        VIEW_ID_MAP.put(ViewIds.week_view, 7);
        VIEW_ID_MAP.put(ViewIds.statistics_summary_layout, 8);
        VIEW_ID_MAP.put(ViewIds.statistics_summary_text, 9);
    }

    public StatisticsFragmentBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 10, INCLUDES, VIEW_ID_MAP));
    }

    /**
     * Sets bit 1 only on whole-object notifications from the model.
     */
    private boolean onChangeItemState(DrivingStatsViewModel other, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingVariables.viewModel == variableId) {
            setViewModel((DrivingStatsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(DrivingStatsViewModel viewModel) {
        // The model is registered before it is stored, so its own change events arrive in slot 0.
        super.updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2 = 0;
        synchronized (this) {
            dirtyFlags2 = dirtyFlags;
            dirtyFlags = 0;
        }
        DrivingStatsViewModel viewModel = mViewModel;
        // Mask 3: a new model, a whole-model change or a full rebind sends the model again to all
        // three children. With a null model, each child receives null.
        if ((dirtyFlags2 & 3) != 0) {
            achievementsBinding.setItem(viewModel);
            pipsBinding.setItem(viewModel);
            scoreBinding.setViewModel(viewModel);
        }
        // These run outside the mask, so pending child work is flushed in the same pass even when
        // this binding has no dirty bits.
        ViewDataBinding.executeBindingsOn(achievementsBinding);
        ViewDataBinding.executeBindingsOn(scoreBinding);
        ViewDataBinding.executeBindingsOn(pipsBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if this binding or any of its children has unbound changes.
        if (achievementsBinding.hasPendingBindings()) {
            return true;
        }
        if (scoreBinding.hasPendingBindings()) {
            return true;
        }
        if (pipsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The children are invalidated too, so a full rebind reaches every included layout.
            dirtyFlags = 2;
        }
        achievementsBinding.invalidateAll();
        scoreBinding.invalidateAll();
        pipsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object item, int variableId) {
        boolean flag = false;
        switch (fieldId) {
            case 0:

                flag = onChangeItemState((DrivingStatsViewModel) item, variableId);

                break;
        }
        return flag;
    }

    private StatisticsFragmentBinding(DataBindingComponent component, View view, Object[] bindings) {
        // One listener slot. The base class receives the two container layouts in slots 2 and 1,
        // the summary layout and text in slots 8 and 9, the toolbar in slot 6 and the week view in
        // slot 7.
        super(component, view, 1, (LinearLayout) bindings[2], (LinearLayout) bindings[8], (TextView) bindings[9],
                (LinearLayout) bindings[1], (Toolbar) bindings[6], (WeekView) bindings[7]);
        this.layoutHeader.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.achievementsBinding = (ProgressItemBinding) bindings[3];
        // Each included binding is registered as contained in this one.
        setContainedBinding(this.achievementsBinding);
        this.pipsBinding = (TripleProgressBinding) bindings[5];
        setContainedBinding(this.pipsBinding);
        this.scoreBinding = (ScoreBinding) bindings[4];
        setContainedBinding(this.scoreBinding);
        this.layoutFooter.setTag(null);
        setRootTag(view);
        // Schedules the first bind with bit 2.
        invalidateAll();
    }

}
