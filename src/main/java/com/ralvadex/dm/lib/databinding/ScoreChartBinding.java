/*
 * Binds a score chart to a DrivingStatsViewModel. It watches the model's selectedDateState and
 * scoreChartState fields and passes their current values to BindingAdapters.setChartData for the
 * ScoreView. The model is in listener slot 0 and the two fields in slots 1 and 2, and a change in
 * each sets its own bit. On any dirty bit, executeBindings re-reads both fields and redraws.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.melvitec.sdk.model.ScoreChartValue;
import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;
import com.ralvadex.dm.lib.driving.stats.DrivingStatsViewModel;
import com.ralvadex.dm.lib.features.statistic.ui.ScoreView;

import org.threeten.bp.Instant;

import java.util.List;

public class ScoreChartBinding extends ScoreBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_ID_MAP = null;
    /**
     * Bits: 1 model, 2 date field, 4 scores field, 8 full rebind. Mask 15 in executeBindings
     * covers all of them.
     */
    private long dirtyFlags = -1L;
    private final FrameLayout chartContainer;

    public ScoreChartBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, INCLUDES, VIEW_ID_MAP));
    }

    /**
     * Each handler marks its bit only on a whole-object notification (BindingVariables._all). Any
     * other fieldId returns false and causes no rebind.
     */
    private boolean onChangeItem(DrivingStatsViewModel other, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDate(ObservableField<Instant> other, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeScores(ObservableField<List<ScoreChartValue>> other, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 4;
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
    public void setViewModel(DrivingStatsViewModel item) {
        // The model is registered in slot 0 before it is stored. Bit 1 then makes the next pass
        // re-read both fields from this model and re-register them.
        super.updateRegistration(0, item);
        this.mViewModel = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so changes made during the pass set
        // bits for the next one.
        long dirtyFlags2 = 0;
        synchronized (this) {
            dirtyFlags2 = dirtyFlags;
            dirtyFlags = 0;
        }

        Instant date = null;
        List<ScoreChartValue> scores = null;
        DrivingStatsViewModel item = mViewModel;
        ObservableField<Instant> item_date = null;

        ObservableField<List<ScoreChartValue>> item_scores = null;
        // Any dirty bit rebuilds both values. Slots 1 and 2 are re-registered on every pass so the
        // listeners follow the current model's fields. With a null model, both registrations get
        // null and setChartData receives null date and scores.
        if ((dirtyFlags2 & 15) != 0) {

            if (item != null) {
                // read item.date
                item_date = item.selectedDateState;
                // read item.scores
                item_scores = item.scoreChartState;
            }
            super.updateRegistration(1, item_date);
            super.updateRegistration(2, item_scores);

            // read item.date.get()
            date = item_date != null ? item_date.get() : null;
            // read item.scores.get()
            scores = item_scores != null ? item_scores.get() : null;
        }
        if ((dirtyFlags2 & 15) != 0) {
            // Date and scores always go to setChartData together, so a change to either one
            // redraws with both current values.
            BindingAdapters.setChartData(this.scoreView, date, scores);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Leaves only bit 8, which mask 15 includes.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object item, int variableId) {
        boolean flag = false;
        // Slot numbers match the updateRegistration calls: 0 model, 1 date field, 2 scores field.
        switch (fieldId) {
            case 0:

                flag = onChangeItem((DrivingStatsViewModel) item, variableId);

                break;
            case 1:

                flag = onChangeDate((ObservableField<Instant>) item, variableId);

                break;
            case 2:

                flag = onChangeScores((ObservableField<List<ScoreChartValue>>) item, variableId);

                break;
        }
        return flag;
    }

    private ScoreChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three listener slots. Binding slot 0 is the FrameLayout root and slot 1 is the ScoreView
        // held by the base class.
        super(bindingComponent, root, 3, (ScoreView) bindings[1]);
        this.chartContainer = (FrameLayout) bindings[0];
        this.chartContainer.setTag(null);
        this.scoreView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
