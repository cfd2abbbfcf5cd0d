/*
 * Shows one feed item in detail: toolbar actions, image gallery, title and HTML body, type badge,
 * contact and location panels, related items, and comments with an input field.
 * NewsDetailMembersInjector supplies the presenter and date formatter, and createScope picks which
 * NewsFeedPresenter implementation the scope binds from the IS_SPECIAL_DEAL_FEED_ITEM argument.
 * onCreate loads the item from the arguments on first creation. onViewCreated looks up views,
 * builds the toolbar and adapters, and routes clicks and text edits to presenter calls. It also
 * subscribes to the presenter streams on the main thread, handing each subscription to
 * addDisposables. Comment text travels both ways between the input field and the presenter's
 * query.
 */
package com.ralvadex.dm.lib.newsfeed;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvitec.sdk.model.CallContact;
import com.melvitec.sdk.model.Comment;
import com.melvitec.sdk.model.ImageInfo;
import com.melvitec.sdk.model.RequestType;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.MenuRes;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog;
import com.ralvadex.dm.lib.commons.dialogs.IconMessageDialog;
import com.ralvadex.dm.lib.commons.dialogs.SelectionDialog;
import com.ralvadex.dm.lib.commons.ui.DataContainer;
import com.ralvadex.dm.lib.commons.ui.HtmlView;
import com.ralvadex.dm.lib.commons.ui.text.SimpleTextWatcher;
import com.ralvadex.dm.lib.commons.widget.GalleryPreviewView;
import com.ralvadex.dm.lib.commons.widget.ItemTypeView;
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;
import com.ralvadex.dm.lib.app.view.SimpleRecyclerAdapter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.preferences.FlaggedValue;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;
import com.ralvadex.dm.lib.features.news.ui.CommentAdapter;
import com.ralvadex.dm.lib.features.news.ui.adapters.NewsListAdapter;
import com.ralvadex.dm.lib.features.news.ui.adapters.FeedItemModel;
import com.ralvadex.dm.lib.feed.presenters.NewsFeedPresenter;
import com.ralvadex.dm.lib.feed.presenters.NewsFeedPresenterImpl;
import com.ralvadex.dm.lib.feed.presenters.OfferDetailViewModel;
import com.ralvadex.dm.lib.extensions.RequestTypes;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.List;

import org.threeten.bp.Instant;

public class NewsDetailFragment extends BaseFragment {
    NewsFeedPresenter presenter;
    DateTextFormatter formatter;
    private MultiTypeAdapter<Object> itemsAdapter;
    private NewsListAdapter newsItemAdapter;
    private DataContainer dataContainer;
    private NestedScrollView scrollView;
    private Toolbar toolbar;
    private TextView dateView;
    private HtmlView bodyView;
    private View detailsPanel;
    private View callButton;
    private View ratingPanel;
    private View directionsButton;
    private ImageView typeIconView;
    private TextView typeLabelView;
    private View locationPanel;
    private TextView titleView;
    private MultiTypeAdapter<Comment> commentsAdapter;
    private RecyclerView itemsRecycler;
    private RecyclerView commentsRecycler;
    private EditText commentInput;
    private ItemTypeView typeView;
    private GalleryPreviewView galleryView;
    private MenuItem shareMenuItem;
    private MenuItem bookmarkMenuItem;
    private View shareButton;
    private View spinnerView;
    private View messageButton;

    /**
     * Attached to callButton in onViewCreated; forwards to presenter.onStart().
     */
    private void onShareClicked(View view) {
        presenter.onStart();
    }

    /**
     * Attached to messageButton in onViewCreated; forwards to presenter.onStop().
     */
    private void onEmailClicked(View view) {
        presenter.onStop();
    }

    /**
     * Attached to directionsButton in onViewCreated; forwards to presenter.onRefresh().
     */
    private void onDirectionsClicked(View view) {
        presenter.onRefresh();
    }

    /**
     * Toolbar navigation icon handler; hands off to the activity's back handling.
     */
    private void onNavigateUp(View view) {
        getActivity().onBackPressed();
    }

