/*
 * Inflates one chat message row and styles it for the start or end side. The adapter calls exactly
 * one of alignStart or alignEnd on every bind. Each of them sets the background, text and link
 * colours, gravity and both horizontal margins, so a recycled row keeps nothing from its previous
 * side.
 */
package com.ralvadex.dm.lib.chat.messages;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DimenIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;

class MessageViewHolder extends RecyclerView.ViewHolder {

    TextView timeView;
    TextView messageView;

    MessageViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        super(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.itemChatMessage, parent, false));

        timeView = itemView.findViewById(ViewIds.textTime);
        messageView = itemView.findViewById(ViewIds.textMessage);
    }

    private int resolveColor(int resId) {
        return ContextCompat.getColor(itemView.getContext(), resId);
    }

    private int resolveDimension(int resId) {
        return itemView.getContext().getResources().getDimensionPixelSize(resId);
    }

    public void alignStart() {
        messageView.setBackgroundResource(DrawableRes.bgMessageStart);
        messageView.setTextColor(resolveColor(ColorIds.messageStartText));
        messageView.setLinkTextColor(resolveColor(ColorIds.messageStartText));

        // The cast requires the message view's parent in the row layout to be a LinearLayout;
        // otherwise it throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) messageView.getLayoutParams();
        layoutParams.gravity = Gravity.START;
        // The far margin goes on the side away from the bubble and the near margin on the bubble's
        // own side.
        layoutParams.setMarginEnd(resolveDimension(DimenIds.chatMessageFarMargin));
        layoutParams.setMarginStart(resolveDimension(DimenIds.chatMessageNearMargin));
        // Setting the params back applies the changed gravity and margins to the view.
        messageView.setLayoutParams(layoutParams);
    }

    public void alignEnd() {
        messageView.setBackgroundResource(DrawableRes.bgMessageEnd);
        messageView.setTextColor(resolveColor(ColorIds.messageEndText));
        messageView.setLinkTextColor(resolveColor(ColorIds.messageEndText));

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) messageView.getLayoutParams();
        layoutParams.gravity = Gravity.END;
        // Same steps as alignStart, with end-side resources and the two margins swapped.
        layoutParams.setMarginStart(resolveDimension(DimenIds.chatMessageFarMargin));
        layoutParams.setMarginEnd(resolveDimension(DimenIds.chatMessageNearMargin));
        messageView.setLayoutParams(layoutParams);
    }
}
