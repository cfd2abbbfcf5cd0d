/*
 * Drives a multi-step request form, or a read-only view of an existing request, and turns each
 * named state into a screen change. States go through stateSubject, which dispatchState watches,
 * and Step.run and advanceStep/rewindStep push labels into it. Call start before stepping, because
 * it builds the step list. Otherwise startViewOnly loads the request's status history into
 * statusAdapter. The record lives in recordSubject, and each value it emits refreshes the bound
 * record property.
 */
package com.ralvadex.dm.lib.presenters;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.melvitec.sdk.model.RequestState;
import com.melvitec.sdk.model.RequestStatus;
import com.ralvadex.dm.lib.BR;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.extensions.RequestStates;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.preferences.RecyclerViewConfig;
import com.ralvadex.dm.lib.requests.adapters.RequestStatusAdapter;
import com.ralvadex.dm.lib.rx.DataBindingRx;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager;
import com.ralvadex.dm.lib.core.adapter.delegate.CompositeAdapter;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;

import java.util.List;

public abstract class BaseRequestPresenter<InitState, Record> extends BaseViewModel {

    protected ServicesRequestManager requestRepository;
    /**
     * Package-private so BaseRequestPresenterMembersInjector can set these after construction;
     * dispatchState uses navigator, so injection must happen before any state is emitted.
     */
    Analytics analytics;
    Navigator navigator;
    DateTextFormatter dateFormatter;

    /**
     * Set by start; null until then.
     */
    public InitState initState;
    public Record record;
    protected io.reactivex.subjects.BehaviorSubject<Record> recordSubject;
    protected ObservableField<CharSequence> message = new ObservableField<>("");
    /**
     * Read by observeSubmittable, which only emits while this flag is true.
     */
    private ObservableBoolean loadingFlag = new ObservableBoolean(false);
    public ObservableBoolean submittable = new ObservableBoolean(false);
    private ObservableBoolean submitEnabledFlag = new ObservableBoolean(false);
    /**
     * Null until start calls createSteps; advanceStep and rewindStep index into it.
     */
    protected List<Step> steps;
    /**
     * -1 means no step has run yet, so the first advanceStep runs index 0.
     */
    protected int stepIndex = -1;
    /**
     * Has no initial value, so nothing is dispatched until the first onNext.
     */
    public io.reactivex.subjects.BehaviorSubject<String> stateSubject = io.reactivex.subjects.BehaviorSubject.create();

    /**
     * Created only by startViewOnly; showStatuses and newDialogBuilder need it to exist.
     */
    protected CompositeAdapter statusAdapter;
    private String requestId;
    protected boolean readOnly;

    public BaseRequestPresenter(BaseActivity activity, UserSessionManager sessionManager, ServicesRequestManager repository) {
        super(activity, sessionManager);
        this.requestRepository = repository;
        // createRecord runs inside this superclass constructor, before any subclass field
        // initializers, so an override cannot rely on subclass fields.
        this.record = createRecord();
        // A BehaviorSubject with a default replays the record on subscribe, so the binding is
        // notified once right away.
        this.recordSubject = io.reactivex.subjects.BehaviorSubject.createDefault(record);

        // Errors on stateSubject are logged, not rethrown.
        addDisposables(recordSubject.subscribe(this::showMessage), stateSubject.subscribe(this::dispatchState, timber.log.Timber::e));
    }

    private Boolean canSubmit(Boolean loading) {
        return submittable.get();
    }

    private void showMessage(Object value) {
        notifyPropertyChanged(BR.record);
    }

    /**
     * In read-only mode leaving closes the screen. In form mode it steps back one step unless the
     * last state was "success".
     */
    public void onStop() {
        if (readOnly) {
            stateSubject.onNext("stop");
        } else if (stateSubject.getValue() != "success") {
            rewindStep();
        }
    }

    public void setLoading(boolean state) {
        loadingFlag.set(state);
    }

    @SuppressWarnings("SameParameterValue")
    public void setSubmitEnabled(boolean enabled) {
        submitEnabledFlag.set(enabled);
    }