    /**
     * Editor-action listener for the comment input. Only the send action is handled and reported
     * as consumed by returning true; any other action returns false so the keyboard's default
     * handling still applies.
     */
    public boolean onCommentSubmitted(TextView textView, int actionId,
                                      KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            presenter.loadComments();
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The presenter is registered first and must already be injected, since every step below
        // calls it.
        registerPresenter(presenter);

        // All views are looked up before the setup methods run, because setupToolbar, setupItems
        // and setupComments dereference these fields.
        dataContainer = view.findViewById(ViewIds.data_container);
        scrollView = view.findViewById(ViewIds.scroll_view);
        toolbar = view.findViewById(ViewIds.toolbar);
        galleryView = view.findViewById(ViewIds.gallery_preview);
        typeView = view.findViewById(ViewIds.item_type);
        titleView = view.findViewById(ViewIds.title_text);
        dateView = view.findViewById(ViewIds.date_text);
        bodyView = view.findViewById(ViewIds.body_html);
        detailsPanel = view.findViewById(ViewIds.details_panel);
        callButton = view.findViewById(ViewIds.call_button);
        messageButton = view.findViewById(ViewIds.message_button);
        ratingPanel = view.findViewById(ViewIds.rating_panel);
        directionsButton = view.findViewById(ViewIds.directions_button);
        typeIconView = view.findViewById(ViewIds.request_type_icon);
        typeLabelView = view.findViewById(ViewIds.request_type_label);
        locationPanel = view.findViewById(ViewIds.location_panel);
        itemsRecycler = view.findViewById(ViewIds.items_list);
        spinnerView = view.findViewById(ViewIds.comments_spinner);
        commentsRecycler = view.findViewById(ViewIds.comments_list);
        shareButton = view.findViewById(ViewIds.share_button);
        commentInput = view.findViewById(ViewIds.comment_input);


        Context context = view.getContext();

        // setupToolbar must come before the subscriptions below that use shareMenuItem and
        // bookmarkMenuItem. setupItems and setupComments create the adapters that the setItems
        // calls then fill.
        setupToolbar();
        setupItems(context);
        setupComments(context);

        galleryView.setImageClickListener(presenter::selectImage);

        callButton.setOnClickListener(this::onShareClicked);
        messageButton.setOnClickListener(this::onEmailClicked);
        directionsButton.setOnClickListener(this::onDirectionsClicked);

        // Every edit is pushed to presenter.setQuery; the getQuery subscription further down feeds
        // presenter changes back into the field.
        commentInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                presenter.setQuery(editable.toString());
            }
        });

        commentInput.setOnEditorActionListener(this::onCommentSubmitted);

        // Both adapters are filled from the presenter's collections, so they must have been
        // created by setupItems and setupComments above.
        itemsAdapter.setItems(presenter.getItems());
        commentsAdapter.setItems(presenter.getComments());


        // The presenter's data state drives the DataContainer.
        addDisposables(presenter.getState().observeOn(AndroidSchedulers.mainThread()).subscribe(dataContainer::setDataState));

        // Toolbar streams: isVisible toggles the share item, isFeatureEnabled toggles the bookmark
        // item, and isLoading chooses the filled or empty bookmark icon.
        addDisposables(
                presenter.isVisible().observeOn(AndroidSchedulers.mainThread()).subscribe(this::setShareMenuVisible, error -> timber.log.Timber.e(error)),
                presenter.isFeatureEnabled().observeOn(AndroidSchedulers.mainThread()).subscribe(this::setBookmarkVisible, error -> timber.log.Timber.e(error)),
                presenter.isLoading().observeOn(AndroidSchedulers.mainThread()).subscribe(this::setFavoriteIcon, error -> timber.log.Timber.e(error)));

        // Content streams: images, title, HTML body, the item type badge, the date from
        // getDealerUpdates and the type counter from getCount.
        addDisposables(
                presenter.getImages().observeOn(AndroidSchedulers.mainThread()).subscribe(this::setImages, error -> timber.log.Timber.e(error)),
                presenter.getTitle().observeOn(AndroidSchedulers.mainThread()).subscribe(this::setTitle, error -> timber.log.Timber.e(error)),
                presenter.getSubtitle().observeOn(AndroidSchedulers.mainThread()).subscribe(this::setBody, error -> timber.log.Timber.e(error)),
                presenter.getFeedType().observeOn(AndroidSchedulers.mainThread()).subscribe(this::showItemType, error -> timber.log.Timber.e(error)),
                presenter.getDealerUpdates().observeOn(AndroidSchedulers.mainThread()).subscribe(this::showDate, error -> timber.log.Timber.e(error)),
                presenter.getCount().observeOn(AndroidSchedulers.mainThread()).subscribe(this::setTypeRange, error -> timber.log.Timber.e(error)));

        // Panel and button visibility plus the request type. Each emission of getContacts opens a
        // new contact picker.
        addDisposables(
                presenter.isBannerVisible().observeOn(AndroidSchedulers.mainThread()).subscribe(this::setBannerVisible, error -> timber.log.Timber.e(error)),
                presenter.canRefresh().observeOn(AndroidSchedulers.mainThread()).subscribe(this::setCallButtonVisible, error -> timber.log.Timber.e(error)),
                presenter.isInProgress().observeOn(AndroidSchedulers.mainThread()).subscribe(this::setMessageButtonVisible, error -> timber.log.Timber.e(error)),
                presenter.isSubmitting().observeOn(AndroidSchedulers.mainThread()).subscribe(this::setRatingVisible, error -> timber.log.Timber.e(error)),
                presenter.getRequestTypes().observeOn(AndroidSchedulers.mainThread()).subscribe(this::bindRequestType, error -> timber.log.Timber.e(error)),
                presenter.getContacts().observeOn(AndroidSchedulers.mainThread()).subscribe(this::showContactPicker, error -> timber.log.Timber.e(error)));

        // The query filter drops values equal to the current text. Without it, setCommentText
        // would fire afterTextChanged, send the same text to setQuery and rewrite the field while
        // the user types. E.g. typing "ok" sends "ok" to the presenter, and the echoed "ok" is
        // discarded. isLoaded scrolls to the input on every emission, whatever its value.
        addDisposables(
                presenter.isLocationVisible().observeOn(AndroidSchedulers.mainThread()).subscribe(this::setLocationVisible, error -> timber.log.Timber.e(error)),
                presenter.isCommentsAllowed().observeOn(AndroidSchedulers.mainThread()).subscribe(this::setShareButtonVisible, error -> timber.log.Timber.e(error)),
                presenter.isCommentsAvailable().observeOn(AndroidSchedulers.mainThread()).subscribe(this::setSpinnerVisible, error -> timber.log.Timber.e(error)),
                presenter.getQuery()
                        .filter(this::isCommentChanged)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(this::setCommentText, error -> timber.log.Timber.e(error)),
                presenter.isLoaded()
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(this::scrollToCommentInput, error -> timber.log.Timber.e(error)));

        // Each emission opens a new generic error dialog; the emitted value itself is not shown.
        addDisposables(presenter.getRefreshes().observeOn(AndroidSchedulers.mainThread()).subscribe(this::showErrorDialog, error -> timber.log.Timber.e(error)));
    }

    /**
     * An empty Optional leaves the icon and label as they were.
     */
    protected void bindRequestType(Optional<RequestType> requestTypeOptional) {
        requestTypeOptional.ifPresent(this::setRequestType);
    }

    private boolean isCommentChanged(String comment) {
        return !commentInput.getText().toString().equals(comment);
    }

    /**
     * Posting queues the scroll on the view's message queue, so it runs after the current pass
     * instead of inside this callback; the Boolean argument is not used.
     */
    private void scrollToCommentInput(Boolean isCommentsAvailable) {
        scrollView.post(this::showCommentInput);
    }

    private void showCommentInput() {
        // Scrolls the content to its bottom edge, then moves focus into the comment input.
        scrollView.fullScroll(View.FOCUS_DOWN);
        commentInput.requestFocus();
    }

    private void setRequestType(RequestType type) {
        typeIconView.setImageResource(RequestTypes.getRequestTypeIconRes(type));
        typeLabelView.setText(RequestTypes.getRequestTypeTextRes(type));
    }

    /**
     * Row tap from NewsListAdapter; the position is not needed because the presenter works on the
     * item.
     */
    private void onItemTap(FeedItemModel item, int position) {
        presenter.onItemClick(item);
    }

    /**
     * Item click listener of NewsListAdapter, set in setupItems; toggles the like on that item.
     */
    private void onItemAction(FeedItemModel item, int position) {
        presenter.toggleLike(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(LayoutIds.fragment_news_detail, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read only on first creation; when the fragment is recreated with saved
        // state, this load is skipped.
        if (savedInstanceState == null)
            presenter.loadFromBundle(getArguments());
    }

    private void showItemType(
            NewsFeedPresenter.FeedItemType2 feedItemType) {
        // NEWS_ARTICLE hides the badge, and the two offer types show it with their own label. Each
        // of the three reports its own screen name. Any other value matches no case, so it changes
        // nothing and reports no screen.
        switch (feedItemType) {
            case NEWS_ARTICLE:
                typeView.setVisibility(View.GONE);
                analytics.setScreen(requireActivity(), StringRes.screen_news_article, NewsDetailFragment.this.getClass());
                return;
            case SPECIAL_OFFER:
                typeView.setVisibility(View.VISIBLE);
                typeView.setType(getString(StringRes.special_offer_label));
                analytics.setScreen(requireActivity(), StringRes.screen_special_offer, NewsDetailFragment.this.getClass());
                return;
            case PERSONAL_OFFER:
                typeView.setVisibility(View.VISIBLE);
                typeView.setType(getString(StringRes.personal_offer_label));
                analytics.setScreen(requireActivity(), StringRes.screen_personal_offer, NewsDetailFragment.this.getClass());
                return;
        }
    }

    @Override
    public toothpick.config.Module createScope() {
        toothpick.config.Module scope = super.createScope();

        Bundle arguments = getArguments();
        // Missing arguments, or a missing or false IS_SPECIAL_DEAL_FEED_ITEM, give 0, which
        // selects NewsFeedPresenterImpl. true gives 1 and selects OfferDetailViewModel. This
        // binding decides what a NewsFeedPresenter lookup in this scope returns.
        int specialDealFlag = 0;
        if (arguments != null)
            specialDealFlag = getArguments().getBoolean("IS_SPECIAL_DEAL_FEED_ITEM", false) ?
                    1 : 0;

        if (specialDealFlag != 0)
            scope.bind(NewsFeedPresenter.class)
                    .to(OfferDetailViewModel.class);
        else
            scope.bind(NewsFeedPresenter.class)
                    .to(NewsFeedPresenterImpl.class);

        return scope;
    }

    public void setupItems(Context context) {
        itemsRecycler.setLayoutManager(new LinearLayoutManager(context));

        itemsAdapter = new MultiTypeAdapter<>();
        // A single NewsListAdapter renderer serves the items list, with dates and comments shown.
        // Taps go to onItemTap and item clicks go to onItemAction.
        NewsListAdapter newItemsAdapter = new NewsListAdapter(context,
                this::onItemTap, formatter);
        newItemsAdapter.setShowDate(true);
        newItemsAdapter.setShowComments(true);
        newItemsAdapter.setOnItemClickListener(this::onItemAction);
        newsItemAdapter = newItemsAdapter;

        itemsAdapter.registerRenderer(newItemsAdapter);
        itemsRecycler.setAdapter(itemsAdapter);
    }

    public void setupToolbar() {
        // The menu is inflated before findItem, which would otherwise return null for both items.
        toolbar.inflateMenu(MenuRes.news_detail);
        toolbar.setOnMenuItemClickListener(this::onMenuItemSelected);
        toolbar.setNavigationIcon(DrawableRes.ic_arrow_back);
        toolbar.setNavigationOnClickListener(this::onNavigateUp);
        shareMenuItem = toolbar.getMenu().findItem(ViewIds.action_share);
        bookmarkMenuItem =
                toolbar.getMenu().findItem(ViewIds.action_bookmark);
    }

    public void setupComments(Context context) {
        commentsRecycler.setLayoutManager(new LinearLayoutManager(context));

        commentsAdapter = new MultiTypeAdapter<>();

        // The comments list uses one CommentAdapter renderer that shares the injected formatter.
        CommentAdapter commentItemsAdapter = new CommentAdapter(context, formatter);

        commentsAdapter.registerRenderer(commentItemsAdapter);
        commentsRecycler.setAdapter(commentsAdapter);
    }

    public void setBookmarkVisible(Boolean canBookmark) {
        bookmarkMenuItem.setVisible(canBookmark);
    }

    /**
     * Bookmark toggles the favorite and share starts sharing. Unknown ids return false so other
     * handlers may take the click.
     */
    public boolean onMenuItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == ViewIds.action_bookmark) {
            presenter.toggleFavorite();
            return true;
        } else if (id == ViewIds.action_share) {
            presenter.shareNews();
            return true;
        } else {
            return false;
        }
    }

    /**
     * true shows the filled bookmark icon, false the empty one.
     */
    public void setFavoriteIcon(Boolean isFavorite) {
        if (isFavorite) {
            bookmarkMenuItem.setIcon(DrawableRes.ic_bookmark_filled);
        } else {
            bookmarkMenuItem.setIcon(DrawableRes.ic_bookmark_empty);
        }
    }

    public void setImages(List<ImageInfo> images) {
        galleryView.setImages(images);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setBody(String text) {
        bodyView.setHtml(text);
    }

    public void setBannerVisible(Boolean isBannerVisible) {
        detailsPanel.setVisibility(isBannerVisible ? View.VISIBLE : View.GONE);
    }

    public void setCallButtonVisible(Boolean isVisible) {
        callButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setMessageButtonVisible(Boolean isVisible) {
        messageButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setRatingVisible(Boolean isVisible) {
        ratingPanel.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setLocationVisible(Boolean isVisible) {
        locationPanel.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setShareMenuVisible(Boolean isVisibile) {
        shareMenuItem.setVisible(isVisibile);
    }

    public void setShareButtonVisible(Boolean isVisible) {
        shareButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setSpinnerVisible(Boolean isVisible) {
        spinnerView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * The flag and value of the FlaggedValue are passed through unchanged to the type view's
     * counter.
     */
    public void setTypeRange(FlaggedValue<Integer> itemTypeRange) {
        typeView.setCount(itemTypeRange.flag, itemTypeRange.value);
    }

    /**
     * The picker lists each contact by dealer name. Choosing one sends its phone number to
     * presenter.onSearchChanged, and cancelling does nothing.
     */
    public void showContactPicker(List<CallContact> contacts) {
        SelectionDialog dialog = new SelectionDialog<CallContact>(getContext(),
                new SimpleRecyclerAdapter<CallContact>(getContext(), null, LayoutIds.item_call_contact) {
                    @Override
                    public void bindItem(View view, int position, CallContact
                            contact) {
                        ((TextView) view.findViewById(ViewIds.contact_name))
                                .setText(contact.getDealerName());
                    }
                }, Observable.just(contacts), getString(StringRes.select_contact));
        dialog.setCallback(new SelectionDialog.Callback<CallContact>() {
            @Override
            public void onItemSelected(CallContact callContact) {
                presenter.onSearchChanged(callContact.getPhone());
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    /**
     * setText triggers the text watcher, which sends the same text back to setQuery; the filter in
     * onViewCreated stops the echo.
     */
    public void setCommentText(String query) {
        commentInput.setText(query);
    }

    public void showDate(Instant time) {
        // The instant is first converted to the user's local date, then formatted with the
        // injected formatter.
        dateView.setText(formatter.formatDate(DateTimeUtilsKt.toUserLocalDate(time)));
    }

    /**
     * The argument is not used. The dialog shows the generic error message with an OK button that
     * only dismisses it.
     */
    public void showErrorDialog(Object view) {
        ButtonDialog.Builder builder = new IconMessageDialog.IconBuilder(getHostActivity());
        builder.setBodyText(getString(StringRes.error_message));
        builder.setPositiveTextRes(StringRes.ok);
        builder.setPositiveCallback((dialogInterface, id) -> dialogInterface.dismiss());

        builder.build().show();
    }
}
