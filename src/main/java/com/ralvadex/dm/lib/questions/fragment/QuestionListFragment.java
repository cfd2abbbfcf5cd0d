/*
 * Shows a chat-style list of questions for a dealer and forwards user input to a ChatViewModel
 * that is injected before onCreate. The view model owns the data. The fragment restores the view
 * model's state from the arguments, seeds the adapter with its messages, refreshes it on each
 * start, and turns its four Rx streams into UI updates on the main thread. Text typed in the input
 * box goes to the view model, which may send text back. A row click asks it to copy the message,
 * and the toolbar menu opens dealer details.
 */
package com.ralvadex.dm.lib.questions.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.DealerPopupTitles;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.DataContainer;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.commons.ui.text.SimpleTextWatcher;
import com.ralvadex.dm.lib.commons.widget.EventContainerView;
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.chat.messages.MessageAdapter;
import com.ralvadex.dm.lib.questions.model.QuestionItem;
import com.ralvadex.dm.lib.chat.screens.ChatViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import timber.log.Timber;

public class QuestionListFragment extends BaseFragment  {

    private EditText searchInput;
    private DataContainer dataContainer;
    private RecyclerView recyclerView;
    private Toolbar toolbar;
    private EventContainerView eventView;

    private MultiTypeAdapter<QuestionItem> adapter;

    /**
     * Set by the members injector, and must be set before onCreate, which uses it at once.
     */
    ChatViewModel presenter;
    DateTextFormatter binder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // Only a fragment created with arguments restores view-model state; otherwise restoreState
        // is not called.
        if (getArguments() != null) {
            presenter.restoreState(getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.w0, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerPresenter(presenter);

        searchInput = (EditText) view.findViewById(ViewIds.z2);
        dataContainer = (DataContainer) view.findViewById(ViewIds.y2);
        recyclerView = (RecyclerView) view.findViewById(ViewIds.A2);
        toolbar = (Toolbar) view.findViewById(ViewIds.Bg);
        eventView = (EventContainerView) view.findViewById(ViewIds.wa);

        // Views must be bound before these calls, and setupList must run before the adapter is
        // filled below, because setupList creates the adapter.
        setupSearch();
        setupToolbar();
        setupList(view.getContext());

        adapter.setItems(presenter.getMessages());

        // Each stream is moved to the main thread before it touches views; errors are only logged,
        // and an error ends that subscription.
        addDisposables(new Disposable[]{
                presenter.observeMessageSent()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::onDataAdded, (Consumer<Throwable>) Timber::e),
                presenter.observeState()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::showDataState, (Consumer<Throwable>) Timber::e),
                presenter.observeInput()
                        .filter(input -> hasTextChanged(input))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::showText, (Consumer<Throwable>) Timber::e),
                presenter.observeCopyRequests()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::showEvent, (Consumer<Throwable>) Timber::e)});
    }

    /**
     * Filters out text the view model sends back unchanged: setting identical text would fire
     * afterTextChanged again, send it back to the view model and move the cursor, so only
     * differing text is applied.
     */
    private boolean hasTextChanged(String input) {
        return !searchInput.getText().toString().equals(input);
    }

    private void selectItem(QuestionItem item) {
        presenter.copyMessage(item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This method is also the toolbar's menu listener, so toolbar items go through this same
        // check.
        if (item.getItemId() == ViewIds.o) {
            presenter.openDealerDetails();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected Integer getMenuResId() {
        return StringRes.M5;
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.refresh();
    }

    private void onDataAdded(Object data) {
        scrollToBottom();
    }

    protected void scrollToBottom() {
        // Posted so the scroll runs after the RecyclerView has handled the change that added the
        // item, when the item count is current.
        recyclerView.post(this::scrollToEnd);
    }

    private void scrollToEnd() {
        recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    protected void showDataState(LoadState state) {
        dataContainer.setDataState(state);
    }

    protected void showText(String text) {
        searchInput.setText(text);
    }

    protected void showEvent(Object event) {
        // The event's value is ignored; each copy request just shows the event view for four
        // seconds.
        eventView.showForSeconds(4L);
    }

    protected void setupSearch() {
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEND);
        searchInput.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // The view model handles the keyboard's send action itself.
        searchInput.setOnEditorActionListener(presenter);
        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                presenter.onInputChanged(s);
            }
        });
    }

    protected void setupList(Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Reverse layout places adapter position 0 at the bottom of the list.
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = createAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    protected MultiTypeAdapter<QuestionItem> createAdapter(Context context) {
        MultiTypeAdapter<QuestionItem> adapter = new MultiTypeAdapter<>();
        // One renderer handles every row; its click callback goes to selectItem, and it formats
        // dates with the injected binder.
        adapter.registerRenderer(new MessageAdapter(context, this::selectItem, binder));
        return adapter;
    }

    private void onBackClicked(View view) {
        getActivity().onBackPressed();
    }

    protected void setupToolbar() {
        // presenter.dealer must be non-null by now, or getName throws.
        toolbar.setTitle(presenter.dealer.getName());
        toolbar.setNavigationOnClickListener(this::onBackClicked);
        toolbar.inflateMenu(DealerPopupTitles.B);
        toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);
    }

}
