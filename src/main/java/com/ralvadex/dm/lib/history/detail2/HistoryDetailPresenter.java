/*
 * Loads one history item for a detail screen and publishes its type title, its description and the
 * item itself to the view through three subjects. The item comes from a serialized payload in the
 * screen arguments when one is present, or else from the repository by reference id, with the load
 * state going through LOADING to READY or ERROR. The latest item held in the BehaviorSubject is
 * the shared state that toggleCategory and deleteItem read, so both do nothing until an item has
 * been emitted. A category change re-emits the same item once the server call completes, and a
 * successful delete finishes the activity.
 */
package com.ralvadex.dm.lib.history.detail2;

import android.os.Bundle;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.HistoryItem;
import com.melvitec.sdk.model.HistoryItemCategory;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.extensions.HistoryItemDates;
import com.ralvadex.dm.lib.history.detail.ForbiddenAwareSource;
import com.ralvadex.dm.lib.history.detail.HistoryItemUtils;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import io.reactivex.Single;

public class HistoryDetailPresenter extends BaseViewModel {

    private final VehicleInteractor historyRepository;
    private final Navigator navigator;
    private final DateTextFormatter dateFormatter;
    private Bundle arguments;
    /**
     * Title and description use PublishSubjects, so a view that subscribes after a value was
     * emitted does not receive it and waits for the next load.
     */
    private PublishSubject<String> titleSubject = PublishSubject.create();
    private PublishSubject<String> descriptionSubject = PublishSubject.create();
    /**
     * A BehaviorSubject replays the latest item to new subscribers and lets toggleCategory and
     * deleteItem read it synchronously through getValue.
     */
    private io.reactivex.subjects.BehaviorSubject<HistoryItem> historyItemSubject = io.reactivex.subjects.BehaviorSubject.create();

    public HistoryDetailPresenter(BaseActivity activity, UserSessionManager prefs,
                                  Bundle arguments,
                                  Navigator navigator, DateTextFormatter dateFormatter,
                                  VehicleInteractor repository) {
        super(activity, prefs);
        historyRepository = repository;
        this.navigator = navigator;
        this.dateFormatter = dateFormatter;
        this.arguments = arguments;

    }

    /**
     * Processes the model and updates the view
     *
     * @param model instance to process
     */
    private void onHistoryItemLoaded(HistoryItem model) {
        // A null model means the payload key held no item or the fetch returned null, and either
        // case is shown as ERROR.
        if (model != null) {
            viewState.setValue(LoadState.READY);
            titleSubject.onNext(HistoryItemUtils.getTypeTitle(getContext(), model));
            // Builds the range info from the timestamp converted to the user's time zone and the
            // item's own date, and only its title text is published.
            descriptionSubject.onNext(HistoryItemUtils.buildRangeInfoFromDuration(getContext(),
                    DateTimeUtilsKt.toUserDateTime(model.getTimestamp()),
                    HistoryItemDates.getItemDate(model),
                    dateFormatter).getTitle());
            // The item is emitted after READY and both strings, so observers of the item see the
            // state and texts already set.
            historyItemSubject.onNext(model);
        } else {
            viewState.setValue(LoadState.ERROR);
        }
    }

    /**
     * Processes activity arguments
     */
    private void loadFromArguments() {
        // LOADING is set on every call, including the payload case, which moves to READY or ERROR
        // at once in the same call.
        viewState.setValue(LoadState.LOADING);
        if (arguments == null) {
            viewState.setValue(LoadState.ERROR);
        } else if (arguments.containsKey("PAYLOAD")) {
            onHistoryItemLoaded((HistoryItem) arguments.getSerializable("PAYLOAD"));
        } else if (arguments.containsKey("deviceNumber") && arguments.containsKey("refId")) {
            // Both keys must exist, but their values can still be null or blank, and that is
            // rejected in fetchHistoryItem.
            fetchHistoryItem(arguments.getString("deviceNumber"), arguments.getString("refId"));
        } else {
            viewState.setValue(LoadState.ERROR);
        }
    }

