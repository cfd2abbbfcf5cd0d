/*
 * Drives the consent editor. It fetches unconfirmed consents and flattens them into one list of
 * section headers, consent models and a closing button item, and the adapters' switches then edit
 * those models in place. saveConsents walks the same list, turns each model into an edit request,
 * saves it, and refreshes cached consents and user settings before finishWithResult leaves the way
 * the launching intent asks. Load progress goes out through viewState and save progress through
 * loadingSubject.
 */
package com.ralvadex.dm.lib.consents.editor;

import android.app.Activity;
import android.content.Intent;

import com.melvitec.sdk.model.CommunicationChannelConsent;
import com.melvitec.sdk.model.CommunicationChannelConsentEdit;
import com.melvitec.sdk.model.DeviceConsent;
import com.melvitec.sdk.model.DeviceConsentEdit;
import com.melvitec.sdk.model.ExplicitConsent;
import com.melvitec.sdk.model.ExplicitConsentEdit;
import com.melvitec.sdk.push.Push;
import com.melvitec.sdk.repo.consents.ConsentsRepositoryRx;
import com.melvitec.sdk.repo.consents.model.UnconfirmedConsents;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.notifications.PushNotificationRouter;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.core.list.HeaderItem;
import com.ralvadex.dm.lib.core.collections.ObservableList;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.rx.ErrorReportingObserver;
import com.ralvadex.dm.lib.u.view.delegates.retry.RetryItem;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.consents.model.Consent;
import com.ralvadex.dm.lib.consents.model.ConsentType;
import com.ralvadex.dm.lib.consents.model.DeviceConsent2;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConsentsEditorViewModel extends BaseViewModel {

    /**
     * The models in this list are mutated by the adapters' switches and read back by saveConsents,
     * so the edited values live only here.
     */
    private ObservableList<Object> itemsSubject = new ObservableList<>();
    /**
     * Starts at false so a new subscriber gets a value at once; it is true only while a save
     * request runs.
     */
    private io.reactivex.subjects.BehaviorSubject<Boolean> loadingSubject = io.reactivex.subjects.BehaviorSubject.createDefault(false);

    private final ConsentsRepositoryRx consentsRepository;
    private final UserRepositoryRx userRepository;
    private final PushNotificationRouter pushNotifications;

    /**
     * Filled by ConsentsInjector after the constructor returns, so it is still null while the
     * constructor runs.
     */
    Navigator router;

    ConsentsEditorViewModel(
            BaseActivity activity,
            UserSessionManager userSession,
            ConsentsRepositoryRx consentsRepository,
            UserRepositoryRx userRepository,
            PushNotificationRouter pushNotifications) {
        super(activity, userSession);

        this.consentsRepository = consentsRepository;
        this.userRepository = userRepository;
        this.pushNotifications = pushNotifications;

        loadConsents();
    }

    /**
     * The disposable is ignored; the parameter only fits doOnSubscribe's consumer signature.
     */
    private void showLoading(io.reactivex.disposables.Disposable c) {
        this.loadingSubject.onNext(true);
    }

    private void stopLoading() {
        this.loadingSubject.onNext(false);
    }

    public io.reactivex.Observable<LoadState> getUiEvents() {
        return this.viewState.asObservable();
    }

    public Observable<Boolean> getLoading() {
        return this.loadingSubject.hide();
    }

    public ObservableList<Object> getItems() {
        return itemsSubject;
    }

    /**
     * Tries getUnconfirmedConsents first and falls back to loadAllConsents only when that result
     * has no consents. If the forced fetch is empty too, the screen closes without showing
     * anything.
     */
    public void loadConsents() {
        viewState.setValue(LoadState.LOADING);

        ErrorForwardingSingleObserver<UnconfirmedConsents> observer
                = new ErrorForwardingSingleObserver<UnconfirmedConsents>(getBaseActivity(), getErrorHandler()) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onLoadError(e);
            }

            @Override
            public void onSuccess(UnconfirmedConsents unconfirmedConsents) {
                super.onSuccess(unconfirmedConsents);
                if (unconfirmedConsents.hasAnyConsents()) {
                    showConsents(unconfirmedConsents);
                }
                else {
                    loadAllConsents();
                }
            }
        };

        // observeOn moves the callbacks to the main thread, where the list and viewState are
        // touched.
        consentsRepository.getUnconfirmedConsents()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(observer);

        addDisposable((io.reactivex.disposables.Disposable) observer);
    }

    /**
     * Builds the rows in a fixed order: the explicit header, user consents wrapped as Consent,
     * device rows, then the channel header and channels, then the button item. For example, one
     * user consent, one device with two consents and no channels give the header, one user row,
     * two device rows and the button: five items.
     */
    protected void showConsents(UnconfirmedConsents consents) {

        List<Object> items = new ArrayList<>();

        List<ExplicitConsent> explicitConsents = consents.getUserConsents();
        List<DeviceConsent> deviceConsents = consents.getDeviceConsents();

        // One header covers both user and device consents and is left out only when both lists are
        // empty.
        if (!explicitConsents.isEmpty() || !deviceConsents.isEmpty()) {
            items.add(new HeaderItem(StringRes.consents_explicit_header));

            if (!explicitConsents.isEmpty()) {
                List<Consent> consentList = new ArrayList<>();

                for (ExplicitConsent consent : explicitConsents) {
                    consentList.add(new Consent(consent));
                }

                items.addAll(consentList);
            }

            if (!deviceConsents.isEmpty()) {
                List<DeviceConsent2> deviceConsentList = new ArrayList<>();

                // A device with three consents yields three DeviceConsent2 rows sharing its device
                // number, which saveConsents uses to regroup them.
                for (DeviceConsent deviceEntry : deviceConsents) {
                    for (ExplicitConsent consent : deviceEntry.getConsents()) {
                        DeviceConsent2 deviceConsent2 = new DeviceConsent2();
                        deviceConsent2.setDeviceIdentifier(deviceEntry.getDeviceNumber());
                        deviceConsent2.setExplicitConsent(consent);
                        deviceConsentList.add(deviceConsent2);
                    }
                }

                items.addAll(deviceConsentList);
            }
        }

        List<CommunicationChannelConsent> communicationChannelConsents = consents.getCommunicationChannels();

        if (!communicationChannelConsents.isEmpty()) {
            items.add(new HeaderItem(StringRes.consents_channels_header));
            items.addAll(communicationChannelConsents);
        }

        // Always appended, even when no consent rows exist.
        items.add(new RetryItem(getString2(StringRes.consents_button)));

        // Replaces the whole list, so a reload discards any switch changes not yet saved.
        itemsSubject.setItems(items);

        viewState.setValue(LoadState.READY);
    }

    /**
     * Second pass with the force flag set to true. An empty result here leads onConsentsLoaded to
     * close the screen.
     */
    protected void loadAllConsents() {
        ErrorForwardingSingleObserver<UnconfirmedConsents> observer
                = new ErrorForwardingSingleObserver<UnconfirmedConsents>(getBaseActivity(), getErrorHandler()) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onLoadError(e);
            }

            @Override
            public void onSuccess(UnconfirmedConsents unconfirmedConsents) {
                super.onSuccess(unconfirmedConsents);
                onConsentsLoaded(unconfirmedConsents);
            }
        };

        consentsRepository.fetchUnconfirmedConsents(true)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(observer);

        addDisposable((io.reactivex.disposables.Disposable) observer);
    }

    /**
     * Sorts the current rows into three edit lists by type; headers and the button item match no
     * instanceof check and are skipped.
     */
    public void saveConsents() {

        List<ExplicitConsentEdit> consents = new ArrayList<>();
        List<DeviceConsentEdit> deviceConsentEdits = new ArrayList<>();
        List<CommunicationChannelConsentEdit> communicationChannels = new ArrayList<>();

        for (Object item : itemsSubject) {

            if (item instanceof CommunicationChannelConsent) {
                CommunicationChannelConsent communicationChannel = (CommunicationChannelConsent) item;

                CommunicationChannelConsentEdit editChannelConsent = new CommunicationChannelConsentEdit();
                editChannelConsent.setName(communicationChannel.getName());
                // Falls back to the default exactly as the switch did, so an untouched row saves
                // the value the user saw.
                editChannelConsent.setValue(communicationChannel.getValue() == null ?
                        communicationChannel.getDefaultValue() :
                        communicationChannel.getValue());

                communicationChannels.add(editChannelConsent);
            }

            if (item instanceof Consent) {
                Consent consentModel = (Consent) item;

                if (consentModel.getConsentType() == ConsentType.USER) {
                    ExplicitConsent explicit = consentModel.getExplicitConsent();

                    ExplicitConsentEdit editConsent = new ExplicitConsentEdit();
                    editConsent.setName(explicit.getName());
                    editConsent.setValue(explicit.getValue() == null ?
                            explicit.getDefaultValue() :
                            explicit.getValue());

                    consents.add(editConsent);
                }
                else {

                    DeviceConsent2 deviceConsent2 = (DeviceConsent2) item;
                    String deviceNumber = deviceConsent2.getDeviceIdentifier();

                    ExplicitConsent explicit = deviceConsent2.getExplicitConsent();

                    ExplicitConsentEdit editConsent = new ExplicitConsentEdit();
                    editConsent.setName(explicit.getName());
                    editConsent.setValue(explicit.getValue() == null ?
                            explicit.getDefaultValue() :
                            explicit.getValue());

                    // Device rows are regrouped by device number with a linear search. Rows for
                    // devices A, A, B give two entries: A holding two consents and B holding one.
                    DeviceConsentEdit deviceEntry = null;

                    // Group consents of the same device into one edit entry
                    for (DeviceConsentEdit deviceConsentEdit : deviceConsentEdits) {
                        if (deviceConsentEdit.getDeviceNumber().equals(deviceConsent2.getDeviceIdentifier())) {
                            deviceEntry = deviceConsentEdit;
                            deviceEntry.getConsents().add(editConsent);
                            break;
                        }
                    }

                    if (deviceEntry == null) {
                        deviceEntry = new DeviceConsentEdit();
                        deviceEntry.setDeviceNumber(deviceNumber);
                        // The ArrayList copy is needed because the fixed-size list from
                        // Arrays.asList would throw on the later add() for another consent of the
                        // same device.
                        deviceEntry.setConsents(new ArrayList<>(Arrays.asList(editConsent)));

                        deviceConsentEdits.add(deviceEntry);
                    }
                }

            }
        }

        // Saves first, then refreshes explicit consents and user settings in that order. The
        // explicit refresh turns its error into completion, so a failed refresh cannot fail a save
        // that already succeeded. A user-settings error still reaches onError, and the screen then
        // stays open.
        io.reactivex.Completable saveRequest = consentsRepository.saveConsents(consents, deviceConsentEdits, communicationChannels)
                .andThen(consentsRepository.fetchExplicitConsents(true).ignoreElement().onErrorComplete())
                .andThen(userRepository.getUserSettings(true).ignoreElement())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::stopLoading);

        ErrorReportingObserver observer = new ErrorReportingObserver(getBaseActivity(), getErrorHandler()) {

            @Override
            public void onComplete() {
                super.onComplete();
                // Runs only after the whole chain completes, so both refreshes have finished
                // before the screen is left.
                finishWithResult();
            }
        };

        saveRequest.subscribeWith(observer);

        addDisposable((io.reactivex.disposables.Disposable) observer);
    }

    /**
     * Only the forced fetch calls this; an empty result closes the screen instead of showing just
     * the button.
     */
    protected void onConsentsLoaded(UnconfirmedConsents consents) {

        if (!consents.hasAnyConsents()) {
            finishWithResult();
        }
        else {
            showConsents(consents);
        }
    }

    protected void onLoadError(Throwable e) {
        timber.log.Timber.e(e, "Can't load consents list");
        viewState.setValue(LoadState.fromError(e));
    }

    /**
     * Picks the exit from the launching intent. A push extra wins, and its routed activities are
     * started. With no next-screen key, the activity returns RESULT_OK and exits; otherwise the
     * close flag decides between exiting and navigating. For example, newIntentWithCloseFlag("X",
     * true) carries no push and next screen X, so it exits without setting a result.
     */
    protected void finishWithResult() {

        Intent intent = getActivity().getIntent();

        if (intent.getSerializableExtra("BUNDLE_PUSH") != null) {
            Push push = (Push) intent.getSerializableExtra("BUNDLE_PUSH");
            pushNotifications.route(push).startActivities(getActivity());
        }
        else if (intent.getStringExtra("KEY_CONSENT_NEXT_SCREEN") == null) {
            Intent resultIntent = new Intent();
            getActivity().setResult(Activity.RESULT_OK, resultIntent);
            router.exit();
        }
        else {
            if (intent.getBooleanExtra("BUNDLE_CLOSE_ON_COMPLETE", false)) {
                router.exit();
            }
            else {
                router.navigateTo(intent.getStringExtra("KEY_CONSENT_NEXT_SCREEN"));
            }
        }
    }

}
