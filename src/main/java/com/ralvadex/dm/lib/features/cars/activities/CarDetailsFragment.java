/*
 * Renders the details screen for one vehicle: a header image under a toolbar whose colour blends
 * in as the page scrolls, owner, brand and connection status, a set of labelled info rows and
 * several action panels. The selected vehicle reaches the presenter from the fragment arguments in
 * onCreate, and again each time the vehicle update source emits. onViewCreated binds the views,
 * then subscribes each presenter stream to a render or visibility method and registers all those
 * subscriptions through addDisposables; clicks go back to presenter methods. onResume and onPause
 * start and dispose the presenter's refresh subscription.
 */
package com.ralvadex.dm.lib.features.cars.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.melvitec.sdk.model.Brand;
import com.melvitec.sdk.model.EngineType;
import com.melvitec.sdk.model.ImageInfo;
import com.melvitec.sdk.model.MembershipState;
import com.melvitec.sdk.model.TransmissionType;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DimenIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.commons.widget.ColorBlend;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment2;
import com.ralvadex.dm.lib.core.picasso.ImageLoader;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.preferences.FlaggedValue;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;
import com.ralvadex.dm.lib.extensions.BrandImages;
import com.ralvadex.dm.lib.appstatus.VehicleUpdateSource;
import com.ralvadex.dm.lib.scheduled.VehicleDialogs;
import com.ralvadex.dm.lib.features.cars.adduser.NotificationUiEvent;
import com.ralvadex.dm.lib.features.cars.adduser.VehicleConnectionViewModel;
import com.ralvadex.dm.lib.features.main.MainScreenActivity;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.features.profile.model.UserVehicleState;

import androidx.core.view.ViewCompat;

import io.reactivex.Observable;

import java.io.Serializable;

import org.threeten.bp.Instant;

/**
 * analytics, addDisposables and registerPresenter are used here without being declared, so they
 * come from BaseFragment2 or its ancestors.
 */
public class CarDetailsFragment extends BaseFragment2 {

    /**
     * View references filled by bindViews; they stay null until onViewCreated runs, so no render
     * method may be called before that.
     */
    private View scrollView;
    private ImageView vehicleImage;
    private Toolbar toolbar;

    private ImageView brandImage;
    private TextView ownerText;
    private TextView membershipText;
    private TextView autoRenewText;
    private TextView connectionStatusText;
    private LinearLayout ownerSection;
    private Button primaryButton;
    private LinearLayout secondaryPanel;
    private Button secondaryButton;
    private LinearLayout tertiaryPanel;
    private Button tertiaryButton;
    private LinearLayout    primaryRow;
    private LinearLayout    secondaryRow;
    private LinearLayout    tertiaryRow;
    private LinearLayout    engineRow;
    private LinearLayout    fuelRow;
    private LinearLayout    dateRow;
    private LinearLayout    transmissionRow;
    private LinearLayout    inspectionRow;
    private LinearLayout    serviceRow;
    private LinearLayout    warrantyRow;
    private LinearLayout    insuranceRow;
    private LinearLayout    financeRow;
    private LinearLayout    recallRow;
    /**
     * The title and value labels of the reusable rows are not set by bindViews: every row layout
     * uses the same row_title and row_value ids, so onViewCreated looks each pair up inside its
     * own row.
     */
    private TextView        primaryRowTitle;
    private TextView        primaryRowValue;
    private TextView        secondaryRowTitle;
    private TextView        secondaryRowValue;
    private TextView        tertiaryRowTitle;
    private TextView        tertiaryRowValue;
    private TextView        engineRowTitle;
    private TextView        engineRowValue;
    private TextView        fuelRowTitle;
    private TextView        fuelRowValue;
    private TextView        dateRowTitle;
    private TextView        dateRowValue;
    private View            inspectionDivider;
    private ImageView       statusIcon;
    private View            connectedDivider;
    private TextView        statusText;
    private ImageView       connectedIcon;
    private TextView        connectedCountText;
    private LinearLayout    membershipPanel;
    private RelativeLayout  removeButtonArea;