    /**
     * Updates engaged category of {@link HistoryItem}
     */
    private void updateCategory(HistoryItem item, HistoryItemCategory category) {
        // Mutates the item in place and re-emits the same instance, so the view redraws from an
        // object it already holds.
        item.setCategory(category);
        historyItemSubject.onNext(item);
    }

    private void closeScreen() {
        getBaseActivity().finish();
    }

    private void fetchHistoryItem(String deviceNumber, String refId) {
        if (DisplayUtils.isNullOrBlank(deviceNumber) || DisplayUtils.isNullOrBlank(refId)) {
            viewState.setValue(LoadState.ERROR);
            return;
        }

        // The device number is only validated, and the request uses the reference id alone.
        Single<HistoryItem> single = historyRepository.getHistoryItem(refId)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        // Every failure sets ERROR, and then a RemotoApiException is shown by the navigator while
        // any other error goes to the base handling.
        ForbiddenAwareSource<HistoryItem> observer = new ForbiddenAwareSource<HistoryItem>(getBaseActivity(), getErrorHandler()) {
            @Override
            public void onError(Throwable throwable) {
                viewState.setValue(LoadState.ERROR);
                if (throwable instanceof RemotoApiException) {
                    navigator.showError(throwable);
                } else {
                    super.onError(throwable);
                }
            }

            @Override
            public void onSuccess(HistoryItem item) {
                onHistoryItemLoaded(item);
            }

        };
        single.subscribeWith(observer);
        // Registers the subscription with the view model so it is disposed with it.
        addDisposable(observer);
    }

    /**
     * Toggles the item's category between business and private
     */
    public void toggleCategory() {
        HistoryItem item = historyItemSubject.getValue();
        if (item == null || !item.getCanSetCategory()) {
            return;
        }
        // Only BUSINESS turns into PRIVATE, and any other category, PRIVATE or null included,
        // turns into BUSINESS.
        HistoryItemCategory desired = item.getCategory() == HistoryItemCategory.BUSINESS ?
                HistoryItemCategory.PRIVATE : HistoryItemCategory.BUSINESS;
        // The local item changes only after the server call completes, and a failure is just
        // logged, so the shown category stays as it was.
        addDisposable(historyRepository.addHistoryItem(item.getRefId(), desired)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(() -> updateCategory(item, desired), timber.log.Timber::e));
    }

    /**
     * Deletes the current item, if any, and closes the screen
     */
    public void deleteItem() {
        HistoryItem item = historyItemSubject.getValue();
        if (item == null) {
            return;
        }
        // The screen closes only after a successful delete, and a failure is logged while the
        // screen stays open.
        addDisposable(historyRepository.deleteHistoryItem(item.getRefId())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::closeScreen, timber.log.Timber::e));
    }

    /**
     * Gets an observable stream for the status of the {@link HistoryItem}
     *
     * @return an observable stream instance
     */
    public Observable<HistoryItem> observeHistoryItem() {
        // hide() exposes a read-only stream, so callers cannot push values into the subject.
        return historyItemSubject.hide();
    }

    /**
     * Gets an observable stream for the item's description
     *
     * @return an observable stream instance
     */
    public Observable<String> observeDescription() {
        return descriptionSubject.hide();
    }

    /**
     * Gets an observable stream for the item's type title
     *
     * @return an observable stream instance
     */
    public Observable<String> observeTitle() {
        return titleSubject.hide();
    }

    /**
     * Loads the item from the screen arguments
     */
    public void onStart() {
        loadFromArguments();
    }

    /**
     * Loads the item from the screen arguments
     */
    public void onRestart() {
        // Reloading on restart re-emits the payload item, or fetches the item again when it was
        // loaded by reference id.
        loadFromArguments();
    }

}
