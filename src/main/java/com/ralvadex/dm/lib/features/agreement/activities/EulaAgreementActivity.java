/*
 * Shows the pending agreements and waits for the user to accept or decline them. Two texts get
 * clickable links through LinkTextBuilder. A link click records a tracking event and asks the
 * presenter to open that document. Accept goes straight to the presenter, while decline first
 * needs a confirmation dialog. The presenter's two pending streams show or hide each text on the
 * main thread. The presenter field must be set by the members injector before onCreate runs, since
 * onCreate subscribes to it.
 */
package com.ralvadex.dm.lib.features.agreement.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog;
import com.ralvadex.dm.lib.privacy.presenter.AgreementPresenter;
import com.ralvadex.dm.lib.u.t.i0.reactive.LinkTextBuilder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class EulaAgreementActivity extends BaseActivity {

  private TextView eulaText;
  private TextView privacyText;
  /**
   * Package-private so EulaAgreementActivityMembersInjector can assign it.
   */
  AgreementPresenter presenter;

  /**
   * The tracking event is sent before the presenter is asked to open the document.
   */
  private void onEulaLinkClicked(String target) {
    tracker.trackEvent(StringRes.event_eula_link_clicked);
    presenter.openEulaAgreement();
  }

  private void onPrivacyLinkClicked(String target) {
    tracker.trackEvent(StringRes.event_privacy_link_clicked);
    presenter.openPrivacyAgreement();
  }

  private void onAcceptClicked(View view) {
    presenter.acceptPendingAgreements();
  }

  private void onDeclineClicked(View view) {
    showDeclineDialog();
  }

  /**
   * Only the dialog's positive button reaches declineAgreements.
   */
  private void onDialogConfirmed(MaterialDialog dialog, DialogAction action) {
    presenter.declineAgreements();
  }

  @Override
  protected toothpick.config.Module createCallbacks() {
    return getModulesProvider().documentPresenter(this);
  }

  @Override
  protected int getLayoutId() {
    return LayoutIds.activity_eula_agreement;
  }

  @Override
  protected Integer getTrackingId() {
    return StringRes.eula_agreement_screen_name;
  }

  @Override protected boolean useInflatedToolbar() {
    return false;
  }

  /**
   * The empty override swallows the back press instead of finishing the activity.
   */
  @Override public void onBackPressed() {}

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    eulaText = findViewById(ViewIds.eula_text);
    LinkTextBuilder linkBuilder = new LinkTextBuilder(this);
    linkBuilder.setColorRes(ColorIds.link_color);
    linkBuilder.setTextRes(StringRes.eula_agreement_text);
    // A click on the resource-defined link part calls onEulaLinkClicked.
    linkBuilder.addLinkFromResource(StringRes.eula_agreement_link, this::onEulaLinkClicked);
    linkBuilder.applyTo(eulaText);

    privacyText = findViewById(ViewIds.privacy_text);
    // A new builder is made instead of reusing the one already applied to eulaText.
    linkBuilder = new LinkTextBuilder(this);
    linkBuilder.setColorRes(ColorIds.link_color);
    linkBuilder.setTextRes(StringRes.privacy_agreement_text);
    linkBuilder.addLinkFromResource(StringRes.privacy_agreement_link, this::onPrivacyLinkClicked);
    linkBuilder.applyTo(privacyText);

    findViewById(ViewIds.accept_button).setOnClickListener(this::onAcceptClicked);
    findViewById(ViewIds.decline_button).setOnClickListener(this::onDeclineClicked);

    observe(presenter);

    // observeOn moves emissions to the main thread because the callbacks change view visibility.
    // The Timber error consumer logs stream errors instead of leaving them unhandled.
    addDisposables(new io.reactivex.disposables.Disposable[] {
        presenter.getEulaPending()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(this::setEulaTextVisible, timber.log.Timber::e),
        presenter.getPrivacyPending()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(this::setPrivacyTextVisible, timber.log.Timber::e)
    });
  }

  protected void setEulaTextVisible(boolean visible) {
    // GONE rather than INVISIBLE, so a hidden text also gives up its layout space.
    eulaText.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  protected void setPrivacyTextVisible(boolean visible) {
    privacyText.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  protected void showDeclineDialog() {
    ButtonDialog.Builder builder = new ButtonDialog.Builder(this);
    builder.setIcon(getDrawable(DrawableRes.ic_decline_dialog));
    builder.setBackgroundColor2(androidx.core.content.ContextCompat.getColor(this, ColorIds.dialog_icon_background));
    builder.setTitle(getString(StringRes.decline_dialog_title));
    builder.setBodyText(getString(StringRes.decline_dialog_message));
    builder.setPositiveTextRes(StringRes.decline_dialog_confirm);
    builder.setPositiveCallback(this::onDialogConfirmed);
    builder.setNegativeTextRes(StringRes.decline_dialog_cancel);
    // Cancelling only dismisses the dialog, without calling the presenter.
    builder.setCancelListener(DialogInterface::dismiss);
    builder.show();
  }
}
