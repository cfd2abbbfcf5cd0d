package com.ralvadex.dm.lib.commons.network;

import android.text.TextUtils;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.api.exception.RemotoHttpException;
import com.melvitec.sdk.api.exception.UnauthorizedException;
import com.melvitec.sdk.model.LockType;
import com.melvitec.sdk.repo.auth.UserLockedException;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.dialogs.IconMessageDialog;
import com.ralvadex.dm.lib.data.auth.AuthNavigator;
import com.ralvadex.dm.lib.profile.dialogs.DurationDialogs;
import com.ralvadex.dm.lib.data.prefs.SessionNextStep;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.io.IoStreams;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.net.UnknownHostException;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import timber.log.Timber;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Handles Network errors in a standard way, displaying appropriate dialogs or navigating to the appropriate screens.
 */
public class NetworkErrorHandler {
    protected BaseActivity activity;
    private final UserSessionManager sessionState;

    /**
     * Constructs a new instance that will show a dialog using the activity
     * @param activity the current base activity
     */
    public NetworkErrorHandler(final BaseActivity activity, final UserSessionManager sessionState) {
        this.activity = activity;
        this.sessionState = sessionState;
    }

    protected void showErrorDialog (final Response response) {
        final String errorMessage = extractErrorMessage(response);
        new IconMessageDialog(activity, errorMessage).show();
    }

    /**
     * Override this to provide a different default error message if there is no error message found or it cannot be read.
     * @param response the network response
     * @return the default error message to display
     */
    protected String getDefaultErrorMessage (final Response response)
    {
        return activity.getResources().getString(StringRes.default_error_message);
    }

    /**
     * Reads the error body as JSON and looks for error.message, accepting either "error"/"Error"
     * and "message"/"Message" casing.
     */
    protected String extractErrorMessage (final Response response)
    {
        String errorMessage = getDefaultErrorMessage(response);
        // With no error body there is nothing to parse, so the default message is returned
        // straight away.
        if (response.errorBody() == null) {
            return errorMessage;
        }
        try {
            String errorBodyString = IoStreams.readToString(response.errorBody().byteStream());
            final JSONTokener errorTokener = new JSONTokener(errorBodyString);
            if (errorTokener.more()) {
                final Object json = errorTokener.nextValue();
                if (json instanceof JSONObject) {
                    JSONObject jsonObject = ((JSONObject) json).optJSONObject("error");
                    if (jsonObject == null) {
                        jsonObject = ((JSONObject) json).optJSONObject("Error");
                    }
                    if (jsonObject != null) {
                        // optString returns an empty string when the key is missing, which is why
                        // the capitalised key is tried on empty rather than null.
                        errorMessage = jsonObject.optString("message");
                        if (TextUtils.isEmpty(errorMessage)) {
                            errorMessage = jsonObject.optString("Message");
                        }
                    }
                }
            }
        } catch (final IOException | JSONException e) {
            Timber.e(e);
        }

        // Covers an error object whose message keys are both missing or empty.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = getDefaultErrorMessage(response);
        }

        return errorMessage;
    }

    /**
     * Override to handle the bad request. By default displays a dialog with the supplied message or a default one if there is none.
     *
     * @param response the network response
     */
    protected void onBadRequest (final Response response)
    {
        showErrorDialog(response);
    }

    /**
     * Override to handle the conflict. By default displays a dialog with the supplied message or a default one if there is none.
     *
     * @param response the network response
     */
    protected void onConflict (final Response response)
    {
        showErrorDialog(response);
    }

    /**
     * shouldSkipHandling runs first so a subclass can suppress every status-specific path,
     * including the 401 navigation.
     */
    protected void handleHttpStatus (final Response response)
    {
        if (shouldSkipHandling(response)) {
            return;
        } else if (response.code() == 400) {
            onBadRequest(response);
        } else if (response.code() == 401) {
            handleUnauthorized();
        } else if (response.code() == 500) {
            onServerError(response);
        } else if (response.code() == 404) {
            onNotFound(response);
        } else if (response.code() == 409) {
            onConflict(response);
        } else {
            // Any status without its own hook, such as 403 or 503, gets the generic dialog.
            showErrorDialog(response);
        }
    }

    protected void showNoConnectionDialog() {
        new IconMessageDialog(activity, StringRes.no_connection_message)
                .show();
    }

    /**
     * Override to handle the not found error. By default displays a dialog with the supplied message or a default one if there is none.
     *
     * @param response the network response
     */
    protected void onNotFound(final Response response) {
        showErrorDialog(response);
    }

    /**
     * Override to handle the server error. By default displays a dialog with the supplied message or a default one if there is none.
     *
     * @param response the network response
     */
    protected void onServerError (final Response response)
    {
        showErrorDialog(response);
    }

    /**
     * Handle the throwable.
     *
     * @param throwable the throwable to handle
     */
    public void handleThrowable (final Throwable throwable)
    {
        Timber.e(throwable);
        if (throwable instanceof UserLockedException){
            UserLockedException exception = (UserLockedException)throwable;
            // A lock type other than TEMPORARY or PERMANENT falls through to the generic handling
            // below.
            if (exception.getLockType() == LockType.TEMPORARY) {
                DurationDialogs.showDurationDialog(activity, exception.getLockTime());
                return;
            }
            if (exception.getLockType() == LockType.PERMANENT) {
                DurationDialogs.showAlertDialog(activity);
                return;
            }
        }

        if (throwable instanceof HttpException)
        {
            final Response response = ((HttpException) throwable).response();
            if (response != null) {
                handleHttpStatus (response);
            }
            // An HttpException without a response is swallowed here and shows nothing.
            return;
        }
        if (throwable instanceof RemotoApiException) {
            // The cast assumes the cause is a RemotoHttpException; any other cause type throws
            // ClassCastException here.
            RemotoHttpException cause = (RemotoHttpException) throwable.getCause();
            if (cause != null && cause.getResponse() != null) {
                handleHttpStatus (cause.getResponse());
                return;
            }
        }
        // A connectivity status of 0 shows the no-connection dialog whatever the throwable was,
        // taking priority over the 401 branch.
        if (throwable instanceof NoConnectivityException || DisplayUtils2.getConnectivityStatus(activity) == 0)
        {
            showNoConnectionDialog();
        }
        else if (throwable instanceof UnauthorizedException) {
            handleUnauthorized();
        }
        else if (throwable.getCause() instanceof UnknownHostException)
        {
            // An unknown host is reported as a synthetic 500 so subclasses overriding
            // onServerError handle it the same way.
            onServerError(Response.error(500, ResponseBody.create(null, activity.getResources().getString(StringRes.default_error_message))));
        }
    }

    /**
     * Handle an unauthorized error (401).
     */
    protected void handleUnauthorized() {
        // Only RESTART and PIN_CHECK navigate; any other step leaves the user where they are.
        final SessionNextStep step = sessionState.nextStep().blockingGet();

        switch (step) {
            case RESTART:
                AuthNavigator.startSplash(activity);
                break;
            case PIN_CHECK:
                AuthNavigator.startPinCheck(activity);
                break;
            default:
                break;
        }
    }

    /**
     * Override this to allow certain responses to be ignored.
     * It is checked before any status-specific handling.
     *
     * @param response the network response
     * @return true to ignore this response, false to continue with this handler
     */
    protected boolean shouldSkipHandling(final Response response) {
        return false;
    }
}
