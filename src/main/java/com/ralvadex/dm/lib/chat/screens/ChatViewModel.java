/*
 * Drives the chat with one dealer. restoreState must run first: it sets the dealer, marks a
 * notification read, and reloads the message list each time the unread count emits. Loaded
 * questions become QuestionItems in an observable list, while subjects expose load state, input
 * text, a sent signal and copy events to the view. Sending trims and clears the input, posts the
 * text and reloads on success, or puts the text back on failure. The class also copies a message
 * to the clipboard and fetches full dealer details before opening their screen.
 */
package com.ralvadex.dm.lib.chat.screens;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.model.DealerFull;
import com.melvitec.sdk.model.Question;
import com.melvitec.sdk.repo.chat.ChatRepositoryRx;
import com.melvitec.sdk.repo.inbox.InboxRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.core.collections.ObservableList;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.rx.ErrorForwardingObserver;
import com.ralvadex.dm.lib.rx.ProgressSingleObserver;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.questions.model.QuestionItem;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ChatViewModel extends BaseViewModel
        implements TextView.OnEditorActionListener {

    /**
     * A BehaviorSubject replays the latest input to a newly subscribed view and lets sendMessage
     * read it synchronously with getValue.
     */
    private final BehaviorSubject<String> searchInputRelay = BehaviorSubject.create();
    private final BehaviorSubject<Object> messageSentRelay = BehaviorSubject.create();
    /**
     * Starts as BLANK so subscribers see a state before any load begins.
     */
    private final BehaviorSubject<LoadState> stateRelay = BehaviorSubject.createDefault(LoadState.BLANK);
    private final ObservableList<QuestionItem> messagesHolder = new ObservableList<>();
    private final PublishSubject<Object> copyRequests = PublishSubject.create();
    private final Navigator router;
    private final InboxRepositoryRx inboxRepository;
    private final ChatRepositoryRx chatRepository;
    private final DealersInteractor dealerRepository;

    /**
     * Null until restoreState reads it. Every repository call dereferences it, so loading, sending
     * or opening details before that throws NullPointerException.
     */
    public Dealer dealer;

    public ChatViewModel(BaseActivity baseActivity,
                         UserSessionManager sessionManager,
                         Navigator navigator,
                         InboxRepositoryRx inboxRepository,
                         ChatRepositoryRx chatRepository,
                         DealersInteractor dealerRepository) {
        super(baseActivity, sessionManager);

        this.router = navigator;
        this.inboxRepository = inboxRepository;
        this.chatRepository = chatRepository;
        this.dealerRepository = dealerRepository;
    }

    // each item also gets the question before it
    private List<QuestionItem> toChatItems(List<Question> data) {
        List<QuestionItem> items = new ArrayList<>();

        // For [a, b, c] this yields (a, null), (b, a), (c, b), and an empty list yields an empty
        // list.
        for (int i = 0; i < data.size(); i++) {
            Question prevItem = i == 0 ? null : data.get(i - 1);
            Question item = data.get(i);
            items.add(new QuestionItem(item, prevItem));
        }

        return items;
    }

    // puts the unsent text back into the input
    private void onSendFailed(String message, Throwable e) {
        // Receives the trimmed text, so leading or trailing spaces in the original input are not
        // restored.
        searchInputRelay.onNext(message);
    }

    private void loadMessages() {
        stateRelay.onNext(LoadState.LOADING);

        addDisposable(chatRepository.getQuestions(dealer.getId())
                .map(this::toChatItems)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onMessagesLoaded, this::onLoadFailed));
    }

    private void onMessagesLoaded(List<QuestionItem> items) {
        if (!items.isEmpty()) {
            // Emits only when at least one message loaded; an empty chat sends no signal.
            messageSentRelay.onNext(new Object());
        }

        messagesHolder.setItems(items);
        stateRelay.onNext(items.isEmpty() ? LoadState.EMPTY : LoadState.READY);
    }

    private void onLoadFailed(Throwable e) {
        timber.log.Timber.e(e, "Can't load chat messages");
        stateRelay.onNext(LoadState.fromError(e));
    }

    public void sendMessage() {
        String message = searchInputRelay.getValue();
        if (message == null) return;

        String text = message.trim();

        if (text.length() == 0) return;

        // The input is cleared before the request, and onSendFailed refills it if the request
        // errors.
        searchInputRelay.onNext("");

        addDisposable(chatRepository.sendQuestion(dealer.getId(), text)
                .doOnError(e -> onSendFailed(text, e))
                .andThen(io.reactivex.Completable.fromAction(this::loadMessages))
                .subscribe(() -> {
                }, timber.log.Timber::e));
    }

    public void onInputChanged(CharSequence text) {
        searchInputRelay.onNext(text.toString());
    }

    public void openDealerDetails() {
        ProgressSingleObserver<DealerFull> callback =
                new ProgressSingleObserver<DealerFull>(getBaseActivity(), getErrorHandler()) {
                    @Override
                    public void onSuccess(DealerFull value) {
                        super.onSuccess(value);
                        // Runs once the full dealer arrives on the main thread, after
                        // super.onSuccess has done its handling.
                        router.navigateTo(ServiceLocator.dealersHolder.dealerInfoScreen(value));
                    }
                };

        dealerRepository.getDealerFull(dealer.getId())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(callback);
        // The cast lets the observer be tracked by addDisposable alongside the view model's other
        // subscriptions.
        addDisposable((Disposable) callback);
    }

    public Observable<Object> observeMessageSent() {
        return messageSentRelay.hide();
    }

    public Observable<LoadState> observeState() {
        return stateRelay.hide();
    }

    public Observable<String> observeInput() {
        return searchInputRelay.hide();
    }

    public Observable<Object> observeCopyRequests() {
        return copyRequests.hide();
    }

    public ObservableList<QuestionItem> getMessages() {
        return messagesHolder;
    }

    public void restoreState(Bundle bundle) {
        Objects.requireNonNull(ServiceLocator.dealersHolder);
        // This key matches the one DealerSearchScreen uses when it opens the chat.
        dealer = (Dealer) bundle.getSerializable("DEALER");
        Objects.requireNonNull(ServiceLocator.dealersHolder);
        final String notificationId = bundle.getString("NOTIFICATION_ID");

        if (notificationId != null) {
            // Completion is ignored and errors are only logged.
            addDisposable(inboxRepository.markAsRead(notificationId)
                    .subscribe(() -> {
                    }, timber.log.Timber::e));
        }

        // messages are reloaded whenever the unread count changes
        ErrorForwardingObserver<Integer> unreadObserver =
                new ErrorForwardingObserver<Integer>(getBaseActivity(), getErrorHandler()) {

                    @Override
                    public void onNext(Integer count) {
                        super.onNext(count);
                        loadMessages();
                    }
                };

        inboxRepository.observeUnreadCount()
                .onErrorReturnItem(0)
                .subscribeWith(unreadObserver);
        addDisposable((Disposable) unreadObserver);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent e) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendMessage();
            // Returning true consumes the send action. Any other action returns false, so the
            // editor handles it normally.
            return true;
        }

        return false;
    }

    public void copyMessage(QuestionItem question) {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

        // The clip has an empty label and the title as its text. copyRequests fires only after the
        // clipboard is set.
        ClipData clipData = ClipData.newPlainText("", question.getTitle());
        clipboard.setPrimaryClip(clipData);

        copyRequests.onNext(new Object());
    }

    public void refresh() {
        loadMessages();
    }
}
