/*
 * Shows the user's accepted EULAs in a RecyclerView and records which one was last tapped.
 * loadEulas fetches the accepted list from the GDPR repository and switches to the main thread. It
 * sets viewState to LOADING, then to EMPTY, READY or an error state, and hands the list to a
 * CompositeAdapter built around EulaAdapter. EulaViewHolder fills each row with the document title
 * and a formatted acceptance date. Row clicks come back through OnEulaClickListener to toggleEula,
 * which updates acceptedEulas for the bound view.
 */
package com.ralvadex.dm.lib.data.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.melvitec.sdk.model.AcceptedEula;
import com.melvitec.sdk.model.AcceptedEulasResponse;
import com.melvitec.sdk.model.Eula;
import com.melvitec.sdk.repo.gdpr.GDPRRepositoryRx;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.preferences.RecyclerViewConfig;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.core.adapter.delegate.CompositeAdapter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import java.util.List;

public class EulaListViewModel extends BaseSettingsPresenter {

    /**
     * Recycler setup built once in the constructor around the adapter; getEulaStream returns this
     * same instance every time.
     */
    private final RecyclerViewConfig eulaListStream;
    private final CompositeAdapter adapter;
    private final GDPRRepositoryRx gdprRepository;

    /**
     * The EULA tapped most recently, for the bound view to observe; it stays null until the first
     * tap.
     */
    public ObservableField<AcceptedEula> acceptedEulas = new ObservableField<>();

    public EulaListViewModel(BaseActivity activity, UserSessionManager sessionManager, GDPRRepositoryRx gdprRepository, DateTextFormatter dateTextFormatter) {
        super(activity, sessionManager);
        this.gdprRepository = gdprRepository;
        // The adapter has to exist before the config builder below, which takes it; row taps are
        // routed to toggleEula.
        adapter = new CompositeAdapter(new EulaAdapter(getContext(), this::toggleEula, dateTextFormatter));
        eulaListStream = new RecyclerViewConfig.RecyclerViewConfigBuilder(adapter).build(getContext());
    }

    /**
     * Takes the Disposable only because doOnSubscribe supplies one; it just switches the state to
     * LOADING.
     */
    private void showLoading(io.reactivex.disposables.Disposable d) {
        viewState.setValue(LoadState.LOADING);
    }

    /**
     * ObservableField.set notifies only when the new value is a different reference, so a second
     * tap on the same EULA would stay silent; notifyChange makes observers fire again on the
     * repeat tap.
     */
    private void toggleEula(AcceptedEula acceptedEula){
        if (acceptedEula == acceptedEulas.get()) acceptedEulas.notifyChange();
        else acceptedEulas.set(acceptedEula);
    }

    /**
     * Turns the failure into an error load state and logs it; the adapter keeps whatever items it
     * already had.
     */
    private void showLoadError(Throwable e) {
        viewState.setValue(LoadState.fromError(e));
        timber.log.Timber.e(e);
    }

    /**
     * An empty list gives EMPTY and any other list gives READY; the whole list is then swapped in
     * and every row redrawn.
     */
    private void showEulas(List<AcceptedEula> result) {
        viewState.setValue(result.isEmpty() ? LoadState.EMPTY : LoadState.READY);
        adapter.setItems(result);
        adapter.notifyDataSetChanged();
    }

    public RecyclerViewConfig getEulaStream() {
        return eulaListStream;
    }

    /**
     * Each call starts a new request, registered with addDisposable. doOnSubscribe sets LOADING as
     * soon as the chain is subscribed. Results and errors arrive on the main thread, so both
     * callbacks may touch views and observable fields.
     */
    public void loadEulas() {
        addDisposable(
                gdprRepository.getAcceptedEulas()
                        .map(AcceptedEulasResponse::getAcceptedEulas)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(this::showLoading)
                        .subscribe(this::showEulas, this::showLoadError)
        );
    }

    interface OnEulaClickListener {
        void onEulaClicked(AcceptedEula acceptedEula);
    }

    /**
     * Inner class that binds AcceptedEula items into EulaViewHolder rows and reaches the enclosing
     * view model's context.
     */
    class EulaAdapter extends BaseRecyclerAdapter<AcceptedEula, EulaViewHolder> {

        private final EulaListViewModel.OnEulaClickListener listener;
        private final DateTextFormatter dateFormatter;
        public EulaAdapter(Context context, EulaListViewModel.OnEulaClickListener listener, DateTextFormatter formatter) {
            super(AcceptedEula.class, context);
            this.listener = listener;
            this.dateFormatter = formatter;
        }

        @Override
        public EulaViewHolder createHolder(ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            return new EulaViewHolder(
                    LayoutInflater.from(getContext()).inflate(LayoutIds.y3, parent, false),
                    listener,
                    dateFormatter
            );
        }

        @Override
        public void bindItem(AcceptedEula item, EulaViewHolder holder) {
            holder.bind(item);
        }
    }

    class EulaViewHolder extends RecyclerView.ViewHolder {

        private TextView title, date;
        private final OnEulaClickListener listener;
        private final DateTextFormatter dateFormatter;
        public EulaViewHolder(View itemView, OnEulaClickListener clickListener, DateTextFormatter dateFormatter) {
            super(itemView);
            listener = clickListener;
            this.dateFormatter = dateFormatter;
            // The views are looked up once per holder and reused on every later bind.
            title = itemView.findViewById(ViewIds.zg);
            date = itemView.findViewById(ViewIds.Hf);
        }

        private void onItemClicked(AcceptedEula eula, View v) {
            if (listener != null) {
                listener.onEulaClicked(eula);
            }
        }

        /**
         * Runs on every bind, including for recycled holders, so the text and click listener are
         * reset to the current item each time.
         */
        public void bind(AcceptedEula acceptedEulas){
            Eula eula = acceptedEulas.getEula();
            title.setText(eula.getDocument()
                    .getLocalization()
                    .getTitle());
            // Converts the acceptance time to the user's local date, formats it, and inserts it
            // into a string resource template with String.format.
            String dateText = String
                    .format(
                            EulaListViewModel.this.getContext().getString(StringRes.Cm),
                            dateFormatter.formatDate(DateTimeUtilsKt.toUserLocalDate(acceptedEulas.getAcceptedAt()))
                    );
            date.setText(dateText);
            // The lambda captures this bind's item, so a recycled row reports its current EULA and
            // not an earlier one.
            itemView.setOnClickListener(view -> onItemClicked(acceptedEulas, view));
        }
    }
}
