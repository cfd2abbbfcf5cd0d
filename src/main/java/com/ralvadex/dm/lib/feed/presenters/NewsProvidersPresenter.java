/*
 * Backs a provider selection screen that lists news providers under a header and lets the user
 * follow or unfollow each one. Selection is stored inverted: preferences hold the ids of
 * unfollowed providers, and mapProviders marks every other provider as followed. loadProviders
 * fills the list, toggles publish dirty and hasSelection, and saveAndFinish writes the unfollowed
 * ids, passes the followed providers to the repository and closes the activity.
 */
package com.ralvadex.dm.lib.feed.presenters;

import android.app.Activity;

import com.melvitec.sdk.model.NewsProvider;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.core.list.HeaderItem;
import com.ralvadex.dm.lib.core.collections.ObservableList;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.features.news.repositories.NewsRepositoryState;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.feed.model.NewsProviderItem;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NewsProvidersPresenter extends BaseViewModel {
    private final AppPreferences2 prefs;
    private final UserSessionManager session;
    private final NewsRepositoryState newsRepository;
    /**
     * Index 0 is the header added by setItems. Provider items follow, so positions from the
     * adapter include the header.
     */
    private final ObservableList<Object> items = new ObservableList<>();
    private final BehaviorSubject<LoadState> state = BehaviorSubject.create();
    /**
     * True while at least one provider is unfollowed. selectAll sets it to false.
     */
    private final BehaviorSubject<Boolean> hasSelection = BehaviorSubject.createDefault(false);
    /**
     * Starts false and becomes true on any toggle or selectAll. Nothing here sets it back to
     * false.
     */
    private final BehaviorSubject<Boolean> dirty = BehaviorSubject.createDefault(false);

    public NewsProvidersPresenter(BaseActivity activity, UserSessionManager session,
                                  NewsRepositoryState newsRepository, AppPreferences2 prefs) {
        super(activity, session);
        this.newsRepository = newsRepository;
        this.prefs = prefs;
        this.session = session;
    }

    private void showLoading(Disposable disposable) {
        state.onNext(LoadState.LOADING);
    }

    /**
     * The count of unfollowed ids is saved first. setLoading receives true when at least one
     * provider was unfollowed.
     */
    public void saveAndFinish(Activity activity) {
        int selected = saveSelection();
        newsRepository.setLoading(selected > 0);
        newsRepository.setProviders(getSelectedProviders());
        activity.finish();
    }

    protected List<NewsProviderItem> mapProviders(List<NewsProvider> result) {
        List<NewsProviderItem> mapped = new ArrayList<>();
        Set<String> disabledProviders = getDisabledIds();
        for (NewsProvider news : result) {
            boolean selected = !disabledProviders.contains(news.getId());
            mapped.add(new NewsProviderItem(news, selected));
        }
        return mapped;
    }

    /**
     * The item is changed in place and set back at its position so the observable list reports the
     * change at that index.
     */
    public void setProviderSelected(NewsProviderItem item, int position, boolean value) {
        item.setFollowed(value);
        items.set(position, item);
        dirty.onNext(true);
        updateSaveEnabled();
    }

    protected void updateSaveEnabled() {
        hasSelection.onNext(false == getUnselectedIds().isEmpty());
    }

    public Observable<LoadState> getState() {
        return state;
    }

    protected Set<String> getUnselectedIds() {
        Set<String> ids = new HashSet<>();
        for (Object obj : items) {
            if (obj instanceof NewsProviderItem) {
                NewsProviderItem item = (NewsProviderItem) obj;
                if (!item.isFollowed()) {
                    ids.add(item.getProviderId());
                }
            }
        }
        return ids;
    }

    protected List<NewsProvider> getSelectedProviders() {
        List<NewsProvider> selected = new ArrayList<>();
        for (Object obj : items) {
            if (obj instanceof NewsProviderItem) {
                NewsProviderItem item = (NewsProviderItem) obj;
                if (item.isFollowed()) {
                    selected.add(item.getProvider());
                }
            }
        }
        return selected;
    }

    public ObservableList<Object> getItems() {
        return items;
    }

    public void loadProviders() {
        Single<List<NewsProvider>> news = newsRepository.getNewsProviders(session.getToken());
        // showLoading runs on subscribe, so LOADING is published before the request. Mapping runs
        // on the main thread, where preferences are read for the disabled ids.
        Single<List<NewsProviderItem>> items = news.observeOn(AndroidSchedulers.mainThread()).map(this::mapProviders).doOnSubscribe(c -> showLoading(c));
        ErrorForwardingSingleObserver<List<NewsProviderItem>> observer = new ErrorForwardingSingleObserver<List<NewsProviderItem>>(getBaseActivity(), getErrorHandler()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                state.onNext(LoadState.ERROR);
            }

            @Override
            public void onSuccess(List<NewsProviderItem> newsProviderItems) {
                // READY is published before the items are set, so observers of the state see it
                // before the list is filled.
                super.onSuccess(newsProviderItems);
                state.onNext(LoadState.READY);
                setItems(newsProviderItems);
            }
        };
        items.subscribe(observer);
        addDisposable(observer);
    }

    public Observable<Boolean> getDirty() {
        return dirty;
    }

    public Observable<Boolean> getHasSelection() {
        return hasSelection;
    }

    /**
     * A null set from preferences becomes an empty set, so every provider counts as followed.
     */
    protected Set<String> getDisabledIds() {
        Set<String> disabledProviders = prefs.getDisabledNewsProviders();
        if (disabledProviders == null) {
            return new HashSet<>(0);
        }
        return disabledProviders;
    }

    /**
     * Indices are collected first and changed in a second pass, so the list is not modified while
     * it is scanned. It always returns true.
     */
    public boolean selectAll() {
        List<Integer> ids = new ArrayList<>(items.size());
        for (int i = 0; i < items.size(); i++) {
            Object obj = items.get(i);
            if (obj instanceof NewsProviderItem && !((NewsProviderItem) obj).isFollowed()) {
                ids.add(i);
            }
        }
        for (int position : ids) {
            Object obj = items.get(position);
            if (obj instanceof NewsProviderItem) {
                NewsProviderItem item = (NewsProviderItem) obj;
                item.setFollowed(true);
                items.set(position, item);
            }
        }
        hasSelection.onNext(false);
        dirty.onNext(true);
        return true;
    }

    protected void setItems(List<NewsProviderItem> result) {
        items.clear();
        items.add(new HeaderItem(StringRes.newsProvidersHeader));
        items.addAll(result);
        updateSaveEnabled();
    }

    /**
     * Replaces the stored disabled set with the currently unfollowed ids and returns their count.
     */
    protected int saveSelection() {
        Set<String> ids = getUnselectedIds();
        prefs.setDisabledNewsProviders(ids);
        return ids.size();
    }
}
