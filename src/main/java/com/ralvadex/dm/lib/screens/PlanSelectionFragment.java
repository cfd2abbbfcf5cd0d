/*
 * Shows membership plans as pages in a ViewPager with a page indicator, along with a list of
 * feature selections, a consent switch and an info text with two links, all driven by the plans
 * presenter. onViewCreated registers and starts the presenter, binds the views, then subscribes
 * eight presenter streams on the main thread, each logging its errors through Timber. Each plan
 * list rebuilds the pager, the confirm button sends the current page index to selectPlan, and the
 * switch reports consent back through setConsent. The links and the feature list are set up once,
 * after the subscriptions.
 */
package com.ralvadex.dm.lib.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melvitec.sdk.model.PlanSelection;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.dialogs.IconMessageDialog;
import com.ralvadex.dm.lib.commons.ui.DataContainer;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.commons.ui.SimpleViewPagerIndicator;
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.u.t.i0.reactive.LinkTextBuilder;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;
import com.ralvadex.dm.lib.membership.adapter.FeatureSelectionStatusAdapter;
import com.ralvadex.dm.lib.membership.adapter.PlanPagerAdapter;
import com.ralvadex.dm.lib.features.membership.presenter.MembershipPlansPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class PlanSelectionFragment extends BaseFragment {
  MembershipPlansPresenter presenter;
  /**
   * Handed to each new PlanPagerAdapter.
   */
  CurrencyFormatter formatter;

  private DataContainer dataContainer;
  private ViewPager pager;
  private SimpleViewPagerIndicator pagerIndicator;
  private RecyclerView recyclerView;
  private TextView infoView;
  private Button confirmButton;
  private View progressView;
  private SwitchCompat toggle;

  /**
   * Replaced with a new adapter each time a plan list arrives.
   */
  private PlanPagerAdapter pagerAdapter;
  private MultiTypeAdapter listAdapter;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(LayoutIds.fragment_plan_selection, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    registerPresenter(presenter);

    // The presenter is started before any view is bound or any stream is subscribed.
    presenter.start();

    dataContainer = view.findViewById(ViewIds.data_container);
    pager = view.findViewById(ViewIds.plans_pager);
    pagerIndicator = view.findViewById(ViewIds.pager_indicator);
    recyclerView = view.findViewById(ViewIds.features_list);
    view.findViewById(ViewIds.info_layout);
    infoView = view.findViewById(ViewIds.info_text);
    confirmButton = view.findViewById(ViewIds.confirm_button);
    // Shown or hidden by setProgressVisible from the consent-present stream.
    progressView = view.findViewById(ViewIds.consent_layout);
    toggle = view.findViewById(ViewIds.consent_switch);

    confirmButton.setOnClickListener(this::onConfirmClicked);
    view.findViewById(ViewIds.back_button).setOnClickListener(this::onCloseClicked);
    toggle.setOnCheckedChangeListener(this::onToggleChanged);

    // Every stream is observed on the main thread because each handler writes to views or opens
    // dialogs; an error is logged and ends only that one subscription.
    addDisposables(
        presenter.observeViewState().observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::showState,(throwable) -> {
              timber.log.Timber.e(throwable);
            }),
        presenter.observePlans().observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onPlansLoaded,(throwable) -> {
              timber.log.Timber.e(throwable);
            }),
        presenter.observePlanEnabled().observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::setInfoVisible,(throwable) -> {
              timber.log.Timber.e(throwable);
            }),
        presenter.observeMessage().observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::setConfirmText,(throwable) -> {
              timber.log.Timber.e(throwable);
            }),
        presenter.observeEulaNeeded().observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onFirstAlert,(throwable) -> {
              timber.log.Timber.e(throwable);
            }),
        presenter.observeAgreementMissing().observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onSecondAlert,(throwable) -> {
              timber.log.Timber.e(throwable);
            }),
        presenter.observeConsentPresent().observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::setProgressVisible,(throwable) -> {
              timber.log.Timber.e(throwable);
            }),
        presenter.observeConsentSelected().distinctUntilChanged().observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::setToggleChecked,(throwable) -> {
              timber.log.Timber.e(throwable);
            })
    );

    // The link text goes into infoView, whose visibility setInfoVisible controls; the feature list
    // is filled once from getFeatureSelections, not from a stream.
    showOptionsDialog();
    setupList();
  }

  /**
   * The string passed in is ignored; only which link was tapped matters.
   */
  private void onFirstOptionClicked(String result) {
    presenter.checkEula();
  }
  private void onSecondOptionClicked(String result) {
    presenter.checkAgreement();
  }

  private void onConfirmClicked(View v) {
    // Uses the page the pager currently shows, so the chosen plan is an index into the last plan
    // list given to setupPager.
    presenter.selectPlan(pager.getCurrentItem());
  }

  private void onCloseClicked(View v) {
    getHostActivity().onBackPressed();
  }

  private void onToggleChanged(CompoundButton button, boolean isSelected) {
    presenter.setConsent(isSelected);
  }

  /**
   * Both alert streams open the same info dialog and ignore the Boolean they carry, so any
   * emission, true or false, shows it.
   */
  private void onFirstAlert(Boolean needsEula) {
    showInfoDialog();
  }

  private void onSecondAlert(Boolean needsAgreement) {
    showInfoDialog();
  }

  protected void showInfoDialog() {
    final IconMessageDialog dialog = new IconMessageDialog(getContext(), StringRes.plan_info_message);
    dialog.show();
  }

  protected void setInfoVisible(boolean isVisible) {
    infoView.setVisibility(isVisible ? View.VISIBLE :  View.GONE);
  }

  protected void onPlansLoaded(List<PlanSelection> plans) {
    setupPager(plans);
    // An empty plan list leaves an empty pager and a disabled confirm button.
    confirmButton.setEnabled(!plans.isEmpty());
  }

  protected void setConfirmText(String text) {
    confirmButton.setText(text);
  }

  protected void showState(LoadState state) {
    dataContainer.setDataState(state);
  }

  /**
   * Builds the terms text with two tappable links in the link color and applies it to infoView;
   * tapping a link calls checkEula or checkAgreement.
   */
  protected void showOptionsDialog() {
    final LinkTextBuilder builder =
        new LinkTextBuilder(getContext());
    builder.setColorRes(ColorIds.link_color);
    builder.setTextRes(StringRes.plan_terms);
    builder.addLinkFromResource(StringRes.plan_terms_first_link, this::onFirstOptionClicked);
    builder.addLinkFromResource(StringRes.plan_terms_second_link, this::onSecondOptionClicked);
    builder.applyTo(infoView);
  }

  protected void setupList() {
    listAdapter = new MultiTypeAdapter<>();
    listAdapter.setItems(presenter.getFeatureSelections());
    listAdapter.registerRenderer(new FeatureSelectionStatusAdapter(getContext()));

    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setAdapter(listAdapter);
  }

  protected void setupPager(List<PlanSelection> plans) {
    pagerAdapter = new PlanPagerAdapter(getContext(), plans, formatter);
    pager.setAdapter(pagerAdapter);
    // Both the pager and the indicator are reset to page 0, so a new plan list always starts at
    // its first plan.
    pager.setCurrentItem(0);

    pagerIndicator.setViewPager(pager);
    pagerIndicator.populateIndicators();
    pagerIndicator.setCurrentItem(0);
    // The indicator shows only for two or more plans; with one plan there is nothing to page
    // through.
    pagerIndicator.setVisibility(plans.size() > 1 ? View.VISIBLE : View.GONE);

    pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      // Reports the page being scrolled to the presenter.
      @Override public void onPageScrolled(int i, float v, int i1) {
        // i is the position of the first visible page, so while dragging forward it stays at the
        // old page until the scroll settles.
        presenter.onPlanSelected(i);
      }
      @Override public void onPageScrollStateChanged(int i) {  }
      @Override public void onPageSelected(int i) {  }
    });
  }

  protected void setProgressVisible(Boolean visible) {
    // Removed from the layout when no consent is present.
    progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * Receives only changed values, since the stream drops repeats; a changed value fires
   * onToggleChanged, which passes it back to setConsent.
   */
  protected void setToggleChecked(Boolean isSelected) {
    toggle.setChecked(isSelected);
  }

  @Override protected Integer getMenuResId() {
    return StringRes.plan_selection_title;
  }
}
