/*
 * Tracks proof-of-ownership readiness for ProofOfOwnershipFragment2 and starts the ownership
 * process when the vehicle is ready. loadStatus subscribes to the manager's readiness stream and,
 * through publishState, splits each value into three LoadState subjects for access, owner and
 * eligibility. checkOwnership takes the first non-empty readiness and navigates to the process if
 * it is ready, available and connected; otherwise it calls retry, which reloads status. Errors
 * from both paths go through handleReadinessError, which either navigates, publishes an ErrorState
 * built with a report from EmailSubscriber, or forwards to the base observer.
 */
package com.ralvadex.dm.lib.ownership.viewmodel;

import com.melvitec.sdk.model.ProofOfOwnershipReadinessErrorCode;
import com.melvitec.sdk.model.ProofOfOwnershipReadinessErrorResponse;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.network.NetworkErrorHandler;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.functional.ValueConsumer;
import com.ralvadex.dm.lib.rx.ErrorForwardingObserver;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.proofofownership.ProofOfOwnershipManager;
import com.ralvadex.dm.lib.proofofownership.readiness.ProofOfOwnershipReadiness;
import com.ralvadex.dm.lib.usecases.EmailSubscriber;
import com.ralvadex.dm.lib.features.errors.ErrorState;

import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.Unit;

import retrofit2.Response;

public class ProofOfOwnershipViewModel extends BaseViewModel {

  private final Navigator navigator;
  private final ProofOfOwnershipManager ownershipRepository;
  private final EmailSubscriber errorReporter;

  /**
   * The three state subjects start at LOADING, so the fragment shows spinners before any readiness
   * arrives. The error subject has no default and replays the latest error.
   */
  private io.reactivex.subjects.BehaviorSubject<LoadState> ownerSubject = io.reactivex.subjects.BehaviorSubject.createDefault(LoadState.LOADING);
  private io.reactivex.subjects.BehaviorSubject<LoadState> accessSubject = io.reactivex.subjects.BehaviorSubject.createDefault(LoadState.LOADING);
  private io.reactivex.subjects.BehaviorSubject<LoadState> eligibilitySubject = io.reactivex.subjects.BehaviorSubject.createDefault(LoadState.LOADING);
  private io.reactivex.subjects.BehaviorSubject<ErrorState> errorSubject = io.reactivex.subjects.BehaviorSubject.create();

  public ProofOfOwnershipViewModel(BaseActivity baseActivity, UserSessionManager prefs,
      ProofOfOwnershipManager proofOfOwnershipRepository,
      Navigator navigator, EmailSubscriber errorReporter) {
    super(baseActivity, prefs);
    this.ownershipRepository = proofOfOwnershipRepository;
    this.navigator = navigator;
    this.errorReporter = errorReporter;
  }

  /**
   * Owner follows isAvailable: non-empty and available gives READY, non-empty and unavailable
   * gives ERROR, and empty stays LOADING.
   */
  protected LoadState toOwnerState(ProofOfOwnershipReadiness readiness) {
    if (readiness.isNotEmpty() && readiness.isAvailable()) {
      return LoadState.READY;
    }
    if (readiness.isNotEmpty() && !readiness.isAvailable()) {
      return LoadState.ERROR;
    }
    return LoadState.LOADING;
  }

  /**
   * Access follows isReady with the same three-way rule as toOwnerState.
   */
  protected LoadState toAccessState(ProofOfOwnershipReadiness readiness) {
    if (readiness.isNotEmpty() && readiness.isReady()) {
      return LoadState.READY;
    }
    if (readiness.isNotEmpty() && !readiness.isReady()) {
      return LoadState.ERROR;
    }
    return LoadState.LOADING;
  }

  /**
   * Eligibility has no ERROR case: a non-empty readiness that is not connected maps to LOADING,
   * just like an empty one.
   */
  protected LoadState toEligibilityState(ProofOfOwnershipReadiness readiness) {
    if (readiness.isNotEmpty() && readiness.isConnected()) {
      return LoadState.READY;
    }
    return LoadState.LOADING;
  }

  protected void loadStatus() {
    Observable<ProofOfOwnershipReadiness> observable = ownershipRepository.observeReadiness()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    ErrorForwardingObserver<ProofOfOwnershipReadiness> observer = new ErrorForwardingObserver<ProofOfOwnershipReadiness>(
        new NetworkErrorHandler(getBaseActivity(), getLoadingHandler()) {
          @Override
          protected void showErrorDialog(Response errorResponse) {
            //override rx error handling of readiness as we are handling it
          }
        }) {
      @Override
      public void onError(Throwable throwable) {
        // Passes super.onError as the fallback, so only errors that are not readiness error
        // responses reach the base observer's handling.
        handleReadinessError(throwable, e -> super.onError(e));
      }

      @Override
      public void onNext(ProofOfOwnershipReadiness readiness) {
        // super.onNext runs first, so the base observer sees each value before the state subjects
        // are updated.
        super.onNext(readiness);
        publishState(readiness);
      }
    };
    observable
        .subscribeWith(observer);

    addDisposable(observer);
  }

