package com.ralvadex.dm.lib.commons.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.app.view.SimpleRecyclerAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * SelectionDialog for select an item from a recycler view. The dislog shows
 * a title, a list of elements and a button for dismiss.
 * <p>
 * When a {@link Callback2} is set after any interaction (select item,
 * cancel, etc) the callback will be notified of the selection done
 */
public class SelectionDialog <T> {

    public interface Callback2<T> {
        void onSelected(T item);
        void onCancel();
    }

    /**
     * A Callback2 that takes the choice as onItemSelected.
     */
    public interface Callback<T> extends Callback2<T> {
        void onItemSelected(T item);

        @Override
        default void onSelected(T item) {
            onItemSelected(item);
        }
    }

    protected RecyclerView recyclerView;
    private MaterialDialog dialog;
    private TextView titleView;
    private TextView emptyView;
    private ProgressBar progressBar;
    protected SimpleRecyclerAdapter<T> adapter;
    protected boolean cancelable;
    protected boolean autoDismiss;
    protected Callback2<T> callback;
    private Disposable subscription;

    public SelectionDialog(Context context, SimpleRecyclerAdapter<T> adapter, String title, boolean cancelable, boolean autoDismiss) {
        this.adapter = adapter;
        this.cancelable = cancelable;
        this.autoDismiss = autoDismiss;

        // setupDialog must run before emptyView is used, because it assigns the views.
        setupDialog(context, title);

        // No subscription, the adapter already holds the items
        emptyView.setVisibility(this.adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    public SelectionDialog(Context context, SimpleRecyclerAdapter<T> adapter, String title) {
        this(context, adapter, title, true, true);
    }

    /**
     * This constructor always uses cancelable and autoDismiss set to true.
     */
    public SelectionDialog(Context context, SimpleRecyclerAdapter<T> adapter, Observable<List<T>> observable, String title) {
        this.adapter = adapter;
        this.cancelable = true;
        this.autoDismiss = true;

        setupDialog(context, title);

        // The list stays hidden until the first emission. Each later emission replaces the items.
        showProgress();
        // The subscription is kept so that onDismiss can dispose of it.
        subscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(elements -> {
                    onDataLoaded(adapter, elements);
                }, error -> {
                    showContent();
                    emptyView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                });
    }

    /**
     * Hides the progress bar and shows the recycler and the empty view
     */
    private void showContent() {
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // The empty view is shown unconditionally here. onDataLoaded then sets its real visibility
        // from the item count.
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Setup the dialog content given the context and the dialogs title
     */
    private void setupDialog(Context context, String title) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.backgroundColor(ContextCompat.getColor(context, ColorIds.dialogBackground));
        builder.customView(LayoutIds.dialogSelection, false);
        // cancelable must be assigned before setupDialog is called, because it is read here.
        builder.cancelable(cancelable);

        dialog = builder.build();
        View view = dialog.getCustomView();

        titleView = view.findViewById(ViewIds.selectionTitle);
        recyclerView = view.findViewById(ViewIds.list);
        emptyView = view.findViewById(ViewIds.emptyText);
        Button cancelButton = view.findViewById(ViewIds.cancelButton);
        progressBar = view.findViewById(ViewIds.progressBar);

        titleView.setText(title);

        cancelButton.setOnClickListener(v -> onCancelClicked(v));

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // The adapter's listener is replaced, so a listener set on the adapter elsewhere is lost.
        adapter.setListener((object, idx) -> onItemSelected(object, idx));

        // Dismissing by any path disposes of the subscription, including item selection and back
        // press.
        dialog.setOnDismissListener(d -> onDismiss(d));
    }

    /**
     * When the cancel button is clicked, the dialog is closed if <code>autoDismiss</code> is
     * <code>true</code> and a {@link Callback2#onCancel()} is notified
     * if any
     */
    private void onCancelClicked(View view) {
        if (autoDismiss) {
            dialog.dismiss();
        }
        // onCancel is called even when autoDismiss keeps the dialog open. A back-press cancel does
        // not call it, because only this button does.
        if (callback != null) {
            callback.onCancel();
        }
    }

    /**
     * When an item is selected the elements is provided to any
     * Callback
     * and the dialog is closed
     */
    private void onItemSelected(Object object, int idx) {
        if (callback != null) {
            // This is an unchecked cast, so the adapter's items must really be of type T.
            callback.onSelected((T)object);
        }
        // Selection always closes the dialog, whatever autoDismiss is set to.
        dialog.dismiss();
    }

    /**
     * Unsubscribe the underlying subscription to prevent sequences running when the
     * dialog is closed
     */
    private void onDismiss(DialogInterface d) {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /**
     * Stops the progress bar and show the content on the recyclr view.
     */
    private void onDataLoaded(SimpleRecyclerAdapter<T> adapter, List<T> elements) {
        showContent();
        adapter.setItems(elements);
        emptyView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Hide and show the progress bar and hide all the content
     */
    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Dismiss the dialog
     */
    public void dismiss() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    /**
     * Set the callback to notify when an item is selected
     * or the dialog is cancelled
     */
    public void setCallback(Callback2<T> callback) {
        this.callback = callback;
    }

    /**
     * Shows the dialog
     */
    public void show() {
        if (this.dialog != null) {
            this.dialog.show();
        }
    }
}
