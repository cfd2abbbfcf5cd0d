/*
 * Binds a CreditCalculatorPresenter to a service form with a progress bar, a scroll view and a
 * ServiceInfoView. The presenter is observed in slot 0 and its loading ObservableBoolean in slot
 * 1; onFieldChange turns their notifications into dirty bits, and executeBindings re-reads only
 * what those bits require. Bit 1 is a new presenter, bit 2 a loading change, bit 4 a state
 * property change and bit 8 a full refresh.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;
import com.ralvadex.dm.lib.commons.widget.CurrencyEditText;
import com.ralvadex.dm.lib.credit.calculator.CreditCalculatorPresenter;
import com.ralvadex.dm.lib.features.services.ui.widget.ServiceInfoView;
import com.ralvadex.dm.lib.ViewIds;
import com.google.android.material.textfield.TextInputLayout;

public class ServiceFormBindingImpl extends CurrencyInputBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.amount_layout, 4);
        sViewsWithIds.put(ViewIds.amount_input, 5);
    }
    private final FrameLayout rootLayout;
    private final ProgressBar progressBar;
    private final ScrollView scrollView;
    private final ServiceInfoView serviceInfoView;
    /**
     * Reused across passes and pointed at the current presenter rather than allocating a new
     * handler each time.
     */
    private ServiceRunnable cachedRunnable;
    private long dirtyFlags;

    public ServiceFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ServiceFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 reserves the observable slots for the presenter and its
        // loading flag.
        super(bindingComponent, root, 2, (TextInputLayout)bindings[4], (CurrencyEditText)bindings[5]);
        this.dirtyFlags = -1L;
        this.rootLayout = (FrameLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar)bindings[1];
        this.progressBar.setTag(null);
        this.scrollView = (ScrollView)bindings[2];
        this.scrollView.setTag(null);
        this.serviceInfoView = (ServiceInfoView)bindings[3];
        this.serviceInfoView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 on its own is a full refresh; masks 9, 11, 13 and 15 in executeBindings all
            // include it.
            this.dirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            this.setViewModel((CreditCalculatorPresenter)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(CreditCalculatorPresenter ViewModel) {
        // Registering moves the observer from the previous presenter to this one, so its later
        // notifications reach onFieldChange as slot 0.
        this.updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModel((CreditCalculatorPresenter)object, fieldId);
            case 1:
                return this.onChangeObservable((ObservableBoolean)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(CreditCalculatorPresenter ViewModel, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else if (fieldId == BindingVariables.state) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeObservable(ObservableBoolean Observable, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        CreditCalculatorPresenter viewModel = this.viewModel;
        String serviceInfoViewDurationText = null;
        ServiceRunnable viewModelDurationClicked = null;
        boolean viewModelLoadingGet = false;
        boolean viewModelLoadingGet1 = false;
        if ((15L & dirtyFlags) != 0L) {
            // Mask 11 is bits 1, 2 and 8, so a new presenter, a loading change or a full refresh
            // re-reads the flag.
            if ((11L & dirtyFlags) != 0L) {
                ObservableBoolean viewModelLoading = null;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoadingFlag();
                }

                // Registering the flag on each pass keeps slot 1 on the current presenter's flag,
                // so flipping it later triggers another pass with bit 2.
                this.updateRegistration(1, viewModelLoading);
                if (viewModelLoading != null) {
                    viewModelLoadingGet1 = viewModelLoading.get();
                }

                // Example: loading true passes false for the progress bar and true for the scroll
                // view; a null presenter or flag reads as false and gives the reverse.
                viewModelLoadingGet = !viewModelLoadingGet1;
            }

            // Mask 13 is bits 1, 4 and 8, so a state notification refreshes only this label.
            if ((13L & dirtyFlags) != 0L && viewModel != null) {
                serviceInfoViewDurationText = viewModel.getDurationText();
            }

            // Mask 9 is bits 1 and 8, because the click action depends only on which presenter is
            // bound.
            if ((9L & dirtyFlags) != 0L && viewModel != null) {
                if (this.cachedRunnable == null) {
                    this.cachedRunnable = new ServiceRunnable();
                }

                viewModelDurationClicked = this.cachedRunnable.withViewModel(viewModel);
            }
        }

        if ((11L & dirtyFlags) != 0L) {
            BindingAdapters.setVisible(this.progressBar, viewModelLoadingGet);
            BindingAdapters.setVisible(this.scrollView, viewModelLoadingGet1);
        }

        if ((9L & dirtyFlags) != 0L) {
            // With a null presenter the handler stays null, since one is built only for a non-null
            // presenter.
            ServiceInfoView.setClickAction(this.serviceInfoView, viewModelDurationClicked);
        }

        if ((13L & dirtyFlags) != 0L) {
            ServiceInfoView.setLabel(this.serviceInfoView, serviceInfoViewDurationText);
        }

    }

    /**
     * Click handler that calls onDurationClicked on the presenter it was last given.
     */
    public static class ServiceRunnable implements Runnable {
        private CreditCalculatorPresenter viewModel;

        public ServiceRunnable() {
        }

        public ServiceRunnable withViewModel(CreditCalculatorPresenter value) {
            this.viewModel = value;
            // A null presenter yields no handler at all rather than one with nothing to call.
            return value == null ? null : this;
        }

        @Override
        public void run() {
            this.viewModel.onDurationClicked();
        }
    }

}
