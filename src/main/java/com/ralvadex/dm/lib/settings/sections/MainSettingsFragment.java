/*
 * Builds a settings screen whose rows come from the app config for the current session role.
 * populateSections asks AppConfigLookup for three item lists, createSectionView inflates one
 * section per non-empty list, and createItemView turns each SectionItem into a data-bound row
 * whose click runs one view-model action. After onViewCreated looks up the header views and builds
 * the sections, it observes a set of view-model streams on the main thread, and each emission
 * updates one header view or finds a row by id and toggles it. Rows reached later by id exist only
 * if the config placed them, so those updaters check for null. onResume calls loadUser so the
 * streams refresh whenever the screen returns.
 */
package com.ralvadex.dm.lib.settings.sections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.appconfig.model.features.settings.mainsettings.SectionItem;
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog;
import com.ralvadex.dm.lib.commons.ui.ToolbarStyler;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.commons.ui.VehicleIcon;
import com.ralvadex.dm.lib.config.defaults.AppConfigLookup;
import com.ralvadex.dm.lib.core.analytics.screens.ScreenNames;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment2;
import com.ralvadex.dm.lib.core.picasso.ImageLoader;
import com.ralvadex.dm.lib.u.t.i0.reactive.NumberFormats;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.databinding.ToolbarBinding;
import com.ralvadex.dm.lib.features.main.MainScreenActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.settings.VehicleProfileViewModel;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MainSettingsFragment extends BaseFragment2 {

 @Override public String getScreenName() { return ScreenNames.mainSettings; }

 @Override protected Integer getMenuResId() { return StringRes.mainSettingsTitle; }

 /**
  * Bound as the item model of the toolbar binding in onViewCreated; this class never assigns it,
  * so it must be set before the view is created.
  */
 ValueFormatter valueFormatter;

 /**
  * Source of every stream observed in onViewCreated and target of every row click; never assigned
  * here, so it must be set before onViewCreated registers it as presenter.
  */
 VehicleProfileViewModel viewModel;

 /**
  * Visible only while the change-country stream emits true; clicking it calls onChangeRequested.
  */
 private View upgradeRow;

 private View contentView;

 private View progressView;

 /**
  * Shows the image at the bonus-code URL, or the placeholder when that stream emits an empty
  * Optional.
  */
 private ImageView avatarImage;

 /**
  * Shows the bonus label, falling back to a default string when the label is absent.
  */
 private TextView errorText;

 private TextView balanceText;

 private TextView subtitleText;

 /**
  * Clicking it calls onPurchaseRequested on the view model.
  */
 private ImageView backButton;

 /**
  * Clicking it opens the drawer when hosted in MainScreenActivity, and it is restyled on every
  * load-state emission.
  */
 private Toolbar toolbar;

 private TextView detailText;

 private TextView statusText;

 /**
  * Read together with the session's current role to choose which items each of the three sections
  * holds.
  */
 AppConfig appConfig;

 UserSessionManager sessionManager;

 /**
  * The fragment's root view bound as a ToolbarBinding, carrying the view model and the value
  * formatter.
  */
 ToolbarBinding binding;

 @Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
 // Not attached to the container here; the fragment machinery attaches the returned view.
 return inflater.inflate(LayoutIds.fragmentMainSettings, container, false);
 }

 /**
  * Returns null for CAR_SETTINGS when the vehicle can't be managed and for any item without a
  * case, and the caller drops nulls. canManageVehicle is read once when the rows are built, so a
  * later change neither adds nor removes the row.
  */
 private View createItemView(final LinearLayout container, final SectionItem item) {
 switch (item) {
 case MY_COUNTRY: {
 return createMyCountryView(container);
 }
 case CAR_SETTINGS: {
 if (viewModel.canManageVehicle.get()) {
 return createCarSettingsView(container);
 }
 return null;
 }
 case NOTIFICATIONS: {
 return createNotificationsView(container);
 }
 case PRIVACY: {
 return createPrivacyView(container);
 }
 case MEMBERSHIPS: {
 return createMembershipsView(container);
 }
 case DISTANCE_FORMAT: {
 return createDistanceFormatView(container);
 }
 case CHANGE_PIN: {
 return createChangePinView(container);
 }
 case FEEDBACK: {
 return createFeedbackView(container);
 }
 default: {
 return null;
 }
 }
 }

 /**
  * Builds one section view and returns null for an empty list so no section is added. A list whose
  * items all map to null still yields a section view with no rows.
  */
 private View createSectionView(final LinearLayout container, final List<SectionItem> sectionDataList, final boolean isFirst) {
 LayoutInflater inflater = LayoutInflater.from(getContext());
 View sectionView = inflater.inflate(LayoutIds.settingsSection, container, false);
 LinearLayout itemContainer = sectionView.findViewById(ViewIds.sectionItems);
 List<View> itemViews = new ArrayList<>();
 if (sectionDataList.isEmpty()) {
 return null;
 }
 for (SectionItem itemType : sectionDataList) {
 View itemView = createItemView(itemContainer, itemType);
 if (itemView != null) {
 itemViews.add(itemView);
 }
 }
 if (!itemViews.isEmpty()) {
 for (View itemView : itemViews) {
 itemContainer.addView(itemView);
 }
 }
 // The firstSection id is set only on the section built from the first list, and only when that
 // list is non-empty, so updateDetailVisibility finds nothing otherwise.
 if (isFirst) {
 // lets the first section be shown or hidden as a whole
 sectionView.setId(ViewIds.firstSection);
 }
 return sectionView;
 }

 /**
  * Commands arrive as strings from the view model's message stream; only the logout-dialog command
  * is handled and any other string does nothing.
  */
 private void onCommand(final String command) {
 switch (command) {
 case "COMMAND_LOGOUT_DIALOG": {
 showLogoutDialog();
 break;
 }
 }
 }

 /**
  * Each row click delegates to exactly one view-model method; for example, the distance-format row
  * calls openVehicleSettings and the memberships row calls loadVehicle.
  */
 private void onCarSettingsClick() {
 viewModel.openUnitDetails();
 }

 private void onDistanceFormatClick() {
 viewModel.openVehicleSettings();
 }

 private void onMembershipsClick() {
 viewModel.loadVehicle();
 }

 private void onNotificationsClick() {
 viewModel.openServiceBooking();
 }

 private void onPrivacyClick() {
 viewModel.openSupport();
 }

 /**
  * Reached only through the dialog's positive button; shows the logout message through analytics,
  * then asks the view model to log out.
  */
 private void onLogoutConfirmed(final MaterialDialog dialog, final DialogAction which) {
 analytics.showMessage(StringRes.logoutMessage);
 viewModel.logout();
 }

 @Override public void onViewCreated(final View view, final Bundle savedInstanceState) {
 super.onViewCreated(view, savedInstanceState);
 // Registers the view model before any view lookup or subscription, so its lifecycle is tied to
 // this fragment first.
 registerPresenter(viewModel);
 // Views are looked up before populateSections and the subscriptions because the click handlers
 // and stream handlers write to these fields.
 upgradeRow = view.findViewById(ViewIds.upgradeRow);
 contentView = view.findViewById(ViewIds.content);
 progressView = view.findViewById(ViewIds.progress);
 avatarImage = view.findViewById(ViewIds.avatarImage);
 subtitleText = view.findViewById(ViewIds.subtitleText);
 balanceText = view.findViewById(ViewIds.balanceText);
 errorText = view.findViewById(ViewIds.errorText);
 backButton = view.findViewById(ViewIds.backButton);
 statusText = view.findViewById(ViewIds.statusText);
 detailText = view.findViewById(ViewIds.detailText);
 toolbar = view.findViewById(ViewIds.toolbar);
 toolbar.setTitle(getString(StringRes.settingsToolbarTitle));
 toolbar.setOnClickListener(v -> onBackPressed(v));
 backButton.setOnClickListener(v -> onAvatarClick(v));
 upgradeRow.setOnClickListener(v -> onUpgradeClick(v));
 // Sections are built before subscribing, so the id lookups in the visibility and badge handlers
 // can find rows already in place.
 populateSections();
 binding = (ToolbarBinding) DataBindingUtil.bind(view);
 binding.setDetailModel(viewModel);
 binding.setItemModel(valueFormatter);
 // Every stream is moved to the main thread because each handler touches views; an error is logged
 // with Timber and, as with any RxJava subscription, ends that stream.
 addDisposables(new Disposable[]{
 viewModel.getLoadState().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::applyToolbarStyle, err -> timber.log.Timber.e(err)),
 viewModel.getMessageSubject().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::onCommand, err -> timber.log.Timber.e(err)),
 viewModel.getLoadingSubject().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::updateMembershipVisibility, err -> timber.log.Timber.e(err)),
 viewModel.getNationalSalesSubject().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::updateDetailVisibility, err -> timber.log.Timber.e(err)),
 viewModel.observeMembershipStatus().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::updateMembershipBadge, err -> timber.log.Timber.e(err)),
 viewModel.observeProofOfOwnershipRequired().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::updateUpgradeBadge, err -> timber.log.Timber.e(err)),
 viewModel.getChangeCountrySubject().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::updateUpgradeVisibility, err -> timber.log.Timber.e(err)),
 viewModel.getMasterSubject().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::updateContentVisibility, err -> timber.log.Timber.e(err)),
 viewModel.getBonusValueSubject().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::updateBalance, err -> timber.log.Timber.e(err)),
 viewModel.getBonusLabelSubject().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::updateErrorText, err -> timber.log.Timber.e(err)),
 viewModel.getBonusNumberSubject().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::updateSubtitle, err -> timber.log.Timber.e(err)),
 viewModel.getBonusCodeSubject().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::updateAvatar, err -> timber.log.Timber.e(err))
 });
 }

 /**
  * Despite its name, this opens the navigation drawer when the host is MainScreenActivity and does
  * nothing under any other host.
  */
 private void onBackPressed(final View view) {
 if (getActivity() instanceof MainScreenActivity) {
 ((MainScreenActivity) getActivity()).openDrawer();
 }
 }

 private void onAvatarClick(final View view) {
 viewModel.onPurchaseRequested();
 }

 private void onUpgradeClick(final View view) {
 viewModel.onChangeRequested();
 }

 /**
  * Each load-state emission passes its VehicleIcon to ToolbarStyler, which restyles the toolbar.
  */
 void applyToolbarStyle(final VehicleIcon displayState) {
 ToolbarStyler.apply(toolbar, displayState);
 }

 /**
  * Row builders share the settingsItem layout and set title, icon and a Runnable click; only the
  * privacy and memberships rows receive ids, which the badge and visibility updaters look up
  * later.
  */
 protected View createNotificationsView(LinearLayout container) {
 ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), LayoutIds.settingsItem, container, false);
 binding.setVariable(BindingVariables.title, getString(StringRes.notifications));
 binding.setVariable(BindingVariables.icon, getResources().getDrawable(DrawableRes.icNotifications));
 binding.setVariable(BindingVariables.onClick, (Runnable) () -> onNotificationsClick());
 return binding.getRoot();
 }

 protected View createPrivacyView(LinearLayout container) {
 ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), LayoutIds.settingsItem, container, false);
 binding.setVariable(BindingVariables.title, getString(StringRes.privacy));
 binding.setVariable(BindingVariables.icon, getResources().getDrawable(DrawableRes.icPrivacy));
 binding.setVariable(BindingVariables.onClick, (Runnable) () -> onPrivacyClick());
 // This id lets updateUpgradeBadge find the row and set its badge.
 binding.getRoot().setId(ViewIds.privacyItem);
 return binding.getRoot();
 }

 protected View createDistanceFormatView(LinearLayout container) {
 ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), LayoutIds.settingsItem, container, false);
 binding.setVariable(BindingVariables.title, getString(StringRes.distanceFormat));
 binding.setVariable(BindingVariables.icon, getResources().getDrawable(DrawableRes.icDistanceFormat));
 binding.setVariable(BindingVariables.onClick, (Runnable) () -> onDistanceFormatClick());
 return binding.getRoot();
 }

 protected View createCarSettingsView(LinearLayout container) {
 ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), LayoutIds.settingsItem, container, false);
 binding.setVariable(BindingVariables.title, getString(StringRes.carSettings));
 binding.setVariable(BindingVariables.icon, getResources().getDrawable(DrawableRes.icCarSettings));
 binding.setVariable(BindingVariables.onClick, (Runnable) () -> onCarSettingsClick());
 return binding.getRoot();
 }

 protected View createMembershipsView(LinearLayout container) {
 ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), LayoutIds.settingsItem, container, false);
 binding.setVariable(BindingVariables.title, getString(StringRes.memberships));
 binding.setVariable(BindingVariables.icon, getResources().getDrawable(DrawableRes.icMemberships));
 binding.setVariable(BindingVariables.onClick, (Runnable) () -> onMembershipsClick());
 // updateMembershipBadge and updateMembershipVisibility find this row by this id.
 binding.getRoot().setId(ViewIds.membershipsItem);
 return binding.getRoot();
 }

 /** The config's change_pin row: the change-PIN flow (KEY_PIN_CHANGE_FLOW, PinChangeActivity). */
 protected View createChangePinView(LinearLayout container) {
 ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), LayoutIds.settingsItem, container, false);
 binding.setVariable(BindingVariables.title, getString(StringRes.settings_change_pin));
 binding.setVariable(BindingVariables.icon, getResources().getDrawable(DrawableRes.icPrivacy));
 // The Navigator is resolved from the host activity's injector when the row is clicked, not when
 // it is built.
 binding.setVariable(BindingVariables.onClick, (Runnable) () -> getHostActivity().getInjector().getInstance(com.ralvadex.dm.lib.navigation.Navigator.class)
 .navigateTo(com.ralvadex.dm.lib.navigation.ServiceLocator.auth.getPinChangeFlow()));
 return binding.getRoot();
 }

 /** The config's feedback row: an e-mail to the feedback address of the app settings (GET app/settings). */
 protected View createFeedbackView(LinearLayout container) {
 ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), LayoutIds.settingsItem, container, false);
 binding.setVariable(BindingVariables.title, getString(com.ralvadex.dm.lib.R.string.settings_feedback));
 binding.setVariable(BindingVariables.icon, getResources().getDrawable(DrawableRes.icSidebarSupport));
 // App info is fetched only when the row is clicked, and the feedback e-mail is opened with
 // whatever address the callback delivers.
 binding.setVariable(BindingVariables.onClick, (Runnable) () -> getHostActivity().getInjector().getInstance(com.ralvadex.dm.lib.scheduled.AppInfoInteractor.class)
 .fetchAppInfo(getHostActivity(), sessionManager, email -> com.ralvadex.dm.lib.scheduled.EmailDialogs.sendFeedback(getContext(), email)));
 return binding.getRoot();
 }

 protected View createMyCountryView(LinearLayout container) {
 // Uses its own layout and binds the whole view model instead of a title, icon and click Runnable.
 ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), LayoutIds.settingsMyCountryItem, container, false);
 binding.setVariable(BindingVariables.viewModel, viewModel);
 return binding.getRoot();
 }

 /**
  * With lists [PRIVACY], [] and [FEEDBACK], two sections are added and the first gets the
  * firstSection id. If the first list is empty, no section is marked first, because index counts
  * lists, not added sections.
  */
 protected void populateSections() {
 // getView() is non-null here only because this runs from onViewCreated, after onCreateView has
 // returned the root.
 LinearLayout sectionsWrapper = getView().findViewById(ViewIds.sectionsContainer);
 List<SectionItem> firstSectionItems = AppConfigLookup.getFirstSectionItems(appConfig, sessionManager.getCurrentRole());
 List<SectionItem> secondSectionItems = AppConfigLookup.getSecondSectionItems(appConfig, sessionManager.getCurrentRole());
 List<SectionItem> thirdSectionItems = AppConfigLookup.getThirdSectionItems(appConfig, sessionManager.getCurrentRole());
 // The order of these adds fixes the order in which sections appear on screen.
 List<List<SectionItem>> sections = new ArrayList<List<SectionItem>>() {{
 add(firstSectionItems);
 add(secondSectionItems);
 add(thirdSectionItems);
 }};
 int index = 0;
 for (List<SectionItem> section : sections) {
 View sectionView = createSectionView(sectionsWrapper, section, index == 0);
 if (sectionView != null) {
 sectionsWrapper.addView(sectionView);
 }
 index++;
 }
 }

 /**
  * A new dialog is built on every call; only the positive button has a callback, so cancel just
  * dismisses it.
  */
 public void showLogoutDialog() {
 ButtonDialog.Builder builder = new ButtonDialog.Builder(getContext());
 builder.setIcon(getResources().getDrawable(DrawableRes.icLogout));
 builder.setTitle(getString(StringRes.logoutDialogTitle));
 builder.setAccentColor(getResources().getColor(ColorIds.dialogAccent));
 builder.setMessage(getString(StringRes.logoutDialogMessage));
 builder.setPositiveTextRes(StringRes.logoutConfirm);
 builder.setPositiveCallback((dialog, which) -> onLogoutConfirmed(dialog, which));
 builder.setNegativeTextRes(StringRes.cancel);
 builder.show();
 }

 @Override public void onResume() {
 super.onResume();
 // Runs on every resume, including the first, so user data reloads whenever the screen comes back.
 viewModel.loadUser();
 }

 /**
  * true shows the content and hides the progress view; false does the reverse, so exactly one of
  * the two is visible.
  */
 protected void updateContentVisibility(final Boolean _contentVisible) {
 progressView.setVisibility(_contentVisible ? View.GONE : View.VISIBLE);
 contentView.setVisibility(_contentVisible ? View.VISIBLE : View.GONE);
 }

 /**
  * A present URL loads uncached with a placeholder and hides the detail and status texts; an
  * absent URL shows the placeholder and reveals both texts.
  */
 protected void updateAvatar(final Optional<String> _avatarUrl) {
 if (_avatarUrl.isPresent()) {
 ImageLoader.displayUncached(avatarImage, _avatarUrl.get(), getContext().getDrawable(DrawableRes.avatarPlaceholder));
 detailText.setVisibility(View.GONE);
 statusText.setVisibility(View.GONE);
 } else {
 avatarImage.setImageResource(DrawableRes.avatarPlaceholder);
 detailText.setVisibility(View.VISIBLE);
 statusText.setVisibility(View.VISIBLE);
 }
 }

 /**
  * An empty Optional shows the default bonus-label string instead of clearing the text.
  */
 protected void updateErrorText(final Optional<String> _bonusLabel) {
 errorText.setText(_bonusLabel.orElse(getString(StringRes.bonusLabelDefault)));
 }

 protected void updateSubtitle(final String __bonusNumber) {
 subtitleText.setText(__bonusNumber);
 }

 /**
  * Driven by the change-country stream: true shows the upgrade row, false removes it from layout.
  */
 protected void updateUpgradeVisibility(final Boolean _loading) {
 upgradeRow.setVisibility(_loading ? View.VISIBLE : View.GONE);
 }

 /**
  * The bonus value is rendered as text through NumberFormats.format.
  */
 protected void updateBalance(final Double _bonusValue) {
 balanceText.setText(NumberFormats.format(_bonusValue));
 }

 /**
  * Driven by the national-sales stream, this shows or hides the whole first section; it does
  * nothing when no first section was built.
  */
 protected void updateDetailVisibility(final Boolean __nationalSales) {
 View memberShipsView = getView().findViewById(ViewIds.firstSection);
 if (memberShipsView != null) {
 memberShipsView.setVisibility(__nationalSales ? View.VISIBLE : View.GONE);
 }
 }

 /**
  * Rebinds the existing memberships row to set its showBadge variable; nothing happens if the
  * config left that row out.
  */
 protected void updateMembershipBadge(final Boolean __membershipStatus) {
 View membersHipView = getView().findViewById(ViewIds.membershipsItem);
 if (membersHipView != null) {
 DataBindingUtil.bind(membersHipView).setVariable(BindingVariables.showBadge, __membershipStatus);
 }
 }

 /**
  * Driven by the loading stream: true shows the memberships row and false hides it; a missing row
  * is skipped.
  */
 protected void updateMembershipVisibility(final Boolean _loading) {
 View membersHipView = getView().findViewById(ViewIds.membershipsItem);
 if (membersHipView != null) {
 membersHipView.setVisibility(_loading ? View.VISIBLE : View.GONE);
 }
 }

 /**
  * Driven by the proof-of-ownership stream, this sets the badge on the privacy row, which is
  * skipped when that row isn't present.
  */
 protected void updateUpgradeBadge(final Boolean _proofError) {
 View privacyView = getView().findViewById(ViewIds.privacyItem);
 if (privacyView != null) {
 DataBindingUtil.bind(privacyView).setVariable(BindingVariables.showBadge, _proofError);
 }
 }
}
