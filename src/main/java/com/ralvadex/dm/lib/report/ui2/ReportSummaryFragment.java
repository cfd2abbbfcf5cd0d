/*
 * Shows opening hours and a summary figure from LegalViewModel. onViewCreated wires the close
 * button to router.goBack, builds the list with a work-day renderer, and then subscribes to
 * observeOpeningHours. Each emission replaces the list items and, when the summary is non-empty,
 * formats it into the price text.
 */
package com.ralvadex.dm.lib.report.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.core.collections.ObservableList;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;
import com.ralvadex.dm.lib.features.dealers.adapter.WorkDayAdapter;
import com.ralvadex.dm.lib.legal.LegalViewModel;
import com.ralvadex.dm.lib.legal.OpeningHours;

import java.text.DecimalFormat;

public class ReportSummaryFragment extends BaseFragment {

    LegalViewModel presenter;
    Navigator router;
    DateTextFormatter dateFormatter;


    private ImageView closeButton;
    private RecyclerView recyclerView;
    private MultiTypeAdapter adapter;
    private TextView priceView;
    /**
     * Positive numbers get a plus sign and thousands grouping; the negative pattern only supplies
     * the minus prefix. For example, 1234.7 becomes "+1,235" and -1234 becomes "-1,234".
     */
    private DecimalFormat priceFormat=new DecimalFormat("+#,##0;-#");

    private void onCloseClick(View v) {
        router.goBack();
    }

    /**
     * An empty summary leaves the previous price text unchanged. A non-empty summary that is not
     * numeric makes Double.valueOf throw NumberFormatException.
     */
    private void showSummary(OpeningHours data) {
        adapter.setItems(new ObservableList<>(data.getWorkDays()));
        if (!data.getSummary().isEmpty()) {
            priceView.setText(String.format(getString(StringRes.summaryFormat),
                    priceFormat.format(Double.valueOf(data.getSummary()))));
        }
    }

    /**
     * Uses getView, so it must run after the view exists; onViewCreated calls it before the
     * subscription that feeds the adapter.
     */
    protected void setupRecycler() {
        recyclerView = getView().findViewById(ViewIds.recyclerView);
        adapter = new MultiTypeAdapter<>();
        adapter.registerRenderer(new WorkDayAdapter(getHostActivity(), 16, dateFormatter));
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragmentReportSummary, container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        closeButton = view.findViewById(ViewIds.closeButton);
        closeButton.setOnClickListener(this::onCloseClick);
        priceView = view.findViewById(ViewIds.priceText);
        setupRecycler();
        // The adapter must already be set up here, because showSummary writes to it on each
        // emission.
        addDisposables(presenter.observeOpeningHours()
                .subscribe(this::showSummary));
    }

    @Override
    protected Integer getTitleRes() {
        return StringRes.summaryTitle;
    }
}
