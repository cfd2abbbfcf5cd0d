/*
 * Binds three settings presenters to the settings screen and to its three included layouts.
 * Setters and onFieldChange only set bits in dirtyFlags under the object lock and ask for a
 * rebind. executeBindings later takes and clears those bits, reads the presenters and their
 * observable fields, and re-registers the observables it read. It then pushes values only to the
 * views whose bits were set. Nine local slots are observed, each mapped to bits by an onChange
 * method. Checked changes on the toggle come back through onItemChecked, and a shared
 * BindingRunnable turns the retention presenter into the click action of carStatusLayout.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.DataContainer;
import com.ralvadex.dm.lib.commons.ui.ObservableState;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;
import com.ralvadex.dm.lib.commons.widget.ListTitleView;
import com.ralvadex.dm.lib.callbacks.CheckedChangeListener;
import com.ralvadex.dm.lib.data.settings.DataRetentionPresenter;
import com.ralvadex.dm.lib.data.settings.DeviceSettingsViewModel;
import com.ralvadex.dm.lib.data.settings.SettingsLoadPresenter;

public class SettingsBindingImpl extends SettingsBinding implements CheckedChangeListener.CheckedChangeHandler  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 17 binding slots in all. Root slot 0 includes the error layout at slot 8, and
        // slot 1 includes the marketing preferences and car status layouts at slots 9 and 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, new String[]{"layout_setting_error"}, new int[]{8}, new int[]{LayoutIds.layout_setting_error});
        sIncludes.setIncludes(1, new String[]{"layout_notification_marketing_preferences", "layout_notification_car_status"}, new int[]{9, 10}, new int[]{LayoutIds.layout_notification_marketing_preferences, LayoutIds.layout_notification_car_status});
        // Slots 11 to 16 hold views found by id only; they are handed to the base constructor but
        // get no bindings here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.lock, 11);
        sViewsWithIds.put(ViewIds.profile, 12);
        sViewsWithIds.put(ViewIds.alert_settings, 13);
        sViewsWithIds.put(ViewIds.location, 14);
        sViewsWithIds.put(ViewIds.alert_list, 15);
        sViewsWithIds.put(ViewIds.groupsense, 16);
    }
    // views
    private final DataContainer container;
    private final LinearLayout settingsContainer;
    private final ConstraintLayout carStatusLayout;
    private final ListTitleView marketingTitle;
    private final LinearLayout carStatusContainer;
    private final ListTitleView carTitle;
    /**
     * These included child bindings are invalidated, checked for pending work and executed
     * together with this binding.
     */
    private final ViewModelBinding marketingPreferences;
    private final SettingsExpandableBinding carStatus;
    // listeners
    private final CompoundButton.OnCheckedChangeListener checkListener;
    // runnable
    private BindingRunnable callback;

    public SettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine observed local slots, numbered as in onFieldChange. Binding index 6 becomes toggle
        // and index 3 becomes titleText.
        super(bindingComponent, root, 9, (RelativeLayout) bindings[15], (TextView) bindings[13],
                (ImageItemBinding2) bindings[8], (TextView) bindings[16], (SwitchCompat) bindings[6],
                (View) bindings[11], (View) bindings[14], (TextView) bindings[12], (TextView) bindings[3]);
        // Linking each included binding to this one routes its rebind requests through this
        // binding.
        setContainedBinding(this.errorLayout);
        this.container = (DataContainer) bindings[0];
        this.container.setTag(null);
        this.settingsContainer = (LinearLayout) bindings[1];
        this.settingsContainer.setTag(null);
        this.marketingPreferences = (ViewModelBinding) bindings[9];
        setContainedBinding(this.marketingPreferences);
        this.carStatus = (SettingsExpandableBinding) bindings[10];
        setContainedBinding(this.carStatus);
        this.carStatusLayout = (ConstraintLayout) bindings[2];
        this.carStatusLayout.setTag(null);
        this.marketingTitle = (ListTitleView) bindings[4];
        this.marketingTitle.setTag(null);
        this.carStatusContainer = (LinearLayout) bindings[5];
        this.carStatusContainer.setTag(null);
        this.carTitle = (ListTitleView) bindings[7];
        this.carTitle.setTag(null);
        this.toggle.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // This binding is the handler, so checked changes on the toggle arrive in onItemChecked
        // once the listener is installed during the first rebind.
        checkListener = new CheckedChangeListener(this, 1);
        // Runs last, so the first rebind sees every field assigned and applies all views,
        // including the listener, which needs bit 0x400.
        invalidateAll();
    }

    private boolean onChangeErrorLayout(ImageItemBinding2 ErrorLayout, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeErrorSettings(SettingsLoadPresenter ErrorSettings, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNotificationSettings(DeviceSettingsViewModel NotificationSettings, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8, the hasTrackingDevice observable: bit 0x100 refreshes the car status include's
     * visibility and the car title.
     */
    private boolean onChangeCarStatusEnabled(ObservableBoolean CarStatusEnabled, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, the trackingEnabled observable: bit 0x2 feeds only the 0x542 checks for car status
     * and car title, since the title depends on both values.
     */
    private boolean onChangeShareGroupsEnabled(ObservableBoolean ShareGroupsEnabled, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, the notificationsEnabled observable: bit 0x4 reaches only the 0x444 checks, which
     * set the marketing title and car status container visibility.
     */
    private boolean onChangeMarketingEnabled(ObservableBoolean MarketingEnabled, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, the membershipEnabled observable: bit 0x20 drives only the toggle's checked state
     * through the 0x460 checks.
     */
    private boolean onChangeTrackFleetEnabled(ObservableBoolean TrackFleetEnabled, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7, the current view state of the error presenter: bit 0x80 reapplies it to the
     * container.
     */
    private boolean onChangeErrorSettingsState(ObservableState State, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles two levels. A whole-object change (0x8) rereads isSupported, the click action and
     * the label, while a retentionLabel change (0x200) rereads only the label. Example: 0x200
     * passes the 0x608 check but not 0x408, so only titleText is set again.
     */
    private boolean onChangeAccountSettings(DataRetentionPresenter AccountSettings, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == BindingVariables.retentionLabel) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Three variable ids are accepted, and the viewModel id goes to the error presenter. Any
        // other id returns false, and a value of the wrong type throws ClassCastException.
        if (BindingVariables.accountSettings == variableId) {
            setAccountSettings((DataRetentionPresenter) variable);
        } else if (BindingVariables.viewModel == variableId) {
            setErrorSettings((SettingsLoadPresenter) variable);
        } else {
            if (BindingVariables.notificationSettings != variableId) {
                return false;
            }
            setNotificationSettings((DeviceSettingsViewModel) variable);
        }
        return true;
    }

    @Override
    public void setAccountSettings(DataRetentionPresenter AccountSettings) {
        // Re-registering slot 3 replaces the observer on any previous presenter, so the new
        // presenter's later notifications reach onChangeAccountSettings.
        updateRegistration(3, AccountSettings);
        this.mAccountSettings = AccountSettings;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.accountSettings);
        super.requestRebind();
    }
    @Override
    public void setErrorSettings(SettingsLoadPresenter ErrorSettings) {
        updateRegistration(4, ErrorSettings);
        this.mErrorSettings = ErrorSettings;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        // The error presenter is published under the viewModel property id, matching setVariable.
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }
    @Override
    public void setNotificationSettings(DeviceSettingsViewModel NotificationSettings) {
        updateRegistration(6, NotificationSettings);
        this.mNotificationSettings = NotificationSettings;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingVariables.notificationSettings);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshotting and clearing under the lock means bits set by observers while this pass
            // runs wait for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DataRetentionPresenter accountSettings = this.mAccountSettings;
        SettingsLoadPresenter errorSettings = this.mErrorSettings;
        DeviceSettingsViewModel notificationSettings = this.mNotificationSettings;
        boolean accountSettingsSupported = false;
        BindingRunnable accountSettingsOnClick = null;
        int accountSettingsRetentionLabel = 0;

        // Entered on bits 0x8, 0x200 or 0x400. safeUnbox turns a null presenter or a null label
        // into 0.
        if ((dirtyFlags & 0x608L) != 0) {
            // The presenter-level reads need bit 0x8 or 0x400 and a non-null presenter. With no
            // presenter, carStatusLayout gets false for setVisible and a null click action.
            if ((dirtyFlags & 0x408L) != 0 && accountSettings != null) {
                // read accountSettings.isSupported()
                accountSettingsSupported = accountSettings.isSupported();

                if (callback == null) {
                    callback = new BindingRunnable();
                }
                accountSettingsOnClick = callback.bind(accountSettings);
            }
            // read accountSettings.getRetentionLabel()
            accountSettingsRetentionLabel = ViewDataBinding.safeUnbox(accountSettings != null ? accountSettings.getRetentionLabel() : null);
        }

        ObservableState errorSettingsState = null;
        // Entered on bits 0x10, 0x80 or 0x400. Slot 7 is moved to whatever viewState the presenter
        // now holds, or left empty when there is none.
        if ((dirtyFlags & 0x490L) != 0) {
            if (errorSettings != null) {
                // read errorSettings.state
                errorSettingsState = errorSettings.viewState;
            }
            updateRegistration(7, errorSettingsState);
        }

        int marketingVisibility = 0;
        boolean notificationSettingsTrackFleetEnabledBoolean = false;
        boolean notificationSettingsCarStatusEnabledBoolean = false;
        int carStatusVisibility = 0;
        // Entered on any notification-settings bit (0x2, 0x4, 0x20, 0x40, 0x100, 0x400). Each
        // sub-block rereads only what its own bits affect.
        if ((dirtyFlags & 0x566L) != 0) {
            // notificationsEnabled drives marketing visibility: true gives VISIBLE, while false or
            // a null observable gives GONE.
            if ((dirtyFlags & 0x444L) != 0) {
                ObservableBoolean notificationSettingsMarketingEnabled = null;
                if (notificationSettings != null) {
                    // read notificationSettings.marketingEnabled
                    notificationSettingsMarketingEnabled = notificationSettings.notificationsEnabled;
                }
                updateRegistration(2, notificationSettingsMarketingEnabled);

                boolean notificationSettingsMarketingEnabledBoolean = false;
                if (notificationSettingsMarketingEnabled != null) {
                    notificationSettingsMarketingEnabledBoolean = notificationSettingsMarketingEnabled.get();
                }
                if ((dirtyFlags & 0x444L) != 0) {
                    dirtyFlags |= notificationSettingsMarketingEnabledBoolean ? 0x1000L : 0x800L;
                }
                marketingVisibility = notificationSettingsMarketingEnabledBoolean ? View.VISIBLE : View.GONE;
            }
            // membershipEnabled becomes the toggle's checked state; a null presenter or null
            // observable gives false.
            if ((dirtyFlags & 0x460L) != 0) {
                ObservableBoolean notificationSettingsTrackFleetEnabled = null;
                if (notificationSettings != null) {
                    // read notificationSettings.trackFleetEnabled
                    notificationSettingsTrackFleetEnabled = notificationSettings.membershipEnabled;
                }
                updateRegistration(5, notificationSettingsTrackFleetEnabled);

                if (notificationSettingsTrackFleetEnabled != null) {
                    notificationSettingsTrackFleetEnabledBoolean = notificationSettingsTrackFleetEnabled.get();
                }
            }
            // hasTrackingDevice is reread on bit 0x2 as well, because the car title combines it
            // with trackingEnabled. Its visibility value is computed only when 0x540 is set, so a
            // trackingEnabled-only change leaves it 0 and the include untouched.
            if ((dirtyFlags & 0x542L) != 0) {
                ObservableBoolean notificationSettingsCarStatusEnabled = null;
                if (notificationSettings != null) {
                    // read notificationSettings.carStatusEnabled
                    notificationSettingsCarStatusEnabled = notificationSettings.hasTrackingDevice;
                }
                updateRegistration(8, notificationSettingsCarStatusEnabled);

                if (notificationSettingsCarStatusEnabled != null) {
                    notificationSettingsCarStatusEnabledBoolean = notificationSettingsCarStatusEnabled.get();
                }
                if ((dirtyFlags & 0x540L) != 0) {
                    dirtyFlags |= notificationSettingsCarStatusEnabledBoolean ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 0x542L) != 0) {
                    // Bit 0x10000 marks car status as true for this pass and gates the
                    // trackingEnabled read below. These extra bits exist only in the local copy.
                    dirtyFlags |= notificationSettingsCarStatusEnabledBoolean ? 0x10000L : 0x8000L;
                }
                carStatusVisibility = (dirtyFlags & 0x540L) != 0
                        ? (notificationSettingsCarStatusEnabledBoolean ? View.VISIBLE : View.GONE)
                        : 0;
            }
        }

        // the car title is shown only while car status is enabled and share groups is not
        boolean carTitleShown = false;
        // trackingEnabled is read, and its slot 1 registration refreshed, only while car status is
        // true. A null presenter or null observable counts as false, so the title is shown.
        if ((dirtyFlags & 0x10000L) != 0) {
            ObservableBoolean notificationSettingsShareGroupsEnabled = null;
            if (notificationSettings != null) {
                // read notificationSettings.shareGroupsEnabled
                notificationSettingsShareGroupsEnabled = notificationSettings.trackingEnabled;
            }
            updateRegistration(1, notificationSettingsShareGroupsEnabled);
            carTitleShown = !(notificationSettingsShareGroupsEnabled != null ? notificationSettingsShareGroupsEnabled.get() : false);
        }
        int carTitleVisibility = 0;
        // Example: hasTrackingDevice true with trackingEnabled false gives VISIBLE.
        // trackingEnabled true, or hasTrackingDevice false, gives GONE.
        if ((dirtyFlags & 0x542L) != 0) {
            if (!notificationSettingsCarStatusEnabledBoolean) {
                carTitleShown = false;
            }
            if ((dirtyFlags & 0x542L) != 0) {
                dirtyFlags |= carTitleShown ? 0x40000L : 0x20000L;
            }
            carTitleVisibility = carTitleShown ? View.VISIBLE : View.GONE;
        }

        // In the apply phase, each view is touched only when one of its bits is set, using the
        // same bit combinations as the reads above.
        if ((dirtyFlags & 0x410L) != 0) {
            this.errorLayout.setItem(errorSettings);
        }
        if ((dirtyFlags & 0x490L) != 0) {
            BindingAdapters.setState(this.container, errorSettingsState);
        }
        if ((dirtyFlags & 0x408L) != 0) {
            // The retention presenter also becomes the marketing include's view model, and
            // carStatusLayout gets its click action and its isSupported-based visibility.
            this.marketingPreferences.setViewModel(accountSettings);
            BindingAdapters.setOnClick(this.carStatusLayout, accountSettingsOnClick);
            BindingAdapters.setVisible(this.carStatusLayout, accountSettingsSupported);
        }
        if ((dirtyFlags & 0x540L) != 0) {
            this.carStatus.getRoot().setVisibility(carStatusVisibility);
        }
        if ((dirtyFlags & 0x440L) != 0) {
            // The include gets the notification presenter only when the presenter itself is
            // replaced or everything is invalidated.
            this.carStatus.setSettingsModel(notificationSettings);
        }
        if ((dirtyFlags & 0x444L) != 0) {
            this.marketingTitle.setVisibility(marketingVisibility);
            // The marketing title and carStatusContainer share the notificationsEnabled
            // visibility.
            this.carStatusContainer.setVisibility(marketingVisibility);
        }
        if ((dirtyFlags & 0x542L) != 0) {
            this.carTitle.setVisibility(carTitleVisibility);
        }
        if ((dirtyFlags & 0x460L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.toggle, notificationSettingsTrackFleetEnabledBoolean);
        }
        // The listener never changes, so it is installed only on a full invalidation, normally the
        // constructor's.
        if ((dirtyFlags & 0x400L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.toggle, checkListener, null);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            this.titleText.setText(accountSettingsRetentionLabel);
        }
        // Child bindings run after this binding has pushed new variables into them, so they bind
        // against the current presenters in the same pass.
        ViewDataBinding.executeBindingsOn(this.errorLayout);
        ViewDataBinding.executeBindingsOn(this.marketingPreferences);
        ViewDataBinding.executeBindingsOn(this.carStatus);
    }

    /**
     * Forwards the toggle change to the notification presenter with the fixed value 5. The
     * position argument is not used, and with no presenter the change is dropped.
     */
    @Override
    public final void onItemChecked(int position, CompoundButton view, boolean checked) {
        DeviceSettingsViewModel notificationSettings = this.mNotificationSettings;
        // notificationSettings != null
        boolean notificationSettingsJavaLangObjectNull = false;


        notificationSettingsJavaLangObjectNull = (notificationSettings) != (null);
        if (notificationSettingsJavaLangObjectNull) {

            notificationSettings.onAlertToggled(5, view, checked);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any of the three included bindings counts too, since executeBindings
        // runs them.
        if (this.errorLayout.hasPendingBindings()) {
            return true;
        }
        if (this.marketingPreferences.hasPendingBindings()) {
            return true;
        }
        if (this.carStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x400 passes every check in executeBindings, so all views and the
                // listener are rebound, and the children are invalidated along with it.
                dirtyFlags = 0x400L;
        }
        this.errorLayout.invalidateAll();
        this.marketingPreferences.invalidateAll();
        this.carStatus.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeErrorLayout((ImageItemBinding2) object, fieldId);
            case 1 :
                return onChangeShareGroupsEnabled((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeMarketingEnabled((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeAccountSettings((DataRetentionPresenter) object, fieldId);
            case 4 :
                return onChangeErrorSettings((SettingsLoadPresenter) object, fieldId);
            case 5 :
                return onChangeTrackFleetEnabled((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeNotificationSettings((DeviceSettingsViewModel) object, fieldId);
            case 7 :
                return onChangeErrorSettingsState((ObservableState) object, fieldId);
            case 8 :
                return onChangeCarStatusEnabled((ObservableBoolean) object, fieldId);
            default :
                return false;
        }
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): errorLayout
        flag 1 (0x2L): notificationSettings.shareGroupsEnabled
        flag 2 (0x4L): notificationSettings.marketingEnabled
        flag 3 (0x8L): accountSettings
        flag 4 (0x10L): errorSettings
        flag 5 (0x20L): notificationSettings.trackFleetEnabled
        flag 6 (0x40L): notificationSettings
        flag 7 (0x80L): errorSettings.state
        flag 8 (0x100L): notificationSettings.carStatusEnabled
        flag 9 (0x200L): accountSettings.retentionLabel
        flag 10 (0x400L): invalidate all
        flag 11, 12 (0x800L, 0x1000L): marketingEnabled false / true
        flag 13, 14 (0x2000L, 0x4000L): carStatusEnabled false / true
        flag 15, 16 (0x8000L, 0x10000L): carStatusEnabled false / true, car title
        flag 17, 18 (0x20000L, 0x40000L): car title hidden / shown
    flag mapping end*/

    public static class BindingRunnable implements Runnable {
        /**
         * The presenter this runnable calls when run; it is re-bound whenever the retention
         * presenter is reread.
         */
        private DataRetentionPresenter value;

        /**
         * Returns null for a null presenter, so setOnClick gets no action rather than one with
         * nothing to call.
         */
        public BindingRunnable bind(DataRetentionPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            this.value.showRetentionDialog();
        }
    }
}