    /**
     * These collaborators are package-private and never assigned in this class, so they must be
     * set from outside before onCreate, which already calls the presenter when the arguments hold
     * a CarProfileArgs.
     */
    VehicleConnectionViewModel presenter;
    VehicleUpdateSource vehicleRepository;
    /**
     * numberFormatter is read only by renderMileage, and timeFormatter only by showDate.
     */
    ValueFormatter           numberFormatter;
    DateTextFormatter timeFormatter;


    @Override
    protected Integer getTitleRes() {
        return StringRes.car_details_screen_title;
    }

    /**
     * Driven by observeCanConnect: true puts the connect arrow as the end drawable of
     * autoRenewText, and false clears all four compound drawables of that view.
     */
    private void updateStatusIcon(Boolean canConnect) {
        if (canConnect) {
            autoRenewText.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes.ic_connect_arrow, 0);
        } else {
            autoRenewText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Toolbar navigation: inside MainScreenActivity the arrow opens that activity's drawer rather
     * than leaving the screen; in any other host it falls back to the activity's back handling.
     */
    private void onNavigateBack(View v) {
        if (getActivity() instanceof MainScreenActivity) {
            ((MainScreenActivity) getActivity()).openDrawer();
        } else {
            getActivity().onBackPressed();
        }
    }

    /**
     * Feeds each vehicle emitted by the update source into the presenter through the same
     * onVehicleSelected entry that onCreate uses, with null as the second CarProfileArgs argument.
     */
    private void requestVehicleUpdate(UserVehicle userVehicle) {
        presenter.onVehicleSelected(new CarProfileArgs(userVehicle, null));
    }

    /**
     * Bound to transmissionRow; onServiceClicked below does the same for inspectionDivider, so
     * both views open user management.
     */
    private void onRecallClicked(View view) {
        presenter.openManageUsers();
    }

    private void onServiceClicked(View view) {
        presenter.openManageUsers();
    }

    /**
     * Shows the VIN in the fuel row. The title is set on every call, but the value is written only
     * when present, so an empty Optional keeps whatever text the row held before.
     */
    private void renderFuelState(Optional<String> vinUser) {
        fuelRowTitle.setText(StringRes.vin_label);
        if (vinUser.isPresent()) {
            fuelRowValue.setText(vinUser.get());
        }
    }

    /**
     * Click handlers are wired in onViewCreated. This one is bound to secondaryButton,
     * onVehicleInfoClicked to tertiaryButton and onWarrantyClicked to primaryButton.
     */
    private void onFuelClicked(View view) {
        presenter.openConnectFlow();
    }

    private void onVehicleInfoClicked(View view) {
        presenter.openVehicleInfo();
    }

    private void onWarrantyClicked(View view) {
        presenter.openVehicleDetails();
    }

    /**
     * Bound to inspectionRow, the row that setInsuranceVisible shows and hides.
     */
    private void onInspectionClicked(View view) {
        presenter.navigateToVehicleSettings();
    }

    /**
     * NOT_CONNECTED hides the status label entirely; every other state shows it with that state's
     * own title and with its icon as the start drawable.
     */
    private void renderConnectionState(UserVehicleState UserVehicleState) {
        if (UserVehicleState == UserVehicleState.NOT_CONNECTED) {
            connectionStatusText.setVisibility(View.GONE);
        } else {
            connectionStatusText.setVisibility(View.VISIBLE);
            connectionStatusText.setText(UserVehicleState.getTitleRes());
            connectionStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(getContext(), UserVehicleState.getIconRes()), null, null, null);
        }
    }

    /**
     * Bound to serviceRow. onSecondaryPanelClicked is bound to insuranceRow,
     * onTertiaryPanelClicked to recallRow and onRemoveClicked to removeButtonArea.
     */
    private void onFinanceClicked(View view) {
        presenter.openVehicleHome();
    }

    private void onSecondaryPanelClicked(View view) {
        presenter.shareVehicle();
    }

    private void onTertiaryPanelClicked(View view) {
        presenter.showRemoveDialog();
    }

    private void onRemoveClicked(View view) {
        presenter.openMembership();
    }

