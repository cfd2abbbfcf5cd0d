/*
 * Binds a profile screen's views to a ProfileEditViewModel and a ValueFormatter, and tracks what
 * must be redrawn in one bit mask. The setters and the observable change callbacks OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears that mask under the
 * lock, then reads only the model values whose bits are set. It also re-registers the nested
 * observables at local slots 0 to 7 and writes text, visibility, refresh state and click handlers
 * to the views. Seven small Runnable classes each hold the current model and call one of its
 * methods, so each click handler is created once and reused.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvadex.dm.lib.BR;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.callbacks.RefreshListener;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.features.profile.edit.ProfileEditViewModel;
import com.ralvadex.dm.lib.u.t.i0.reactive.TextFormatter;

/**
 * Also acts as the RefreshListener.RefreshHandler for its own swipe-to-refresh listener, so the
 * refresh gesture can reach the bound model through refreshAt.
 */
public class ProfileBinding extends BindingBase implements RefreshListener.RefreshHandler {

    /**
     * Null because this layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots 15 to 18 of the bindings array, so those views are looked up by id
     * rather than by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Each task is created lazily on the first rebind that has a model, and is then re-attached on
     * later rebinds instead of being rebuilt.
     */
    private RefreshTask mRefreshTask;
    private DeleteTask mDeleteTask;
    private LogoutTask mLogoutTask;
    private ResetTask mResetTask;
    private SaveTask mSaveTask;
    private SyncTask mSyncTask;
    private ReloadTask mReloadTask;
    // dirty flags
    private long mDirtyFlags = -1L;

    private final TextView mNameView;
    private final LinearLayout mPhotoContainer;
    private final LinearLayout mFirstRow;
    private final LinearLayout mSecondRow;
    private final LinearLayout mThirdRow;
    private final RelativeLayout mDeleteContainer;
    private final TextView mDeleteLabel;
    private final RelativeLayout mEditContainer;
    private final TextView mEditLabel;
    private final RelativeLayout mLogoutContainer;
    /**
     * Created once in the constructor and given to refreshLayout only on a full rebind (bit
     * 0x200).
     */
    private final SwipeRefreshLayout.OnRefreshListener mRefreshLayout;

    static {
        sViewsWithIds.put(ViewIds.headerImage, 15);
        sViewsWithIds.put(ViewIds.infoLayout, 16);
        sViewsWithIds.put(ViewIds.captionText, 17);
        sViewsWithIds.put(ViewIds.divider, 18);
    }


