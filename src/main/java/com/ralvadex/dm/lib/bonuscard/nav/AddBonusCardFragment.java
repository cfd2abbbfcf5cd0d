/*
 * Shows a form for adding a loyalty card, built from the list of card parameters the injected
 * presenter emits. Each parameter gets one text field with its own length limit and hint, and
 * every edit goes back to the presenter under that parameter. The presenter's enabled stream
 * switches the toolbar's save item on and off. Save submits the cards, the back arrow resets the
 * presenter, and not-found errors from the presenter open a dialog. In onViewCreated the toolbar
 * is set up before the streams are subscribed, because setSaveEnabled needs saveItem to exist.
 */
package com.ralvadex.dm.lib.bonuscard.nav;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.melvitec.sdk.api.exception.NotFoundException;
import com.melvitec.sdk.model.LoyaltyProgramCardParams;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.MenuRes;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.dialogs.IconMessageDialog;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.bonuscard.viewmodel.LoyaltyCardsViewModel;
import com.ralvadex.dm.lib.ui.bonuscard.MarkedTextInputLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class AddBonusCardFragment extends BaseFragment
{
    /**
     * Left package-private because AddBonusCardFragmentMembersInjector, in the same package,
     * assigns it directly before the view is created.
     */
    LoyaltyCardsViewModel presenter;
    private ViewGroup fieldsContainer;
    private Toolbar toolbar;
    /**
     * Set in setupToolbar and null until then, so setSaveEnabled must not run earlier.
     */
    private MenuItem saveItem;
    
    /**
     * Passes the parameter the field was built for along with the text, so the presenter knows
     * which card value changed.
     */
    private void onFieldTextChanged(final LoyaltyProgramCardParams loyaltyProgramCardParams, final String s) {
        this.presenter.updateCardNumber(loyaltyProgramCardParams, s);
    }
    
    private void onCancelClick(final View view) {
        this.presenter.reset();
    }
    
    private boolean onSaveClick(final MenuItem menuItem) {
        this.presenter.submitCards();
        return false;
    }
    
    protected void setSaveEnabled(final boolean enabled) {
        this.saveItem.setEnabled(enabled);
    }
    
    /**
     * Sets the limit for each parameter: card number 25 characters, each name part 50, PIN 10. Any
     * other parameter keeps the field's default filters and input type.
     */
    protected void applyInputRestrictions(final LoyaltyProgramCardParams loyaltyProgramCardParams, final MarkedTextInputLayout markedTextInputLayout) {
        switch (loyaltyProgramCardParams) {
            case NUMBER:
                markedTextInputLayout.setFilters(new InputFilter[] { new InputFilter.LengthFilter(25) });
                break;
            case OWNER_FIRST_NAME:
            case OWNER_MIDDLE_NAME:
            case OWNER_SURNAME:
                markedTextInputLayout.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
                // Each word of a name starts with a capital letter.
                markedTextInputLayout.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                break;
            case PIN:
                markedTextInputLayout.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
                break;
        }
    }
    
    protected void renderFields(final List<LoyaltyProgramCardParams> list) {
        // Clears the earlier fields so each emitted list replaces the form rather than adding to
        // it. For example, a list of NUMBER and PIN leaves exactly two fields.
        this.fieldsContainer.removeAllViews();
        for (final LoyaltyProgramCardParams loyaltyProgramCardParams : list) {
            final MarkedTextInputLayout markedTextInputLayout = new MarkedTextInputLayout(this.getContext());
            markedTextInputLayout.setMarked(true);
            // The lambda captures this iteration's parameter, so each field reports under its own
            // parameter.
            markedTextInputLayout.setOnTextChangeListener(str -> this.onFieldTextChanged(loyaltyProgramCardParams, str));
            this.applyInputRestrictions(loyaltyProgramCardParams, markedTextInputLayout);
            markedTextInputLayout.setHint(this.getFieldHint(loyaltyProgramCardParams));
            this.fieldsContainer.addView(markedTextInputLayout);
        }
    }
    
    protected void setupToolbar() {
        this.toolbar.setNavigationIcon(DrawableRes.ic_back);
        this.toolbar.setTitle(StringRes.add_bonus_card_title);
        this.toolbar.setNavigationOnClickListener(view -> this.onCancelClick(view));
        this.toolbar.inflateMenu(MenuRes.menu_add_bonus_card);
        this.saveItem = this.toolbar.getMenu().findItem(ViewIds.action_save);
        this.saveItem.setOnMenuItemClickListener(menuItem -> this.onSaveClick(menuItem));
        // Save starts disabled until the presenter's enabled stream emits true.
        this.saveItem.setEnabled(false);
    }
    
    /**
     * The exception is not read, so every not-found error shows the same icon, title, message and
     * OK button.
     */
    protected void showNotFoundDialog(final NotFoundException ex) {
        final IconMessageDialog.IconBuilder iconBuilder = new IconMessageDialog.IconBuilder(this.getContext());
        iconBuilder.setIcon(this.getContext().getDrawable(DrawableRes.ic_card_not_found));
        iconBuilder.setTitle(this.getString(StringRes.card_not_found_title));
        iconBuilder.setBodyText(this.getString(StringRes.card_not_found_message));
        iconBuilder.setPositiveText(this.getString(StringRes.ok));
        iconBuilder.show();
    }
    
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        return layoutInflater.inflate(LayoutIds.fragment_add_bonus_card, viewGroup, false);
    }
    
    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.toolbar = (Toolbar)view.findViewById(ViewIds.toolbar);
        this.fieldsContainer = (ViewGroup)view.findViewById(ViewIds.fields_container);
        this.setupToolbar();
        // An error in any of the three streams is only logged, and under RxJava that error also
        // ends the stream.
        final Consumer<Throwable> errorHandler = timber.log.Timber::e;
        // All three streams move to the main thread before touching views. The resulting
        // disposables go to the base fragment's addDisposables.
        this.addDisposables(new Disposable[] { this.presenter.observeEnabled().observeOn(AndroidSchedulers.mainThread()).subscribe(this::setSaveEnabled, errorHandler), this.presenter.observeCardParams().observeOn(AndroidSchedulers.mainThread()).subscribe(this::renderFields, errorHandler), this.presenter.observeErrors().observeOn(AndroidSchedulers.mainThread()).subscribe(this::showNotFoundDialog, errorHandler) });
    }
    
    @Override
    protected Integer getMenuResId() {
        return StringRes.add_bonus_card_screen;
    }
    
    /**
     * An unknown parameter logs a warning and gets an empty hint instead of throwing.
     */
    protected String getFieldHint(final LoyaltyProgramCardParams loyaltyProgramCardParams) {
        switch (loyaltyProgramCardParams) {
            case NUMBER:
                return this.getString(StringRes.card_number);
            case OWNER_FIRST_NAME:
                return this.getString(StringRes.owner_first_name);
            case OWNER_MIDDLE_NAME:
                return this.getString(StringRes.owner_middle_name);
            case OWNER_SURNAME:
                return this.getString(StringRes.owner_surname);
            case PIN:
                return this.getString(StringRes.card_pin);
            default:
                timber.log.Timber.w("Unknown enum member: %s; return empty string", loyaltyProgramCardParams);
                return "";
        }
    }
}