    public void setRequestId(String id) {
        this.requestId = id;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /**
     * Labels not listed here, including custom step labels, cause no navigation.
     */
    protected void dispatchState(String state) {
        switch (state) {
            case "stop":
                navigator.close();
                break;
            case "viewonly":
                navigator.showScreen("KEY_VIEW_REQUEST");
                break;
            case "loading":
                navigator.showScreen("KEY_LOADING");
                break;
            case "result":
                navigator.showScreen("KEY_RESULT");
                break;
            case "success":
                navigator.showScreen("KEY_SUCCESS");
                break;
        }
    }

    protected void showStatuses(List<RequestStatus> statuses) {
        statusAdapter.setItems(statuses);
        statusAdapter.notifyDataSetChanged();
    }

    protected void onRefresh() {
    }

    public void refresh() {
        onRefresh();
    }

    /**
     * Example with a 6-char title and an 8-char status. LTR text is title + ": " + status (16
     * chars): statusSpan covers 0–8 (title and separator), textSpan covers 8–16. RTL text is
     * status + " :" + title: textSpan covers 0–8, statusSpan covers 10–16, and the two separator
     * chars stay uncolored.
     */
    public CharSequence buildStatusText(RequestState status) {
        String statusText = RequestStates.getRequestStateText(status, getContext());
        String title = getContext().getResources().getString(StringRes.statusLabel);
        ForegroundColorSpan statusSpan = new ForegroundColorSpan(RequestStates.resolveRequestStateColor(status, getContext()));
        ForegroundColorSpan textSpan = new ForegroundColorSpan(RequestStates.getRequestStateColorValue(status, getContext()));

        SpannableString foreground;

        if (DisplayUtils2.isRtl(getContext())) {
            foreground = new SpannableString(statusText + " :" + title);
            foreground.setSpan(textSpan, 0, statusText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            foreground.setSpan(statusSpan, statusText.length() + 2, foreground.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            foreground = new SpannableString(title + ": " + statusText);
            foreground.setSpan(statusSpan, 0, title.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            foreground.setSpan(textSpan, title.length() + 2, foreground.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return foreground;
    }

    public RecyclerViewConfig newDialogBuilder() {
        RecyclerViewConfig.RecyclerViewConfigBuilder builder = new RecyclerViewConfig.RecyclerViewConfigBuilder(statusAdapter);
        return builder.build(getBaseActivity());
    }

    public InitState getInitState() {
        return initState;
    }

    protected abstract List<Step> createSteps();

    public ObservableBoolean getLoadingFlag() {
        return loadingFlag;
    }

    public ObservableBoolean getSubmitEnabledFlag() {
        return submitEnabledFlag;
    }

    public String getRequestId() {
        return requestId;
    }

    public Record getRecord() {
        return record;
    }

    protected abstract Record createRecord();

    public io.reactivex.Observable<Record> getRecordObservable() {
        return recordSubject;
    }

    public ObservableField<CharSequence> getMessage() {
        return message;
    }

    /**
     * Skips every step whose canRun is false by recursing. For steps A, B, C with B not runnable,
     * advancing from index 0 runs C at index 2. Going past the end emits "stop", which closes the
     * screen.
     */
    protected void advanceStep() {
        stepIndex++;
        if (stepIndex < steps.size()) {
            Step step = steps.get(stepIndex);
            if (step.canRun()) {
                step.run();
            } else {
                advanceStep();
            }
        } else {
            stateSubject.onNext("stop");
        }
    }

    /**
     * Cancels the current step only if the index is in range, then moves back, skipping steps that
     * can't run. From index 0 it cancels that step, reaches -1 and emits "stop". With index -1
     * (never started) it touches no step and also emits "stop".
     */
    protected void rewindStep() {
        if (stepIndex >= 0 && stepIndex < steps.size()) {
            Step current = steps.get(stepIndex);
            current.cancel();
        }
        stepIndex--;
        if (stepIndex >= 0) {
            Step step = steps.get(stepIndex);
            if (step.canRun()) {
                step.run();
            } else {
                rewindStep();
            }
        } else {
            stateSubject.onNext("stop");
        }
    }

    /**
     * Does not run any step; the subclass or caller must call advanceStep afterwards.
     */
    public void start(InitState startState) {
        this.initState = startState;

        setReadOnly(false);
        message.set(getBaseActivity().getString(StringRes.requestFormMessage));
        steps = createSteps();
    }

    @SuppressWarnings("ConstantConditions")
    public void startViewOnly(String id) {
        setRequestId(id);
        setReadOnly(true);
        // Emitted before the adapter exists; dispatchState only navigates, so statusAdapter is not
        // touched yet.
        stateSubject.onNext("viewonly");

        statusAdapter = new CompositeAdapter();
        statusAdapter.addDelegate(new RequestStatusAdapter(getContext(), dateFormatter));

        // Results come back on the main thread because showStatuses updates the adapter. The
        // observer is added to the disposables so it is released with the view model.
        io.reactivex.Single<List<RequestStatus>> action = requestRepository.getRequestStatuses(id).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ErrorForwardingSingleObserver<List<RequestStatus>> observer = new ErrorForwardingSingleObserver<List<RequestStatus>>(getBaseActivity(), getSessionManager()) {
            @Override
            public void onSuccess(List<RequestStatus> list) {
                super.onSuccess(list);
                showStatuses(list);
            }
        };
        action.subscribeWith(observer);
        addDisposable(observer);
    }

    /**
     * Emits only while loading is true, mapped to the current submittable value, and repeats are
     * dropped. A second true in a row produces nothing.
     */
    public io.reactivex.Observable<Boolean> observeSubmittable() {
        return DataBindingRx.observe(loadingFlag)
                .filter(loading -> loading)
                .map(this::canSubmit)
                .distinctUntilChanged()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean hasRequestId() {
        return getRequestId() != null;
    }

    /**
     * Inner class, so run writes directly into the owning presenter's stateSubject; a label that
     * matches a dispatchState key opens that screen.
     */
    public class Step {

        private String label;

        public Step(String label) {
            this.label = label;
        }

        public void run() {
            stateSubject.onNext(label);
        }

        public void cancel() {
        }

        public boolean canRun() {
            return true;
        }
    }
}