    /**
     * mapBindings walks the view tree and fills a 19-slot array, indexed by the binding tags and
     * by sViewsWithIds, which the private constructor then unpacks.
     */
    public ProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19,
                sIncludes, sViewsWithIds));
    }

    private ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of local observable slots; it matches the updateRegistration slots 0
        // to 7 used in executeBindings.
        super(bindingComponent, root, 8
                , (View) bindings[18], (TextView) bindings[10], (TextView) bindings[8]
                , (RelativeLayout) bindings[7], (RelativeLayout) bindings[16], (ImageView) bindings[2]
                , (SwipeRefreshLayout) bindings[0], (TextView) bindings[17], (ImageView) bindings[15]
        );
        // Clears each bound view's binding tag once the view has been taken from the array, so the
        // tag is not mistaken for a binding later.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.contentLayout.setTag(null);
        this.mNameView = (TextView) bindings[1];
        this.mNameView.setTag(null);
        this.mPhotoContainer = (LinearLayout) bindings[11];
        this.mPhotoContainer.setTag(null);
        this.mFirstRow = (LinearLayout) bindings[12];
        this.mFirstRow.setTag(null);
        this.mSecondRow = (LinearLayout) bindings[13];
        this.mSecondRow.setTag(null);
        this.mThirdRow = (LinearLayout) bindings[14];
        this.mThirdRow.setTag(null);
        this.mDeleteContainer = (RelativeLayout) bindings[3];
        this.mDeleteContainer.setTag(null);
        this.mDeleteLabel = (TextView) bindings[4];
        this.mDeleteLabel.setTag(null);
        this.mEditContainer = (RelativeLayout) bindings[5];
        this.mEditContainer.setTag(null);
        this.mEditLabel = (TextView) bindings[6];
        this.mEditLabel.setTag(null);
        this.mLogoutContainer = (RelativeLayout) bindings[9];
        this.mLogoutContainer.setTag(null);
        this.avatarImage.setTag(null);
        this.refreshLayout.setTag(null);
        // Tags the root view with this binding so it can be found from the root again.
        setRootTag(root);
        // Must be set before invalidateAll, because the first executeBindings installs this
        // listener on refreshLayout.
        this.mRefreshLayout = new RefreshListener(this, 1);
        // Puts the binding into the full-rebind state (0x200), so the first pass sets every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True until the first pass: mDirtyFlags starts at -1, which has every bit set.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The bit layout is 0x1 loading, 0x2 marketingOptIn, 0x4 authenticated, 0x8 the model
            // itself, 0x10 phone, 0x20 cityName, 0x40 fullName, 0x80 email, 0x100 commonsModel and
            // 0x200 everything. Every mask in executeBindings includes 0x200, so this one value
            // forces all views to rebind.
            mDirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Slot 4 holds phone, 5 cityName, 6
        // fullName and 7 email. A change is accepted only when fieldId is BR._all, that is, when
        // the whole observable reports a change; any other fieldId returns false and marks nothing
        // dirty.
        switch (localFieldId) {
            case 0:
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeEnabled((ObservableField<Boolean>) object, fieldId);
            case 2:
                return onChangeVisibility((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModel((ProfileEditViewModel) object, fieldId);
            case 4:
                return onChangeHeader((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeFooter((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ProfileEditViewModel object, int fieldId) {
        // The model registered at slot 3 marks only bit 0x8. That bit is in every model-derived
        // mask, so a whole-model change refreshes all model-backed views.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(ObservableField<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabled(ObservableField<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibility(ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeader(ObservableField<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFooter(ObservableField<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns false for any variable id other than commonsModel and model, so the caller can tell
     * the variable does not belong to this layout.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.commonsModel == variableId) {
            setCommonsModel((ValueFormatter) variable);
        }
        else if (BR.model == variableId) {
            setProfileModel((ProfileEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCommonsModel(ValueFormatter CommonsModel) {
        this.commonsModel = CommonsModel;
        // Only the phone mask 0x318 contains 0x100. Setting a new formatter therefore rebinds just
        // the phone label, not the other views.
        synchronized (this) {
            mDirtyFlags |= 0x100;
        }
        notifyPropertyChanged(BR.commonsModel);
        super.requestRebind();
    }

    @Override
    public void setProfileModel(ProfileEditViewModel ProfileModel) {
        // Registers the new model at slot 3 and unregisters the previous one, so property changes
        // from a replaced model no longer dirty this binding.
        updateRegistration(3, ProfileModel);
        this.profileModel = ProfileModel;
        synchronized (this) {
            mDirtyFlags |= 0x8;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * The RefreshHandler callback. position is ignored, and with no model bound nothing happens.
     */
    @Override
    public final void refreshAt(int position) {
        ProfileEditViewModel viewModel = this.profileModel;
        boolean viewModelNotNull = (viewModel != null);
        if (viewModelNotNull) {
            viewModel.refreshOnRetry();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags in one locked step. A change that arrives while views are
        // being written sets new bits and leads to another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ValueFormatter commonsModel = this.commonsModel;
        ProfileEditViewModel profileModel = this.profileModel;
        RefreshTask profileModelRefreshPageException = null;
        DeleteTask profileModelOpenNameEditor = null;
        LogoutTask profileModelRequestLogout = null;
        boolean loadingRefreshing = false;
        String subtitleTextToMarketingOptInText = null;
        int subtitleVisibility = 0;
        ResetTask profileModelOpenEmailEditor = null;
        String infoContentViewAddressPhoneNumber = null;
        SaveTask profileModelOpenCityEditor = null;
        String infoContentViewAddressValue = null;
        SyncTask profileModelLoadMembershipStatus = null;
        String infoTopValue = null;
        ReloadTask profileModelOpenGenderEditor = null;
        String infoBottomValue = null;

        // 0x3ff covers bits 0x1 to 0x200. When none is set, every local keeps its default, and no
        // view write runs either, since each later mask lies inside 0x3ff.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // For example, toggling loading sets only 0x1. That passes this mask and the final
            // setRefreshing check, but fails 0x208, so the click handlers are left untouched.
            if ((dirtyFlags & 0x209L) != 0) {
                ObservableBoolean profileModelLoading = null;
                if (profileModel != null) {
                    profileModelLoading = profileModel.loading;
                }
                // Re-registering on each model change makes slot 0 follow the current model's
                // loading observable; with a null model the slot is registered to null.
                updateRegistration(0, profileModelLoading);
                if (profileModelLoading != null) {
                    loadingRefreshing = profileModelLoading.get();
                }
            }
            if ((dirtyFlags & 0x208L) != 0) {
                if (profileModel != null) {
                    // If profileModel is null, every click local stays null, so the setOnClick
                    // calls below receive null for all seven views.
                    RefreshTask tempProfileModelRefreshPageExcetion = (mRefreshTask == null) ? (mRefreshTask = new RefreshTask()) : mRefreshTask;
                    profileModelRefreshPageException = tempProfileModelRefreshPageExcetion.attach(profileModel);
                    DeleteTask tempProfileModelOpenNameEditor = (mDeleteTask == null) ? (mDeleteTask = new DeleteTask()) : mDeleteTask;
                    profileModelOpenNameEditor = tempProfileModelOpenNameEditor.attach(profileModel);
                    LogoutTask tempProfileModelRequestLogout = (mLogoutTask == null) ? (mLogoutTask = new LogoutTask()) : mLogoutTask;
                    profileModelRequestLogout = tempProfileModelRequestLogout.attach(profileModel);
                    ResetTask tempProfileModelOpenEmailEditor = (mResetTask == null) ? (mResetTask = new ResetTask()) : mResetTask;
                    profileModelOpenEmailEditor = tempProfileModelOpenEmailEditor.attach(profileModel);
                    SaveTask tempProfileModelOpenCityEditor = (mSaveTask == null) ? (mSaveTask = new SaveTask()) : mSaveTask;
                    profileModelOpenCityEditor = tempProfileModelOpenCityEditor.attach(profileModel);
                    SyncTask tempProfileModelLoadMembershipStatus = (mSyncTask == null) ? (mSyncTask = new SyncTask()) : mSyncTask;
                    profileModelLoadMembershipStatus = tempProfileModelLoadMembershipStatus.attach(profileModel);
                    ReloadTask tempProfileModelOpenGenderEditor = (mReloadTask == null) ? (mReloadTask = new ReloadTask()) : mReloadTask;
                    profileModelOpenGenderEditor = tempProfileModelOpenGenderEditor.attach(profileModel);
                }
            }
            if ((dirtyFlags & 0x20aL) != 0) {
                ObservableField<Boolean> profileModelMarketingOptInFlag = null;
                if (profileModel != null) {
                    profileModelMarketingOptInFlag = profileModel.marketingOptIn;
                }
                // A null model or a null flag still calls formatBoolean, passing a null Boolean.
                updateRegistration(1, profileModelMarketingOptInFlag);
                Boolean marketingOptInFlag = null;
                if (profileModelMarketingOptInFlag != null) {
                    marketingOptInFlag = profileModelMarketingOptInFlag.get();
                }
                // The result depends on the current subtitleText view and the flag; it is what is
                // written to subtitleText below.
                subtitleTextToMarketingOptInText = TextFormatter.formatBoolean(subtitleText, marketingOptInFlag);
            }
            if ((dirtyFlags & 0x20cL) != 0) {
                ObservableBoolean profileModelVisibility = null;
                if (profileModel != null) {
                    profileModelVisibility = profileModel.authenticated;
                }
                updateRegistration(2, profileModelVisibility);
                boolean visibilityVisibility = false;
                if (profileModelVisibility != null) {
                    visibilityVisibility = profileModelVisibility.get();
                }
                if ((dirtyFlags & 0x20cL) != 0) {
                    dirtyFlags |= visibilityVisibility ? 0x800L : 0x400L;
                }
                // 0 and 8 are View.VISIBLE and View.GONE: authenticated true shows the photo
                // container and second row, while false or a missing model hides them.
                subtitleVisibility = visibilityVisibility ? 0 : 8;
            }
            // Entered when phone, the formatter (0x100), the model or a full rebind changes, since
            // the label needs both inputs.
            if ((dirtyFlags & 0x318L) != 0) {
                ObservableField<String> profileModelFooter = null;
                if (profileModel != null) {
                    profileModelFooter = profileModel.phone;
                }
                updateRegistration(4, profileModelFooter);
                String profileModelFooterValue = null;
                if (profileModelFooter != null) {
                    profileModelFooterValue = profileModelFooter.get();
                }
                // With no formatter bound, the phone label is set to null even if a phone value
                // exists.
                if (commonsModel != null) {
                    infoContentViewAddressPhoneNumber = commonsModel.formatPhoneNumber(profileModelFooterValue);
                }
            }
            if ((dirtyFlags & 0x228L) != 0) {
                ObservableField<String> profileModelTitleText = null;
                if (profileModel != null) {
                    profileModelTitleText = profileModel.cityName;
                }
                updateRegistration(5, profileModelTitleText);
                if (profileModelTitleText != null) {
                    infoContentViewAddressValue = profileModelTitleText.get();
                }
            }
            if ((dirtyFlags & 0x248L) != 0) {
                ObservableField<String> profileModelHeader = null;
                if (profileModel != null) {
                    profileModelHeader = profileModel.fullName;
                }
                updateRegistration(6, profileModelHeader);
                if (profileModelHeader != null) {
                    infoTopValue = profileModelHeader.get();
                }
            }
            if ((dirtyFlags & 0x288L) != 0) {
                ObservableField<String> profileModelContent = null;
                if (profileModel != null) {
                    profileModelContent = profileModel.email;
                }
                updateRegistration(7, profileModelContent);
                if (profileModelContent != null) {
                    infoBottomValue = profileModelContent.get();
                }
            }
        }
        // The write phase runs after all values are read, and each view is touched only when its
        // own mask matches, so unrelated views are not reset.
        if ((dirtyFlags & 0x228L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, infoContentViewAddressValue);
        }
        if ((dirtyFlags & 0x20aL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitleTextToMarketingOptInText);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            // contentLayout runs openGenderEditor, mFirstRow loadMembershipStatus, mThirdRow
            // requestLogout, mDeleteContainer openPhoneEditor, mEditContainer openEmailEditor,
            // mLogoutContainer openCityEditor and avatarImage openNameEditor.
            BindingAdapters.setOnClick(this.contentLayout, profileModelOpenGenderEditor);
            BindingAdapters.setOnClick(this.mFirstRow, profileModelLoadMembershipStatus);
            BindingAdapters.setOnClick(this.mThirdRow, profileModelRefreshPageException);
            BindingAdapters.setOnClick(this.mDeleteContainer, profileModelRequestLogout);
            BindingAdapters.setOnClick(this.mEditContainer, profileModelOpenEmailEditor);
            BindingAdapters.setOnClick(this.mLogoutContainer, profileModelOpenCityEditor);
            BindingAdapters.setOnClick(this.avatarImage, profileModelOpenNameEditor);
        }
        if ((dirtyFlags & 0x248L) != 0) {
            TextViewBindingAdapter.setText(this.mNameView, infoTopValue);
        }
        if ((dirtyFlags & 0x20cL) != 0) {
            // The same authenticated flag drives both containers, so they are always shown or
            // hidden together.
            this.mPhotoContainer.setVisibility(subtitleVisibility);
            this.mSecondRow.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0x318L) != 0) {
            TextViewBindingAdapter.setText(this.mDeleteLabel, infoContentViewAddressPhoneNumber);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            TextViewBindingAdapter.setText(this.mEditLabel, infoBottomValue);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Only a full rebind reaches this, which happens in the first pass after construction.
            this.refreshLayout.setOnRefreshListener(mRefreshLayout);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            // Mirrors the model's loading flag; with no model or no loading observable, the
            // indicator is turned off.
            this.refreshLayout.setRefreshing(loadingRefreshing);
        }
    }

    /**
     * Runs requestLogout on the model it was last attached to.
     */
    public static class RefreshTask implements Runnable {
        private ProfileEditViewModel value;

        public RefreshTask attach(ProfileEditViewModel value) {
            this.value = value;
            // Returns null for a null model, so the caller gets no click handler instead of a task
            // that would call through null.
            return (value == null) ? null : this;
        }

        @Override
        public void run() {
            this.value.requestLogout();
        }
    }

    /**
     * Runs openNameEditor on the attached model.
     */
    public static class DeleteTask implements Runnable {
        private ProfileEditViewModel value;

        public DeleteTask attach(ProfileEditViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void run() {
            this.value.openNameEditor();
        }
    }

    /**
     * Runs openPhoneEditor on the attached model.
     */
    public static class LogoutTask implements Runnable {
        private ProfileEditViewModel value;

        public LogoutTask attach(ProfileEditViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void run() {
            this.value.openPhoneEditor();
        }
    }

    /**
     * Runs openEmailEditor on the attached model.
     */
    public static class ResetTask implements Runnable {
        private ProfileEditViewModel value;

        public ResetTask attach(ProfileEditViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void run() {
            this.value.openEmailEditor();
        }
    }

    /**
     * Runs openCityEditor on the attached model.
     */
    public static class SaveTask implements Runnable {
        private ProfileEditViewModel value;

        public SaveTask attach(ProfileEditViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void run() {
            this.value.openCityEditor();
        }
    }

    /**
     * Runs loadMembershipStatus on the attached model.
     */
    public static class SyncTask implements Runnable {
        private ProfileEditViewModel value;

        public SyncTask attach(ProfileEditViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void run() {
            this.value.loadMembershipStatus();
        }
    }

    /**
     * Runs openGenderEditor on the attached model.
     */
    public static class ReloadTask implements Runnable {
        private ProfileEditViewModel value;

        public ReloadTask attach(ProfileEditViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void run() {
            this.value.openGenderEditor();
        }
    }
}
