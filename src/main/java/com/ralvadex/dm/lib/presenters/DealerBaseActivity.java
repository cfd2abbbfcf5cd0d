/*
 * Adds a dealer-selection step to the multi-step request flow in BaseRequestPresenter. The
 * "dealer" action opens the dealer screen, selectDealer stores the chosen dealer in the shared
 * record, publishes it on recordSubject and advances the flow, and combineDealerStates turns those
 * published records into DealerHolder values. DealerTab decides whether the dealer step runs or
 * resets, based on initState's label and the record's enabled flag.
 */
package com.ralvadex.dm.lib.presenters;

import com.melvitec.sdk.model.Dealer;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.features.dealers.shopitem.DealerHolder;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.requests.model.DealerSelection;
import com.ralvadex.dm.lib.requests.model.RequestFilter;
import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager;

import io.reactivex.Observable;

/**
 * Request steps that include a dealer selection step.
 */
public abstract class DealerBaseActivity<InitState extends RequestFilter, Record extends DealerSelection> extends BaseRequestPresenter<InitState, Record> {
	private final CatalogRepository dealerSource;


    public DealerBaseActivity(BaseActivity baseActivity, UserSessionManager userSessionManager,
							  ServicesRequestManager requestManager, CatalogRepository dealerSource) {
        super(baseActivity, userSessionManager, requestManager);
        this.dealerSource = dealerSource;
    }

	@Override
	protected void dispatchState(String action) {
		// Only the "dealer" action is handled here; every other action falls through to the base
		// presenter.
		if ("dealer".equals(action)) {
			navigator.navigateTo("KEY_DEALER");
		} else {
			super.dispatchState(action);
		}
	}

	protected Step createDealerTab() {
		// The token is the same "dealer" string that dispatchState maps to the dealer screen.
		return new DealerTab("dealer");
	}

	public Observable<DealerHolder> combineDealerStates() {
		// combineLatest emits only after both sources have produced a value, then again for each
		// new record that has a dealer; records without a dealer are dropped, so the first
		// emission waits for a real selection.
		return Observable.combineLatest(
				recordSubject.filter(state -> state.getDealer() != null).map(DealerSelection::getDealer),
				dealerSource.isAvailable().toObservable(),
				DealerHolder::new);
	}

	public void selectDealer(Dealer dealer) {
		// The hook runs before the record is overwritten, so it can still read the previous
		// dealer; it is skipped for a first selection (previous dealer null) and for reselecting
		// an equal dealer.
		if (record.getDealer() != null && !record.getDealer().equals(dealer)) {
			onDealerChanged(dealer);
		}
		record.setDealer(dealer);
		recordSubject.onNext(record);
		advanceStep();
	}

	protected void onDealerChanged(Dealer newDealer) {
	}

	class DealerTab extends Step {
		DealerTab(String token) {
			super(token);
		}

		@Override
		public void cancel() {
			// A flow whose initial state already has a label keeps its dealer on cancel; otherwise
			// the dealer is cleared and the record disabled.
			if (initState.getLabel() == null) {
				record.setDealer(null);
				record.setEnabled(false);
			}
		}

		@Override
		public boolean canRun() {
			// The step runs only when the initial state has no label and the record is not yet
			// enabled.
			return initState.getLabel() == null && !record.isEnabled();
		}
	}
}