    /**
     * Maps the brand to its logo image description through BrandImages, then hands it to
     * ImageLoader for the brandImage view.
     */
    private void renderBrandLogo(Brand brand) {
        ImageInfo brandImageInfo = BrandImages.getBrandImageInfo(brand);
        ImageLoader.display(brandImage, brandImageInfo);
    }

    private void renderVehicleImage(ImageInfo imageInfo) {
        ImageLoader.display(vehicleImage, imageInfo);
    }

    /**
     * Used only as the present branch of renderEngine, which has already set the row title; the
     * label comes from the engine type itself.
     */
    private void showEngineType(EngineType engineType) {
        engineRow.setVisibility(View.VISIBLE);
        engineRowValue.setText(engineType.getLabel());
    }

    private void hideEngineType() {
        engineRow.setVisibility(View.GONE);
    }

    /**
     * Converts the Optional's instant with toUserLocalDate and formats it with timeFormatter. It
     * reads vehicleDate.get(), so it is reached only from the present branch of renderDate.
     */
    private void showDate(Optional<Instant> vehicleDate, Instant localDate) {
        dateRow.setVisibility(View.VISIBLE);
        dateRowValue.setText(timeFormatter.formatDate(DateTimeUtilsKt.toUserLocalDate(vehicleDate.get())));
    }

    private void hideDate() {
        dateRow.setVisibility(View.GONE);
    }

    /**
     * Writes into tertiaryRow, the row found by tertiary_row; transmissionRow is a separate view
     * that setTertiaryVisible toggles, and it is not touched here.
     */
    private void showTransmission(TransmissionType transmissionType) {
        tertiaryRow.setVisibility(View.VISIBLE);
        tertiaryRowValue.setText(transmissionType.getLabel());
    }

    private void hideTransmission() {
        tertiaryRow.setVisibility(View.GONE);
    }

    /**
     * Combines the owner name with the latest count from observeVehicleYear. For a name Owner and
     * a count of 2 it returns the name_with_count_format string filled with Owner and "2"; with no
     * count it returns the bare name.
     */
    protected String formatWithCount(String ownerName, Optional<Integer> count) {
        if (count.isPresent()) {
            return getString(StringRes.name_with_count_format, ownerName, String.valueOf(count.get()));
        }
        return ownerName;
    }

    // Fades the toolbar in while the header image scrolls out of view.
    public void onToolbarScrollChanged(View scrollView, int scrollX, int scrollY, int oldScrollX,
                                       int oldScrollY) {
        // Worked example: with a 600 px image, scrollY 150 gives ratio 0.25 and scrollY 300 gives
        // 0.5, while scrollY 900 is clamped to 600, so the ratio stops at 1. The same ratio drives
        // both the background colour and the title colour.
        float height = (float) vehicleImage.getMeasuredHeight();
        float scrollY1 = Math.min(scrollY, height);
        float ratio = scrollY1 / height;
        int blend = ColorBlend
                .blend(ContextCompat.getColor(getContext(), ColorIds.toolbar_background), ratio);
        toolbar.setBackgroundColor(blend);
        toolbar.setTitleTextColor(ColorBlend.blend(ContextCompat.getColor(getContext(), ColorIds.toolbar_title),
                ratio));

        // Elevation switches on only past 40% of the image height. At 300 of 600 px (ratio 0.5)
        // the toolbar casts a shadow; at 150 px (ratio 0.25) it lies flat.
        if (ratio > 0.4f) {
            ViewCompat.setElevation(toolbar, getResources().getDimension(DimenIds.toolbar_elevation));
        } else {
            ViewCompat.setElevation(toolbar, 0);
        }
    }

    /**
     * Maps the four known membership states to their strings; any other value, null included,
     * yields an empty label.
     */
    protected String membershipLabel(MembershipState state) {
        if (state == MembershipState.ACTIVE) {
            return getString(StringRes.membership_active);
        }
        if (state == MembershipState.PROLONGATION) {
            return getString(StringRes.membership_prolongation);
        }
        if (state == MembershipState.EXPIRED) {
            return getString(StringRes.membership_expired);
        }
        if (state == MembershipState.ABSENT) {
            return getString(StringRes.membership_absent);
        }
        return "";
    }

