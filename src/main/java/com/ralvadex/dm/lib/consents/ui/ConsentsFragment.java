/*
 * Shows the consents editor's items in a RecyclerView and reflects the view model's state: load
 * states go to a DataContainer, and loading flags show or hide the host activity's progress
 * dialog. The view model is injected into the package-private field before onCreate registers it
 * as presenter. onViewCreated then finds the views, subscribes to the two streams and builds the
 * list. Saving is started from both the retry row and the action button.
 */
package com.ralvadex.dm.lib.consents.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvitec.sdk.model.CommunicationChannelConsent;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.DataContainer;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.features.news.ui.ListDividerDecoration;
import com.ralvadex.dm.lib.consents.adapter.CommunicationChannelConsentAdapter;
import com.ralvadex.dm.lib.consents.adapter.ExplicitConsentAdapter;
import com.ralvadex.dm.lib.consents.adapter.UserExplicitConsentAdapter;
import com.ralvadex.dm.lib.consents.editor.ConsentsEditorViewModel;
import com.ralvadex.dm.lib.consents.model.Consent;
import com.ralvadex.dm.lib.consents.model.DeviceConsent;
import com.ralvadex.dm.lib.consents.model.DeviceConsent2;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;
import com.ralvadex.dm.lib.u.view.delegates.retry.ClickableItemDelegate;
import com.ralvadex.dm.lib.u.view.delegates.retry.RetryItem;
import com.ralvadex.dm.lib.ui.list.title.ContextItemDelegate;

/**
 * A list of consents
 */
public class ConsentsFragment extends BaseFragment {

  /**
   * Stays null unless ConsentsFragmentInjector has run on this fragment before onCreate.
   */
  ConsentsEditorViewModel viewModel;

  private DataContainer dataContainer;
  private RecyclerView recyclerView;

  private MultiTypeAdapter adapter;

  /**
   * Does nothing when there is no host activity or it has no progress dialog; hide keeps the
   * dialog instance for the next show. A null Boolean would throw on unboxing.
   */
  protected void setLoadingVisible(Boolean isLoading) {
    if (getHostActivity() != null) {
      Dialog progressDialog = getHostActivity().getProgressDialog();
      if (progressDialog != null) {
        if (isLoading) {
          progressDialog.show();
        } else {
          progressDialog.hide();
        }
      }
    }
  }

  protected void setupList() {
    adapter = new MultiTypeAdapter();

    // Items come straight from the view model; onResume calls notifyDataSetChanged so that the
    // list redraws whatever those items hold at that time.
    adapter.setItems(viewModel.getItems());

    adapter.registerRenderer(new ContextItemDelegate(getContext()));
    adapter.registerRenderer(new UserExplicitConsentAdapter(Consent.class, getContext()));
    adapter.registerRenderer(new ExplicitConsentAdapter(DeviceConsent2.class, getContext()));
    adapter
        .registerRenderer(new CommunicationChannelConsentAdapter(CommunicationChannelConsent.class, getContext()));

    adapter.registerRenderer(new ClickableItemDelegate(RetryItem.class, getContext(),
        this::retry));

    // With false, RecyclerView measures itself again when the number of rows changes.
    recyclerView.setHasFixedSize(false);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.addItemDecoration(new ListDividerDecoration(getContext()));

    recyclerView.setAdapter(adapter);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    registerPresenter(viewModel);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(LayoutIds.fragment_consents, container, false);
  }

  @Override
  public void onResume() {
    super.onResume();

    // adapter is built in onViewCreated, which the lifecycle runs before onResume.
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    dataContainer = (DataContainer) view.findViewById(ViewIds.data_container);

    // dataContainer is assigned just above because renderState can be called as soon as these
    // subscriptions deliver.
    addDisposables(
        viewModel.getUiEvents().subscribe(this::renderState),
        viewModel.getLoading().subscribe(this::setLoadingVisible)
    );

    // Must be found before setupList, which configures this view.
    recyclerView = (RecyclerView) view.findViewById(ViewIds.recycler_view);

    setupList();
    // The action button confirms the consents as toggled, as the retry item does.
    view.findViewById(ViewIds.action_button).setOnClickListener(v -> retry());
  }

  private void retry() {
    viewModel.saveConsents();
  }

  protected void renderState(LoadState loadState) {
    dataContainer.setDataState(loadState);
  }
}
