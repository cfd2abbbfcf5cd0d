/*
 * Binds sales-company rows in a recycler list. Each CompanyListItem is shown as its country's name
 * and flag. The logo and check mark are visible only when the item's selected flag is set. Tapping
 * a row hands the bound item to the consumer given at construction, which is how a caller learns
 * of a choice.
 */
package com.ralvadex.dm.lib.salescompany.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvitec.sdk.model.NationalSalesCompanyWithCountry;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.functional.ValueConsumer;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.country.codes.CountryCodeLookup;

public class CompanyAdapter extends BaseRecyclerAdapter<CompanyListItem, CompanyViewHolder> {

    /**
     * Receives the item of a tapped row, once per click.
     */
    private final ValueConsumer<CompanyListItem> listener;

    public CompanyAdapter(final Context context,
                          final ValueConsumer<CompanyListItem> listener) {
        // Passing CompanyListItem.class ties this adapter to items of that type in the base
        // adapter.
        super(CompanyListItem.class, context);
        this.listener = listener;
    }

    private void onItemClicked(CompanyListItem item, final View view) {
        this.listener.accept(item);
    }

    @Override
    public CompanyViewHolder onCreateViewHolder(final ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        return new CompanyViewHolder(inflater.inflate(LayoutIds.companyListItem, parent, false));
    }

    @SuppressLint("InflateParams")
    @Override
    public void onBindViewHolder(CompanyListItem item, final CompanyViewHolder viewHolder) {

        // The item's company must be a NationalSalesCompanyWithCountry; any other subtype makes
        // this cast throw when the row binds.
        NationalSalesCompanyWithCountry bindedItem =
                (NationalSalesCompanyWithCountry)item.company;

        // The click listener is set again on every bind, because a recycled holder would otherwise
        // still report the item it showed before.
        viewHolder.rowView.setOnClickListener(view -> onItemClicked(item, view));
        viewHolder.nameView.setText(bindedItem.getCountry().getName());
        viewHolder.flagView.setImageResource(
                CountryCodeLookup.getCountryStringRes(bindedItem.getCountry().getCountryCode()));

        // Both visibilities are set in both cases, so a recycled holder never keeps the marks of a
        // row that was selected earlier.
        viewHolder.logoView.setVisibility(item.selected ? View.VISIBLE : View.GONE);
        viewHolder.checkMarkView.setVisibility(item.selected ? View.VISIBLE : View.GONE);
    }
}
