/*
 * Lets the user rate an employee with a five-star control and a comment, then send the rating from
 * a toolbar action. Input flows into the presenter: star taps go through setRating, every text
 * edit through setComment, and the send action through submitRating. The presenter's streams flow
 * back to redraw the stars, toggle the send item, drive the progress bar and open an error dialog.
 * In onViewCreated the order is bind views, attach the text watcher, wire the rating bar, build
 * the toolbar, then subscribe to the remaining streams.
 */
package com.ralvadex.dm.lib.ui.screen;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;

import com.ralvadex.dm.lib.DealerPopupTitles;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils;
import com.ralvadex.dm.lib.commons.dialogs.IconMessageDialog;
import com.ralvadex.dm.lib.commons.ui.FiveStarRatingView;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.employee.viewmodel.RatingSubmitViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

import timber.log.Timber;

public class RatingFragment extends BaseFragment {

    RatingSubmitViewModel presenter;

    private Toolbar toolbar;

    private FiveStarRatingView ratingView;
    private EditText commentInput;
    private ContentLoadingProgressBar progressBar;

    private MenuItem menuItem;

    /**
     * Called for each value from observeRating, so the stars shown are the presenter's value
     * echoed back, not the raw tap.
     */
    private void onRatingSelected(Integer value) {
        setRating(value);
    }

    /**
     * Going back also hides the keyboard, which the comment field may have opened.
     */
    private void onNavigationClicked(View view) {
        getActivity().onBackPressed();
        DisplayUtils.hideKeyboard(getContext(), toolbar);
    }

    /**
     * Compares against the send item found in setupToolbar; the click listener is set after that
     * lookup, so this.menuItem is not null here.
     */
    private boolean onMenuItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == this.menuItem.getItemId()) {
            presenter.submitRating();
            return true;
        }
        return false;
    }

    private void onSaveVisibilityChanged(Boolean canSend) {
        setMenuItemVisible(canSend);
    }

    /**
     * The message argument is not used; every emission opens the same fixed error dialog.
     */
    private void onErrorReceived(String message) {
        showErrorDialog();
    }

    private void onStateChanged(LoadState state) {
        updateProgress(state);
    }

    /**
     * Only LOADING shows the bar; READY and every other state hide it.
     */
    protected void updateProgress(LoadState state) {
        progressBar.setVisibility(state == LoadState.LOADING ? View.VISIBLE : View.GONE);
    }

    protected void setRating(int value) {
        ratingView.setRating(value);
    }

    protected void setupRatingBar() {
        // Taps go straight to the presenter; the view is redrawn only when observeRating emits.
        ratingView.setOnRateSelectListener(presenter::setRating);

        addDisposables(presenter.observeRating()
                .subscribe(value -> onRatingSelected(value)));
    }

    protected void setupToolbar() {
        toolbar.setNavigationIcon(DrawableRes.ic_arrow_back);
        toolbar.setNavigationOnClickListener(view -> onNavigationClicked(view));

        toolbar.inflateMenu(DealerPopupTitles.employee_rating);
        menuItem = toolbar.getMenu().findItem(ViewIds.action_send);
        // The send item starts hidden and appears only when observeSubmitEnabled emits true,
        // observed on the main thread since it changes the menu.
        menuItem.setVisible(false);
        toolbar.setTitle(StringRes.employee_rating_title);
        toolbar.setOnMenuItemClickListener(item -> onMenuItemSelected(item));

        addDisposables(presenter.observeSubmitEnabled()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(canSend -> onSaveVisibilityChanged(canSend),
                        e -> Timber.e(e)));
    }

    protected void bindViews(View view) {
        AppBarLayout appbar = view.findViewById(ViewIds.app_bar);
        toolbar = view.findViewById(ViewIds.toolbar);
        TextView title = view.findViewById(ViewIds.title);
        ratingView = view.findViewById(ViewIds.rating_view);
        // looked up without keeping the result
        view.findViewById(ViewIds.rating_status);
        TextInputLayout commentContainer = view.findViewById(ViewIds.comment_layout);
        commentInput = view.findViewById(ViewIds.comment_input);
        progressBar = view.findViewById(ViewIds.progress_bar);
    }

    protected void showErrorDialog() {
        IconMessageDialog dialog = new IconMessageDialog(getContext(), getContext().getString(StringRes.employee_rating_error));
        dialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_employee_rating, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerPresenter(presenter);

        bindViews(view);
        // Only afterTextChanged acts: every change to the comment, each keystroke included, pushes
        // the whole current text to the presenter.
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.setComment(s.toString());
            }
        });
        setupRatingBar();
        setupToolbar();

        addDisposables(
                presenter.observeComment().subscribe(str -> onErrorReceived(str), e -> Timber.e(e)),
                presenter.getLoadingState()
                        .subscribe(state -> onStateChanged(state), e -> Timber.e(e))
        );
    }

    @Override
    protected Integer getMenuResId() {
        return StringRes.screen_employee_rating;
    }

    /**
     * The null guard makes calls before setupToolbar do nothing.
     */
    protected void setMenuItemVisible(boolean visible) {
        if (menuItem != null) {
            menuItem.setVisible(visible);
        }
    }

}
