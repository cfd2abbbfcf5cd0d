/*
 * Binds question items into chat rows. Each item's title becomes the message text, and its hidden
 * flag puts the row on the start or end side of the MessageViewHolder. A time label appears only
 * on items flagged as a new day. A long press hands the item to the selection listener supplied by
 * the owner. Label dates go through the injected formatter, which picks a format by comparing each
 * date with the day captured when the adapter was built.
 */
package com.ralvadex.dm.lib.chat.messages;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.dm.lib.commons.ui.PressStateTouchListener;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;
import com.ralvadex.dm.lib.functional.ValueConsumer;
import com.ralvadex.dm.lib.questions.model.QuestionItem;

import org.threeten.bp.LocalDateTime;

public class MessageAdapter extends BaseRecyclerAdapter<QuestionItem, MessageViewHolder> {

    private final ValueConsumer<QuestionItem> selectionListener;
    private final DateTextFormatter dateFormatter;
    /**
     * Day-of-year of the device clock at construction. It is never refreshed, so every row is
     * compared against that one day.
     */
    private final int currentDayOfYear;

    public MessageAdapter(Context context,
                          ValueConsumer<QuestionItem> selectionListener,
                          DateTextFormatter dateFormatter) {
        super(QuestionItem.class, context);

        this.currentDayOfYear = LocalDateTime.now().getDayOfYear();
        this.selectionListener = selectionListener;
        this.dateFormatter = dateFormatter;
    }

    /**
     * Only the day-of-year number is compared. For an adapter built on day 45, a timestamp on day
     * 45 goes to formatDayMonth and one on day 46 goes to formatDate.
     */
    private String formatTimestamp(LocalDateTime timestamp) {
        if (timestamp.getDayOfYear() == currentDayOfYear) {
            return dateFormatter.formatDayMonth(timestamp);
        } else {
            return dateFormatter.formatDate(timestamp);
        }
    }

    private boolean onMessageLongClick(QuestionItem question,
                                       PressStateTouchListener touchListener,
                                       View view) {
        selectionListener.accept(question);
        // Marks this row's own touch listener as pressed, and returning true consumes the long
        // press.
        touchListener.pressed = true;
        return true;
    }

    @Override
    public MessageViewHolder createViewHolder(ViewGroup parent) {
        return new MessageViewHolder(parent);
    }

    @Override
    public void bindViewHolder(QuestionItem item, MessageViewHolder holder) {
        // LinkMovementMethod makes links inside the title clickable; it is set again on every
        // bind.
        holder.messageView.setMovementMethod(LinkMovementMethod.getInstance());
        holder.messageView.setText(item.getTitle());

        // A fresh listener is made per bind, so a recycled holder drops the press state of the
        // item it showed before.
        PressStateTouchListener touchListener = new PressStateTouchListener();
        holder.messageView.setOnLongClickListener(view -> onMessageLongClick(item, touchListener, view));
        holder.messageView.setOnTouchListener(touchListener);

        if (item.isHidden()) {
            holder.alignStart();
        } else {
            holder.alignEnd();
        }

        // the time label is only shown on the first message of a day
        if (item.isNewDay()) {
            holder.timeView.setVisibility(View.VISIBLE);
            // The item's date is converted to a LocalDateTime before formatTimestamp picks the
            // format.
            holder.timeView.setText(formatTimestamp(DateTimeUtilsKt.toUserDateTime(item.getDate())));
        } else {
            holder.timeView.setVisibility(View.GONE);
        }
    }
}
