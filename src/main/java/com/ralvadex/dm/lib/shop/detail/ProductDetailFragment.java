/*
 * Shows one catalog vehicle in detail: a gallery, title, subtitle, quantity, HTML description, a
 * list of specification rows and feature and review sections. All data comes from the injected
 * VehicleDetailPresenter. onCreate asks it to load the vehicle passed in the arguments.
 * onViewCreated binds the views, reads the presenter's current values, then subscribes to its
 * subjects, so each emission reaches a setter on the main thread that updates one view. The
 * presenter must be injected before onCreate, and bindViews must run before any setter.
 */
package com.ralvadex.dm.lib.shop.detail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvitec.sdk.model.CatalogVehicle;
import com.melvitec.sdk.model.ImageInfo;
import com.ralvadex.dm.lib.DealerPopupTitles;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.PluralsRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.DrawableDividerDecoration;
import com.ralvadex.dm.lib.commons.ui.HtmlView;
import com.ralvadex.dm.lib.commons.widget.GalleryPreviewView;
import com.ralvadex.dm.lib.shop.list.ShopItemAdapter;
import com.ralvadex.dm.lib.vehicle.detail.VehicleDetailPresenter;
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ProductDetailFragment extends BaseFragment {

    /**
     * Package-private so ProductDetailInjector, in the same package, can assign it; onCreate
     * already reads it, so injection has to come first.
     */
    VehicleDetailPresenter viewModel;

    private Toolbar toolbar;
    private GalleryPreviewView gallery;
    private Button actionButton;
    private TextView titleText;
    private TextView subtitleText;
    private TextView quantityText;
    private View descriptionContainer;
    private HtmlView descriptionHtml;
    private RecyclerView list;
    private View featuresContainer;
    private View reviewsContainer;

    /**
     * Share entry of the toolbar menu; stays null when the presenter has no vehicle at view
     * creation, because the menu is then never inflated.
     */
    protected MenuItem menuItem;
    protected MultiTypeAdapter<Object> adapter;


    private void onBackClicked(View view) {
        getActivity().onBackPressed();
    }

    private void onBuyClicked(View v) {
        viewModel.onDetached();
    }

    /**
     * Looks up every view by id in the inflated layout. The setters below dereference these
     * fields, so this must run before any subscription emits.
     */
    protected void bindViews(View view) {
        this.toolbar = view.findViewById(ViewIds.toolbar);
        this.actionButton = view.findViewById(ViewIds.actionButton);
        this.titleText = view.findViewById(ViewIds.titleText);
        this.subtitleText = view.findViewById(ViewIds.subtitleText);
        this.quantityText = view.findViewById(ViewIds.quantityText);
        this.descriptionContainer = view.findViewById(ViewIds.descriptionContainer);
        this.descriptionHtml = view.findViewById(ViewIds.descriptionHtml);
        this.list = view.findViewById(ViewIds.detailsList);
        this.featuresContainer = view.findViewById(ViewIds.featuresContainer);
        this.gallery = view.findViewById(ViewIds.gallery);
        this.reviewsContainer = view.findViewById(ViewIds.reviewsContainer);
    }

    protected void setButtonText(int textRes) {
        actionButton.setText(textRes);
    }

    /**
     * getQuantityString picks the plural form that fits count, and String.format fills that
     * pattern with count as text; for count 3 the form for 3 is chosen and formatted with "3".
     */
    protected void setQuantityText(int count) {
        quantityText.setText(String.format(getResources().getQuantityString(PluralsRes.quantity, count), String.valueOf(count)));
    }

    /**
     * The Boolean is unboxed here, so a null value throws instead of choosing a visibility; false
     * removes the section from layout with GONE.
     */
    protected void setFeaturesVisible(Boolean visible) {
        featuresContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setReviewsVisible(Boolean visible) {
        reviewsContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setImages(List<ImageInfo> images) {
        gallery.setImages(images);
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so the description block is hidden unless
     * some HTML arrives; the HTML view is updated either way.
     */
    protected void setDescriptionHtml(String html) {
        descriptionHtml.setHtml(html);
        descriptionContainer.setVisibility(TextUtils.isEmpty(html) ? View.GONE : View.VISIBLE);
    }

    protected void setTitleText(String title) {
        titleText.setText(title);
    }

    protected void setSubtitleText(String subtitle) {
        subtitleText.setText(subtitle);
    }

    public ProductDetailFragment() {
        new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Loads only when the arguments carry a serialized CatalogVehicle under "CATALOG_VEHICLE";
        // with no arguments or no such key, no load is requested here.
        if (getArguments() != null && getArguments().containsKey("CATALOG_VEHICLE")) {
            viewModel.loadVehicle((CatalogVehicle) getArguments().getSerializable("CATALOG_VEHICLE"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragmentProductDetail, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the share item triggers an action, but every item is still passed to the
        // superclass, whose result is returned.
        if (item.getItemId() == ViewIds.shareItem) {
            viewModel.shareVehicle();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The presenter is registered before any view work, and bindViews runs before the
        // listeners and subscriptions that use the bound fields.
        registerPresenter(viewModel);
        bindViews(view);
        actionButton.setOnClickListener(this::onBuyClicked);
        if (viewModel.getTitle() != null) {
            toolbar.setTitle(viewModel.getTitle());
        }
        toolbar.setNavigationIcon(DrawableRes.navigationBack);
        toolbar.setNavigationOnClickListener(this::onBackClicked);
        // The share menu exists only if the presenter already has a vehicle when the view is
        // created; its clicks route back to onOptionsItemSelected.
        if (viewModel.hasVehicle()) {
            toolbar.inflateMenu(DealerPopupTitles.productDetail);
            toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);
            this.menuItem = toolbar.getMenu().findItem(ViewIds.shareItem);
        }
        adapter = new MultiTypeAdapter<>();
        adapter.registerRenderer(new ShopItemAdapter(view.getContext()));
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        list.addItemDecoration(new DrawableDividerDecoration(view.getContext(), 1));
        list.setAdapter(adapter);
        // Starts hidden; setDescriptionHtml shows it once a non-empty description arrives.
        descriptionContainer.setVisibility(View.GONE);
        // Seeds the list with the presenter's current detail items, drawn by the ShopItemAdapter
        // renderer registered above.
        adapter.setItems(viewModel.getDetailItems());
        gallery.setImageClickListener(viewModel::selectImage);
        // Each presenter stream is moved to the Android main thread because its setter touches
        // views. All eight Disposables are handed to addDisposables together, and six of the
        // streams log errors with Timber.
        addDisposables(new Disposable[]{
                viewModel.getLoadingSubject().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::setReviewsVisible),
                viewModel.getImagesSubject().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::setImages),
                viewModel.getProgressSubject().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::setButtonText, it -> timber.log.Timber.e(it)),
                viewModel.getTitleSubject().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::setTitleText, it -> timber.log.Timber.e(it)),
                viewModel.getLocationSubject().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::setSubtitleText, it -> timber.log.Timber.e(it)),
                viewModel.getIdSubject().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::setQuantityText, it -> timber.log.Timber.e(it)),
                viewModel.getDescriptionSubject().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::setDescriptionHtml, it -> timber.log.Timber.e(it)),
                viewModel.getDetailsAvailable().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::setFeaturesVisible, it -> timber.log.Timber.e(it))});
    }

    @Override
    protected Integer getStatusBarColor() {
        return viewModel.getStatusBarColor();
    }
}
