/*
 * Binds inbox messages to rows of a recycler list: onCreateViewHolder creates an InboxViewHolder,
 * and onBindViewHolder fills its views from one PushInboxMessageFull. Each bind sets every view it
 * touches, either to a value or to a cleared or default state, so a recycled row never keeps data
 * from its previous message. The event type decides the subtitle, the icon, the type label and the
 * count. Two private helpers derive the date and the time text through the injected
 * DateTextFormatter.
 */
package com.ralvadex.dm.lib.inbox.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.melvitec.sdk.model.PushInboxEventType;
import com.melvitec.sdk.model.PushInboxMessageFull;
import com.ralvadex.dm.lib.DrawableIds;
import com.ralvadex.dm.lib.StringIds;
import com.ralvadex.dm.lib.core.picasso.ImageLoader;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;
import com.ralvadex.dm.lib.app.view.OnItemClickListener;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;

import org.threeten.bp.Instant;

public class InboxMessageAdapter extends BaseRecyclerAdapter<PushInboxMessageFull, InboxViewHolder> {

    /**
     * Shared by both date helpers to turn converted dates and times into display text.
     */
    private final DateTextFormatter textFormatter;
    /**
     * Loaded once in the constructor and reused for every row, both while an image loads and when
     * a message has no usable image URL.
     */
    private Drawable placeholder;

    public InboxMessageAdapter(Context context,
                               OnItemClickListener l,
                               DateTextFormatter textFormatter) {
        super(PushInboxMessageFull.class, context, l);
        this.textFormatter = textFormatter;
        placeholder = context.getDrawable(DrawableIds.inboxPlaceholder);
    }

    @Override
    public InboxViewHolder onCreateViewHolder(ViewGroup parent) {
        return new InboxViewHolder(parent);
    }

    // Formats the dealer date when present, otherwise the creation date.
    private String dealerNameOf(PushInboxMessageFull message) {
        Instant createDate = message.getCreatedAt();
        Instant dealerDate = message.getDealerDate();
        // The dealer date wins whenever it is set, so a message with both dates shows the dealer
        // date. A message with neither date yields null, which leaves the text view empty.
        if (dealerDate != null) {
            return textFormatter.formatDate(DateTimeUtilsKt.toDate(dealerDate));
        }
        if (createDate != null) {
            return textFormatter.formatDate(DateTimeUtilsKt.toDate(createDate));
        }
        return null;
    }

    /**
     * Uses the same precedence as the helper above but converts with toTime and formatTime, so
     * dateText gets a time while dealerName gets the date. It returns null when neither instant is
     * set.
     */
    private String dateOf(PushInboxMessageFull message) {
        Instant createDate = message.getCreatedAt();
        Instant dealerDate = message.getDealerDate();
        if (dealerDate != null) {
            return textFormatter.formatTime(DateTimeUtilsKt.toTime(dealerDate));
        }
        if (createDate != null) {
            return textFormatter.formatTime(DateTimeUtilsKt.toTime(createDate));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(PushInboxMessageFull item, InboxViewHolder holder) {
        holder.title.setText(item.getTitle());
        // The subtitle is only set for dealer chat. Other types clear it, so recycled holders
        // drop any previous subtitle.
        if (item.getEventType() == PushInboxEventType.DEALER_CHAT) {
            holder.subtitle.setText(item.getText());
        } else {
            holder.subtitle.setText(null);
        }
        // Generic messages always get the fixed generic icon, even if they carry an image. Other
        // types load their image with the placeholder shown meanwhile, and fall back to the
        // placeholder when the image is null or its URL is empty.
        if (item.getEventType() == PushInboxEventType.GENERIC_MESSAGE) {
            holder.image.setImageResource(DrawableIds.inboxGenericMessage);
        } else {
            if (item.getImage() != null && !TextUtils.isEmpty(item.getImage().getUrl())) {
                ImageLoader.displayWithOptions(holder.image, item.getImage(), placeholder, true);
            } else {
                holder.image.setImageDrawable(placeholder);
            }
        }
        // The divider marks unread messages: it is visible while a message is unread and gone once
        // it is read.
        holder.divider.setVisibility(item.isRead() ? View.GONE : View.VISIBLE);
        // Confirmed and changed variants of a category share one label. The event type must not be
        // null here, because a Java switch on a null enum throws NullPointerException.
        switch (item.getEventType()) {
            case DEALER_CHAT:
                holder.type.setType(getContext().getString(StringIds.inboxTypeDealerChat));
                break;
            case PERSONAL_OFFER:
                holder.type.setType(getContext().getString(StringIds.inboxTypePersonalOffer));
                break;
            case SPECIAL_OFFER:
                holder.type.setType(getContext().getString(StringIds.inboxTypeSpecialOffer));
                break;
            case AUTO_PARTS_CONFIRMED:
            case AUTO_PARTS_CHANGED:
                holder.type.setType(getContext().getString(StringIds.inboxTypeAutoParts));
                break;
            case TEST_DRIVE_CONFIRM:
            case TEST_DRIVE_CHANGED:
                holder.type.setType(getContext().getString(StringIds.inboxTypeTestDrive));
                break;
            case PLAN_SERVICE_CONFIRM:
            case PLAN_SERVICE_CHANGED:
                holder.type.setType(getContext().getString(StringIds.inboxTypePlanService));
                break;
            case INSURANCE_CONFIRM:
            case INSURANCE_CHANGED:
                holder.type.setType(getContext().getString(StringIds.inboxTypeInsurance));
                break;
            case SERVICE_CONFRIM:
            case SERVICE_CHANGED:
                holder.type.setType(getContext().getString(StringIds.inboxTypeService));
                break;
            case CREDIT_CONFIRM:
            case CREDIT_CHANGED:
                holder.type.setType(getContext().getString(StringIds.inboxTypeCredit));
                break;
            case LIFESTYLE_CONFIRM:
            case LIFESTYLE_CHANGED:
                holder.type.setType(getContext().getString(StringIds.inboxTypeLifestyle));
                break;
            case GENERIC_MESSAGE:
                holder.type.setType(getContext().getString(StringIds.inboxTypeGenericMessage));
                break;
            case UNKNOWN:
                holder.type.setType(getContext().getString(StringIds.inboxTypeUnknown));
                break;
        }
        // Only special offers show a count; other types pass false and null so that a recycled row
        // hides any earlier count.
        if (item.getEventType() == PushInboxEventType.SPECIAL_OFFER) {
            holder.type.setCount(true,item.getCount());
        } else {
            holder.type.setCount(false,null);
        }
        holder.dealerName.setText(dealerNameOf(item));
        holder.dateText.setText(dateOf(item));
    }
}
