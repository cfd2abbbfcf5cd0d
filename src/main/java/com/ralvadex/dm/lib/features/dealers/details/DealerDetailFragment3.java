/*
 * Drives a dealer details screen by binding the inflated layout's views and forwarding user
 * actions to a presenter held in the viewModel field. onViewCreated runs a fixed order: bindViews,
 * then setupToolbar, then adapter setup, then subscriptions, because each later step uses fields
 * set by an earlier one. Each presenter stream is moved to the main thread and calls one bind or
 * visibility method that writes into those views. Click and show-more streams from views call
 * presenter navigation methods. All of these subscriptions go to the base fragment's
 * addDisposables. The three lists render item collections obtained from the presenter.
 */
package com.ralvadex.dm.lib.features.dealers.details;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvitec.sdk.model.Brand;
import com.melvitec.sdk.model.DealerCustomButton;
import com.melvitec.sdk.model.DealerFull;
import com.melvitec.sdk.model.EmployeeSearchItem;
import com.melvitec.sdk.model.ImageInfo;
import com.melvitec.sdk.model.SpecialDealFeedItem;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DealerPopupTitles;
import com.ralvadex.dm.lib.DimenIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog;
import com.ralvadex.dm.lib.commons.ui.DrawableDividerDecoration;
import com.ralvadex.dm.lib.commons.ui.ExpandableView;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.commons.widget.GalleryPreviewView;
import com.ralvadex.dm.lib.commons.widget.ListTitleView;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.core.picasso.ImageLoader;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.rx.NoOpSingleObserver;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;
import com.ralvadex.dm.lib.extensions.BrandImages;
import com.ralvadex.dm.lib.extensions.DealerCustomButtonExtensionsKt;
import com.ralvadex.dm.lib.features.dealers.adapter.EmployeeAdapter;
import com.ralvadex.dm.lib.features.dealers.adapter.EmptyAdapter;
import com.ralvadex.dm.lib.features.dealers.adapter.WorkDayAdapter;
import com.ralvadex.dm.lib.features.dealers.search.DealerDetailsBasePresenter;
import com.ralvadex.dm.lib.features.dealers.views.holders.CustomButtonHolder;
import com.ralvadex.dm.lib.features.news.ui.adapters.FeedItemModel;
import com.ralvadex.dm.lib.features.news.ui.adapters.NewsListAdapter;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

public class DealerDetailFragment3 extends BaseFragment {

    /**
     * viewModel, valueFormatter and dateFormatter are package-visible and never assigned in this
     * class, so they must be set before onCreate. onCreate uses viewModel right away, the adapters
     * use dateFormatter and bindDistance uses valueFormatter.
     */
    DealerDetailsBasePresenter viewModel;
    ValueFormatter valueFormatter;
    DateTextFormatter dateFormatter;

    private Toolbar toolbar;
    private CustomButtonHolder customButtonView;
    private LinearLayout brandsContainer;

    private TextView titleText;
    private TextView phoneText;
    private TextView faxText;

    private TextView addressText;
    private Button distanceButton;
    private LinearLayout addressContainer;
    private LinearLayout newsContainer;

    private TextView newsTitle;
    private RecyclerView employeesRecycler;
    private ExpandableView expandableDescription;
    private TextView emailText;
    private TextView webText;
    private LinearLayout promoContainer;
    private LinearLayout stateContainer;
    private RecyclerView newsRecycler;

    /**
     * Assigned in setupToolbar and read by bindFavorite and setFavoriteIcon, so the favorite
     * subscription depends on setupToolbar having run first.
     */
    private MenuItem favoriteMenuItem;
    private ListTitleView brandsTitle;

