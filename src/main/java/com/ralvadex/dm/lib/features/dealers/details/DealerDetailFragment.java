/*
 * Shows a dealer screen that pairs a refreshable dealer list with a detail panel, driven by two
 * presenters that are registered with the base fragment. dealerViewModel supplies the list items,
 * the overall load state, dealer results and dealer clicks, while dealerActions supplies one
 * stream per detail field and takes every user action from the panel. onViewCreated binds views,
 * builds adapters and subscribes to these streams; each subscription is observed on the Android
 * main thread where needed and handed to addDisposables. Most view setters react to a single
 * presenter stream by toggling visibility or text, and the remove-dealer flow goes from a
 * dealer-click stream through a confirmation dialog back to dealerViewModel.
 */
package com.ralvadex.dm.lib.features.dealers.details;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvitec.sdk.model.Brand;
import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.model.DealerCustomButton;
import com.melvitec.sdk.model.DealerFull;
import com.melvitec.sdk.model.EmployeeSearchItem;
import com.melvitec.sdk.model.ImageInfo;
import com.melvitec.sdk.model.SpecialDealFeedItem;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DimenIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog;
import com.ralvadex.dm.lib.commons.ui.DataContainer;
import com.ralvadex.dm.lib.commons.ui.DrawableDividerDecoration;
import com.ralvadex.dm.lib.commons.ui.ExpandableView;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.commons.widget.GalleryPreviewView;
import com.ralvadex.dm.lib.commons.widget.ListTitleView;
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;
import com.ralvadex.dm.lib.ui.list.title.ContextItemDelegate;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.core.picasso.ImageLoader;
import com.ralvadex.dm.lib.core.list.HeaderItem;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.rx.NoOpSingleObserver;
import com.ralvadex.dm.lib.extensions.BrandImages;
import com.ralvadex.dm.lib.extensions.DealerCustomButtonExtensionsKt;
import com.ralvadex.dm.lib.features.bachata.auth.AccessTokenHelper;
import com.ralvadex.dm.lib.features.dealers.adapter.DealerListAdapter;
import com.ralvadex.dm.lib.features.dealers.adapter.EmployeeAdapter;
import com.ralvadex.dm.lib.features.dealers.adapter.EmptyAdapter;
import com.ralvadex.dm.lib.features.dealers.adapter.TelematicsEmptyAdapter;
import com.ralvadex.dm.lib.features.dealers.adapter.TelematicsEmptyViewHolder;
import com.ralvadex.dm.lib.features.dealers.adapter.WorkDayAdapter;
import com.ralvadex.dm.lib.features.dealers.search.DealerDetailsBasePresenter;
import com.ralvadex.dm.lib.features.dealers.search.DealerSearchPresenter2;
import com.ralvadex.dm.lib.features.dealers.views.holders.CustomButtonHolder;
import com.ralvadex.dm.lib.features.news.ui.adapters.FeedItemModel;
import com.ralvadex.dm.lib.features.news.ui.adapters.NewsListAdapter;
import com.ralvadex.dm.lib.features.telematics.ui.empty.EmptyPlaceholder;