    /**
     * An absent brand runs the empty fallback, which leaves the logo view as it was.
     */
    protected void renderBrand(Optional<Brand> brand) {
        brand.ifPresentOrElse(this::renderBrandLogo, () -> {});
    }

    /**
     * Turns one-off UI events into dialogs. Vehicle and phone changes pass presenter methods as
     * callbacks, so each dialog's action returns to the presenter. Alert events only show an error
     * dialog, and events of any other type are ignored.
     */
    protected void handleAction(NotificationUiEvent action) {
        if (action instanceof NotificationUiEvent.VehicleChange) {
            NotificationUiEvent.VehicleChange vehicleChange = (NotificationUiEvent.VehicleChange) action;
            VehicleDialogs.showVehicleDialog(requireContext(), vehicleChange.getVehicle(),
                    vehicleChange.getDescription(), presenter::openVehicleSettings);
            // Only the vehicle-change dialog is also recorded as a screen in analytics.
            analytics.trackScreen(requireActivity(), StringRes.vehicle_change_event, VehicleDialogs.class);
        } else if (action instanceof NotificationUiEvent.PhoneChange) {
            NotificationUiEvent.PhoneChange phoneChange = (NotificationUiEvent.PhoneChange) action;
            VehicleDialogs.showUserResponseDialog(requireContext(), phoneChange.getUser(),
                    phoneChange.getNewPhone(), phoneChange.getOldPhone(),
                    presenter::openManageUsers);
        } else if (action instanceof NotificationUiEvent.AlertMessage) {
            NotificationUiEvent.AlertMessage alert = (NotificationUiEvent.AlertMessage) action;
            VehicleDialogs.showErrorDialog(requireContext(), alert.getAlert());
        }
    }

