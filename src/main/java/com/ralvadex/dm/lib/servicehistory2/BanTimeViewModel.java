/*
 * Backs a ban screen: it holds a ban time that only restoreState sets and exposes it as a
 * read-only stream, closes the activity on request, and starts an email. requestEmail hands the
 * interactor a callback that takes an address string; that callback, emailError, builds the
 * subject and calls sendEmail, which launches a mailto intent.
 */
package com.ralvadex.dm.lib.servicehistory2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.AppInfoInteractor;

import io.reactivex.Observable;

public class BanTimeViewModel extends BaseViewModel {


    /**
     * Created without a value, so subscribers see nothing until restoreState pushes one; after
     * that each new subscriber gets the latest value at once.
     */
    private io.reactivex.subjects.BehaviorSubject<Integer> banTime = io.reactivex.subjects.BehaviorSubject.create();

    private final AppInfoInteractor emailSender;

    public BanTimeViewModel(BaseActivity baseActivity, UserSessionManager sessionState, AppInfoInteractor emailSender) {
        super(baseActivity, sessionState);
        this.emailSender = emailSender;
    }

    /**
     * The subject is the app name, a colon and a space, then the subject string; the null body
     * means sendEmail adds no text extra.
     */
    private void emailError(String emailAddress) {
        sendEmail(getContext(), emailAddress,
                DisplayUtils2.getAppName(getContext()) + ": " +
                        getContext().getString(StringRes.emailSubject),
                null);
    }

    public void close() {
        getActivity().finish();
    }

    public Observable<Integer> getBanTime() {
        // hide() stops callers from casting the stream back to the subject and pushing values into
        // it.
        return banTime.hide();
    }

    public void restoreState(Bundle savedState) {
        // A null bundle, or a bundle without this exact key, leaves the ban time unset.
        if (savedState != null && savedState.containsKey("BUNDEL_BAN_TIME")) {
            this.banTime.onNext(savedState.getInt("BUNDEL_BAN_TIME"));
        }
    }

    public void requestEmail() {
        emailSender.fetchAppInfo(getBaseActivity(), getSessionManager(), this::emailError);
    }

    /**
     * ACTION_SENDTO with a bare mailto: URI offers only apps that handle mailto links. Each extra
     * is added only when its value is non-null and non-empty, and if no app can handle the intent
     * a short toast is shown instead of the exception escaping.
     */
    protected void sendEmail(Context context, String email, String subject, String content) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        if (!TextUtils.isEmpty(email)) {
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        }
        if (!TextUtils.isEmpty(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        if (!TextUtils.isEmpty(content)) {
            intent.putExtra(Intent.EXTRA_TEXT, content);
        }

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, StringRes.noEmailAppMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
