/*
 * Binds a DashboardViewModel to a swipe-to-refresh dashboard. The view model's loading flag sets
 * the visibility of a container frame, its refreshing flag drives the refresher's spinner, and a
 * pull-to-refresh gesture calls the view model's startRefreshing. The loading flag, the view model
 * and the refreshing flag are registered as local fields 0, 1 and 2. Their change notifications
 * set dirty bits through onFieldChange, and executeBindings applies only the view updates whose
 * bits are set. The constructor's invalidateAll forces one full first pass.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.dashboard.DashboardViewModel;

public class FragmentDashboardBindingImpl extends FragmentDashboardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only views that carry an id are listed, each with its slot in the bindings array. Slots
        // 0 to 3 are found by mapBindings without an entry here.
        sViewsWithIds.put(ViewIds.content_view, 4);
        sViewsWithIds.put(ViewIds.content_layout, 5);
    }
    // views
    private final android.widget.FrameLayout frameRoot;
    private final android.widget.LinearLayout linearContent;
    private final android.widget.FrameLayout frameContainer;
    // listeners
    private com.ralvadex.dm.lib.databinding.FragmentDashboardBindingImpl.RefreshListener mCallback;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((DashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(DashboardViewModel ViewModel) {
        // Registering as local field 1 replaces any earlier view model's registration, so
        // notifications come only from the current one, or from none when it is null.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLoadingAndroidDatabindingObservableBooleanFalse = false;
        int viewModelLoadingAndroidViewViewVISIBLEViewModelLoadingAndroidViewViewGONE = 0;
        DashboardViewModel viewModel = this.mViewModel;
        boolean viewModelRefreshingAndroidDatabindingObservableBooleanFalse = false;
        SwipeRefreshLayout.OnRefreshListener viewModelOnRefreshListener = null;
        androidx.databinding.ObservableBoolean viewModelRefreshing = null;
        androidx.databinding.ObservableBoolean viewModelLoading = null;

        // 0xb (bits 0, 1 and 3) feeds the container visibility, 0xa (bits 1 and 3) the refresh
        // listener, and 0xe (bits 1, 2 and 3) the spinner. Example: a refreshing change sets only
        // 0x4; then 0x4 & 0xb and 0x4 & 0xa are 0, so only setRefreshing runs.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                // Called before the read so that after a view-model swap, local field 0 follows
                // the new ObservableBoolean; with a null view model it is given null.
                updateRegistration(0, viewModelLoading);

                // A null view model or a null flag leaves the value false, which maps to GONE.
                // Only a true value makes the container VISIBLE.
                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingAndroidDatabindingObservableBooleanFalse = viewModelLoading.get();
                }
                if(viewModelLoadingAndroidDatabindingObservableBooleanFalse) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }

                // read viewModel.loading.get() ? View.VISIBLE : View.GONE
                viewModelLoadingAndroidViewViewVISIBLEViewModelLoadingAndroidViewViewGONE = ((viewModelLoadingAndroidDatabindingObservableBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // With a null view model this block is skipped and the listener stays null, so the
            // refresher's listener is cleared below.
            if ((dirtyFlags & 0xaL) != 0 && viewModel != null) {

                    if (mCallback == null) {
                        mCallback = new com.ralvadex.dm.lib.databinding.FragmentDashboardBindingImpl.RefreshListener();
                    }
                    // The shared RefreshListener is repointed at the current view model and
                    // returned as the listener to install.
                    viewModelOnRefreshListener = mCallback.bind(viewModel);

            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.refreshing
                    viewModelRefreshing = viewModel.refreshing;
                }
                // Follows the same re-registration rule as the loading flag, here on local field
                // 2. A missing flag leaves the spinner off.
                updateRegistration(2, viewModelRefreshing);

                if (viewModelRefreshing != null) {
                    // read viewModel.refreshing.get()
                    viewModelRefreshingAndroidDatabindingObservableBooleanFalse = viewModelRefreshing.get();
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.frameContainer.setVisibility(viewModelLoadingAndroidViewViewVISIBLEViewModelLoadingAndroidViewViewGONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.refresher.setOnRefreshListener(viewModelOnRefreshListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.refresher.setRefreshing(viewModelRefreshingAndroidDatabindingObservableBooleanFalse);
        }
    }
    // Listener Stub Implementations

    public static class RefreshListener implements SwipeRefreshLayout.OnRefreshListener{
        private DashboardViewModel viewModel;
        /**
         * Returns null instead of this when given null, so the caller's setOnRefreshListener
         * removes the listener rather than installing one with nothing to call.
         */
        public RefreshListener bind(DashboardViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onRefresh() {
            // Forwards the gesture to whichever view model was passed to bind most recently.
            viewModel.startRefreshing();
        }
    }
    // dirty flag; bit 0: loading, bit 1: viewModel, bit 2: refreshing, bit 3: full rebind
    private long mDirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 alone is enough for a full pass, because 0xb, 0xa and 0xe all include 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the same local field ids used in updateRegistration: 0 is loading,
        // 1 is the view model and 2 is refreshing. Returning true asks the base class for a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((DashboardViewModel) object, fieldId);
            case 2 :
                return onChangeViewModelRefreshing((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        // Only a BindingVariables.all notification sets bit 0. Any other field id returns false
        // and triggers no rebind.
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(DashboardViewModel ViewModel, int fieldId) {
        // Marks bit 1, which reruns all three branches because every mask contains 0x2.
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(androidx.databinding.ObservableBoolean ViewModelRefreshing, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public FragmentDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed here is the number of local fields used by updateRegistration. Slots 5, 2
        // and 4 go to the parent class; slot 2 is the SwipeRefreshLayout used here as refresher.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.view.View) bindings[4]
            );
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        // Each bound view's tag is cleared once mapBindings has located it.
        this.frameRoot.setTag(null);
        this.linearContent = (android.widget.LinearLayout) bindings[1];
        this.linearContent.setTag(null);
        this.frameContainer = (android.widget.FrameLayout) bindings[3];
        this.frameContainer.setTag(null);
        this.refresher.setTag(null);
        setRootTag(root);
        // Runs last, so every view field is assigned before the first binding pass is requested.
        invalidateAll();
    }
}
