/*
 * Shows details for one assistance place: a map holder with two markers, an address line that
 * copies text on long press, a title line with a link, a duration panel, and navigate and action
 * buttons. onViewCreated looks up each view and wires its clicks to the injected
 * RoadAssistanceLiteViewModel. It then subscribes to seven presenter streams on the main thread,
 * each feeding one show or set method, and passes the subscriptions to the base class's
 * addDisposables. Views must be bound before subscribing, because the handlers write to those
 * fields.
 */
package com.ralvadex.dm.lib.assistance.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvitec.sdk.model.DirectionLocation;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.core.geo.GeoPoint;
import com.ralvadex.dm.lib.core.resources.ResourceProvider;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.u.t.i0.reactive.LinkTextBuilder;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;
import com.ralvadex.dm.lib.dashboard2.RoadAssistanceLiteViewModel;

import org.threeten.bp.Instant;

public class DetailsFragment extends BaseFragment {
    /**
     * Supplies every stream and action on this screen. DetailsInjector sets it before the view is
     * created.
     */
    RoadAssistanceLiteViewModel presenter;

    ResourceProvider resources;

    DateTextFormatter dateFormatter;

    private Button actionButton;
    private LinearLayout infoLayout;
    /**
     * Wraps the map view and receives the device location and the user point from two separate
     * streams.
     */
    private LocationMarkers mapHolder;
    private TextView addressText;
    private TextView durationText;
    private TextView phoneText;
    private TextView titleText;

    /**
     * Reads phoneText at the moment of the press, hands that text and the system clipboard service
     * to the presenter, and shows a short toast. Returning true marks the long press as consumed,
     * so no click follows it.
     */
    private boolean onAddressLongClick(View v) {
        Context context = v.getContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        String text = phoneText.getText().toString();
        presenter.copyToClipboard(clipboard, text);
        Toast.makeText(context, getString(StringRes.copied_to_clipboard), Toast.LENGTH_SHORT).show();
        return true;
    }

    /**
     * Runs when the link inside the title line is tapped, and asks the presenter for the EULA.
     */
    private void onPhoneAction(String url) {
        presenter.requestEula();
    }

    private void onNavigateClick(View v) {
        presenter.publishDirections();
    }

    private void onShareClick(View v) {
        presenter.requestCall();
    }

    /**
     * Fed by observeLabel. The label goes into the address line, which is also the long-press
     * target.
     */
    protected void showTitle(String title) {
        addressText.setText(title);
    }

    /**
     * When an instant is present, the panel is made visible and the text becomes duration_format
     * filled with the instant converted to the user's local date and formatted. An empty optional
     * hides the whole panel, so no earlier date stays on screen.
     */
    protected void showDuration(Optional<Instant> optional) {
        if (optional.isPresent()) {
            infoLayout.setVisibility(View.VISIBLE);
            String day = dateFormatter.formatDateTime(DateTimeUtilsKt.toUserLocalDate(optional.get()), false);
            durationText.setText(getString(StringRes.duration_format, day));
        } else {
            infoLayout.setVisibility(View.GONE);
        }
    }

    protected void showCount(int value) {
        phoneText.setText(value);
    }

    /**
     * One boolean drives both the action button and the title line. False uses GONE, so neither
     * view takes layout space.
     */
    protected void setPanelVisible(boolean ready) {
        int visible = ready ? View.VISIBLE : View.GONE;
        actionButton.setVisibility(visible);
        titleText.setVisibility(visible);
    }

    protected void showLocation(DirectionLocation directionLocation) {
        mapHolder.setDeviceLocation(directionLocation);
    }

    protected void showRoute(GeoPoint geoPoint) {
        mapHolder.setUserLocation(geoPoint);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_assistance_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle args) {
        super.onViewCreated(view, args);
        // Created before the subscriptions below, because showLocation and showRoute write to it.
        // It also receives the fragment's lifecycle subject.
        mapHolder = new LocationMarkers(view.findViewById(ViewIds.map_view), getLifecycleSubject());
        addressText = view.findViewById(ViewIds.address_text);
        addressText.setOnLongClickListener(v -> {
            return onAddressLongClick(v);
        });
        phoneText = view.findViewById(ViewIds.phone_text);
        titleText = view.findViewById(ViewIds.title_text);
        // Turns the title line into link text: the link_label resource is registered as a link
        // inside link_text, drawn in link_color, and a tap on it calls onPhoneAction.
        LinkTextBuilder builder = new LinkTextBuilder(getContext());
        builder.setColorRes(ColorIds.link_color);
        builder.setTextRes(StringRes.link_text);
        builder.addLinkFromResource(StringRes.link_label, url -> {
            onPhoneAction(url);
        });
        builder.applyTo(titleText);
        infoLayout = view.findViewById(ViewIds.info_layout);
        durationText = view.findViewById(ViewIds.duration_text);
        View navigation = view.findViewById(ViewIds.navigate_button);
        navigation.setOnClickListener(v -> {
            onNavigateClick(v);
        });
        actionButton = view.findViewById(ViewIds.action_button);
        // findViewById on a view returns that view itself when its own id matches, so share is the
        // same button as actionButton.
        Button share = actionButton.findViewById(ViewIds.action_button);
        share.setOnClickListener(v -> {
            onShareClick(v);
        });

        // Each stream switches to the Android main thread before its handler touches views. Label
        // feeds the address line, count feeds the phone line, agreed controls the button panel,
        // location controls the duration panel, directions opens the dialog, and direction
        // location and status feed the two map markers.
        addDisposables(
                presenter.observeLabel()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::showTitle, error -> ((timber.log.Timber) null).e(error)),
                presenter.observeCount()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::showCount, error -> ((timber.log.Timber) null).e(error)),
                presenter.observeAgreed()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::setPanelVisible, error -> ((timber.log.Timber) null).e(error)),
                presenter.observeLocation()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::showDuration, error -> ((timber.log.Timber) null).e(error)),
                presenter.observeDirections()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::showErrorDialog, error -> ((timber.log.Timber) null).e(error)),
                presenter.observeDirectionLocation()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::showLocation, error -> ((timber.log.Timber) null).e(error)),
                presenter.observeStatus()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::showRoute, error -> ((timber.log.Timber) null).e(error))
        );
    }

    /**
     * Runs for each observeDirections emission and shows a new one-button dialog. Its footer is
     * dialog_footer_format filled with the instant converted to the user's local date and
     * formatted. Title, body, icon, colour and button text come from fixed resources.
     */
    protected void showErrorDialog(Instant threshold) {
        String formatted = dateFormatter.formatDateTime(DateTimeUtilsKt.toUserLocalDate(threshold), false);
        ButtonDialog.Builder builder = new ButtonDialog.Builder(getContext());
        builder.setBackgroundColor2(androidx.core.content.ContextCompat.getColor(getContext(), ColorIds.dialog_background));
        builder.setIcon(getResources().getDrawable(DrawableRes.dialog_icon));
        builder.setTitle(getString(StringRes.dialog_title));
        builder.setBodyText(getString(StringRes.dialog_body));
        builder.setFooterText(getString(StringRes.dialog_footer_format, formatted));
        builder.setPositiveTextRes(StringRes.dialog_positive);
        builder.show();
    }
}
