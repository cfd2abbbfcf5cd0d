/*
 * Combines the assistance list with the details panel on one screen driven by
 * RoadAssistanceSupportViewModel. onViewCreated first builds a two-renderer adapter over the
 * presenter's item list, then binds the map holder, address, phone, title, duration panel and
 * buttons, and finally subscribes to eight presenter streams on the main thread. Two boolean
 * streams control visibility separately: agreed shows the action button and title, while EULA
 * acceptance shows every view in the content group. Every view field must be assigned before the
 * subscriptions start, because each handler writes to one of them.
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

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvitec.sdk.model.DirectionLocation;
import com.melvitec.sdk.model.RoadAssistanceItem;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.core.geo.GeoPoint;
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;
import com.ralvadex.dm.lib.ui.list.title.ContextItemDelegate;
import com.ralvadex.dm.lib.core.resources.ResourceProvider;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.u.t.i0.reactive.LinkTextBuilder;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;
import com.ralvadex.dm.lib.roadassist.adapter.RoadAssistanceAdapter;
import com.ralvadex.dm.lib.w.x.list.ListDividerDecoration;
import com.ralvadex.dm.lib.dashboard2.RoadAssistanceSupportViewModel;

import com.ralvadex.dm.lib.core.collections.ObservableList;
import java.util.List;

import org.threeten.bp.Instant;

public class SummaryFragment extends BaseFragment {
    /**
     * Supplies the item list, all streams and all actions. SummaryInjector sets it before the view
     * is created.
     */
    RoadAssistanceSupportViewModel presenter;

    ResourceProvider resources;

    DateTextFormatter dateFormatter;

    private Button actionButton;
    /**
     * ConstraintLayout group whose referenced ids decide which views setGroupVisible changes.
     */
    private Group groupView;
    private LinearLayout infoLayout;
    private LocationMarkers mapHolder;
    private TextView addressText;
    private TextView durationText;
    private TextView phoneText;
    private TextView titleText;

    /**
     * The view passed in is the root view captured by the renderer lambda, so the context comes
     * from the fragment view rather than the tapped row.
     */
    private void onItemClick(View v, RoadAssistanceItem item) {
        presenter.startAssistance(v.getContext(), item);
    }

    private void onPrimaryClick(View v) {
        presenter.publishDirections();
    }

    /**
     * Copies the current phoneText contents through the presenter and shows a toast. Returning
     * true consumes the long press, so no click follows it.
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
     * Runs when the link in the title line is tapped, and asks the presenter for the EULA.
     */
    private void onPhoneAction(String url) {
        presenter.requestEula();
    }

    private void onSecondaryClick(View v) {
        presenter.requestCall();
    }

    /**
     * Fed by observeLabel. The label is written into the address line.
     */
    protected void showTitle(String title) {
        addressText.setText(title);
    }

    /**
     * The rule matches DetailsFragment: a present instant shows the panel with duration_format
     * filled in, and an empty optional hides the panel. Here the instant is converted with
     * toUserDateTime before formatting.
     */
    protected void showDuration(Optional<Instant> optional) {
        if (optional.isPresent()) {
            infoLayout.setVisibility(View.VISIBLE);
            String day = dateFormatter.formatDateTime(DateTimeUtilsKt.toUserDateTime(optional.get()), false);
            durationText.setText(getString(StringRes.duration_format, day));
        } else {
            infoLayout.setVisibility(View.GONE);
        }
    }

    protected void showCount(int value) {
        phoneText.setText(value);
    }

    /**
     * Walks the ids the Group references and sets each view's visibility directly on the view
     * found under the root, skipping ids that return null. For example, a group referencing three
     * ids of which one is absent from the view tree changes two views.
     */
    protected void setGroupVisible(boolean ready) {
        int visible = ready ? View.VISIBLE : View.GONE;
        for (int viewId :
                groupView.getReferencedIds()) {
            View view = getView().findViewById(viewId);
            if (view != null) {
                view.setVisibility(visible);
            }
        }
    }

    /**
     * Agreed drives the action button and title line together. False uses GONE, so neither takes
     * layout space.
     */
    protected void setButtonVisible(boolean ready) {
        int visible = (ready ? View.VISIBLE : View.GONE);
        actionButton.setVisibility(visible);
        titleText.setVisibility(visible);
    }

    /**
     * Device and user positions go to separate marker setters on the same map holder.
     */
    protected void showLocation(DirectionLocation directionLocation) {
        mapHolder.setDeviceLocation(directionLocation);
    }

    protected void showRoute(GeoPoint geoPoint) {
        mapHolder.setUserLocation(geoPoint);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_assistance_summary, container, false);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onViewCreated(View view, Bundle args) {
        super.onViewCreated(view, args);
        // Only assistance rows and context rows get renderers here. The presenter's ObservableList
        // is handed over directly, and taps on a row start assistance for that item.
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.registerRenderer(new RoadAssistanceAdapter(view.getContext(), (item) -> {
            onItemClick(view, item);
        }));
        adapter.registerRenderer(new ContextItemDelegate(view.getContext()));
        ObservableList<Object> items = presenter.getItems();
        adapter.setItems(items);
        RecyclerView list = view.findViewById(ViewIds.recycler_view);
        // With nested scrolling off, this list does not take part in nested scroll dispatch with
        // its parent views.
        list.setNestedScrollingEnabled(false);
        list.addItemDecoration(new ListDividerDecoration(view.getContext()));
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        list.setAdapter(adapter);
        infoLayout = view.findViewById(ViewIds.info_layout);
        durationText = view.findViewById(ViewIds.duration_text);
        View navigation = view.findViewById(ViewIds.navigate_button);
        navigation.setOnClickListener(v -> {
            onPrimaryClick(v);
        });
        mapHolder = new LocationMarkers(view.findViewById(ViewIds.map_view), getLifecycleSubject());
        // Must be assigned before the EULA subscription below, because setGroupVisible reads its
        // referenced ids.
        groupView = view.findViewById(ViewIds.content_group);
        addressText = view.findViewById(ViewIds.address_text);
        addressText.setOnLongClickListener(v -> {
            return onAddressLongClick(v);
        });
        phoneText = view.findViewById(ViewIds.phone_text);
        titleText = view.findViewById(ViewIds.title_text);
        LinkTextBuilder builder = new LinkTextBuilder(getContext());
        builder.setColorRes(ColorIds.link_color);
        builder.setTextRes(StringRes.link_text);
        builder.addLinkFromResource(StringRes.link_label, url -> {
            onPhoneAction(url);
        });
        builder.applyTo(titleText);
        actionButton = view.findViewById(ViewIds.action_button);
        // findViewById on a view returns that view itself when its id matches, so bind is
        // actionButton, and a tap asks the presenter to call.
        Button bind = actionButton.findViewById(ViewIds.action_button);
        bind.setOnClickListener(v -> {
            onSecondaryClick(v);
        });

        // Each stream switches to the Android main thread before its handler touches views. Agreed
        // and EULA acceptance drive the two separate visibility setters, directions opens the
        // dialog, and direction location and status feed the two map markers.
        addDisposables(
                presenter.observeLabel()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::showTitle, error -> ((timber.log.Timber) null).e(error)),
                presenter.observeCount()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::showCount, error -> ((timber.log.Timber) null).e(error)),
                presenter.observeAgreed()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::setButtonVisible, error -> ((timber.log.Timber) null).e(error)),
                presenter.observeEulaAccepted()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::setGroupVisible, error -> ((timber.log.Timber) null).e(error)),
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
     * Shows a new one-button dialog for each observeDirections emission. The footer is
     * dialog_footer_format filled with the instant converted by toUserDateTime and formatted, and
     * the other texts, icon and colour come from fixed resources.
     */
    protected void showErrorDialog(Instant threshold) {
        String formatted = dateFormatter.formatDateTime(DateTimeUtilsKt.toUserDateTime(threshold), false);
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