    /**
     * Visibility setters like this one take a presenter flag: true shows the view, and false sets
     * GONE, so the view also gives up its layout space.
     */
    protected void setPanelVisible(Boolean visible) {
        membershipPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * An absent image leaves the header as it was last displayed.
     */
    protected void renderImage(Optional<ImageInfo> image) {
        image.ifPresent(this::renderVehicleImage);
    }

    protected void setSecondaryVisible(Boolean visible) {
        secondaryPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The title is set on every call; a present engine fills and shows the row, and an absent one
     * hides it.
     */
    protected void renderEngine(Optional<EngineType> engine) {
        engineRowTitle.setText(StringRes.engine_type_label);
        engine.ifPresentOrElse(this::showEngineType, this::hideEngineType);
    }

    /**
     * Toggles transmissionRow, the view that opens user management, from observeManageUsers.
     */
    protected void setTertiaryVisible(Boolean visible) {
        transmissionRow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Both dividers share the one flag from observeDetailsShown and always change together;
     * inspectionDivider also takes clicks.
     */
    protected void setInspectionVisible(Boolean visible) {
        inspectionDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
        connectedDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setServiceVisible(Boolean visible) {
        serviceRow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setWarrantyVisible(Boolean visible) {
        warrantyRow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setFinanceVisible(Boolean visible) {
        financeRow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void renderMembership(MembershipState membership) {
        membershipText.setText(
                membershipLabel(membership)
        );
    }

    /**
     * Hidden unless the flag is set. The value is formatted with formatDistanceKm.
     */
    protected void renderMileage(FlaggedValue<Integer> mileage) {
        // The title is written before the flag check, so the row carries its label either way;
        // mileage.value is formatted only when the flag is set.
        secondaryRowTitle.setText(StringRes.mileage_label);
        if (mileage.flag) {
            secondaryRow.setVisibility(View.VISIBLE);
            secondaryRowValue.setText(numberFormatter.formatDistanceKm(mileage.value));
        } else {
            secondaryRow.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the combined name and count string built by formatWithCount.
     */
    protected void renderOwner(String owner) {
        ownerText.setText(owner);
    }

    protected void setFuelVisible(boolean visible) {
        fuelRow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Toggles tertiaryPanel from observeUnproven.
     */
    protected void setOwnerSectionVisible(Boolean visible) {
        tertiaryPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Toggles inspectionRow from observeNonPaid; insuranceRow is a different view with its own
     * click handler.
     */
    protected void setInsuranceVisible(boolean visible) {
        inspectionRow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A present date goes to showDate, which formats the instant; an empty Optional hides the row.
     * The title is set on every call.
     */
    protected void renderDate(Optional<Instant> vehicleDate) {
        dateRowTitle.setText(StringRes.vehicle_date_label);
        vehicleDate.ifPresentOrElse(
                date
                        -> showDate(
                        vehicleDate,
                        date),
                this::hideDate
                );
    }

    /**
     * Toggles ownerSection from observeTelematicsDisabled; setOwnerSectionVisible above controls
     * tertiaryPanel instead.
     */
    protected void setOwnerVisible(Boolean visible) {
        ownerSection.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void renderTransmission(Optional<TransmissionType> transmission) {
        tertiaryRowTitle.setText(StringRes.transmission_label);
        transmission.ifPresentOrElse(this::showTransmission, this::hideTransmission);
    }

    /**
     * Zero shows the no-users icon and text together with connectedIcon, and hides the number. Any
     * other count, for example 3, switches to the users icon, hides connectedIcon and shows "3" in
     * connectedCountText.
     */
    protected void renderConnectedCount(Integer connected) {
        if (connected == 0) {
            statusIcon.setImageResource(DrawableRes.ic_no_users);
            statusText.setText(StringRes.no_connected_users);
            connectedIcon.setVisibility(View.VISIBLE);
            connectedCountText.setVisibility(View.GONE);
        } else {
            statusIcon.setImageResource(DrawableRes.ic_users);
            statusText.setText(StringRes.connected_users);
            connectedIcon.setVisibility(View.GONE);
            connectedCountText.setVisibility(View.VISIBLE);
            connectedCountText.setText(String.valueOf(connected));
        }
    }

    /**
     * Fed by observeVin2: a present value fills and shows the primary row, and an absent one hides
     * the whole row.
     */
    protected void renderPrimaryValue(Optional<String> primaryValue) {
        primaryRowTitle.setText(StringRes.primary_value_label);
        if(primaryValue.isPresent()){
            primaryRow.setVisibility(View.VISIBLE);
            primaryRowValue.setText(primaryValue.get());
        } else {
            primaryRow.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on each observeRefresh emission and builds and shows a new dialog each time, with its
     * icon, icon background colour, title and positive label.
     */
    public void showRemoveDialog(Object o) {
        ButtonDialog.Builder builder = new ButtonDialog.Builder(getContext());
        builder.setIcon(ContextCompat.getDrawable(getContext(), DrawableRes.ic_remove_dialog));
        builder.setBackgroundColor2(ContextCompat.getColor(getContext(), ColorIds.dialog_icon_background));
        builder.setTitle(getString(StringRes.remove_dialog_title));
        builder.setPositiveTextRes(StringRes.remove_dialog_positive);
        builder.show();
    }

    @Override
    public String getScreenName() {
        return ServiceLocator.CAR_DETAILS_TRACKING_ID;
    }

    /**
     * Hands the selected vehicle to the presenter before any view exists. If the arguments are
     * missing, the entry is missing or the value is not a CarProfileArgs, the presenter is not
     * called here; the update source subscribed in onViewCreated can still supply a vehicle later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            Serializable vehicle = arguments.getSerializable(ServiceLocator.EXTRA_VEHICLE);
            if (vehicle instanceof CarProfileArgs) {
                presenter.onVehicleSelected(((CarProfileArgs) vehicle));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_car_details, container, false);
    }

    /**
     * onResume subscribes to refresh again, so the presenter's refresh stream is followed only
     * while the fragment is resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        presenter.disposeSubscription();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.subscribeToRefresh();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound first, because the toolbar calls and row lookups below dereference
        // the fields that bindViews fills.
        bindViews(view);

        // A null state means this is the first creation, so the opened message is shown once and
        // not again after a recreation.
        if (savedInstanceState == null) {
            analytics.showMessage(StringRes.car_details_opened);
        }

        toolbar.setTitle(StringRes.car_details_toolbar_title);
        toolbar.setNavigationOnClickListener(this::onNavigateBack);
        toolbar.setNavigationIcon(DrawableRes.ic_back_arrow);

        // The toolbar starts with colour 0, which is fully transparent, and with no elevation, so
        // it stays invisible over the header until scrolling blends it in.
        toolbar.setBackgroundColor(0);
        toolbar.setTitleTextColor(0);
        ViewCompat.setElevation(toolbar, 0);

        DisplayUtils.fitImageHeight(vehicleImage);

        registerPresenter(presenter);

        // Row children are looked up before the subscriptions below, whose render methods write to
        // them; a stream that emits on subscribe would otherwise reach null fields.
        primaryRowTitle = primaryRow.findViewById(ViewIds.row_title);
        primaryRowValue = primaryRow.findViewById(ViewIds.row_value);
        secondaryRowTitle = secondaryRow.findViewById(ViewIds.row_title);
        secondaryRowValue = secondaryRow.findViewById(ViewIds.row_value);
        tertiaryRowTitle = tertiaryRow.findViewById(ViewIds.row_title);
        tertiaryRowValue = tertiaryRow.findViewById(ViewIds.row_value);
        engineRowTitle = engineRow.findViewById(ViewIds.row_title);
        engineRowValue = engineRow.findViewById(ViewIds.row_value);
        fuelRowTitle = fuelRow.findViewById(ViewIds.row_title);
        fuelRowValue = fuelRow.findViewById(ViewIds.row_value);
        dateRowTitle = dateRow.findViewById(ViewIds.row_title);
        dateRowValue = dateRow.findViewById(ViewIds.row_value);

        // All subscriptions are handed to addDisposables together. Only the last five pass an
        // error handler, each logging through Timber. Only the final stream switches threads, so
        // every other render runs on the thread its stream emits on.
        addDisposables(
                presenter.observeImages()
                        .subscribe(this::renderImage),
                presenter.observeUserCount()
                        .subscribe(this::renderConnectedCount),
                Observable.combineLatest(
                        presenter.observeName(),
                        presenter.observeVehicleYear(),
                        this::formatWithCount
                ).subscribe(this::renderOwner),
                presenter.observeBrand()
                        .subscribe(this::renderBrand),
                presenter.observeVehicleStateValue()
                        .subscribe(this::renderConnectionState),
                presenter.observeTelematicsActivated()
                        .subscribe(this::setSecondaryVisible),
                presenter.observeUnproven()
                        .subscribe(this::setOwnerSectionVisible),
                presenter.observeTelematicsDisabled()
                        .subscribe(this::setOwnerVisible),
                presenter.observeVin2()
                        .subscribe(this::renderPrimaryValue),
                presenter.observeImagesList()
                        .subscribe(this::renderMileage),
                presenter.observeTransmission()
                        .subscribe(this::renderTransmission),
                presenter.observeVin()
                        .subscribe(this::renderFuelState),
                presenter.observeEngine()
                        .subscribe(this::renderEngine),
                presenter.observeVehicleDate()
                        .subscribe(this::renderDate),
                presenter.observeManageUsers()
                        .subscribe(this::setTertiaryVisible),
                presenter.observeCanConnect()
                        .subscribe(this::updateStatusIcon),
                presenter.observeDetailsShown()
                        .subscribe(this::setInspectionVisible),
                presenter.observeMasterFlag()
                        .subscribe(this::setServiceVisible),
                presenter.observeHasOwner()
                        .subscribe(this::setWarrantyVisible),
                presenter.observeNotConnected()
                        .subscribe(this::setFinanceVisible),
                presenter.observeTelematicsEnabled()
                        .subscribe(this::setPanelVisible),
                presenter.observeMembership()
                        .subscribe(this::renderMembership),
                presenter.observeConnecting()
                        .subscribe(this::setFuelVisible, (Throwable e) ->{
                            // Errors from observeConnecting are logged, and fuelRow visibility
                            // stays as it was.
                            timber.log.Timber.e(e);
                        }),
                presenter.observeNonPaid()
                        .subscribe(this::setInsuranceVisible, timber.log.Timber::e),
                presenter.observeRefresh()
                        .subscribe(this::showRemoveDialog, timber.log.Timber::e),
                presenter.observeUiEvents()
                        .subscribe(this::handleAction, timber.log.Timber::e),
                vehicleRepository.observeUpdates()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::requestVehicleUpdate, timber.log.Timber::e)
        );

        // Each view routes to one presenter action through the handlers above; transmissionRow and
        // inspectionDivider both reach openManageUsers.
        secondaryButton.setOnClickListener(this::onFuelClicked);
        tertiaryButton.setOnClickListener(this::onVehicleInfoClicked);
        primaryButton.setOnClickListener(this::onWarrantyClicked);
        inspectionRow.setOnClickListener(this::onInspectionClicked);
        serviceRow.setOnClickListener(this::onFinanceClicked);
        insuranceRow.setOnClickListener(this::onSecondaryPanelClicked);
        recallRow.setOnClickListener(this::onTertiaryPanelClicked);
        removeButtonArea.setOnClickListener(this::onRemoveClicked);
        transmissionRow.setOnClickListener(this::onRecallClicked);
        inspectionDivider.setOnClickListener(this::onServiceClicked);
        // Every scroll of the page recomputes the toolbar colour, title colour and elevation.
        scrollView.setOnScrollChangeListener(this::onToolbarScrollChanged);
    }

    /**
     * Resolves each top-level view from the inflated layout; the row title and value labels are
     * not resolved here but in onViewCreated.
     */
    protected void bindViews(View v) {
        scrollView = v.findViewById(ViewIds.scroll_view);
        vehicleImage = v.findViewById(ViewIds.vehicle_image);
        toolbar = v.findViewById(ViewIds.toolbar);
        membershipPanel = v.findViewById(ViewIds.membership_panel);
        removeButtonArea = v.findViewById(ViewIds.remove_button_area);
        membershipText = v.findViewById(ViewIds.membership_text);
        autoRenewText = v.findViewById(ViewIds.auto_renew_text);
        ownerText = v.findViewById(ViewIds.owner_text);
        connectionStatusText = v.findViewById(ViewIds.connection_status_text);
        brandImage = v.findViewById(ViewIds.brand_image);
        ownerSection = v.findViewById(ViewIds.owner_section);
        primaryButton = v.findViewById(ViewIds.primary_button);
        secondaryPanel = v.findViewById(ViewIds.secondary_panel);
        secondaryButton = v.findViewById(ViewIds.secondary_button);
        tertiaryPanel = v.findViewById(ViewIds.tertiary_panel);
        tertiaryButton = v.findViewById(ViewIds.tertiary_button);
        primaryRow = v.findViewById(ViewIds.primary_row);
        secondaryRow = v.findViewById(ViewIds.secondary_row);
        tertiaryRow = v.findViewById(ViewIds.tertiary_row);
        engineRow = v.findViewById(ViewIds.engine_row);
        fuelRow = v.findViewById(ViewIds.fuel_row);
        dateRow = v.findViewById(ViewIds.date_row);
        transmissionRow = v.findViewById(ViewIds.transmission_row);
        inspectionRow = v.findViewById(ViewIds.inspection_row);
        serviceRow = v.findViewById(ViewIds.service_row);
        warrantyRow = v.findViewById(ViewIds.warranty_row);
        insuranceRow = v.findViewById(ViewIds.insurance_row);
        financeRow = v.findViewById(ViewIds.finance_row);
        recallRow = v.findViewById(ViewIds.recall_row);
        inspectionDivider = v.findViewById(ViewIds.inspection_divider);
        statusIcon = v.findViewById(ViewIds.status_icon);
        statusText = v.findViewById(ViewIds.status_text);
        connectedIcon = v.findViewById(ViewIds.connected_icon);
        connectedCountText = v.findViewById(ViewIds.connected_count_text);
        connectedDivider = v.findViewById(ViewIds.connected_divider);
    }

    /**
     * Both reloadVehicle and refreshVehicle ask the presenter to load the selected vehicle again;
     * neither touches the views directly.
     */
    public void reloadVehicle() {
        presenter.loadSelectedVehicle();
    }

    public void refreshVehicle() {
        presenter.loadSelectedVehicle();
    }
}
