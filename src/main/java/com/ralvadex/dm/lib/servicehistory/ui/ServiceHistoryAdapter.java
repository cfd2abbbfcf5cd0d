/*
 * Binds service history entries into list rows, each showing the entry number, its total sum
 * formatted in the entry's currency, the dealer name and the date converted with toUserLocalDate
 * and formatted by the label mapper.
 */
package com.ralvadex.dm.lib.servicehistory.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.melvitec.sdk.model.ServiceHistoryItemBaseV1;
import com.ralvadex.dm.lib.app.view.OnItemClickListener;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;

public class ServiceHistoryAdapter extends BaseRecyclerAdapter<ServiceHistoryItemBaseV1, ServiceHistoryViewHolder> {

    private CurrencyFormatter formatter;
    private DateTextFormatter labelMapper;

    public ServiceHistoryAdapter(Context context, CurrencyFormatter formatter, DateTextFormatter labelMapper, OnItemClickListener<ServiceHistoryItemBaseV1> itemClickListener) {
        super(ServiceHistoryItemBaseV1.class, context, itemClickListener);
        this.formatter = formatter;
        this.labelMapper = labelMapper;
    }

    @Override
    public ServiceHistoryViewHolder createViewHolder(ViewGroup parent) {
        return new ServiceHistoryViewHolder(parent);
    }

    @Override
    public void bindViewHolder(ServiceHistoryItemBaseV1 item, ServiceHistoryViewHolder holder) {
        // Prefixes the number with a hash sign, so number 1045 shows as #1045.
        holder.title.setText(String.format("#%s", item.getNumber()));
        // Rows without a total hide the sum view instead of showing an empty label, and the else
        // branch resets visibility on recycled holders.
        if (item.getTotalSum() != null) {
            holder.date.setText(formatter.formatCurrency(item.getTotalSum(), item.getCurrencyCode()));
            holder.date.setVisibility(View.VISIBLE);
        } else {
            holder.date.setVisibility(View.GONE);
        }
        // The mileage and price fields hold the dealer and date views looked up in
        // ServiceHistoryViewHolder, so they show the dealer name and the date.
        holder.mileage.setText(item.getDealer().getName());
        holder.price.setText(labelMapper.formatDate(DateTimeUtilsKt.toUserLocalDate(item.getDate())));
    }
}