    private RecyclerView buttonsRecycler;
    private GalleryPreviewView gallery;
    private ListTitleView galleryTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every onCreate, so a recreated fragment logs the event again.
        analytics.trackEvent(StringRes.event_dealer_details_opened);
        // Lets the host's options menu dispatch into onOptionsItemSelected; setupToolbar routes
        // the toolbar's own menu there as well.
        setHasOptionsMenu(true);
        // The arguments seed the presenter only on a fresh start; after recreation with saved
        // state restoreState is not called here.
        if (savedInstanceState == null) {
            viewModel.restoreState(getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.fragment_dealer_details, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reached from both the host menu and the toolbar listener; true consumes the share and
        // favorite items, and every other id falls through to super.
        if (item.getItemId() == ViewIds.action_share) {
            viewModel.shareDealer();
            return true;
        } else if (item.getItemId() == ViewIds.action_favorite) {
            viewModel.addFavorite();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before everything below, since every later step dereferences the bound view
        // fields.
        bindViews(view);
        setupToolbar(toolbar);

        MultiTypeAdapter<Object> employeesAdapter = createEmployeesAdapter();
        employeesRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        employeesRecycler.setAdapter(employeesAdapter);

        MultiTypeAdapter<Object> newsAdapter = createNewsAdapter();
        newsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        newsRecycler.addItemDecoration(new DrawableDividerDecoration(getContext(), 1));
        newsRecycler.setAdapter(newsAdapter);

        MultiTypeAdapter<Object> buttonsAdapter = createButtonsAdapter();
        // Horizontal and not reversed, so the button row scrolls sideways.
        buttonsRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        buttonsRecycler.setAdapter(buttonsAdapter);
        gallery.setImageClickListener(viewModel::openImage);


        // Expanding the description makes the presenter load contacts, and collapsing makes it
        // clear them. That is the collection the employees recycler shows (see the setItems calls
        // at the end of this method).
        expandableDescription.setOnExpandListener(new ExpandableView.OnExpandListener() {
            @Override
            public void onExpanded(ExpandableView view) {
                viewModel.loadContacts();
            }

            @Override
            public void onCollapsed(ExpandableView view) {
                viewModel.clearContacts();
            }
        });

        // Error handlers only log through Timber. Because onError is terminal in RxJava, a failed
        // stream stops updating its view for the rest of this view's life.
        addDisposables(
                com.jakewharton.rxbinding3.view.RxView.clicks(distanceButton).subscribe(this::onMapClicked),
                com.jakewharton.rxbinding3.view.RxView.clicks(newsContainer).subscribe(this::onDirectionsClicked),
                com.jakewharton.rxbinding3.view.RxView.clicks(addressContainer).subscribe(this::onShareClicked),
                com.jakewharton.rxbinding3.view.RxView.clicks(phoneText).subscribe(this::onPhoneCallClicked),
                com.jakewharton.rxbinding3.view.RxView.clicks(emailText).subscribe(this::onEmailClicked),
                com.jakewharton.rxbinding3.view.RxView.clicks(webText).subscribe(this::onBookmarkClicked),
                com.jakewharton.rxbinding3.view.RxView.clicks(faxText).subscribe(this::onVideoClicked),

                com.jakewharton.rxbinding3.view.RxView.clicks(customButtonView.container).subscribe(this::onInfoClicked),
                brandsTitle.showMoreVisibilityChanges().subscribe(this::onCustomButtonClicked),
                galleryTitle.showMoreVisibilityChanges().subscribe(this::onCatalogClicked),

                viewModel.getName().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::bindTitleText, error -> {
                    timber.log.Timber.e(error);
                }),
                viewModel.getBrands().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(brands -> {
                    bindBrands(brands);
                }, error -> {
                    timber.log.Timber.e(error);
                }),
                viewModel.getShowBanner().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(result -> {
                    setContainerVisible(result);
                }, error -> {
                    timber.log.Timber.e(error);
                }),
                viewModel.getDistance().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::bindDistance, error -> {
                    timber.log.Timber.e(error);
                }),
                viewModel.getAddressText().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::bindTitle, error -> {
                    timber.log.Timber.e(error);
                }),
                viewModel.getPhone().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::bindPhone, error -> {
                    timber.log.Timber.e(error);
                }),
                viewModel.getWebsite().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::bindAddress, error -> {
                    timber.log.Timber.e(error);
                }),
                viewModel.getShareVisible().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::setPhoneVisible, error -> {
                    timber.log.Timber.e(error);
                }),
                viewModel.getReviewAllowed().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::setEmailVisible, error -> {
                    timber.log.Timber.e(error);
                }),
                viewModel.getBlocked().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::setWebVisible, error -> {
                    timber.log.Timber.e(error);
                }),
                viewModel.getHasServices().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::setFaxVisible, error -> {
                    timber.log.Timber.e(error);
                }),
                viewModel.getHasEmployees().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::setStateVisible, error -> {
                    timber.log.Timber.e(error);
                }),
                viewModel.getSpecialDealsState().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::bindLoadingState, error -> {
                    timber.log.Timber.e(error);
                }),
                viewModel.getEmployeesState().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::bindPromoState, error -> {
                    timber.log.Timber.e(error);
                }),
                viewModel.getHasMoreSpecialDeals().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::bindShowMore, error -> {
                    timber.log.Timber.e(error);
                }),
                viewModel.getAlreadyFavoriteEvent().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::onDeleteRequested, error -> {
                    timber.log.Timber.e(error);
                }),
                viewModel.getImages().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::bindGallery, error -> {
                    timber.log.Timber.e(error);
                }),
                viewModel.getCustomButton().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::bindCustomButton, error -> {
                    timber.log.Timber.e(error);
                }),
                io.reactivex.Observable.combineLatest(viewModel.getFavorite(), viewModel.getDealerUpdates(), Pair::new).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::onFavoriteStateChanged, error -> {
                    timber.log.Timber.e(error);
                })
        );
        // Items come from the presenter: contacts for the employees recycler, special deals for
        // the news recycler and employees for the horizontal buttons recycler.
        employeesAdapter.setItems(viewModel.getContacts());
        newsAdapter.setItems(viewModel.getSpecialDeals());
        buttonsAdapter.setItems(viewModel.getEmployees());
    }

    /**
     * An empty Optional hides the whole holder. Otherwise the icon is loaded from a URL when
     * isUserDefinedWithoutImage is true, and set from toLabelResId's resource when it is false.
     */
    protected void bindCustomButton(Optional<DealerCustomButton> button) {
        if (button.isPresent()) {
            customButtonView.setVisible(true);
            DealerCustomButton customButton = button.get();
            if (DealerCustomButtonExtensionsKt.isUserDefinedWithoutImage(customButton)) {
                ImageLoader.displayUrl(customButtonView.icon, DealerCustomButtonExtensionsKt.getImageUrl(customButton));
            } else {
                customButtonView.icon.setImageResource(DealerCustomButtonExtensionsKt.toLabelResId(customButton));
            }
            customButtonView.title.setText(customButton.getText());
        } else {
            customButtonView.setVisible(false);
        }
    }

    /**
     * Clicks arrive as FeedItemModel and go to onSpecialDealClicked, which unwraps the inner item.
     */
    protected MultiTypeAdapter<Object> createNewsAdapter() {
        MultiTypeAdapter<Object> adapter = new MultiTypeAdapter<>();
        adapter.registerRenderer(new NewsListAdapter(getContext(), (item, position) -> onSpecialDealClicked(item, position), dateFormatter));
        return adapter;
    }

    protected MultiTypeAdapter<Object> createEmployeesAdapter() {
        MultiTypeAdapter<Object> adapter = new MultiTypeAdapter<Object>();
        adapter.registerRenderer(new WorkDayAdapter(getContext(), dateFormatter));
        return adapter;
    }

    /**
     * One adapter holds two renderers. Clicks from EmployeeAdapter open the employee, and clicks
     * from EmptyAdapter log an event and open the dealer location.
     */
    protected MultiTypeAdapter<Object> createButtonsAdapter() {
        MultiTypeAdapter<Object> adapter = new MultiTypeAdapter<>();
        adapter.registerRenderer(new EmployeeAdapter(getContext(), (item, pos) -> onEmployeeClicked(item, pos)));
        adapter.registerRenderer(new EmptyAdapter(getContext(), (item, pos) -> onFeatureClicked(item, pos)));
        return adapter;
    }

    /**
     * The click argument is ignored. The event is logged before navigating, while onCatalogClicked
     * navigates first and logs afterwards.
     */
    private void onFeatureClicked(Object item, int position) {
        analytics.trackEvent(StringRes.event_dealer_location_button_clicked);
        viewModel.openDealerLocation();
    }

    private void onVideoClicked(Object item) {
        viewModel.openAddReview();
    }

    /**
     * Subscribed to galleryTitle's show-more visibility changes, so it runs on each emission of
     * that stream, not on a tap.
     */
    private void onCatalogClicked(Object item) {
        viewModel.openDealerLocation();
        analytics.trackEvent(StringRes.event_dealer_location_title_clicked);
    }

    private void onInfoClicked(Object item) {
        analytics.trackEvent(StringRes.event_dealer_custom_button_clicked);
        viewModel.clickCustomButton();
    }

    private void onBookmarkClicked(Object item) {
        viewModel.openBachataChat();
    }

    private void onEmailClicked(Object item) {
        viewModel.toggleFavorite();
    }

    private void onPhoneCallClicked(Object item) {
        viewModel.openDealerLink();
    }

    private void onShareClicked(Object item) {
        viewModel.openWebsite();
    }

    /**
     * Subscribed to brandsTitle's show-more visibility changes, so openDealerEdit runs on each
     * emission of that stream.
     */
    private void onCustomButtonClicked(Object item) {
        viewModel.openDealerEdit();
    }

    /**
     * Fed by clicks on newsContainer; onMapClicked, fed by distanceButton, makes the same refresh
     * call.
     */
    private void onDirectionsClicked(Object item) {
        viewModel.refresh();
    }

    private void onEmployeeClicked(Object item, int position) {
        // The cast throws ClassCastException if an item that is not an EmployeeSearchItem reaches
        // this renderer's callback.
        viewModel.openEmployee((EmployeeSearchItem) item);
    }

    private void onSpecialDealClicked(FeedItemModel item, int position) {
        viewModel.openSpecialDeal((SpecialDealFeedItem) item.item);
    }

    private void onMapClicked(Object item) {
        viewModel.refresh();
    }

    private void setupToolbar(Toolbar toolbar) {
        toolbar.setNavigationIcon(DrawableRes.ic_back);
        toolbar.setNavigationOnClickListener(this::onNavigateUpClicked);
        toolbar.inflateMenu(DealerPopupTitles.dealer_details);
        // Routes toolbar menu taps through the same onOptionsItemSelected used for the host menu.
        toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);
        // Looked up after inflateMenu so the item exists; findItem returns null if the menu has no
        // such id.
        favoriteMenuItem = toolbar.getMenu().findItem(ViewIds.action_favorite);
    }

    private void onNavigateUpClicked(View view) {
        viewModel.finishWithResult();
    }

    protected void bindViews(View view) {
        toolbar = view.findViewById(ViewIds.toolbar);
        brandsContainer = view.findViewById(ViewIds.brands_container);
        distanceButton = view.findViewById(ViewIds.distance_button);
        titleText = view.findViewById(ViewIds.dealer_name);
        expandableDescription = view.findViewById(ViewIds.expandable_info);
        employeesRecycler = view.findViewById(ViewIds.expandable_info_list);
        newsContainer = view.findViewById(ViewIds.news_container);
        newsTitle = view.findViewById(ViewIds.news_title);
        addressContainer = view.findViewById(ViewIds.address_container);
        addressText = view.findViewById(ViewIds.address_text);
        phoneText = view.findViewById(ViewIds.phone_text);
        emailText = view.findViewById(ViewIds.email_text);
        webText = view.findViewById(ViewIds.web_text);
        faxText = view.findViewById(ViewIds.fax_text);
        // The holder groups the custom button's container, icon and title and toggles them
        // together.
        customButtonView = CustomButtonHolder.from(view, ViewIds.custom_button);
        promoContainer = view.findViewById(ViewIds.promo_container);
        newsRecycler = view.findViewById(ViewIds.news_list);
        stateContainer = view.findViewById(ViewIds.state_container);

        galleryTitle = view.findViewById(ViewIds.gallery_title);
        buttonsRecycler = view.findViewById(ViewIds.buttons_list);
        brandsTitle = view.findViewById(ViewIds.brands_title);
        gallery = view.findViewById(ViewIds.gallery);
    }

    /**
     * Driven by the special deals state; only READY shows promoContainer, and every other state
     * hides it.
     */
    protected void bindLoadingState(LoadState state) {
        if (state == LoadState.READY) {
            promoContainer.setVisibility(View.VISIBLE);
        } else {
            promoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Driven by the employees state. setStateVisible also writes stateContainer from the
     * hasEmployees stream, so whichever of the two emits last decides visibility.
     */
    protected void bindPromoState(LoadState state) {
        if (state == LoadState.READY) {
            stateContainer.setVisibility(View.VISIBLE);
        } else {
            stateContainer.setVisibility(View.GONE);
        }
    }

    protected void bindShowMore(boolean show) {
        brandsTitle.setShowMoreEnabled(show);
    }

    protected void setContainerVisible(Boolean visible) {
        brandsContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void bindTitleText(String title) {
        titleText.setText(title);
    }

    /**
     * Subscribed to the website stream; present values show addressContainer and fill addressText,
     * and an absent value hides the container.
     */
    protected void bindAddress(Optional<String> address) {
        if (address.isPresent()) {
            addressContainer.setVisibility(View.VISIBLE);
            addressText.setText(address.get());
        } else {
            addressContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Each call starts its own one-shot subscription, and it acts on the first layout pass that
     * reports a non-zero container width.
     */
    protected void bindBrands(List<Brand> brands) {
        // Waits for the container to be laid out, then shows as many brand logos as fit into its width.
        com.jakewharton.rxbinding3.view.RxView.layoutChanges(brandsContainer).map(sizeObj -> brandsWidth(sizeObj)).filter(size -> size != 0).firstOrError().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new NoOpSingleObserver<Integer>() {
            @Override
            public void onSuccess(Integer size) {
                super.onSuccess(size);
                float margin = getContext().getResources().getDimension(DimenIds.brand_logo_margin);
                float imageSize = getContext().getResources().getDimension(DimenIds.brand_logo_size);

                // Removing old logos first makes a repeated brands emission replace the row rather
                // than append. An empty list stops here with the container empty and its padding
                // unchanged.
                brandsContainer.removeAllViews();
                if (brands.isEmpty()) {
                    return;
                }

                brandsContainer.setPadding(0, 0, 0, (int) margin);

                // The slot width is truncated to int before dividing. Example: width 1000, logo
                // size 96, margin 8 gives 1000 / 104 = 9 slots; with 5 brands, count is then
                // clamped to 5.
                int count = size / ((int) (imageSize + margin));
                if (count >= brands.size()) {
                    count = brands.size();
                }
                for (int i = 0; i < count; i++) {
                    ImageView imageView = new ImageView(getContext());
                    // Re-read on each pass, giving the same size as imageSize truncated to int.
                    int measureSize = (int) getContext().getResources().getDimension(DimenIds.brand_logo_size);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(measureSize, measureSize);
                    // Every logo, including the last, gets the end margin that the slot
                    // calculation above assumes.
                    params.setMarginEnd((int) margin);
                    imageView.setLayoutParams(params);
                    ImageLoader.displayUrl(imageView, BrandImages.getBrandImageUrl(brands.get(i)));
                    brandsContainer.addView(imageView);
                }
            }
        });
    }

    /**
     * The layout-change event is ignored; only the container's current width matters, and it is 0
     * before layout, which the filter skips.
     */
    private Integer brandsWidth(Object sizeObj) {
        return brandsContainer.getWidth();
    }

    /**
     * Fed by the address text stream; an absent value clears the expandable title by passing null.
     */
    protected void bindTitle(Optional<SpannableString> spannableString) {
        if (spannableString.isPresent()) {
            SpannableString title = spannableString.get();
            expandableDescription.setTitle(title);
        } else {
            expandableDescription.setTitle((SpannableString) null);
        }
    }

    /**
     * Fed by the phone stream; present values show newsContainer with the text in newsTitle, and
     * an absent value hides it.
     */
    protected void bindPhone(Optional<String> phoneSpannable) {
        if (phoneSpannable.isPresent()) {
            newsContainer.setVisibility(View.VISIBLE);
            newsTitle.setText(phoneSpannable.get());
        } else {
            newsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * A present distance is rounded by valueFormatter and shown; an absent one hides the button.
     */
    protected void bindDistance(Optional<Double> distance) {
        if (distance.isPresent()) {
            distanceButton.setText(valueFormatter.formatDistanceRounded(distance.get()));
            distanceButton.setVisibility(View.VISIBLE);
        } else {
            distanceButton.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isCancelable() {
        viewModel.finishWithResult();
        return true;
    }

    @Override
    protected Integer getMenuResId() {
        return StringRes.screen_dealer_details;
    }

    /**
     * The visibility setters below unbox their Boolean, so a null emission throws
     * NullPointerException.
     */
    protected void setPhoneVisible(Boolean phoneVisible) {
        phoneText.setVisibility(phoneVisible ? View.VISIBLE : View.GONE);
    }

    protected void bindGallery(List<ImageInfo> info) {
        gallery.setImages(info);
    }

    protected void setEmailVisible(Boolean emailVisible) {
        emailText.setVisibility(emailVisible ? View.VISIBLE : View.GONE);
    }

    protected void setWebVisible(Boolean webVisible) {
        webText.setVisibility(webVisible ? View.VISIBLE : View.GONE);
    }

    protected void setFaxVisible(Boolean faxVisible) {
        faxText.setVisibility(faxVisible ? View.VISIBLE : View.GONE);
    }

    protected void setStateVisible(Boolean hasEmployees) {
        stateContainer.setVisibility(hasEmployees ? View.VISIBLE : View.GONE);
    }

    // first: favorite flag, second: the dealer update pair
    private void onFavoriteStateChanged(Pair favoriteData) {
        // Pairs come from combineLatest in onViewCreated, so this runs only after both the
        // favorite and dealer-update streams have emitted, then again on each emission of either.
        // The raw casts are unchecked.
        bindFavorite((Pair) favoriteData.second);
        setFavoriteIcon((Boolean) favoriteData.first);
    }

    protected void bindFavorite(Pair<Boolean, DealerFull> dealerData) {
        // The menu item is hidden when the dealer pair's first flag is true and shown when it is
        // false.
        favoriteMenuItem.setVisible(!dealerData.first);
    }

    protected void setFavoriteIcon(Boolean isFavorite) {
        // Chooses between the active and inactive drawables. getContext() is assumed non-null
        // here, so this must run while the fragment is attached.
        favoriteMenuItem.setIcon(isFavorite ? getContext().getDrawable(DrawableRes.ic_favorite_active) : getContext().getDrawable(DrawableRes.ic_favorite_inactive));
    }

    private void onDeleteRequested(Object item) {
        showDeleteDialog();
    }

    /**
     * Shown when the presenter's already-favorite event fires. Only the positive button has a
     * callback, which removes the favorite; cancelling just dismisses the dialog.
     */
    protected void showDeleteDialog() {
        ButtonDialog.Builder builder = new ButtonDialog.Builder(getContext());
        builder.setIcon(getContext().getDrawable(DrawableRes.ic_remove_favorite));
        builder.setBackgroundColor2(androidx.core.content.ContextCompat.getColor(getContext(), ColorIds.remove_favorite_icon_background));
        builder.setBodyText(getString(StringRes.remove_favorite_dealer_message));
        builder.setPositiveTextRes(StringRes.remove_favorite_dealer_confirm);
        builder.setPositiveCallback(this::onDialogConfirmed);
        builder.setNegativeTextRes(StringRes.remove_favorite_dealer_cancel);
        builder.setCancelListener(DialogInterface::dismiss);
        builder.build().show();
    }

    /**
     * The dialog and action arguments are unused; confirming always calls removeFavorite.
     */
    private void onDialogConfirmed(MaterialDialog dialog, DialogAction action) {
        viewModel.removeFavorite();
    }
}
