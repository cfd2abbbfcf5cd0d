package com.ralvadex.dm.lib.history.detail2;

import android.os.Bundle;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.HistoryItem;
import com.melvitec.sdk.model.HistoryItemCategory;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.core.util.common.DisplayUtils;
import com.ralvadex.dm.lib.core.util.common.date.DateConversions;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.extensions.HistoryItemDates;
import com.ralvadex.dm.lib.history.detail.ForbiddenAwareSource;
import com.ralvadex.dm.lib.history.detail.HistoryItemUtils;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

import g.a.j0.b;
import g.a.o;
import g.a.v;

/**
 * Screen-level view model for a history item: it loads the item from its arguments, either a
 * serialized payload or a fetch by refId, and handles category changes and deletion.
 */
public class HistoryDetailPresenter extends BaseViewModel {

    private final VehicleInteractor historyRepository;
    private final Navigator navigator;
    private final DateTextFormatter dateFormatter;
    private Bundle arguments;
    /**
     * Title and description subjects keep no value, so a subscriber gets only values emitted after
     * it subscribes.
     */
    private b<String> titleSubject = b.U0();
    private b<String> descriptionSubject = b.U0();
    /**
     * This subject keeps the last item, so late subscribers, toggleCategory and deleteItem can
     * read the current item.
     */
    private g.a.j0.a<HistoryItem> historyItemSubject = g.a.j0.a.U0();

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
        // A null payload or result is shown as an error state.
        if (model != null) {
            viewState.V(LoadState.READY);
            titleSubject.e(HistoryItemUtils.getTypeTitle(getContext(), model));
            descriptionSubject.e(HistoryItemUtils.buildRangeInfoFromDuration(getContext(),
                    DateConversions.toUserDateTime(model.getTimestamp()),
                    HistoryItemDates.getItemDate(model),
                    dateFormatter).getText());
            historyItemSubject.e(model);
        } else {
            viewState.V(LoadState.ERROR);
        }
    }

    /**
     * Processes activity arguments
     */
    private void loadFromArguments() {
        viewState.V(LoadState.LOADING);
        if (arguments == null) {
            viewState.V(LoadState.ERROR);
        } else if (arguments.containsKey("PAYLOAD")) {
            onHistoryItemLoaded((HistoryItem) arguments.getSerializable("PAYLOAD"));
        } else if (arguments.containsKey("deviceNumber") && arguments.containsKey("refId")) {
            // deviceNumber is checked for blankness but is not used in the request.
            fetchHistoryItem(arguments.getString("deviceNumber"), arguments.getString("refId"));
        } else {
            viewState.V(LoadState.ERROR);
        }
    }

    /**
     * Updates engaged category of {@link HistoryItem}
     */
    private void updateCategory(HistoryItem item, HistoryItemCategory category) {
        item.setCategory(category);
        historyItemSubject.e(item);
    }

    private void closeScreen() {
        getBaseActivity().finish();
    }

    private void fetchHistoryItem(String deviceNumber, String refId) {
        if (DisplayUtils.isNullOrBlank(deviceNumber) || DisplayUtils.isNullOrBlank(refId)) {
            viewState.V(LoadState.ERROR);
            return;
        }

        v<HistoryItem> single = historyRepository.getHistoryItem(refId)
                .B(g.a.a0.c.a.a());

        ForbiddenAwareSource<HistoryItem> observer = new ForbiddenAwareSource<HistoryItem>(getBaseActivity(), getErrorHandler()) {
            @Override
            public void a(Throwable throwable) {
                // Remote API errors go to the navigator and skip the base error handling; other
                // errors keep the default behaviour.
                viewState.V(LoadState.ERROR);
                if (throwable instanceof RemotoApiException) {
                    navigator.handleRemoteApiError();
                } else {
                    super.a(throwable);
                }
            }

            @Override
            public void onSuccess(HistoryItem item) {
                onHistoryItemLoaded(item);
            }

        };
        single.O(observer);
        addDisposable(observer);
    }

    /**
     * Toggles the item's category between business and private
     */
    public void toggleCategory() {
        HistoryItem item = historyItemSubject.W0();
        if (item == null || !item.getCanSetCategory()) {
            return;
        }
        // Any category other than BUSINESS, including null, switches to BUSINESS.
        HistoryItemCategory desired = item.getCategory() == HistoryItemCategory.BUSINESS ?
                HistoryItemCategory.PRIVATE : HistoryItemCategory.BUSINESS;
        addDisposable(historyRepository.addHistoryItem(item.getRefId(), desired)
                .z(g.a.a0.c.a.a()).F(() -> updateCategory(item, desired), m.a.a::e));
    }

    /**
     * Deletes the current item, if any, and closes the screen
     */
    public void deleteItem() {
        HistoryItem item = historyItemSubject.W0();
        if (item == null) {
            return;
        }
        addDisposable(historyRepository.deleteHistoryItem(item.getRefId())
                .z(g.a.a0.c.a.a()).F(this::closeScreen, m.a.a::e));
    }

    /**
     * Gets an observable stream for the status of the {@link HistoryItem}
     *
     * @return an observable stream instance
     */
    public o<HistoryItem> observeHistoryItem() {
        return historyItemSubject.f0();
    }

    /**
     * Gets an observable stream for the item's description
     *
     * @return an observable stream instance
     */
    public o<String> observeDescription() {
        return descriptionSubject.f0();
    }

    /**
     * Gets an observable stream for the item's type title
     *
     * @return an observable stream instance
     */
    public o<String> observeTitle() {
        return titleSubject.f0();
    }

    /**
     * Loads the item from the screen arguments
     */
    public void onStart() {
        // Arguments are reloaded on both start and restart, so the screen is refreshed after it
        // returns to the foreground.
        loadFromArguments();
    }

    /**
     * Loads the item from the screen arguments
     */
    public void onRestart() {
        loadFromArguments();
    }

}
