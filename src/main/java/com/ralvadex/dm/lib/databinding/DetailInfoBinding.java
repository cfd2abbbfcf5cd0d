/*
 * Binds a profile screen to a VehicleProfileViewModel and a ValueFormatter. Setters and observable
 * callbacks set bits in a dirty mask. executeBindings then takes that mask under the lock, reads
 * only the model values whose bits are set and pushes them into the views. Two included info rows
 * get their title, icon, click action and visibility from this class and are then bound through
 * executeBindingsOn. The view model and five of its observables are registered as local fields 0
 * to 5, so their change notifications re-dirty the matching bits and request a rebind.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.R;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;
import com.ralvadex.dm.lib.data.settings.VehicleProfileViewModel;

public class DetailInfoBinding extends ToolbarBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewIds;
    static {
        // Slot 1, a LinearLayout, hosts two copies of layout_info_row, and their bindings land in
        // slots 11 and 12 of the 14-slot array that mapBindings fills.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        includes.setIncludes(1,
            new String[] {"layout_info_row", "layout_info_row"},
            new int[] {11, 12},
            new int[] {R.layout.layout_info_row,
                R.layout.layout_info_row});
        // Views that have ids but no binding expressions get fixed slots here (8, 9, 10 and 13) so
        // that mapBindings can place them in the array.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.background_view, 8);
        viewIds.put(R.id.divider_view, 9);
        viewIds.put(R.id.spacer_view, 10);
        viewIds.put(R.id.content_layout, 13);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.LinearLayout mboundView2;
    /**
     * Bindings of the two included rows: the titles set on a full invalidate make slot 11 the
     * logout row and slot 12 the licenses row.
     */
    private final ItemActionBinding mboundView11;
    private final ItemActionBinding mboundView12;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView7;
    // listeners
    private DetailInfoBinding.StopTask mDetailModelOnSessionClearedAndroidxDatabindingViewDataBindingUpdateF1B;
    private DetailInfoBinding.LoadTask mDetailModelOpenLicenseAndroidxDatabindingViewDataBindingUpdateF1;
    private DetailInfoBinding.RefreshTask mDetailModelOpenNotificationsAndroidxDatabindingViewDataBindingUpdateF1;
    // dirty flag
    private long mDirtyFlags = -1L;
    public DetailInfoBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and returns the views and included bindings indexed
        // by slot, and the private constructor then picks them out by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewIds));
    }
    private DetailInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands six views to the parent type together with 6 as the count of observable local
        // fields, which matches the registration ids 0 to 5 used in executeBindings.
        super(bindingComponent, root, 6
            , (android.view.View) bindings[10]
            , (android.widget.FrameLayout) bindings[6]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.view.View) bindings[8]
            );
        // Clearing the tag drops the marker that mapBindings used to locate this view in the
        // inflated tree.
        this.container.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (ItemActionBinding) bindings[11];
        // Marks this binding as the container of the included row, so the row's rebind requests
        // are routed through this binding.
        setContainedBinding(mboundView11);
        this.mboundView12 = (ItemActionBinding) bindings[12];
        setContainedBinding(mboundView12);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; nothing is written to the views until executeBindings
        // runs.
        invalidateAll();
    }

    /**
     * Sets the variable value.
     * @param id variable Id
     * @param variable variable value
     * @return true if the value is set, false if variable Id didn't match.
     */
    @Override
    public boolean setVariable(int id , Object variable)  {
        // Dispatches by variable id. A matched id with a value of the wrong type throws
        // ClassCastException from the cast, and any other id returns false without touching state.
        boolean variableSet = true;
        if (BindingVariables.itemModel == id) {
            setItemModel((ValueFormatter) variable);
        }
        else if (BindingVariables.viewModel == id) {
            setDetailModel((VehicleProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemModel(ValueFormatter ItemModel) {
        // Sets only bit 0x40. onFieldChange has no case for the formatter, so a change inside it
        // shows up only after another setItemModel call.
        this.mItemModel = ItemModel;
        // mDirtyFlags is always read and written under this lock, because setters and observable
        // callbacks may arrive outside the binding pass.
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingVariables.itemModel);
        super.requestRebind();
    }
    @Override
    public void setDetailModel(VehicleProfileViewModel DetailModel) {
        // Registering the model as local field 2 replaces the listener on any previous model, so
        // whole-object change notifications now reach onViewModelChanged and set 0x4.
        updateRegistration(2, DetailModel);
        this.mDetailModel = DetailModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is taken and cleared in one locked step, so any bit set while this pass runs
        // stays set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidVersion = null;
        ValueFormatter itemModel = mItemModel;
        VehicleProfileViewModel detailModel = mDetailModel;
        DetailInfoBinding.LoadTask detailModelOpenLicenseAndroidxDatabindingViewDataBindingUpdateF1 = null;
        DetailInfoBinding.StopTask detailModelOnSessionClearedAndroidxDatabindingViewDataBindingUpdateF1B = null;
        DetailInfoBinding.RefreshTask detailModelOpenNotificationsAndroidxDatabindingViewDataBindingUpdateF1 = null;
        java.lang.String stringValueJavaLangStringDetailModelFullNameGetEmailJavaLangString = null;
        java.lang.String detailModelCompanyNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> detailModelCompanyName = null;
        androidx.databinding.ObservableBoolean detailModelLoggedIn = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> detailModelProfileImage = null;
        java.lang.String stringValueJavaLangStringItemModelFormatPhoneNumberStringValueJavaLangStringDetailModelEmailGet = null;
        androidx.databinding.ObservableField<java.lang.String> detailModelEmail = null;
        android.graphics.drawable.Drawable detailModelProfileImageGet = null;
        androidx.databinding.ObservableField<java.lang.String> detailModelFullName = null;
        boolean detailModelLoggedIn_viewModel_loggedIn_get = false;
        int detailModelLoggedInVGoneVVisible0 = 0;
        int detailModelLoggedInVVisibleVGone = 0;

        // 0xff covers every bit that a setter, callback or invalidateAll can set.
        if ((dirtyFlags & 0xffL) != 0) {


            // The app version and the three click tasks depend only on the model reference (0x4)
            // or a full invalidate (0x80). With a null model they stay null, which leaves the rows
            // without actions and mboundView7 without text.
            if (((dirtyFlags & 0x84L) != 0) && (detailModel != null)) {
                // read detailModel.appVersion
                androidVersion = detailModel.getAppVersion();
                {
                    // setValue returns null for a null model, so in that case no action is handed
                    // to the row.
                    if (mDetailModelOpenLicenseAndroidxDatabindingViewDataBindingUpdateF1 == null) {
                        mDetailModelOpenLicenseAndroidxDatabindingViewDataBindingUpdateF1 = new LoadTask();
                    }
                    detailModelOpenLicenseAndroidxDatabindingViewDataBindingUpdateF1 = mDetailModelOpenLicenseAndroidxDatabindingViewDataBindingUpdateF1.setValue(detailModel);
                }
                {
                    if (mDetailModelOnSessionClearedAndroidxDatabindingViewDataBindingUpdateF1B == null) {
                        mDetailModelOnSessionClearedAndroidxDatabindingViewDataBindingUpdateF1B = new StopTask();
                    }
                    detailModelOnSessionClearedAndroidxDatabindingViewDataBindingUpdateF1B = mDetailModelOnSessionClearedAndroidxDatabindingViewDataBindingUpdateF1B.setValue(detailModel);
                }
                {
                    if (mDetailModelOpenNotificationsAndroidxDatabindingViewDataBindingUpdateF1 == null) {
                        mDetailModelOpenNotificationsAndroidxDatabindingViewDataBindingUpdateF1 = new RefreshTask();
                    }
                    detailModelOpenNotificationsAndroidxDatabindingViewDataBindingUpdateF1 = mDetailModelOpenNotificationsAndroidxDatabindingViewDataBindingUpdateF1.setValue(detailModel);
                }
            }
            // 0x85 means loggedIn changed, the model changed, or a full invalidate.
            if ((dirtyFlags & 0x85L) != 0) {

                    if (detailModel != null) {
                        // read detailModel.loggedIn
                        detailModelLoggedIn = detailModel.loggedIn;
                    }
                    // Registering on every pass makes the listener follow whichever
                    // ObservableBoolean the current model exposes, or none when the model is null.
                    updateRegistration(0, detailModelLoggedIn);



                    if (detailModelLoggedIn != null) {
                        // read detailModel.loggedIn.get()
                        detailModelLoggedIn_viewModel_loggedIn_get = detailModelLoggedIn.get();
                    }
                if((dirtyFlags & 0x85L) != 0) {
                    if(detailModelLoggedIn_viewModel_loggedIn_get) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }
                    // Example: loggedIn true gives GONE for row 11 and VISIBLE for row 12 and
                    // mboundView2; false, or a null model, gives the opposite for all three.
                    detailModelLoggedInVGoneVVisible0 = (detailModelLoggedIn_viewModel_loggedIn_get) ? android.view.View.GONE : android.view.View.VISIBLE;
                    detailModelLoggedInVVisibleVGone = (detailModelLoggedIn_viewModel_loggedIn_get) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x96 combines profileImage (0x2), the model (0x4), companyName (0x10) and a full
            // invalidate, because loadImage takes both values in one call.
            if ((dirtyFlags & 0x96L) != 0) {

                    if (detailModel != null) {
                        // read detailModel.profileImage
                        detailModelProfileImage = detailModel.profileImage;
                        // read detailModel.companyName
                        detailModelCompanyName = detailModel.companyName;
                    }
                    // Both fields are registered even when null, so listeners left on an old
                    // model's fields are removed.
                    updateRegistration(1, detailModelProfileImage);
                    updateRegistration(4, detailModelCompanyName);


                    if (detailModelProfileImage != null) {
                        // read detailModel.profileImage.get()
                        detailModelProfileImageGet = detailModelProfileImage.get();
                    }

                    if (detailModelCompanyName != null) {
                        // read detailModel.companyName.get()
                        detailModelCompanyNameGet = detailModelCompanyName.get();
                    }
            }
            // 0x8c means fullName (0x8) changed, the model changed, or a full invalidate.
            if ((dirtyFlags & 0x8cL) != 0) {

                    if (detailModel != null) {
                        // read detailModel.fullName
                        detailModelFullName = detailModel.fullName;
                    }
                    updateRegistration(3, detailModelFullName);



                    if (detailModelFullName != null) {
                        // read detailModel.fullName.get()
                        stringValueJavaLangStringDetailModelFullNameGetEmailJavaLangString = detailModelFullName.get();
                    }
            }
            // 0xe4 joins email (0x20), itemModel (0x40), the model and a full invalidate, because
            // the shown text needs both the email value and the formatter.
            if ((dirtyFlags & 0xe4L) != 0) {

                    if (detailModel != null) {
                        // read detailModel.email
                        detailModelEmail = detailModel.email;
                    }
                    updateRegistration(5, detailModelEmail);




                    java.lang.String detailModelEmailGetEmailJavaLangStringValueJavaLangStringDetailModelEmailGet = null;
                    if (detailModelEmail != null) {
                        // read detailModel.email.get()
                        detailModelEmailGetEmailJavaLangStringValueJavaLangStringDetailModelEmailGet = detailModelEmail.get();
                    }
                    // With no formatter the text stays null even when an email exists. The
                    // formatter receives null when the model or its email field is missing.
                    if (itemModel != null) {
                        // read itemModel.formatPhoneNumber(detailModel.email.get())
                        stringValueJavaLangStringItemModelFormatPhoneNumberStringValueJavaLangStringDetailModelEmailGet = itemModel.formatPhoneNumber(detailModelEmailGetEmailJavaLangStringValueJavaLangStringDetailModelEmailGet);
                    }
            }
        }
        // Each view write below is guarded by the same mask that computed its value, so a view is
        // touched only when one of its inputs changed.
        if ((dirtyFlags & 0x96L) != 0) {
            BindingAdapters.loadImage(this.icon, detailModelCompanyNameGet, detailModelProfileImageGet);
        }
        if((dirtyFlags & 0x85L) != 0) {
            this.mboundView11.getRoot().setVisibility(detailModelLoggedInVGoneVVisible0);
            this.mboundView12.getRoot().setVisibility(detailModelLoggedInVVisibleVGone);
            this.mboundView2.setVisibility(detailModelLoggedInVVisibleVGone);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            this.mboundView11.setClickAction(detailModelOnSessionClearedAndroidxDatabindingViewDataBindingUpdateF1B);
            this.mboundView12.setClickAction(detailModelOpenLicenseAndroidxDatabindingViewDataBindingUpdateF1);
            BindingAdapters.setClickAction(this.mboundView2, detailModelOpenNotificationsAndroidxDatabindingViewDataBindingUpdateF1);
            TextViewBindingAdapter.setText(this.mboundView7, androidVersion);
        }
        // Titles and icons are constants, so they are set only on a full invalidate, which the
        // constructor's invalidateAll call requests.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView11.setTitle(getRoot().getResources().getString(R.string.profile_logout));
            this.mboundView11.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.drawable_logout));
            this.mboundView12.setTitle(getRoot().getResources().getString(R.string.profile_licenses));
            this.mboundView12.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.drawable_licenses));
        }
        if ((dirtyFlags & 0x8cL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, stringValueJavaLangStringDetailModelFullNameGetEmailJavaLangString);
        }
        if ((dirtyFlags & 0xe4L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, stringValueJavaLangStringItemModelFormatPhoneNumberStringValueJavaLangStringDetailModelEmailGet);
        }
        // The included rows are bound after their variables are set above, so they render this
        // pass's values.
        executeBindingsOn(this.mboundView11);
        executeBindingsOn(this.mboundView12);
    }
    // callback impls
    public static class RefreshTask implements Runnable {
        /**
         * The click action given to mboundView2. It keeps the model from the last setValue call
         * and calls openNotifications on it when run.
         */
        private VehicleProfileViewModel value;
        @Override
        public void run() {
            value.openNotifications();
        }
        /**
         * Returns this only for a non-null model, so the caller can pass the result straight on as
         * a nullable action.
         */
        public RefreshTask setValue(VehicleProfileViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * The click action for row 12; run calls openLicense on the stored model.
     */
    public static class LoadTask implements Runnable {
        private VehicleProfileViewModel value;
        @Override
        public void run() {
            value.openLicense();
        }
        public LoadTask setValue(VehicleProfileViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * The click action for row 11; run calls onSessionCleared on the stored model.
     */
    public static class StopTask implements Runnable {
        private VehicleProfileViewModel value;
        @Override
        public void run() {
            value.onSessionCleared();
        }
        public StopTask setValue(VehicleProfileViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Pending if this binding has dirty bits or if either included row still has unbound changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x80 alone already selects every guarded
                // branch in executeBindings.
                mDirtyFlags = 0x80L;
        }
        // The included rows are invalidated too, so their own state is rebound along with this
        // one.
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from a registered observable by the same local field id passed to
        // updateRegistration. An unknown id returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onIconChanged((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onViewModelChanged((VehicleProfileViewModel) object, fieldId);
            case 3 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onSubtitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onLabelChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onVisibleChanged(androidx.databinding.ObservableBoolean Visible, int fieldId) {

        // Only whole-object notifications (_all) count here, and ObservableBoolean.set sends that
        // kind. A notification for a specific property id returns false.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChanged(VehicleProfileViewModel ViewModel, int fieldId) {

        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onLabelChanged(androidx.databinding.ObservableField<java.lang.String> Label, int fieldId) {

        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(androidx.databinding.ObservableField<java.lang.String> Subtitle, int fieldId) {

        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onIconChanged(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> Icon, int fieldId) {

        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {

        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
}