  /**
   * Example: a ProofOfOwnershipReadinessErrorResponse with code ALREADY_STARTED navigates straight
   * to the process, and any other code becomes an ErrorState. Any other throwable first goes to
   * forwardError, then a generic report is requested from errorReporter.
   */
  protected void handleReadinessError(Throwable throwable, ValueConsumer<Throwable> forwardError) {
    if (throwable instanceof ProofOfOwnershipReadinessErrorResponse) {
      ProofOfOwnershipReadinessErrorResponse errorResponse = (ProofOfOwnershipReadinessErrorResponse) throwable;
      if (errorResponse.getError().getCode() == ProofOfOwnershipReadinessErrorCode.ALREADY_STARTED) {
        startProofOfOwnership();
      } else {
        showReadinessError(errorResponse);
      }
    } else {
      forwardError.accept(throwable);
      errorReporter.subscribe(this, kv -> reportGenericError(throwable, kv));
    }
  }

  protected void showReadinessError(ProofOfOwnershipReadinessErrorResponse errorResponse
  ) {
    errorReporter
        .subscribe(this, kv -> reportResponseError(errorResponse, kv));
  }

  /**
   * EmailSubscriber calls this with the report text; it returns Unit because the callback is a
   * Kotlin function type.
   */
  private Unit reportResponseError(ProofOfOwnershipReadinessErrorResponse errorResponse,
      String genericReport) {
    errorSubject.onNext(ErrorState
        .fromProofOfOwnershipReadiness(errorResponse.getError(),
            genericReport));
    return Unit.INSTANCE;
  }

  private Unit reportGenericError(Throwable throwable, String genericReport) {
    // Generic errors use type REGULAR, the throwable's message, the report text and the serial
    // number, or null when the manager has none.
    errorSubject.onNext(new ErrorState(ErrorState.ErrorType.REGULAR,
        throwable.getMessage(),
        null,
        genericReport,
        -1,
        null,
        ownershipRepository.getSerialNumber().orElse(null)));
    return Unit.INSTANCE;
  }

  /**
   * Updates go in the order access, owner, eligibility, and each subject gets a new value for
   * every readiness, even an unchanged one.
   */
  protected void publishState(ProofOfOwnershipReadiness readiness) {
    accessSubject.onNext(toAccessState(readiness));
    ownerSubject.onNext(toOwnerState(readiness));
    eligibilitySubject.onNext(toEligibilityState(readiness));
  }

  public void checkOwnership() {
    // Empty readiness values are skipped. If the stream ends before a non-empty one arrives,
    // firstOrError fails with NoSuchElementException, which handleReadinessError treats as a
    // generic error.
    Single<ProofOfOwnershipReadiness> observable = ownershipRepository
        .observeReadiness()
        .filter(ProofOfOwnershipReadiness::isNotEmpty)
        .firstOrError()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    ErrorForwardingSingleObserver<ProofOfOwnershipReadiness> observer = new ErrorForwardingSingleObserver<ProofOfOwnershipReadiness>(
        getBaseActivity(), getLoadingHandler()) {
      @Override
      public void onError(Throwable throwable) {
        handleReadinessError(throwable, e -> super.onError(e));
      }

      @Override
      public void onSuccess(ProofOfOwnershipReadiness readiness) {
        super.onSuccess(readiness);
        publishState(readiness);
        // All three flags must hold. For example, ready and available but not connected calls
        // retry, which resubscribes to readiness through loadStatus instead of navigating.
        if (readiness.isReady() && readiness.isAvailable() && readiness.isConnected()) {
          startProofOfOwnership();
        } else {
          retry();
        }
      }
    };
    observable.subscribeWith(observer);

    addDisposable(observer);
  }

  protected void startProofOfOwnership() {
    navigator.navigateTo("KEY_POO_PROCESS");
  }

  public void closeScreen() {
    navigator.goBack();
  }

  public void resume() {
    loadStatus();
  }

  public void retry() {
    loadStatus();
  }

  public Observable<LoadState> getOwner() {
    return ownerSubject;
  }

  public Observable<LoadState> getAccess() {
    return accessSubject;
  }

  public Observable<ErrorState> getErrors() {
    return errorSubject;
  }

  public Observable<LoadState> getEligibility() {
    return eligibilitySubject;
  }
}
