/*
 * Drives the remote car control screen as an Android fragment. onViewCreated looks up every view
 * in bindViews and then, in bindViewModel, subscribes to the presenter's RxJava streams. Each
 * stream is moved to the main thread and handed to a small handler that updates buttons, status
 * panels, the vehicle drawing or a dialog. User taps run the other way: a button event goes to the
 * presenter, may put the button into a loading state, and queues a notifier message. Lifecycle
 * callbacks start and stop the presenter's loading and refresh work in matched pairs. bindViews
 * must run before bindViewModel, because every handler dereferences the view fields.
 */
package com.ralvadex.dm.lib.features.rcc.ui.factory;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melvitec.sdk.model.RemoteCarControlScaleIndicator;
import com.melvitec.sdk.model.RemoteCarControlStateV1;
import com.melvitec.sdk.model.TirePressureInfo;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.TextStyleIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog;
import com.ralvadex.dm.lib.commons.dialogs.IconMessageDialog;
import com.ralvadex.dm.lib.commons.ui.ToolbarStyler;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.commons.ui.VehicleIcon;
import com.ralvadex.dm.lib.commons.widget.TextAppearance;
import com.ralvadex.dm.lib.commons.widget.VehicleView;
import com.ralvadex.dm.lib.commons.widget.rcc.scale.RccScaleIndicatorView;
import com.ralvadex.dm.lib.commons.widget.rcctoggle.RccButtonEvent;
import com.ralvadex.dm.lib.commons.widget.rcctoggle.RccButtonState;
import com.ralvadex.dm.lib.commons.widget.rcctoggle.RccButtonView;
import com.ralvadex.dm.lib.commons.widget.rcctoggle.RccStateResources;
import com.ralvadex.dm.lib.commons.widget.startstop.StartStopButtonView;
import com.ralvadex.dm.lib.commons.widget.startstop.StartStopEvent;
import com.ralvadex.dm.lib.commons.widget.startstop.StartStopState;
import com.ralvadex.dm.lib.commons.widget.startstop.StartStopStateResources;
import com.ralvadex.dm.lib.features.main.MainScreenActivity;
import com.ralvadex.dm.lib.features.rcc.RccCommandError;
import com.ralvadex.dm.lib.features.rcc.ui.RowIndicatorBarView;
import com.ralvadex.dm.lib.features.rcc.ui.TintableImageButton;
import com.ralvadex.dm.lib.features.rcc.ui.control.RccPresenter;
import com.ralvadex.dm.lib.features.rcc.vehicle.DoorLockState;
import com.ralvadex.dm.lib.features.rcc.vehicle.DoorLocks;
import com.ralvadex.dm.lib.features.rcc.vehicle.EngineAction;
import com.ralvadex.dm.lib.features.rcc.vehicle.EngineRunState;
import com.ralvadex.dm.lib.features.rcc.vehicle.IndicatorRow;
import com.ralvadex.dm.lib.features.rcc.vehicle.LightStatus;
import com.ralvadex.dm.lib.features.rcc.vehicle.LockAction;
import com.ralvadex.dm.lib.features.rcc.vehicle.ScaleIndicator;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment2;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class RccFragment extends BaseFragment2 {

    /**
     * Presenter that supplies every observed stream and receives every command. It is not assigned
     * in this class, yet onCreate reads it before any view exists and onStart calls into it.
     */
    RccPresenter viewModel;

    /**
     * Supplies the engine button's title spans. buildTitleSpan(false) is used for the start state
     * and buildTitleSpan(true) for the stop state.
     */
    LabelFormatter buttonFactory;

    /**
     * Shared by the row indicator bar and by the vehicle view, which gets its formatPressure
     * method as the pressure formatter in bindViewModel.
     */
    ValueFormatter formatter;

    /**
     * Read only by formatErrorSubtitle, to turn an error timestamp and the current UTC offset into
     * text.
     */
    DateTextFormatter dateFormatter;

    /**
     * Built with this fragment when the field is initialised, so onCreate can queue a message
     * before any view exists. enqueue is used for command and wait messages; show is called with
     * the activity and this class for state and error messages.
     */
    private final RccNotifier notifier = new RccNotifier(this);

    /**
     * This field and the view fields below are assigned only in bindViews. They stay null until
     * onViewCreated, and every handler reached from bindViewModel relies on them being set.
     */
    private StartStopButtonView engineButton;

    private RccButtonView centralLockButton;

    private RccButtonView trunkLockButton;

    private TintableImageButton hazardButton;

    private TintableImageButton blinkStartButton;

    /**
     * An RccButtonView that setupBlinkStopButton fixes in ON_LOADING, so it works as a
     * blink-in-progress indicator. It is never toggled by the user.
     */
    private RccButtonView blinkStopButton;

    private VehicleView vehicleView;

    private RowIndicatorBarView rowIndicatorBar;

    private RccScaleIndicatorView scaleIndicator;

    /**
     * Shown exactly when scaleIndicator is hidden; see setScaleVisible.
     */
    private View scalePlaceholder;

    private Toolbar toolbar;

    /**
     * Service-mode panel. Its icon, title and message are looked up inside this layout, not in the
     * whole fragment view.
     */
    private ViewGroup serviceModeLayout;

    private ImageView serviceModeIcon;

    private TextView serviceModeTitle;

    private TextView serviceModeMessage;

    /**
     * Status panel for the unavailable and connecting states. Like the service panel, its children
     * are looked up inside it.
     */
    private LinearLayout statusLayout;

    private ImageView statusIcon;

    private TextView statusTitle;

    private TextView statusMessage;

    private ViewGroup progressContainer;

    /**
     * Id most recently passed to showMessage. It stays null until the first call. Messages shown
     * directly through notifier.show do not update it.
     */
    private Integer lastMessageResId;

    /**
     * Builds "code (date time UTCoffset)" only when both errorCode and timestamp are set. For
     * example, code E12 gives "E12 (<formatted time> UTC<offset>)". The offset comes from
     * OffsetDateTime.now(), so it is the device's current offset, not one stored with the error.
     */
    private String formatErrorSubtitle(RccCommandError cmdError) {
        String errorCode = cmdError.errorCode;
        if (errorCode != null && cmdError.timestamp != null) {
            return String.format("%s (%s UTC%s)",
                    errorCode,
                    dateFormatter.formatDateTime(DateTimeUtilsKt.toUserDateTime(cmdError.timestamp), true),
                    dateFormatter.formatOffset(org.threeten.bp.OffsetDateTime.now().getOffset()));

        } else {
            // Any missing part gives null, and showCommandErrorDialog passes that result directly
            // to setSubtitle.
            return null;
        }
    }

    /**
     * Never returns null; a missing errorMessage becomes the empty string for the dialog body.
     */
    private String getErrorDetail(RccCommandError cmdError) {
        return cmdError.errorMessage == null ? "" : cmdError.errorMessage;
    }

    /**
     * Picks the dialog icon by command type. START_ENGINE and STOP_ENGINE share one engine icon,
     * and any type not listed falls back to the generic icon.
     */
    private Drawable getErrorIcon(RccCommandError cmdError) {
        switch (cmdError.commandType) {
            case BLINK:
                return getContext().getDrawable(DrawableRes.ic_rcc_error_blink);
            case LOCK:
                return getContext().getDrawable(DrawableRes.ic_rcc_error_lock);
            case TRUNK_LOCK:
                return getContext().getDrawable(DrawableRes.ic_rcc_error_trunk_lock);
            case TRUNK_UNLOCK:
                return getContext().getDrawable(DrawableRes.ic_rcc_error_trunk_unlock);
            case UNLOCK:
                return getContext().getDrawable(DrawableRes.ic_rcc_error_unlock);
            case START_ENGINE:
            case STOP_ENGINE:
                return getContext().getDrawable(DrawableRes.ic_rcc_error_engine);
            default:
                return getContext().getDrawable(DrawableRes.ic_rcc_error_generic);
        }
    }

    /**
     * Unlike the icon mapping, engine start and stop each get their own title. Types not listed
     * get the generic title.
     */
    private String getErrorTitle(RccCommandError cmdError) {
        switch (cmdError.commandType) {
            case BLINK:
                return getString(StringRes.rcc_error_blink);
            case LOCK:
                return getString(StringRes.rcc_error_lock);
            case TRUNK_LOCK:
                return getString(StringRes.rcc_error_trunk_lock);
            case TRUNK_UNLOCK:
                return getString(StringRes.rcc_error_trunk_unlock);
            case UNLOCK:
                return getString(StringRes.rcc_error_unlock);
            case START_ENGINE:
                return getString(StringRes.rcc_error_engine_start);
            case STOP_ENGINE:
                return getString(StringRes.rcc_error_engine_stop);
            default:
                return getString(StringRes.rcc_error_generic);
        }
    }

    /**
     * Driven by the isValetOn stream. GONE also removes the button from layout, not only from
     * view.
     */
    private void setHazardButtonVisible(boolean visible) {
        hazardButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * READY and BLINKING each leave exactly one of the two blink buttons visible. Any other
     * LightStatus leaves both buttons as they were.
     */
    private void updateBlinkState(LightStatus value) {
        switch (value) {
            case READY:
                blinkStartButton.setVisibility(View.VISIBLE);
                blinkStopButton.setVisibility(View.GONE);
                break;
            case BLINKING:
                blinkStartButton.setVisibility(View.GONE);
                blinkStopButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Takes a boxed Boolean from isSeatbeltFastened. A null value would throw when unboxed in the
     * ternary.
     */
    private void setCentralLockVisible(Boolean visible) {
        centralLockButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Receives the (lock state, lock action) pair built by combineLatest in bindViewModel. For
     * example, (UNLOCKED, NONE) gives OFF and (UNLOCKED, LOCKING) gives ON_LOADING.
     */
    private void onCentralLockStateChanged(Pair<DoorLockState, LockAction> lockPair) {
        DoorLockState lockStatus = lockPair.first;
        LockAction progressState = lockPair.second;
        Timber.d("Central lock state changed to %s", lockPair.toString());
        // The settled lock state is used only when no action is in progress. A pending action
        // overrides whatever state was last reported.
        if (progressState == LockAction.NONE) {
            switch (lockStatus) {
                case LOCKED:
                    centralLockButton.setState(RccButtonState.ON);
                    break;

                case UNLOCKED:
                    centralLockButton.setState(RccButtonState.OFF);
                    break;
                default:
                    break;
            }
        } else {
            // LockAction values other than LOCKING and UNLOCKING keep the button's current state.
            switch (progressState) {
                case LOCKING:
                    centralLockButton.setState(RccButtonState.ON_LOADING);
                    break;
                case UNLOCKING:
                    centralLockButton.setState(RccButtonState.OFF_LOADING);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs three independent steps for every state. First, the service-mode panel is shown only
     * for SERVICE_MODE. Second, AVAILABLE shows the welcome message. Third, the status panel is
     * filled for three states and hidden otherwise. For example, SERVICE_MODE shows the service
     * panel and hides the status panel through the default branch.
     */
    private void onRemoteStateChanged(RemoteCarControlStateV1 value) {
        if (value == RemoteCarControlStateV1.SERVICE_MODE) {
            serviceModeLayout.setVisibility(View.VISIBLE);
            serviceModeIcon.setImageResource(DrawableRes.ic_rcc_service_mode);
            serviceModeTitle.setText(StringRes.rcc_service_mode_title);
            serviceModeMessage.setText(StringRes.rcc_service_mode_summary);
        } else {
            serviceModeLayout.setVisibility(View.GONE);
        }

        // showMessage also records the id in lastMessageResId.
        if (value == RemoteCarControlStateV1.AVAILABLE) {
            showMessage(StringRes.rcc_welcome_message);
        }

        switch (value) {
            case UNAVAILABLE:
                statusLayout.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(DrawableRes.ic_rcc_state_unavailable);
                statusTitle.setText(StringRes.rcc_screen_state_unavailable_title);
                statusMessage.setText(StringRes.rcc_screen_state_unavailable_summary);
                showMessage(StringRes.rcc_error_message);
                break;

            case DEVICE_UNAVAILABLE:
                statusLayout.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(DrawableRes.ic_rcc_state_device_unavailable);
                statusTitle.setText(StringRes.rcc_screen_state_device_unavailable_title);
                statusMessage.setText(StringRes.rcc_screen_state_device_unavailable_summary);
                showMessage(StringRes.rcc_welcome_back_message);
                break;

            case CONNECTING_WITH_DEVICE:
                statusLayout.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(DrawableRes.ic_rcc_state_connecting);
                statusTitle.setText(StringRes.waker_connecting_with_device_title);
                statusMessage.setText(StringRes.waker_connecting_with_device_summary);
                // Goes through notifier.show directly, not showMessage, so lastMessageResId keeps
                // its previous value in this case, unlike the two cases above.
                notifier
                        .show(requireActivity(), StringRes.rcc_connecting_with_device, getClass());
                break;

            default:
                statusLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Driven by isTrunkLockAvailable. The boxed Boolean must be non-null to unbox.
     */
    private void setTrunkLockVisible(Boolean visible) {
        trunkLockButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Same mapping as onCentralLockStateChanged, applied to the trunk button. The pair's first
     * value comes from trunkLockCommandState and its second from trunkCommandState.
     */
    private void onTrunkLockStateChanged(Pair<DoorLockState, LockAction> value) {
        DoorLockState lockState = value.first;
        LockAction progressState = value.second;

        Timber.d("Trunk lock state changed to %s", value.toString());
        // A settled state is shown only when no trunk action is pending. LOCKED maps to ON and
        // UNLOCKED to OFF.
        if (progressState == LockAction.NONE) {
            switch (lockState) {
                case LOCKED:
                    trunkLockButton.setState(RccButtonState.ON);
                    break;
                case UNLOCKED:
                    trunkLockButton.setState(RccButtonState.OFF);
                    break;
                default:
                    break;
            }
        } else {
            switch (progressState) {
                case LOCKING:
                    trunkLockButton.setState(RccButtonState.ON_LOADING);
                    break;
                case UNLOCKING:
                    trunkLockButton.setState(RccButtonState.OFF_LOADING);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Forwards the event first, then puts the button into LOADING at once, without waiting for the
     * presenter. The next pair delivered to onEngineStateChanged replaces that state. Events other
     * than REQUEST_START and REQUEST_STOP still show loading but queue no message.
     */
    private void onEngineButtonEvent(StartStopEvent value) {
        viewModel.onEngineToggled(value);
        engineButton.setState(StartStopState.LOADING);

        if (value == StartStopEvent.REQUEST_START) {
            notifier.enqueue(StringRes.rcc_sending_engine_start);
        } else if (value == StartStopEvent.REQUEST_STOP) {
            notifier.enqueue(StringRes.rcc_sending_engine_stop);
        }
    }

    /**
     * Sets no loading state here. The button changes only when lockCommandState reaches
     * onCentralLockStateChanged. REQUEST_OFF means unlock and REQUEST_ON means lock.
     */
    private void onCentralLockButtonEvent(RccButtonEvent event) {
        viewModel.onLockToggled(event);
        if (event == RccButtonEvent.REQUEST_OFF) {
            notifier.enqueue(StringRes.rcc_sending_unlock);
        } else if (event == RccButtonEvent.REQUEST_ON) {
            notifier.enqueue(StringRes.rcc_sending_lock);
        }
    }

    /**
     * Unlike the central lock, the trunk button enters a loading state locally, right after the
     * presenter is told.
     */
    private void onTrunkLockButtonEvent(RccButtonEvent event) {
        viewModel.onTrunkToggled(event);

        // Show loading towards the opposite of the current state
        if (trunkLockButton.getState() == RccButtonState.ON) {
            // For example, a button showing ON becomes OFF_LOADING. A button already in a loading
            // state is left unchanged.
            trunkLockButton.setState(RccButtonState.OFF_LOADING);
        } else if (trunkLockButton.getState() == RccButtonState.OFF) {
            trunkLockButton.setState(RccButtonState.ON_LOADING);
        }

        // The queued message follows the event, not the button state that was just set.
        if (event == RccButtonEvent.REQUEST_OFF) {
            notifier.enqueue(StringRes.rcc_sending_trunk_unlock);
        } else if (event == RccButtonEvent.REQUEST_ON) {
            notifier.enqueue(StringRes.rcc_sending_trunk_lock);
        }
    }

    private void onHazardButtonClick(View view) {
        viewModel.openHelp();
    }

    /**
     * Makes no local change; the switch between the start and stop blink buttons arrives later
     * through blinkState and updateBlinkState.
     */
    private void onBlinkStartClick(View view) {
        viewModel.blink();
    }

    /**
     * Inside MainScreenActivity the navigation icon opens the drawer; in any other host activity
     * it acts as back.
     */
    private void onNavigationClick(View view) {
        if (getBaseActivity() instanceof MainScreenActivity) {
            (((MainScreenActivity) getBaseActivity())).openDrawer();
        } else {
            getBaseActivity().onBackPressed();
        }
    }

    /**
     * Retry button handler for the dialog built in showConfirmDialog. It calls toggleLock whatever
     * dialog and action are passed in.
     */
    private void onRetryClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        viewModel.toggleLock();
    }

    /**
     * Registers resources only for ON_LOADING and then fixes the button in that state, so it shows
     * the blink loading icon. The zeros and empty strings fill the slots that settled states use,
     * as in the other loading resources.
     */
    private void setupBlinkStopButton() {
        blinkStopButton.setProgressColorResId(ColorIds.rcc_progress);
        blinkStopButton
                .setStateResources(RccButtonState.ON_LOADING, new RccStateResources(DrawableRes.bg_rcc_button,
                        DrawableRes.ic_rcc_blink_loading, 0, 0, 0, 0, "", ""));
        blinkStopButton.setState(RccButtonState.ON_LOADING);
    }

    /**
     * Called first by showCommandErrorDialog, so each command error produces both a notifier
     * message and a dialog. Unknown types get the generic message.
     */
    private void showCommandErrorMessage(RccCommandError cmdError) {
        switch (cmdError.commandType) {
            case BLINK:
                notifier.show(requireActivity(), StringRes.rcc_command_blink_error, getClass());
                break;
            case LOCK:
                notifier.show(requireActivity(), StringRes.rcc_command_lock_error, getClass());
                break;
            case TRUNK_LOCK:
                notifier.show(requireActivity(), StringRes.rcc_command_trunk_lock_error, getClass());
                break;
            case TRUNK_UNLOCK:
                notifier.show(requireActivity(), StringRes.rcc_command_trunk_unlock_error, getClass());
                break;
            case UNLOCK:
                notifier.show(requireActivity(), StringRes.rcc_command_unlock_error, getClass());
                break;
            case START_ENGINE:
                notifier.show(requireActivity(), StringRes.rcc_command_start_engine_error, getClass());
                break;
            case STOP_ENGINE:
                notifier.show(requireActivity(), StringRes.rcc_command_stop_engine_error, getClass());
                break;
            default:
                notifier.show(requireActivity(), StringRes.rcc_command_error, getClass());
                break;
        }
    }

    /**
     * Passes the Optional through unchanged; the vehicle view decides how an empty value is drawn.
     */
    protected void setRightForeTirePressure(Optional<TirePressureInfo> optionalInfo) {
        vehicleView.setRightForeTireStatus(optionalInfo);
    }

    protected void setHoodEnabled(boolean enabled) {
        vehicleView.setHoodEnabled(enabled);
    }

    protected void setHoodState(DoorLockState hoodState) {
        vehicleView.setHoodState(hoodState);
    }

    /**
     * An unavailable indicator hides the scale and returns early. FUEL and EV_BATTERY each set
     * icon, value and title. Any other indicator type leaves the view as it was. This method never
     * shows the scale; only setScaleVisible(true) does that.
     */
    protected void updateFuelIndicator(ScaleIndicator scaleIndicator) {
        if (scaleIndicator.isUnavailable()) {
            setScaleVisible(false);
            return;
        }

        // The parameter shadows the field of the same name, so the view is reached through
        // this.scaleIndicator and the data through the bare name.
        RemoteCarControlScaleIndicator indicatorType = scaleIndicator.indicator;
        if (indicatorType == RemoteCarControlScaleIndicator.FUEL) {
            this.scaleIndicator.setProgressIconResId(DrawableRes.ic_rcc_fuel);
            this.scaleIndicator.setValue(scaleIndicator.value);
            this.scaleIndicator.setTitle(getString(StringRes.rcc_fuel_title));
        } else if (indicatorType == RemoteCarControlScaleIndicator.EV_BATTERY) {
            this.scaleIndicator.setProgressIconResId(DrawableRes.ic_rcc_battery);
            this.scaleIndicator.setValue(scaleIndicator.value);
            this.scaleIndicator.setTitle(getString(StringRes.rcc_battery_title));
        }
    }

    /**
     * The indicator and its placeholder always take opposite visibilities, so exactly one of them
     * is shown.
     */
    protected void setScaleVisible(boolean visible) {
        scaleIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);
        scalePlaceholder.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Styles the toolbar from the VehicleIcon through ToolbarStyler. It is fed by observeState().
     */
    protected void showSnackbarMessage(VehicleIcon vehicleIcon) {
        ToolbarStyler.apply(toolbar, vehicleIcon);
    }

    protected void setTireIndicatorsEnabled(boolean visible) {
        vehicleView.setTireIndicatorsEnabled(visible);
    }

    /**
     * The order is notifier message first, then dialog. Icon and title follow the command type,
     * the body is errorMessage or empty, the subtitle may be null, and only an OK button is
     * offered.
     */
    protected void showCommandErrorDialog(RccCommandError cmdError) {
        showCommandErrorMessage(cmdError);
        ButtonDialog.Builder builder = new ButtonDialog.Builder(getContext());
        builder.setAccentColor(androidx.core.content.ContextCompat.getColor(getContext(), ColorIds.rcc_error_accent));
        builder.setIcon(getErrorIcon(cmdError));
        builder.setTitle(getErrorTitle(cmdError));
        builder.setMessage(getErrorDetail(cmdError));
        builder.setSubtitle(formatErrorSubtitle(cmdError));
        builder.setPositiveButton(StringRes.dialog_ok);
        builder.show();
    }

    protected void setTrunkEnabled(boolean enabled) {
        vehicleView.setTrunkEnabled(enabled);
    }

    /**
     * Receives the (run state, action) pair from combineLatest. Any action other than NONE shows
     * LOADING whatever the run state. With NONE, STARTED shows the stop action and STOPPED shows
     * the start action, so (STOPPED, NONE) gives START_ENGINE.
     */
    protected void onEngineStateChanged(Pair<EngineRunState, EngineAction> engineStatePair) {
        EngineRunState engineStatus = engineStatePair.first;
        EngineAction progressState = engineStatePair.second;
        Timber.d("RccViewModel engineState=" + engineStatus + " progressState=" + progressState);
        if (progressState == EngineAction.NONE) {
            switch (engineStatus) {
                case STARTED:
                    engineButton.setState(StartStopState.STOP_ENGINE);
                    Timber.d("RccViewModel Set engine started");
                    break;
                case STOPPED:
                    engineButton.setState(StartStopState.START_ENGINE);
                    Timber.d("RccViewModel Set engine stopped");
                    break;
                default:
                    break;
            }
        } else {
            Timber.d("RccViewModel Set engine loading");
            engineButton.setState(StartStopState.LOADING);
        }
    }

    protected void setTrunkState(DoorLockState trunkState) {
        vehicleView.setTrunkState(trunkState);
    }

    /**
     * Shows the text from commandMessages in an IconMessageDialog tied to the base activity.
     */
    protected void showErrorDialog(String errorDetail) {
        IconMessageDialog dialog = new IconMessageDialog(getBaseActivity(), errorDetail);
        dialog.show();
    }

    /**
     * Attaches the listeners and then registers each button's per-state resources. It runs inside
     * bindViewModel before any subscription, so every state a stream handler sets already has
     * resources.
     */
    protected void bindControls() {
        engineButton.setStartStopEventListener(event -> onEngineButtonEvent(event));
        centralLockButton.setRccButtonEventListener(event -> onCentralLockButtonEvent(event));
        trunkLockButton.setRccButtonEventListener(event -> onTrunkLockButtonEvent(event));
        hazardButton.setOnClickListener(view -> onHazardButtonClick(view));
        blinkStartButton.setOnClickListener(view -> onBlinkStartClick(view));

        setupStartStopButton();
        setupCentralLockButton();
        setupTrunkLockButton();
        setupBlinkStopButton();
    }

    /**
     * Driven by loadingState. The boxed Boolean must be non-null.
     */
    protected void setProgressVisible(Boolean visible) {
        progressContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setupToolbar() {
        toolbar.setTitle(StringRes.rcc_screen_title);
        toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
    }

    /**
     * Opened for each lockRequests emission; the emitted object is not read. Retry goes through
     * onRetryClick to toggleLock. Cancel has no handler here. The texts are the diagnostic loading
     * error strings.
     */
    protected void showConfirmDialog(Object object) {
        Context context = getContext();
        ButtonDialog.Builder builder = new ButtonDialog.Builder(getContext());
        builder.setIcon(context.getDrawable(DrawableRes.ic_rcc_dialog_warning));
        builder.setAccentColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.rcc_warning_accent));
        builder.setTitle(getString(StringRes.diagnostic_loading_error_dialog_title));
        builder.setMessage(getString(StringRes.diagnostic_loading_error_dialog_subtitle));
        builder.setPositiveButton(StringRes.diagnostic_loading_error_dialog_retry_button);
        builder.onPositive((com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) -> onRetryClick(dialog, which));
        builder.setNegativeButton(StringRes.diagnostic_loading_error_dialog_cancel_button);
        builder.show();
    }

    /**
     * Fed by climateState. Rendering is done by the bar with the formatter set in bindViewModel.
     */
    protected void setRowIndicators(IndicatorRow indicatorRow) {
        rowIndicatorBar.setRowIndicatorsData(indicatorRow);
    }

    /**
     * Opened for each refreshRequests emission; the argument is not read. It has a title and an OK
     * button but no message.
     */
    public void showInfoDialog(Object object) {
        ButtonDialog.Builder builder = new ButtonDialog.Builder(getContext());
        builder.setIcon(getContext().getDrawable(DrawableRes.ic_rcc_dialog_info));
        builder.setAccentColor(androidx.core.content.ContextCompat.getColor(getContext(), ColorIds.rcc_info_accent));
        builder.setTitle(getString(StringRes.diagnostic_loading_info_dialog_title));
        builder.setPositiveButton(StringRes.dialog_ok);
        builder.show();
    }

    /**
     * Requires bindViews to have run. Toolbar and controls are set up first, then the formatters,
     * then the subscriptions. Every stream is observed on the main thread because its handler
     * touches views. Errors are only logged, and under RxJava an error ends that one subscription.
     * Subscriptions go through the base class's addDisposables.
     */
    public void bindViewModel() {
        setupToolbar();
        bindControls();

        rowIndicatorBar.setFormatter(formatter);
        vehicleView.setPressureFormatter(formatter::formatPressure);

        addDisposables(
                viewModel.remoteCarState.observeOn(AndroidSchedulers.mainThread()).subscribe(value -> onRemoteStateChanged(value), error -> Timber.e(error)),

                viewModel.commandErrors.observeOn(AndroidSchedulers.mainThread()).subscribe(value -> showCommandErrorDialog(value), error -> Timber.e(error)),

                viewModel.isValetOn.observeOn(AndroidSchedulers.mainThread()).subscribe(value -> setHazardButtonVisible(value), error -> Timber.e(error)),

                viewModel.blinkState.observeOn(AndroidSchedulers.mainThread()).subscribe(value -> updateBlinkState(value), error -> Timber.e(error))
        );

        // The engine state and its progress state are observed together as a pair.
        addDisposables(
                Observable
                        .combineLatest(viewModel.engineState, viewModel.engineCommandState, Pair::create)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(value -> onEngineStateChanged(value), error -> Timber.e(error)),

                viewModel.isHeaterOn.observeOn(AndroidSchedulers.mainThread()).subscribe(value -> setEngineButtonVisible(value), error -> Timber.e(error))
        );

        // Like the engine pair, combineLatest emits nothing until both lockState and
        // lockCommandState have produced a value. After that it re-emits on each change of either.
        // isSeatbeltFastened controls central lock visibility, and its doOnNext log runs on the
        // emitting thread before observeOn.
        addDisposables(
                Observable
                        .combineLatest(viewModel.lockState, viewModel.lockCommandState, Pair::create)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(value -> onCentralLockStateChanged(value), error -> Timber.e(error)),

                viewModel.isSeatbeltFastened
                        .doOnNext(value -> Timber.d("Central lock available=%b", value))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(value -> setCentralLockVisible(value), error -> Timber.e(error))
        );

        // The first value of the pair comes from trunkLockCommandState and is used as the lock
        // state. The second comes from trunkCommandState and is used as the action.
        addDisposables(
                Observable
                        .combineLatest(viewModel.trunkLockCommandState, viewModel.trunkCommandState, Pair::create)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(value -> onTrunkLockStateChanged(value), error -> Timber.e(error)),

                viewModel.isTrunkLockAvailable.observeOn(AndroidSchedulers.mainThread()).subscribe(value -> setTrunkLockVisible(value), error -> Timber.e(error))
        );

        // Toolbar styling, the progress overlay, and the three dialogs fed by presenter streams.
        addDisposables(
                viewModel.observeState().observeOn(AndroidSchedulers.mainThread()).subscribe(value -> showSnackbarMessage(value), error -> Timber.e(error)),

                viewModel.loadingState.observeOn(AndroidSchedulers.mainThread()).subscribe(value -> setProgressVisible(value), error -> Timber.e(error)),

                viewModel.commandMessages.observeOn(AndroidSchedulers.mainThread()).subscribe(value -> showErrorDialog(value), error -> Timber.e(error)),

                viewModel.lockRequests.observeOn(AndroidSchedulers.mainThread()).subscribe(value -> showConfirmDialog(value), error -> Timber.e(error)),

                viewModel.refreshRequests.observeOn(AndroidSchedulers.mainThread()).subscribe(value -> showInfoDialog(value), error -> Timber.e(error))
        );

        // Vehicle drawing, scale, indicator-row and tire streams. Each value goes to a one-line
        // setter that forwards it to the view.
        addDisposables(
                viewModel.climateState.observeOn(AndroidSchedulers.mainThread()).subscribe(value -> setRowIndicators(value), error -> Timber.e(error)),

                viewModel.isDoorOpen.observeOn(AndroidSchedulers.mainThread()).subscribe(value -> setScaleVisible(value), error -> Timber.e(error)),

                viewModel.alarmState.observeOn(AndroidSchedulers.mainThread()).subscribe(value -> updateFuelIndicator(value), error -> Timber.e(error)),

                viewModel.frontLeftTire.observeOn(AndroidSchedulers.mainThread()).subscribe(value -> setLeftForeTirePressure(value), error -> Timber.e(error)),

                viewModel.rearLeftTire.observeOn(AndroidSchedulers.mainThread()).subscribe(value -> setRightForeTirePressure(value), error -> Timber.e(error)),

                viewModel.frontRightTire.observeOn(AndroidSchedulers.mainThread()).subscribe(value -> setLeftRearTirePressure(value), error -> Timber.e(error)),

                viewModel.rearRightTire.observeOn(AndroidSchedulers.mainThread()).subscribe(value -> setRightRearTirePressure(value), error -> Timber.e(error)),

                viewModel.isSunroofOpen
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(value -> setTireIndicatorsEnabled(value), error -> Timber.e(error)),

                viewModel.isLightsOn.observeOn(AndroidSchedulers.mainThread()).subscribe(value -> setTrunkEnabled(value), error -> Timber.e(error)),

                viewModel.isAlarmOn.observeOn(AndroidSchedulers.mainThread()).subscribe(value -> setHoodEnabled(value), error -> Timber.e(error)),

                viewModel.isHornOn.observeOn(AndroidSchedulers.mainThread()).subscribe(value -> setDoorsEnabled(value), error -> Timber.e(error)),

                viewModel.trunkLockState.observeOn(AndroidSchedulers.mainThread()).subscribe(value -> setTrunkState(value), error -> Timber.e(error)),

                viewModel.doorLockState.observeOn(AndroidSchedulers.mainThread()).subscribe(value -> setHoodState(value), error -> Timber.e(error)),

                viewModel.vehicleStatus.observeOn(AndroidSchedulers.mainThread()).subscribe(value -> setDoorsState(value), error -> Timber.e(error))
        );
    }

    /**
     * findViewById returns null for an id the layout lacks. The service and status children are
     * searched only within their own panels, so those panels must exist in fragment_rcc.
     */
    public void bindViews(View view) {
        toolbar = view.findViewById(ViewIds.toolbar);

        engineButton = view.findViewById(ViewIds.engine_button);

        centralLockButton = view.findViewById(ViewIds.central_lock_button);

        trunkLockButton = view.findViewById(ViewIds.trunk_lock_button);

        hazardButton = view.findViewById(ViewIds.hazard_button);

        blinkStartButton = view.findViewById(ViewIds.blink_start_button);

        blinkStopButton = view.findViewById(ViewIds.blink_stop_button);

        scalePlaceholder = view.findViewById(ViewIds.scale_indicator_placeholder);

        scaleIndicator = view.findViewById(ViewIds.scale_indicator);

        rowIndicatorBar = view.findViewById(ViewIds.row_indicator_bar);

        vehicleView = view.findViewById(ViewIds.vehicle_view);

        serviceModeLayout = view.findViewById(ViewIds.service_mode_layout);

        serviceModeIcon = serviceModeLayout.findViewById(ViewIds.service_mode_icon);

        serviceModeTitle = serviceModeLayout.findViewById(ViewIds.service_mode_title);

        serviceModeMessage = serviceModeLayout.findViewById(ViewIds.service_mode_message);

        statusLayout = view.findViewById(ViewIds.status_layout);

        statusIcon = statusLayout.findViewById(ViewIds.status_icon);

        statusTitle = statusLayout.findViewById(ViewIds.status_title);

        statusMessage = statusLayout.findViewById(ViewIds.status_message);

        progressContainer = view.findViewById(ViewIds.overlay_progress_bar);
    }

    /**
     * Fills the presenter's injected members from this screen's scope.
     */
    private void injectMembers(Object target) {
        toothpick.Toothpick.inject(target, getScope());
    }

    /**
     * Injection runs right after super.onCreate, before any lifecycle call touches the presenter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectMembers(viewModel);

        // Only a fresh creation queues the wait-for-connection message, so a fragment recreated
        // from saved state does not queue it again.
        if (savedInstanceState == null) {
            notifier.enqueue(StringRes.rcc_wait_vehicle_connection);
        }
    }

    /**
     * attachToRoot is false because the fragment framework attaches the returned view to the
     * container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_rcc, container, false);
    }

    /**
     * Paired with onResume: refresh stops while the screen is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        viewModel.cancelRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.startRefresh();
    }

    /**
     * Paired with onStop: the vehicle is loaded each time the fragment becomes visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        viewModel.loadUserVehicle();
    }

    @Override
    public void onStop() {
        super.onStop();
        viewModel.stopDeviceLoad();
    }

    /**
     * bindViews must come before bindViewModel, whose setup and handlers use the view fields.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        bindViewModel();
    }


    /**
     * The scope module comes from the base activity's provider, built for that activity.
     */
    @Override
    public toothpick.config.Module createScope() {
        return getBaseActivity().getModulesProvider2().rccPresenter(getBaseActivity());
    }

    /**
     * ON means locked and OFF means unlocked. Each settled state's fifth argument is the opposite
     * state's icon; for example, ON carries ic_rcc_lock_off. Loading states register only
     * background and icon, with zeros and empty strings elsewhere.
     */
    protected void setupCentralLockButton() {
        centralLockButton.setProgressColorResId(ColorIds.rcc_progress);
        centralLockButton
                .setStateResources(RccButtonState.ON, new RccStateResources(DrawableRes.bg_rcc_button,
                        DrawableRes.ic_rcc_lock_on, DrawableRes.bg_rcc_button_secondary, DrawableRes.ic_rcc_lock_on_small, DrawableRes.ic_rcc_lock_off,
                        DrawableRes.img_rcc_lock_on, getString(StringRes.rcc_locked_status), getString(StringRes.rcc_locked_description)));

        centralLockButton
                .setStateResources(RccButtonState.ON_LOADING, new RccStateResources(DrawableRes.bg_rcc_button, DrawableRes.ic_rcc_lock_on_loading,
                        0, 0, 0, 0, "", ""));

        centralLockButton
                .setStateResources(RccButtonState.OFF_LOADING, new RccStateResources(DrawableRes.bg_rcc_button, DrawableRes.ic_rcc_lock_off_loading,
                        0, 0, 0, 0, "", ""));

        centralLockButton
                .setStateResources(RccButtonState.OFF, new RccStateResources(DrawableRes.bg_rcc_button, DrawableRes.ic_rcc_lock_off,
                        DrawableRes.bg_rcc_button_secondary, DrawableRes.ic_rcc_lock_off_small, DrawableRes.ic_rcc_lock_on,
                        DrawableRes.img_rcc_lock_off, getString(StringRes.rcc_unlocked_status), getString(StringRes.rcc_unlocked_description)));
    }

    /**
     * One loading title covers both start and stop in progress. It is the start title text, styled
     * over its whole length with rcc_engine_loading_text through an appearance span and a typeface
     * span. Its description is empty.
     */
    protected void setupStartStopButton() {
        engineButton.setProgressColorResId(ColorIds.rcc_progress);
        final SpannableString loadingTitle =
                new SpannableString(this.getString(StringRes.rcc_start_button_title));
        final TextAppearance labelAppearance =
                new TextAppearance(this.getContext(), TextStyleIds.rcc_engine_loading_text);
        loadingTitle.setSpan(labelAppearance.createTextAppearanceSpan(getContext()), 0,
                loadingTitle.length(), 0);
        loadingTitle.setSpan(labelAppearance.createTypefaceSpan(), 0, loadingTitle.length(), 0);
        engineButton.putStateResource(
                StartStopState.START_ENGINE,
                new StartStopStateResources(ColorIds.rcc_engine_button, DrawableRes.ic_rcc_engine_start,
                        buttonFactory.buildTitleSpan(false),
                        getString(StringRes.rcc_start_button_description)));
        engineButton.putStateResource(StartStopState.STOP_ENGINE,
                new StartStopStateResources(ColorIds.rcc_engine_button, DrawableRes.ic_rcc_engine_stop,
                        buttonFactory.buildTitleSpan(true),
                        getString(StringRes.rcc_stop_button_description)));
        engineButton.putStateResource(StartStopState.LOADING,
                new StartStopStateResources(ColorIds.rcc_engine_button, DrawableRes.ic_rcc_engine_loading, loadingTitle, ""));
    }

    protected void setupTrunkLockButton() {
        trunkLockButton.setProgressColorResId(ColorIds.rcc_progress);
        // Trunk ON is paired with the "locked" strings and OFF with the "unlocked" strings. This
        // matches the central lock setup, so keep the pairing in mind when changing
        // either one.
        trunkLockButton
                .setStateResources(RccButtonState.OFF, new RccStateResources(DrawableRes.bg_rcc_button, DrawableRes.ic_rcc_trunk_off,
                        DrawableRes.bg_rcc_button_secondary, DrawableRes.ic_rcc_trunk_off_small, DrawableRes.ic_rcc_trunk_on,
                        DrawableRes.img_rcc_trunk_off, getString(StringRes.rcc_trunk_unlocked_status),
                        getString(StringRes.rcc_trunk_unlocked_description)));
        trunkLockButton
                .setStateResources(RccButtonState.OFF_LOADING, new RccStateResources(DrawableRes.bg_rcc_button, DrawableRes.ic_rcc_trunk_off_loading,
                        0, 0, 0, 0, "", ""));
        trunkLockButton
                .setStateResources(RccButtonState.ON_LOADING, new RccStateResources(DrawableRes.bg_rcc_button, DrawableRes.ic_rcc_trunk_on_loading
                        , 0, 0, 0, 0, "", ""));
        // As in the OFF entry, the fifth argument is the opposite state's icon: ON carries
        // ic_rcc_trunk_off.
        trunkLockButton
                .setStateResources(RccButtonState.ON, new RccStateResources(DrawableRes.bg_rcc_button, DrawableRes.ic_rcc_trunk_on,
                        DrawableRes.bg_rcc_button_secondary, DrawableRes.ic_rcc_trunk_on_small, DrawableRes.ic_rcc_trunk_off,
                        DrawableRes.img_rcc_trunk_on, getString(StringRes.rcc_trunk_locked_status),
                        getString(StringRes.rcc_trunk_locked_description)));
    }

    protected void setLeftRearTirePressure(Optional<TirePressureInfo> optionalInfo) {
        vehicleView.setLeftRearTireStatus(optionalInfo);
    }

    protected void setRightRearTirePressure(Optional<TirePressureInfo> optionalInfo) {
        vehicleView.setRightRearTireStatus(optionalInfo);
    }

    /**
     * Returns null until showMessage has been called at least once.
     */
    protected Integer getLastMessageResId() {
        return lastMessageResId;
    }

    /**
     * Records the id before showing it, so getLastMessageResId matches the message just shown.
     */
    protected void showMessage(int messageResId) {
        lastMessageResId = messageResId;
        notifier.show(requireActivity(), lastMessageResId, getClass());
    }

    protected void setDoorsEnabled(boolean enabled) {
        vehicleView.setDoorsEnabled(enabled);
    }

    protected void setDoorsState(DoorLocks doorsState) {
        vehicleView.setDoorsState(doorsState);
    }

    /**
     * Driven by the isHeaterOn stream.
     */
    protected void setEngineButtonVisible(boolean visible) {
        engineButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Screen name taken from a shared constant in ServiceLocator.mainScreens.
     */
    @Override
    public String getScreenName() {
        return ServiceLocator.mainScreens.remoteControl;
    }

    protected void setLeftForeTirePressure(Optional<TirePressureInfo> optionalInfo) {
        vehicleView.setLeftForeTireStatus(optionalInfo);
    }
}
