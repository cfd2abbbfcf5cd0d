/*
 * Base for list screens: onLoad subscribes to the subclass's itemsStream on the main thread and
 * sets the empty and loading flags for each emitted list. It then pushes the list into the shared
 * CompositeAdapter. The subscription joins the view model's disposables, so clearing them stops
 * updates.
 */
package com.ralvadex.dm.lib.rx.callbacks;

import android.os.Bundle;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.rx.ErrorForwardingObserver;

import io.reactivex.Observable;

import java.util.List;

public abstract class ListViewModel<T> extends NavigableViewModel {

    public ListViewModel(BaseActivity activity, UserSessionManager navigator) {
        super(activity, navigator);
    }

    public abstract Observable<List<T>> itemsStream();

    public abstract void onItemClick(T item);

    @Override
    public void onLoad(Bundle savedInstanceState) {
        setEmpty(false);
        Observable<List<T>> source = itemsStream().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ErrorForwardingObserver<List<T>> observer =
                new ErrorForwardingObserver<List<T>>(getBaseActivity(), getNavigator()) {
                    @Override
                    public void onNext(List<T> list) {
                        super.onNext(list);
                        setEmpty(true);
                        setLoading(list.isEmpty());
                        showItems(list);
                    }
                };
        source.subscribeWith(observer);
        // The observer is a Disposable here, and each onLoad call adds a new subscription;
        // clearSearch clears the disposables before calling onLoad again.
        addDisposable(observer);
    }

    protected void showItems(List<T> items) {
        // An empty list leaves the adapter and its current items untouched.
        if (! items.isEmpty()) {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }
}
