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

import g.a.b0.c_2;
import g.a.j0.a;
import g.a.j0.b;
import g.a.o;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Holds chat state for a single dealer. dealer must be set through restoreState before any load,
 * send or details call, or they throw NullPointerException.
 */
public class ChatViewModel extends BaseViewModel
        implements TextView.OnEditorActionListener {

    private final a<String> searchInputRelay = a.U0();
    private final a<Object> messageSentRelay = a.U0();
    /**
     * Starts as BLANK so observers get a value before the first load.
     */
    private final a<LoadState> stateRelay = a.V0(LoadState.BLANK);
    private final ObservableList<QuestionItem> messagesHolder = new ObservableList<>();
    private final b<Object> copyRequests = b.U0();
    private final Navigator router;
    private final InboxRepositoryRx inboxRepository;
    private final ChatRepositoryRx chatRepository;
    private final DealersInteractor dealerRepository;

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

        for (int i = 0; i < data.size(); i++) {
            // The first question has no predecessor and gets null, so it always starts a new day
            // group.
            Question prevItem = i == 0 ? null : data.get(i - 1);
            Question item = data.get(i);
            items.add(new QuestionItem(item, prevItem));
        }

        return items;
    }

    // puts the unsent text back into the input
    private void onSendFailed(String message, Throwable e) {
        // Put back only on failure, because sendMessage clears the input before the request.
        searchInputRelay.e(message);
    }

    private void loadMessages() {
        stateRelay.e(LoadState.LOADING);

        addDisposable(chatRepository.getQuestions(dealer.getId())
                .y(this::toChatItems)
                .B(g.a.a0.c.a.a())
                .L(this::onMessagesLoaded, this::onLoadFailed));
    }

    private void onMessagesLoaded(List<QuestionItem> items) {
        if (!items.isEmpty()) {
            // Fired only when there are messages, so the view can react to new content without
            // acting on an empty list.
            messageSentRelay.e(new Object());
        }

        messagesHolder.e(items);
        stateRelay.e(items.isEmpty() ? LoadState.EMPTY : LoadState.READY);
    }

    private void onLoadFailed(Throwable e) {
        m.a.a.f(e, "Can't load chat messages");
        stateRelay.e(LoadState.fromError(e));
    }

    public void sendMessage() {
        // Null until the first input or restore, in which case nothing is sent.
        String message = searchInputRelay.W0();
        if (message == null) return;

        String text = message.trim();

        if (text.length() == 0) return;

        // Cleared before the request so a second send action cannot submit the same text again.
        searchInputRelay.e("");

        // Messages reload only after a successful send; an error skips the reload and goes to the
        // logging handler.
        addDisposable(chatRepository.sendQuestion(dealer.getId(), text)
                .r(e -> onSendFailed(text, e))
                .c(g.a.b.w(this::loadMessages))
                .F(() -> {
                }, m.a.a::e));
    }

    public void onInputChanged(CharSequence text) {
        searchInputRelay.e(text.toString());
    }

    public void openDealerDetails() {
        ProgressSingleObserver<DealerFull> callback =
                new ProgressSingleObserver<DealerFull>(getBaseActivity(), getErrorHandler()) {
                    @Override
                    public void onSuccess(DealerFull value) {
                        super.onSuccess(value);
                        router.navigateTo(ServiceLocator.dealersHolder.dealerInfoScreen(value));
                    }
                };

        dealerRepository.getDealerFull(dealer.getId())
                .B(g.a.a0.c.a.a())
                .O(callback);
        addDisposable((c_2) callback);
    }

    public o<Object> observeMessageSent() {
        return messageSentRelay.f0();
    }

    public o<LoadState> observeState() {
        return stateRelay.f0();
    }

    public o<String> observeInput() {
        return searchInputRelay.f0();
    }

    public o<Object> observeCopyRequests() {
        return copyRequests.f0();
    }

    public ObservableList<QuestionItem> getMessages() {
        return messagesHolder;
    }

    public void restoreState(Bundle bundle) {
        Objects.requireNonNull(ServiceLocator.dealersHolder);
        // Expects the "DEALER" key written by DealerSearchScreen.onDealerClicked.
        dealer = (Dealer) bundle.getSerializable("DEALER");
        Objects.requireNonNull(ServiceLocator.dealersHolder);
        final String notificationId = bundle.getString("NOTIFICATION_ID");

        if (notificationId != null) {
            addDisposable(inboxRepository.markAsRead(notificationId)
                    .F(() -> {
                    }, m.a.a::e));
        }

        // messages are reloaded whenever the unread count changes
        ErrorForwardingObserver<Integer> unreadObserver =
                new ErrorForwardingObserver<Integer>(getBaseActivity(), getErrorHandler()) {

                    @Override
                    public void e(Integer count) {
                        super.e(count);
                        loadMessages();
                    }
                };

        inboxRepository.observeUnreadCount()
                .s0(0)
                .H0(unreadObserver);
        addDisposable((c_2) unreadObserver);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent e) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendMessage();
            return true;
        }

        return false;
    }

    public void copyMessage(QuestionItem question) {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

        // Only the message title is copied; the empty label is kept as it is.
        ClipData clipData = ClipData.newPlainText("", question.getTitle());
        clipboard.setPrimaryClip(clipData);

        copyRequests.e(new Object());
    }

    public void refresh() {
        loadMessages();
    }
}
