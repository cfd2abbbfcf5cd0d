/*
 * Shows the activity's progress dialog while a completable runs, and hides it on completion or
 * error, on top of the parent's error forwarding.
 */
package com.ralvadex.dm.lib.rx;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.network.NetworkErrorHandler;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.preferences.DialogController;

public class ProgressObserver extends ErrorReportingObserver {

	DialogController progress;
	
	public ProgressObserver(BaseActivity activity, UserSessionManager sessionManager) {
		super(activity, sessionManager);
		this.progress = new DialogController(activity.getProgressDialog());
	}

	public ProgressObserver(BaseActivity activity, NetworkErrorHandler handler) {
		super(handler);
		this.progress = new DialogController(activity.getProgressDialog());
	}

	@Override
	protected void onStart() {
		super.onStart();
		progress.showDialog();
	}
	
	@Override
	public void onComplete() {
		super.onComplete();
		progress.dismissDialog();
	}
	
	@Override
	public void onError(Throwable t) {
		// The error reaches the network handler before the dialog closes.
		super.onError(t);
		progress.dismissDialog();
	}

	/**
	 * Lets a caller close the dialog early without ending the subscription.
	 */
	public void hideProgress() {
		progress.dismissDialog();
	}
}
