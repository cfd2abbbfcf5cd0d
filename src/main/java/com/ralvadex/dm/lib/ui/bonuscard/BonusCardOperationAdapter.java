/*
 * A recycler adapter that shows a list of bonus card operations. Each row's title is the operation
 * description. Its amount gets a sign and a colour chosen by whether the operation type is
 * REMOVE_POINTS, and its date is converted to the user's local date before formatting. Both
 * colours are resolved once in the constructor and reused for every bind.
 */
package com.ralvadex.dm.lib.ui.bonuscard;

import android.content.Context;
import android.view.ViewGroup;

import com.melvitec.sdk.model.BonusCardOperationItem;
import com.melvitec.sdk.model.BonusCardOperationType;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.u.t.i0.reactive.NumberFormats;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;

public class BonusCardOperationAdapter extends BaseRecyclerAdapter<BonusCardOperationItem, OperationViewHolder> {
    private final DateTextFormatter formatter;
    private final int removePointsColor;
    private final int addPointsColor;

    public BonusCardOperationAdapter(Context context, DateTextFormatter formatter) {
        super(BonusCardOperationItem.class, context);
        this.formatter = formatter;

        // Colours are resolved once per adapter, so binding never looks up resources.
        removePointsColor = context.getResources().getColor(ColorIds.points_removed);
        addPointsColor = context.getResources().getColor(ColorIds.points_added);
    }

    @Override
    public OperationViewHolder onCreateViewHolder(ViewGroup parent) {
        return new OperationViewHolder(parent);
    }

    // In right-to-left layouts the sign follows the amount.
    protected String formatAmount(BonusCardOperationType operationType, Double amount) {
        // The number is formatted to two decimals before the sign is added.
        String amountText = NumberFormats.formatTwoDecimals(amount);
        boolean isRtl = DisplayUtils2.isRtl(getContext());
        // Only REMOVE_POINTS gets a minus sign, and every other type, including a null one, gets a
        // plus. For an amount text T, that gives "- T", or "T -" in right-to-left layouts.
        if (operationType == BonusCardOperationType.REMOVE_POINTS) {
            return isRtl ? amountText + " -" : "- " + amountText;
        } else {
            return isRtl ? amountText + " +" : "+ " + amountText;
        }
    }

    @Override
    public void bindViewHolder(BonusCardOperationItem data, OperationViewHolder viewHolder) {
        viewHolder.titleView.setText(data.getDescription());
        // Uses the same REMOVE_POINTS test as formatAmount, so colour and sign always agree.
        if (data.getOperationType() == BonusCardOperationType.REMOVE_POINTS) {
            viewHolder.amountView.setTextColor(removePointsColor);
        } else {
            viewHolder.amountView.setTextColor(addPointsColor);
        }
        viewHolder.amountView
                .setText(formatAmount(data.getOperationType(), data.getAmount()));
        // The operation date is converted to the user's local date first, so the displayed day
        // follows the user's time zone.
        viewHolder.dateView.setText(formatter.formatDate(DateTimeUtilsKt.toUserLocalDate(data.getOperationDate())));
    }
}
