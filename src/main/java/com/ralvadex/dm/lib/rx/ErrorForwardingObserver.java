package com.ralvadex.dm.lib.rx;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.network.NetworkErrorHandler;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import io.reactivex.observers.DisposableObserver;

/**
 * A basic reactive observer that forwards errors
 * to an interested party
 */
public class ErrorForwardingObserver <T> extends DisposableObserver<T> {

	private NetworkErrorHandler handler;

	public ErrorForwardingObserver(BaseActivity activity, UserSessionManager sessionManager) {
		this.handler = new NetworkErrorHandler(activity, sessionManager);
	}

	public ErrorForwardingObserver(NetworkErrorHandler handler) {
		this.handler = handler;
	}

	/**
	 * Runs when the stream is subscribed.
	 */
	@Override
	protected void onStart() {
		onLoadingStarted();
	}

	protected void onLoadingStarted() {
	}

	@Override
	public void onNext(T result) {
		handleNext(result);

	}

	/**
	 * Each item: subclasses take it under either name.
	 */
	public void handleNext(T result) {
		onResult(result);
	}

	protected void onResult(T result) {
	}

	@Override
	public void onError(Throwable t) {
		handleError(t);
	}

	/**
	 * The error path: subclasses that replace it take the error from the handler.
	 */
	public void handleError(Throwable t) {
		onFailure(t);
	}

	protected void onFailure(Throwable t) {
		// Read once into a local so the null check and the call agree.
		NetworkErrorHandler handler = this.handler;
		if (handler != null) {
			handler.handleThrowable(t);
		}
	}

	@Override
	public void onComplete() {}
}
