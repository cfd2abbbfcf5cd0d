/*
 * Binds the test drive enrollment screen to a TestDrivePresenter2. It fills a root layout, a
 * scroll view, a progress bar and a vehicle list, plus five included sub-bindings: a header, a car
 * summary, two read-only property rows and an enroll panel. The presenter uses registration slot
 * 0, and four of its observables use slots 1 to 4. Their change callbacks set bits in dirtyFlags.
 * executeBindings consumes that mask, recomputes each group of values only when the group's mask
 * matches, and pushes the values into views and sub-bindings. Bit 0x80 is the full-refresh bit and
 * is the only one that writes the fixed string resources. Each pass ends by running the included
 * bindings' pending work.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvitec.sdk.model.CatalogVehicle;
import com.melvitec.sdk.model.DealerShort;
import com.melvitec.sdk.model.ImageInfo;
import com.ralvadex.dm.lib.BR;
import com.ralvadex.dm.lib.preferences.RecyclerViewConfig;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;
import com.ralvadex.dm.lib.features.testdrive.model.TestDriveRequest2;
import com.ralvadex.dm.lib.features.testdrive.presenter.TestDrivePresenter2;
import com.ralvadex.dm.lib.extensions.CatalogVehicleBaseExtensionsKt;
import com.ralvadex.dm.lib.storage.records.RequestTypeResources;

public class FragmentTestdriveEnrollBindingImpl extends FragmentTestdriveEnrollBinding {

    /**
     * Sized for the 14 binding slots; the static block records which included layouts sit inside
     * which parent slot, so mapBindings can inflate them into the right places.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(14);
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Slot 2, the main container, hosts the header and car item layouts, whose bindings land
        // in slots 9 and 10.
        INCLUDES.setIncludes(2, 
            new String[] {"layout_service_request_header", "item_service_car"},
            new int[] { 9, 10 },
            new int[] { com.ralvadex.dm.lib.R.layout.layout_service_request_header, com.ralvadex.dm.lib.R.layout.item_service_car});
        // Slot 4, the footer, hosts two copies of the same property row layout in slots 11 and 12;
        // only their slot index tells them apart.
        INCLUDES.setIncludes(4, 
            new String[] {"layout_view_only_car_property", "layout_view_only_car_property"},
            new int[] { 11, 12 },
            new int[] { com.ralvadex.dm.lib.R.layout.layout_view_only_car_property, com.ralvadex.dm.lib.R.layout.layout_view_only_car_property});
        // Slot 7, the FrameLayout passed to the superclass, hosts the enroll panel, whose binding
        // goes in slot 13.
        INCLUDES.setIncludes(7, 
            new String[] {"layout_service_enroll"},
            new int[] { 13 },
            new int[] { com.ralvadex.dm.lib.R.layout.layout_service_enroll});
        VIEWS_WITH_IDS = new SparseIntArray();
        // The overlay view has an id but no binding tag, so it is found by id and placed in slot
        // 8.
        VIEWS_WITH_IDS.put(com.ralvadex.dm.lib.R.id.overlay, 8);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final LinearLayout mainContainer;
    @NonNull
    private final ServiceRequestHeaderBinding serviceHeader;
    @NonNull
    private final SummaryBinding carItem;
    @NonNull
    private final LinearLayout content;
    @NonNull
    private final LinearLayout footer;
    @NonNull
    private final LayoutViewOnlyCarPropertyBinding propertyOne;
    @NonNull
    private final LayoutViewOnlyCarPropertyBinding propertyTwo;
    @NonNull
    private final RecyclerView vehicleList;
    @NonNull
    private final ProgressBar progressBar;
    @NonNull
    private final LayoutServiceEnrollBinding enrollView;
    // variables
    @Nullable
    private TestDriveRunnable presenterRunnable;

    /**
     * -1 sets every bit so the binding counts as pending until invalidateAll narrows the mask to
     * 0x80. The source bits are 0x1 for the presenter, 0x2 loading, 0x4 message, 0x8
     * submit-enabled flag, 0x10 submittable, 0x20 record and 0x40 defaultScreen.
     */
    private long dirtyFlags = -1L;

    public FragmentTestdriveEnrollBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills all 14 slots. Slots 0 to 8 are this layout's own views, and slots 9 to
        // 13 are the included bindings set up in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, INCLUDES, VIEWS_WITH_IDS));
    }

    private FragmentTestdriveEnrollBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 reserves registration slots 0 to 4: the presenter, then the observables from
        // getLoadingFlag(), getMessage(), getSubmitEnabledFlag() and submittable, in the order
        // onFieldChange switches on them.
        super(bindingComponent, root, 5
                , (android.widget.FrameLayout) bindings[7]
                , (android.view.View) bindings[8]
        );
        this.container.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollView = (NestedScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.mainContainer = (LinearLayout) bindings[2];
        this.mainContainer.setTag(null);
        this.serviceHeader = (ServiceRequestHeaderBinding) bindings[9];
        // setContainedBinding records this binding as the parent of each included binding, so a
        // rebind one of them requests is routed through this one.
        setContainedBinding(this.serviceHeader);
        this.carItem = (SummaryBinding) bindings[10];
        setContainedBinding(this.carItem);
        this.content = (LinearLayout) bindings[3];
        this.content.setTag(null);
        this.footer = (LinearLayout) bindings[4];
        this.footer.setTag(null);
        this.propertyOne = (LayoutViewOnlyCarPropertyBinding) bindings[11];
        setContainedBinding(this.propertyOne);
        this.propertyTwo = (LayoutViewOnlyCarPropertyBinding) bindings[12];
        setContainedBinding(this.propertyTwo);
        this.vehicleList = (RecyclerView) bindings[5];
        this.vehicleList.setTag(null);
        this.progressBar = (ProgressBar) bindings[6];
        this.progressBar.setTag(null);
        this.enrollView = (LayoutServiceEnrollBinding) bindings[13];
        setContainedBinding(this.enrollView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x80 alone matches every mask in executeBindings, because each mask includes it.
                // The first pass therefore writes every view, including the fixed strings that
                // only 0x80 guards.
                dirtyFlags = 0x80L;
        }
        // The included bindings are invalidated as well, so they also rebind fully when
        // executeBindingsOn runs them at the end of the pass.
        serviceHeader.invalidateAll();
        carItem.invalidateAll();
        propertyOne.invalidateAll();
        propertyTwo.invalidateAll();
        enrollView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending if this binding or any included binding still has work; the checks
            // stop at the first true.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (serviceHeader.hasPendingBindings()) {
            return true;
        }
        if (carItem.hasPendingBindings()) {
            return true;
        }
        if (propertyOne.hasPendingBindings()) {
            return true;
        }
        if (propertyTwo.hasPendingBindings()) {
            return true;
        }
        if (enrollView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is handled; any other id returns false.
        if (BR.viewModel == variableId) {
            setTestDrive((TestDrivePresenter2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTestDrive(@Nullable TestDrivePresenter2 testDrive) {
        // Slot 0 observes the presenter itself, so its record and defaultScreen property
        // notifications reach onTestDriveChanged.
        updateRegistration(0, testDrive);
        this.viewModel = testDrive;
        synchronized(this) {
            // 0x1 appears in every mask except the fixed-string one. A new presenter therefore
            // refreshes every data-driven view and moves slots 1 to 4 onto its own observables.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Switches on the registration slot from updateRegistration. Each case marks the single
        // bit that selects the values read from that source.
        switch (localFieldId) {
            case 0 :
                return onTestDriveChanged((TestDrivePresenter2) object, fieldId);
            case 1 :
                return onLoadingChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onTitleChanged((ObservableField<java.lang.CharSequence>) object, fieldId);
            case 3 :
                return onVisibleChanged((ObservableBoolean) object, fieldId);
            case 4 :
                return onEnabledChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onTestDriveChanged(TestDrivePresenter2 object, int fieldId) {
        // A whole-object notification counts as a presenter change and refreshes everything that
        // depends on it.
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.record) {
            synchronized (this) {
                    // A change to the presenter's record property only reaches masks that contain
                    // 0x20, which here is just the trip and request block (0xa1).
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.defaultScreen) {
            synchronized (this) {
                    // Likewise, a change to the presenter's defaultScreen property only reaches masks
                    // that contain 0x40, which here is just the schedule text (0xc1).
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        // Any other property id of the presenter is ignored and returns false.
        return false;
    }

    private boolean onLoadingChanged(ObservableBoolean object, int fieldId) {
        // 0x2 reaches only the 0x83 block: the scroll view and progress bar.
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField<java.lang.CharSequence> object, int fieldId) {
        // 0x4 reaches only the 0x85 block, the header description.
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onVisibleChanged(ObservableBoolean object, int fieldId) {
        // 0x8 reaches only the 0x89 block, the enroll panel's enabled state.
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onEnabledChanged(ObservableBoolean object, int fieldId) {
        // 0x10 reaches only the 0x91 block, the header's title and subtitle resources.
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the mask under the lock; changes that arrive during the pass set new
        // bits and cause another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TestDrivePresenter2 testDrive = this.viewModel;
        TestDriveRunnable testDriveCreateTestDriveRunnableTestDrivePresenter2 = null;
        boolean loadingNot = false;
        boolean loading = false;
        ObservableBoolean loading1 = null;
        ObservableField<java.lang.CharSequence> description = null;
        java.lang.CharSequence testDriveDescription = null;
        boolean testDriveIsReady = false;
        boolean testDriveIsReadyNot = false;
        RecyclerViewConfig vehicleListConfig = null;
        ObservableBoolean enroll = null;
        boolean enrollFlagGet = false;
        java.lang.CharSequence testDriveTestDriveRequestGetScheduleText = null;
        boolean testDriveTestDriveRequestGetScheduleTextNull = false;
        int testDriveTestDriveRequestGetScheduleTextViewGONEViewVISIBLE = 0;
        TestDriveRequest2 testDriveTestDriveRequest = null;
        DealerShort testDriveTestDriveRequestDealer = null;
        CatalogVehicle testDriveTestDriveRequestVehicle = null;
        java.lang.String testDriveTestDriveRequestVehicleToDisplayName = null;
        java.lang.String testDriveTestDriveRequestDealerGetAddress = null;
        ImageInfo testDriveTestDriveRequestVehicleGetThumbnail = null;
        java.lang.String testDriveTestDriveRequestVehicleGetThumbnailGetUrl = null;
        int testDriveTestDriveRequestDealerViewGONEViewVISIBLE = 0;
        int testDriveTestDriveRequestVehicleViewGONEViewVISIBLE = 0;
        ObservableBoolean enabled = null;
        boolean enabledGet = false;
        int testDriveEnabledDealerStringRes = 0;
        int testDriveEnabledTestDriveStringRes = 0;

        // 0xff covers all eight source bits. The blocks inside each read only what their own mask
        // needs, so a single flag change does not reread the whole presenter.
        if ((dirtyFlags & 0xffL) != 0) {


            // Loading block. With a null presenter, loading1 stays null and slot 1 is no longer
            // observed, which leaves loading false and loadingNot true. If getLoadingFlag() holds
            // true, the scroll view gets true and the progress bar false.
            if ((dirtyFlags & 0x83L) != 0) {

                    if (testDrive != null) {
                        // read testDrive.getLoadingFlag()
                        loading1 = testDrive.getLoadingFlag();
                    }
                updateRegistration(1, loading1);


                    if (loading1 != null) {
                        // read testDrive.getLoadingFlag().get()
                        loading = loading1.get();
                    }


                    // read !testDrive.getLoadingFlag().get()
                    loadingNot = !loading;
            }
            // Reads the observable from getMessage() and registers it in slot 2, so a later set()
            // on it marks 0x4; a missing field leaves the description null.
            if ((dirtyFlags & 0x85L) != 0) {

                    if (testDrive != null) {
                        // read testDrive.getDescription()
                        description = testDrive.getMessage();
                    }
                updateRegistration(2, description);


                    if (description != null) {
                        // read testDrive.getDescription().get()
                        testDriveDescription = description.get();
                    }
            }
            // Values that depend only on the presenter object: the isReadOnly() flag, the enroll
            // click runnable and the list config from newDialogBuilder(). They are reread only for
            // 0x1 or 0x80. The negated flag is true when isReadOnly() is false or there is no
            // presenter, and it becomes the enroll panel's visibility.
            if ((dirtyFlags & 0x81L) != 0) {

                    if (testDrive != null) {
                        // read testDrive.isReady()
                        testDriveIsReady = testDrive.isReadOnly();
                        // read (testDrive != null) ? testDrive::createTestDrive : null
                        testDriveCreateTestDriveRunnableTestDrivePresenter2 = (((presenterRunnable == null) ? (presenterRunnable = new TestDriveRunnable()) : presenterRunnable).setValue(testDrive));
                        // read testDrive.getVehicleListConfig()
                        vehicleListConfig = testDrive.newDialogBuilder();
                    }


                    // read !testDrive.isReady()
                    testDriveIsReadyNot = !testDriveIsReady;
            }
            // The observable from getSubmitEnabledFlag() is registered in slot 3, and its value
            // becomes the enroll panel's enabled state; a missing flag gives false.
            if ((dirtyFlags & 0x89L) != 0) {

                    if (testDrive != null) {
                        // read testDrive.getEnrollFlag()
                        enroll = testDrive.getSubmitEnabledFlag();
                    }
                updateRegistration(3, enroll);


                    if (enroll != null) {
                        // read testDrive.getEnrollFlag().get()
                        enrollFlagGet = enroll.get();
                    }
            }
            // The schedule text comes straight from the presenter. A null text sets the second
            // property row to View.GONE, and any other value shows it.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (testDrive != null) {
                        // read testDrive.getScheduleText()
                        testDriveTestDriveRequestGetScheduleText = testDrive.getScheduleText();
                    }


                    // read testDrive.getScheduleText() != null
                    testDriveTestDriveRequestGetScheduleTextNull = (testDriveTestDriveRequestGetScheduleText) != (null);
                if((dirtyFlags & 0xc1L) != 0) {
                    if(testDriveTestDriveRequestGetScheduleTextNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                // read testDrive.getScheduleText() != null ? View.VISIBLE : View.GONE
                testDriveTestDriveRequestGetScheduleTextViewGONEViewVISIBLE = ((testDriveTestDriveRequestGetScheduleTextNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Record block. The request from getRecord() supplies the dealer and the vehicle; a
            // null request leaves both null, which hides the car item and the first property row.
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (testDrive != null) {
                        // read testDrive.getTestDriveRequest()
                        testDriveTestDriveRequest = testDrive.getRecord();
                    }


                    if (testDriveTestDriveRequest != null) {
                        // read testDrive.getTestDriveRequest().getDealer()
                        testDriveTestDriveRequestDealer = testDriveTestDriveRequest.getDealer();
                        // read testDrive.getTestDriveRequest().getVehicle()
                        testDriveTestDriveRequestVehicle = testDriveTestDriveRequest.getVehicle();
                    }


                    // read testDrive.getTestDriveRequest().getDealer() != null
                    boolean testDriveTestDriveRequestDealerNull = (testDriveTestDriveRequestDealer) != (null);
                    // read CatalogVehicleBaseExtensionsKt.toDisplayName(testDrive.getTestDriveRequest().getVehicle())
                    testDriveTestDriveRequestVehicleToDisplayName = CatalogVehicleBaseExtensionsKt.toDisplayName(testDriveTestDriveRequestVehicle);
                    // read testDrive.getTestDriveRequest().getVehicle() != null
                    boolean testDriveTestDriveRequestVehicleNull = (testDriveTestDriveRequestVehicle) != (null);


                    if((dirtyFlags & 0xa1L) != 0) {
                        if(testDriveTestDriveRequestDealerNull) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    if((dirtyFlags & 0xa1L) != 0) {
                        if(testDriveTestDriveRequestVehicleNull) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                // The address and thumbnail are read only when their parent objects exist, so a
                // vehicle without a thumbnail passes a null URL to the car item.
                if (testDriveTestDriveRequestDealer != null) {
                    // read testDrive.getTestDriveRequest().getDealer().getAddress()
                    testDriveTestDriveRequestDealerGetAddress = testDriveTestDriveRequestDealer.getAddress();
                }
                if (testDriveTestDriveRequestVehicle != null) {
                    // read testDrive.getTestDriveRequest().getVehicle().getThumbnail()
                    testDriveTestDriveRequestVehicleGetThumbnail = testDriveTestDriveRequestVehicle.getThumbnail();
                }


                    // read testDrive.getTestDriveRequest().getDealer() != null ? View.VISIBLE : View.GONE
                    testDriveTestDriveRequestDealerViewGONEViewVISIBLE = ((testDriveTestDriveRequestDealerNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read testDrive.getTestDriveRequest().getVehicle() != null ? View.VISIBLE : View.GONE
                    testDriveTestDriveRequestVehicleViewGONEViewVISIBLE = ((testDriveTestDriveRequestVehicleNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                if (testDriveTestDriveRequestVehicleGetThumbnail != null) {
                    // read testDrive.getTestDriveRequest().getVehicle().getThumbnail().getUrl()
                    testDriveTestDriveRequestVehicleGetThumbnailGetUrl = testDriveTestDriveRequestVehicleGetThumbnail.getUrl();
                }
            }
            // The submittable field is registered in slot 4. Its boolean picks the header's title
            // and subtitle resources through RequestTypeResources, and false is used when the
            // field or the presenter is absent.
            if ((dirtyFlags & 0x91L) != 0) {

                    if (testDrive != null) {
                        // read testDrive.enabled
                        enabled = testDrive.submittable;
                    }
                updateRegistration(4, enabled);


                    if (enabled != null) {
                        // read testDrive.enabled.get()
                        enabledGet = enabled.get();
                    }


                    // read RequestTypeResources.dealerStringRes(testDrive.enabled.get())
                    testDriveEnabledDealerStringRes = RequestTypeResources.dealerStringRes(enabledGet);
                    // read RequestTypeResources.testDriveStringRes(testDrive.enabled.get())
                    testDriveEnabledTestDriveStringRes = RequestTypeResources.testDriveStringRes(enabledGet);
            }
        }
        // The computed values are now written out. Each write uses the same mask that produced its
        // value, so a view is touched only when its inputs may have changed. The scroll view and
        // progress bar always receive opposite flags.
        if ((dirtyFlags & 0x83L) != 0) {
            BindingAdapters.setVisible(this.scrollView, loading);
            BindingAdapters.setVisible(this.progressBar, loadingNot);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            this.serviceHeader.setTitleRes(testDriveEnabledDealerStringRes);
            this.serviceHeader.setSubtitleRes(testDriveEnabledTestDriveStringRes);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            this.serviceHeader.setDescription(testDriveDescription);
        }
        // The fixed strings are loaded from resources only on a full refresh, because bit 0x80 is
        // set only in invalidateAll.
        if ((dirtyFlags & 0x80L) != 0) {
            this.serviceHeader.setHeaderTitle(getRoot().getResources().getString(com.ralvadex.dm.lib.R.string.service_header_title));
            this.carItem.setTitle(getRoot().getResources().getString(com.ralvadex.dm.lib.R.string.car_title));
            this.propertyOne.setSubtitle(getRoot().getResources().getString(com.ralvadex.dm.lib.R.string.property_one_subtitle));
            this.propertyTwo.setSubtitle(getRoot().getResources().getString(com.ralvadex.dm.lib.R.string.property_two_subtitle));
            this.enrollView.setTitle(getRoot().getResources().getString(com.ralvadex.dm.lib.R.string.enroll_title));
            this.enrollView.setSubtitle(getRoot().getResources().getString(com.ralvadex.dm.lib.R.string.enroll_subtitle));
        }
        // For example, a record with a vehicle but no dealer shows the car item with the vehicle's
        // name and thumbnail URL, while the first property row gets View.GONE and a null address.
        if ((dirtyFlags & 0xa1L) != 0) {
            this.carItem.getRoot().setVisibility(testDriveTestDriveRequestVehicleViewGONEViewVISIBLE);
            this.carItem.setDetail(testDriveTestDriveRequestVehicleGetThumbnailGetUrl);
            this.carItem.setSubtitle(testDriveTestDriveRequestVehicleToDisplayName);
            this.propertyOne.getRoot().setVisibility(testDriveTestDriveRequestDealerViewGONEViewVISIBLE);
            this.propertyOne.setValue(testDriveTestDriveRequestDealerGetAddress);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.propertyTwo.getRoot().setVisibility(testDriveTestDriveRequestGetScheduleTextViewGONEViewVISIBLE);
            this.propertyTwo.setValue(testDriveTestDriveRequestGetScheduleText);
        }
        // The click runnable is null when there is no presenter, and the enroll panel's visibility
        // is the negation of isReadOnly().
        if ((dirtyFlags & 0x81L) != 0) {
            BindingAdapters.applyConfig(this.vehicleList, vehicleListConfig);
            this.enrollView.setOnClick(testDriveCreateTestDriveRunnableTestDrivePresenter2);
            this.enrollView.setVisible(testDriveIsReadyNot);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            this.enrollView.setEnabled(enrollFlagGet);
        }
        // Runs the included bindings' pending work after their values have been set above, so
        // their views show this pass's data before the method returns.
        executeBindingsOn(serviceHeader);
        executeBindingsOn(carItem);
        executeBindingsOn(propertyOne);
        executeBindingsOn(propertyTwo);
        executeBindingsOn(enrollView);
    }

    // Forwards the enroll click to the presenter.
    public static class TestDriveRunnable implements Runnable {
        /**
         * The presenter the runnable calls into; one instance is kept in presenterRunnable and
         * repointed on each rebind.
         */
        private TestDrivePresenter2 value;
        /**
         * Returns null for a null presenter, so the enroll panel gets no handler; otherwise it
         * returns this same instance.
         */
        public TestDriveRunnable setValue(TestDrivePresenter2 value) {
            this.value = value;
            return ((value == null) ? null : this);
        }
        @Override
        public void run() {
            // Calls createTestDrive on whichever presenter setValue stored last.
            this.value.createTestDrive();
        }
    }
}