import com.afollestad.materialdialogs.DialogAction;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class DealerDetailFragment extends BaseFragment {
    /**
     * Package-private and not assigned anywhere in this class, so it must be set before
     * onViewCreated, where setUpRefresh dereferences it; onResume also calls it.
     */
    DealerSearchPresenter2 dealerViewModel;
    /**
     * Set from outside like dealerViewModel; it feeds every stream read in setUpListsAndActions
     * and receives all click and expand actions from the detail panel.
     */
    DealerDetailsBasePresenter dealerActions;
    /**
     * Used by showDistance for the call button text and passed to DealerListAdapter for the list
     * rows.
     */
    ValueFormatter valueFormatter;
    /**
     * Shared by the NewsListAdapter, WorkDayAdapter and DealerListAdapter renderers, so it must be
     * set before onViewCreated builds them.
     */
    DateTextFormatter dateFormatter;
    private LinearLayout brandsContainer;
    private Button callButton;
    private TextView dealerNameText;
    private ExpandableView expandableSection;
    private RecyclerView optionsRecycler;
    private LinearLayout linksContainer;
    private TextView linksText;
    private LinearLayout customTextContainer;
    private TextView customText;
    private TextView priceText;
    private TextView mileageText;
    private TextView yearText;
    private TextView colorText;
    private LinearLayout detailsContainer;
    private RecyclerView contactRecycler;
    private LinearLayout hoursContainer;
    private ListTitleView galleryTitleView;
    private RecyclerView galleryRecycler;
    private ListTitleView contactTitleView;
    private GalleryPreviewView galleryPreview;
    /**
     * Built in setUpDealersList with dealerViewModel.getItems() as its item list and three
     * renderers for header, placeholder and dealer rows.
     */
    private MultiTypeAdapter headerAdapter;
    /**
     * Wraps the custom button's container, icon and title; its container's clicks are subscribed
     * in setUpListsAndActions, so bindViews must have created it first.
     */
    private CustomButtonHolder customButtonHolder;
    private LinearLayoutManager listLayoutManager;
    /**
     * Receives every LoadState emitted by dealerViewModel.viewStates() through onDataStateChanged.
     */
    private DataContainer stateContainer;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView dealersList;
    private View loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before any view exists, so the fragment starts with its user-visible hint
        // cleared.
        setUserVisibleHint(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.fragmentDealerDetails, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        dealerViewModel.loadDealersFromNetwork();
        AccessTokenHelper.setEnabled(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The order matters: bindContainers fills the fields that setUpRefresh and
        // setUpDealersList use, and bindViews fills the fields that setUpListsAndActions uses, so
        // swapping either pair would dereference null views.
        super.onViewCreated(view, savedInstanceState);
        registerPresenter(dealerViewModel);
        registerPresenter(dealerActions);
        bindContainers(view);
        setUpRefresh();
        bindViews(view);
        setUpListsAndActions();
    }

    /**
     * Attached to the horizontal galleryRecycler with dealerActions.getEmployees() as items;
     * employee rows go to onEmployeeClicked and the empty row goes to onEmployeeContactClicked.
     * Protected so a subclass can supply other renderers.
     */
    protected MultiTypeAdapter<Object> createOptionsAdapter() {
        MultiTypeAdapter<Object> adapter = new MultiTypeAdapter<>();
        adapter.registerRenderer(new EmployeeAdapter(getContext(), this::onEmployeeClicked));
        adapter.registerRenderer(new EmptyAdapter(getContext(), this::onEmployeeContactClicked));
        return adapter;
    }

    /**
     * Used for contactRecycler with dealerActions.getSpecialDeals() as items; a row click is
     * passed to onSpecialDealClicked.
     */
    protected MultiTypeAdapter<Object> createSpecialDealsAdapter() {
        MultiTypeAdapter<Object> adapter = new MultiTypeAdapter<>();
        adapter.registerRenderer(new NewsListAdapter(getContext(), this::onSpecialDealClicked, dateFormatter));
        return adapter;
    }

    /**
     * Used for optionsRecycler with dealerActions.getContacts() as items, rendered through
     * WorkDayAdapter.
     */
    protected MultiTypeAdapter<Object> createBrandsAdapter() {
        MultiTypeAdapter<Object> adapter = new MultiTypeAdapter<>();
        adapter.registerRenderer(new WorkDayAdapter(getContext(), dateFormatter));
        return adapter;
    }

    /**
     * Looks up only the views needed by the list and refresh wiring; it must run before
     * setUpRefresh.
     */
    protected void bindContainers(View view) {
        stateContainer = view.findViewById(ViewIds.stateContainer);
        refreshLayout = view.findViewById(ViewIds.refreshLayout);
        dealersList = view.findViewById(ViewIds.dealersList);
        loadingView = view.findViewById(ViewIds.loadingView);
    }

    /**
     * Every field read by setUpListsAndActions and the show/set methods is filled here, so those
     * methods depend on this having run.
     */
    protected void bindViews(View view) {
        brandsContainer = view.findViewById(ViewIds.brandsContainer);
        callButton = view.findViewById(ViewIds.callButton);
        dealerNameText = view.findViewById(ViewIds.dealerNameText);
        expandableSection = view.findViewById(ViewIds.expandableSection);
        optionsRecycler = view.findViewById(ViewIds.optionsRecycler);
        linksContainer = view.findViewById(ViewIds.linksContainer);
        linksText = view.findViewById(ViewIds.linksText);
        customTextContainer = view.findViewById(ViewIds.customTextContainer);
        customText = view.findViewById(ViewIds.customText);
        priceText = view.findViewById(ViewIds.priceText);
        mileageText = view.findViewById(ViewIds.mileageText);
        yearText = view.findViewById(ViewIds.yearText);
        colorText = view.findViewById(ViewIds.colorText);
        detailsContainer = view.findViewById(ViewIds.detailsContainer);
        contactRecycler = view.findViewById(ViewIds.contactRecycler);
        hoursContainer = view.findViewById(ViewIds.hoursContainer);
        galleryTitleView = view.findViewById(ViewIds.galleryTitleView);
        galleryRecycler = view.findViewById(ViewIds.galleryRecycler);
        contactTitleView = view.findViewById(ViewIds.contactTitleView);
        galleryPreview = view.findViewById(ViewIds.galleryPreview);
        customButtonHolder = CustomButtonHolder.from(view, ViewIds.customButton);
    }

    public void showFilterDialog() {
        // RxPermissions is bound to the host activity and passed, together with the fragment's
        // arguments, to dealerViewModel.initialize.
        com.tbruyelle.rxpermissions2.RxPermissions builder = new com.tbruyelle.rxpermissions2.RxPermissions(getHostActivity());
        dealerViewModel.initialize(builder, getArguments());
    }

    public void onRetry() {
        // Delegates directly to dealerActions.shareDealer() with no local state change.
        dealerActions.shareDealer();
    }

    protected void setUpRefresh() {
        // The same color is passed four times, so the refresh spinner shows one color through its
        // whole animation cycle.
        refreshLayout.setColorSchemeResources(ColorIds.refreshColor,
                ColorIds.refreshColor,
                ColorIds.refreshColor,
                ColorIds.refreshColor);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        // The list adapter is built before the subscriptions below, so the first emitted state
        // finds the list already wired.
        setUpDealersList();
        // viewStates drives the spinner and state container, dealer clicks open the remove
        // confirmation, and dealerResults switches between list and loading views; only the last
        // of the three logs errors through Timber.
        addDisposables(dealerViewModel.viewStates()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onDataStateChanged),
                dealerViewModel.observeDealerClicks()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onRemoveDealer),
                dealerViewModel.dealerResults()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showDealerState, timber.log.Timber::e)
        );
    }

    protected void setUpListsAndActions() {
        MultiTypeAdapter<Object> brandsAdapter = createBrandsAdapter();
        optionsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // optionsRecycler gets the WorkDayAdapter-based adapter from createBrandsAdapter.
        optionsRecycler.setAdapter(brandsAdapter);

        MultiTypeAdapter<Object> specialDealsAdapter = createSpecialDealsAdapter();
        contactRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The divider decoration is added only to contactRecycler and dealersList, not to the
        // other two recyclers.
        contactRecycler.addItemDecoration(new DrawableDividerDecoration(getContext(), 1));
        contactRecycler.setAdapter(specialDealsAdapter);

        MultiTypeAdapter<Object> optionsAdapter = createOptionsAdapter();
        // Horizontal layout without reversal, so employees scroll sideways in galleryRecycler.
        galleryRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        galleryRecycler.setAdapter(optionsAdapter);

        // A tap on a preview image is forwarded to dealerActions.openImage.
        galleryPreview.setImageClickListener(dealerActions::openImage);

        // RxView.clicks emits on the main thread, so the click streams need no observeOn; each
        // handler ignores the emitted value and only forwards to a dealerActions method, while the
        // presenter streams below are moved to the main thread before touching views.
        addDisposables(
                com.jakewharton.rxbinding3.view.RxView.clicks(callButton)
                        .subscribe(this::onCallTapped),
                com.jakewharton.rxbinding3.view.RxView.clicks(linksContainer)
                        .subscribe(this::onMessageTapped),
                com.jakewharton.rxbinding3.view.RxView.clicks(customTextContainer)
                        .subscribe(this::onMapTapped),
                com.jakewharton.rxbinding3.view.RxView.clicks(priceText)
                        .subscribe(this::onWebsiteTapped),
                com.jakewharton.rxbinding3.view.RxView.clicks(mileageText)
                        .subscribe(this::onEmailTapped),
                com.jakewharton.rxbinding3.view.RxView.clicks(yearText)
                        .subscribe(this::onShareTapped),
                com.jakewharton.rxbinding3.view.RxView.clicks(colorText)
                        .subscribe(this::onFavoriteTapped),
                com.jakewharton.rxbinding3.view.RxView.clicks(customButtonHolder.container)
                        .subscribe(this::onBookTestDriveTapped),
                contactTitleView.showMoreVisibilityChanges()
                        .subscribe(this::onFilterTapped),
                galleryTitleView.showMoreVisibilityChanges()
                        .subscribe(this::onSortTapped),
                dealerActions.getName()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showDealerName, timber.log.Timber::e),
                dealerActions.getBrands()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showBrands, timber.log.Timber::e),
                dealerActions.getShowBanner()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setBrandsVisible, timber.log.Timber::e),
                dealerActions.getDistance()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showDistance, timber.log.Timber::e),
                dealerActions.getAddressText()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showDealerTitle, timber.log.Timber::e),
                dealerActions.getPhone()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showLinkText, timber.log.Timber::e),
                dealerActions.getWebsite()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showCustomText, timber.log.Timber::e),
                dealerActions.getShareVisible()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setPhoneVisible, timber.log.Timber::e),
                dealerActions.getReviewAllowed()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setEmailVisible, timber.log.Timber::e),
                dealerActions.getBlocked()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setWebsiteVisible, timber.log.Timber::e),
                dealerActions.getHasServices()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setShareVisible, timber.log.Timber::e),
                dealerActions.getHasEmployees()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setHoursVisible, timber.log.Timber::e),
                dealerActions.getSpecialDealsState()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showGalleryState, timber.log.Timber::e),
                dealerActions.getEmployeesState()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showHoursState, timber.log.Timber::e),
                dealerActions.getHasMoreSpecialDeals()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setShowMoreEnabled, timber.log.Timber::e),
                dealerActions.getImages()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showImages, timber.log.Timber::e),
                dealerActions.getCustomButton()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showCustomButton, timber.log.Timber::e)
        );

        // The adapters receive the lists held by dealerActions after all subscriptions are in
        // place.
        brandsAdapter.setItems(dealerActions.getContacts());
        specialDealsAdapter.setItems(dealerActions.getSpecialDeals());
        optionsAdapter.setItems(dealerActions.getEmployees());

        // Expanding the section calls dealerActions.loadContacts and collapsing it calls
        // clearContacts, so contact loading follows the expand state.
        expandableSection.setOnExpandListener(new ExpandableView.OnExpandListener() {
            @Override
            public void onExpanded(ExpandableView view) {
                dealerActions.loadContacts();
            }

            @Override
            public void onCollapsed(ExpandableView view) {
                dealerActions.clearContacts();
            }
        });
    }

    protected void showLinkText(Optional<String> title) {
        // When absent, only the container is hidden; linksText keeps its previous text.
        if (title.isPresent()) {
            linksContainer.setVisibility(View.VISIBLE);
            linksText.setText(title.get());
        } else {
            linksContainer.setVisibility(View.GONE);
        }
    }

    protected void showBrands(List<Brand> brands) {
        // The container width is 0 before layout, so layout-change events are mapped to the
        // current width, zero widths are dropped, and only the first nonzero width is used.
        com.jakewharton.rxbinding3.view.RxView.layoutChanges(brandsContainer)
                .map(this::getBrandsWidth)
                .filter(size -> size != 0)
                .firstOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NoOpSingleObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer size) {
                        super.onSuccess(size);
                        float margin = getContext().getResources().getDimension(DimenIds.brandLogoMargin);
                        // Old logos are removed before the empty check, so an empty brand list
                        // clears what an earlier call showed.
                        brandsContainer.removeAllViews();
                        if (brands.isEmpty()) {
                            return;
                        }
                        // Bottom padding equals the logo margin and is added only when at least
                        // one brand exists.
                        brandsContainer.setPadding(0, 0, 0, (int) margin);
                        // Only as many logos as fit into the measured container width are shown
                        int maxBrands = size
                                / (int) (margin + getContext().getResources().getDimension(
                                DimenIds.brandLogoSize));
                        // Caps the count at the list size; with 6 fitting and 4 brands, all 4 are
                        // shown.
                        if (maxBrands >= brands.size()) {
                            maxBrands = brands.size();
                        }
                        for (int i = 0; i < maxBrands; i++) {
                            ImageView view = new ImageView(getContext());
                            // Each logo is a square of the truncated logo dimension.
                            int brandSize = (int) getContext().getResources().getDimension(DimenIds.brandLogoSize);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(brandSize, brandSize);
                            // The end margin on every logo matches the margin term used in the fit
                            // calculation above.
                            params.setMarginEnd((int) margin);
                            view.setLayoutParams(params);
                            // ImageLoader fetches each logo from the URL that BrandImages builds
                            // for the brand, so logos appear asynchronously.
                            ImageLoader.displayUrl(view, BrandImages.getBrandImageUrl(brands.get(i)));
                            brandsContainer.addView(view);
                        }
                    }
                });
    }

    protected void showCustomButton(Optional<DealerCustomButton> customButtonOptional) {
        // When a button is present its holder is shown and filled; otherwise the holder is hidden
        // and its old icon and title are left as they were.
        if (customButtonOptional.isPresent()) {
            customButtonHolder.setVisible(true);
            DealerCustomButton customButton = customButtonOptional.get();
            // When isUserDefinedWithoutImage returns true the icon is loaded from getImageUrl;
            // otherwise a local resource from toLabelResId is used.
            if (DealerCustomButtonExtensionsKt.isUserDefinedWithoutImage(customButton)) {
                ImageLoader.displayUrl(customButtonHolder.icon, DealerCustomButtonExtensionsKt.getImageUrl(customButton));
            } else {
                customButtonHolder.icon.setImageResource(DealerCustomButtonExtensionsKt.toLabelResId(customButton));
            }
            customButtonHolder.title.setText(customButton.getText());
        } else {
            customButtonHolder.setVisible(false);
        }
    }

    private void onCallTapped(Object o) {
        // The click event is ignored and dealerActions.refresh() is called.
        dealerActions.refresh();
    }

    private void onMessageTapped(Object o) {
        // Same action as onCallTapped: the event is ignored and refresh() is called.
        dealerActions.refresh();
    }

    private void onMapTapped(Object o) {
        // Wired to customTextContainer clicks and forwards to openWebsite.
        dealerActions.openWebsite();
    }

    private void onWebsiteTapped(Object o) {
        // Wired to priceText clicks and forwards to openDealerLink.
        dealerActions.openDealerLink();
    }

    private void onEmailTapped(Object o) {
        // Wired to mileageText clicks and forwards to toggleFavorite.
        dealerActions.toggleFavorite();
    }

    private void onShareTapped(Object o) {
        // Wired to yearText clicks and forwards to openBachataChat.
        dealerActions.openBachataChat();
    }

    private void onFavoriteTapped(Object o) {
        // Wired to colorText clicks and forwards to openAddReview.
        dealerActions.openAddReview();
    }

    private void onBookTestDriveTapped(Object o) {
        // The presenter action runs before the analytics event is logged.
        dealerActions.clickCustomButton();
        analytics.logEvent(StringRes.eventCustomButtonClick);
    }

    /**
     * Subscribed to contactTitleView's show-more visibility changes, so it fires whenever that
     * visibility changes, not only on a tap.
     */
    private void onFilterTapped(Object o) {
        dealerActions.openDealerEdit();
    }

    /**
     * Subscribed to galleryTitleView's show-more visibility changes; it opens the dealer location
     * and logs the employees show-more event.
     */
    private void onSortTapped(Object o) {
        dealerActions.openDealerLocation();
        analytics.logEvent(StringRes.eventEmployeesShowMore);
    }

    private void onEmployeeClicked(Object item, int position) {
        // The cast assumes the EmployeeAdapter renderer only reports EmployeeSearchItem rows; any
        // other type would throw ClassCastException.
        dealerActions.openEmployee((EmployeeSearchItem) item);
    }

    private void onEmployeeContactClicked(Object item, int position) {
        // The analytics event is logged before the presenter opens the dealer location.
        analytics.logEvent(StringRes.eventEmployeesEmptyClick);
        dealerActions.openDealerLocation();
    }

    private void onSpecialDealClicked(FeedItemModel item, int position) {
        // The feed model wraps the actual item, which is cast to SpecialDealFeedItem before being
        // passed on.
        dealerActions.openSpecialDeal((SpecialDealFeedItem) item.item);
    }

    private void onRefresh() {
        // The swipe spinner is later turned off by onDataStateChanged once the emitted state is no
        // longer LOADING.
        dealerViewModel.reloadDealers();
    }

    private void onItemRefresh(HeaderItem headerItem) {
        // The clicked header item is not read; every header click opens the dealer search.
        dealerViewModel.openDealerSearch();
    }

    private Integer getBrandsWidth(Object o) {
        // The layout-change event is ignored; the container's width at that moment is what is
        // returned.
        return brandsContainer.getWidth();
    }

    private void showDealerState(Pair<Boolean, DealerFull> pair) {
        // true hides the dealer list and shows the loading view; false does the reverse.
        boolean isEditing = pair.first;
        dealersList.setVisibility(isEditing ? View.GONE : View.VISIBLE);
        loadingView.setVisibility(isEditing ? View.VISIBLE : View.GONE);
        if (isEditing) {
            Bundle bundle = new Bundle();
            // putSerializable compiles only because DealerFull is Serializable; the dealer is
            // handed to dealerActions under the key "DEALER" and only when the flag is true.
            bundle.putSerializable("DEALER", pair.second);
            dealerActions.restoreState(bundle);
        }
    }

    protected void showGalleryState(LoadState state) {
        // Fed by getSpecialDealsState; only READY shows detailsContainer, and every other state
        // hides it.
        if (state == LoadState.READY) {
            detailsContainer.setVisibility(View.VISIBLE);
        } else {
            detailsContainer.setVisibility(View.GONE);
        }
    }

    protected void showHoursState(LoadState state) {
        // Fed by getEmployeesState; setHoursVisible writes the same container from
        // getHasEmployees, so whichever stream emits last decides its visibility.
        if (state == LoadState.READY) {
            hoursContainer.setVisibility(View.VISIBLE);
        } else {
            hoursContainer.setVisibility(View.GONE);
        }
    }

    protected void showDealerTitle(Optional<SpannableString> title) {
        // When absent the title is cleared with null instead of keeping the previous address.
        if (title.isPresent()) {
            SpannableString address = title.get();
            expandableSection.setTitle(address);
        } else {
            // The cast fixes the static type of null so the call resolves to the SpannableString
            // form of setTitle.
            expandableSection.setTitle((SpannableString) null);
        }
    }

    protected void showImages(List<ImageInfo> images) {
        // The list is passed straight to the preview view; the fragment keeps no copy.
        galleryPreview.setImages(images);
    }

    protected void showDealerName(String name) {
        // Fed by dealerActions.getName() on the main thread.
        dealerNameText.setText(name);
    }

    protected void showDistance(Optional<Double> distance) {
        if (distance.isPresent()) {
            // The value is formatted with formatDistanceRounded and shown as the call button's text.
            // The button is hidden when no value is present.
            callButton.setText(valueFormatter.formatDistanceRounded(distance.get()));
            callButton.setVisibility(View.VISIBLE);
        } else {
            callButton.setVisibility(View.GONE);
        }
    }

    protected void showCustomText(Optional<String> imageUrl) {
        // Fed by dealerActions.getWebsite(); absent hides the container and leaves customText
        // unchanged.
        if (imageUrl.isPresent()) {
            customTextContainer.setVisibility(View.VISIBLE);
            customText.setText(imageUrl.get());
        } else {
            customTextContainer.setVisibility(View.GONE);
        }
    }

    protected void setUpDealersList() {
        headerAdapter = new MultiTypeAdapter<>();
        // Items are set before renderers are registered, so the adapter holds the presenter's list
        // from creation.
        headerAdapter.setItems(dealerViewModel.getItems());
        headerAdapter.registerRenderer(new ContextItemDelegate(getContext(), this::onItemRefresh));
        // Each time a placeholder row is bound, which happens when it scrolls into view and again
        // on rebinding, the next page is requested from dealerViewModel.
        headerAdapter.registerRenderer(new TelematicsEmptyAdapter(getContext()) {
            @Override
            public void bind(EmptyPlaceholder item, TelematicsEmptyViewHolder holder) {
                super.bind(item, holder);
                DealerDetailFragment.this.dealerViewModel.loadNextPage();
            }
        });
        headerAdapter.registerRenderer(new DealerListAdapter(getContext(), valueFormatter, dateFormatter, new DealerListAdapter.DealerActionListener() {
            @Override
            public void onPhoneClick(Object item, int position) {
                // The item is cast to Dealer without a type check, unlike onFavoriteClick below.
                dealerViewModel.onDealerClicked((Dealer) item);
            }

            @Override
            public void onFavoriteClick(Object item, int position) {
                // Non-Dealer items are ignored, so a favorite tap on another row type does
                // nothing.
                if (item instanceof Dealer) {
                    dealerViewModel.toggleFavorite((Dealer) item);
                }
            }

            @Override
            public void onItemClick(Object item, int position) {
                final Dealer dealer = (Dealer) item;
                // A row tap informs dealerViewModel first and then passes the same dealer to
                // AccessTokenHelper.onDealerSelected.
                dealerViewModel.onDealerClicked(dealer);
                AccessTokenHelper.onDealerSelected(dealer);
            }
        }));

        // Kept in a field, unlike the layout managers of the detail recyclers.
        listLayoutManager = new LinearLayoutManager(getContext());

        dealersList.setLayoutManager(listLayoutManager);
        dealersList.addItemDecoration(new DrawableDividerDecoration(getContext(), 1));
        dealersList.setAdapter(headerAdapter);
    }

    protected void setBrandsVisible(Boolean visible) {
        // Fed by dealerActions.getShowBanner(); hiding the container does not cancel a pending
        // showBrands layout.
        brandsContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setPhoneVisible(Boolean visible) {
        // Fed by dealerActions.getShareVisible() and controls priceText.
        priceText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setEmailVisible(Boolean visible) {
        // Fed by dealerActions.getReviewAllowed() and controls mileageText.
        mileageText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setWebsiteVisible(Boolean visible) {
        // Fed by dealerActions.getBlocked() and controls yearText.
        yearText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setHoursVisible(Boolean visible) {
        // Fed by dealerActions.getHasEmployees(); see showHoursState for the shared container.
        hoursContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setShareVisible(Boolean visible) {
        // Fed by dealerActions.getHasServices() and controls colorText.
        colorText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setShowMoreEnabled(boolean value) {
        // Fed by dealerActions.getHasMoreSpecialDeals().
        contactTitleView.setShowMoreEnabled(value);
    }

    protected void onDataStateChanged(LoadState state) {
        // The spinner shows only during LOADING, so a READY or error state stops a swipe refresh.
        refreshLayout.setRefreshing(state == LoadState.LOADING);
        stateContainer.setDataState(state);
    }

    protected void onRemoveDealer(Dealer dealer) {
        // Every emission of observeDealerClicks opens a new confirmation dialog for that dealer.
        showRemoveConfirmation(dealer);
    }

    private void onRemoveConfirmed(Dealer dealer, com.afollestad.materialdialogs.MaterialDialog dialog, DialogAction button) {
        // Only the positive button reaches this path; the dialog and button arguments are ignored.
        removeDealer(dealer);
    }

    protected void removeDealer(Dealer dealer) {
        // Removal is carried out by passing the dealer to dealerViewModel.setFavorite.
        dealerViewModel.setFavorite(dealer);
    }


    protected void showRemoveConfirmation(Dealer dealer) {
        // The confirm action is bound through a lambda that captures the dealer, and cancelling
        // only dismisses the dialog, so nothing changes unless the positive button is pressed.
        ButtonDialog.Builder builder = new ButtonDialog.Builder(getContext());
        builder.setIcon(ContextCompat.getDrawable(getContext(), DrawableRes.removeDealerIcon));
        builder.setBackgroundColor2(ContextCompat.getColor(getContext(), ColorIds.dialogBackground));
        builder.setBodyText(getString(StringRes.removeDealerMessage));
        builder.setPositiveTextRes(StringRes.removeDealerConfirm);
        builder.setPositiveCallback((shownDialog, button) -> onRemoveConfirmed(dealer, shownDialog, button));
        builder.setNegativeTextRes(StringRes.cancel);
        builder.setCancelListener(DialogInterface::dismiss);
        final ButtonDialog dialog = builder.build();
        dialog.show();
        // The screen is logged after show(), with the dialog's runtime class passed along with the
        // activity.
        analytics.logScreen(requireActivity(), StringRes.screenRemoveDealer, dialog.getClass());
    }
}
