/*
 * Phone-number entry screen for adding a user. The injected AddUserViewModel drives it through
 * streams for the dial code, flag, notice text, picked phone number and country action, while the
 * fragment validates each typed or picked number and enables Continue only for valid ones. The
 * view model's isFromPhonebook flag sets the mode: it picks the title, hides or shows the flag,
 * chooses the validation rule and decides whether validity is shown on the divider and hint. The
 * country picker round-trips through startActivityForResult with request code 1.
 */
package com.ralvadex.dm.lib.wiring.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.text.SimpleTextWatcher;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.u.t.i0.reactive.LinkTextBuilder;
import com.ralvadex.dm.lib.u.t.i0.reactive.PhoneNumbers;
import com.ralvadex.dm.lib.features.cars.adduser.AddUserViewModel;
import com.ralvadex.dm.lib.features.auth.ui.widgets.PhoneNumberWithFixedCountryEditText;
import com.ralvadex.dm.lib.features.countries.activities.SelectCountryActivity;
import com.ralvadex.dm.lib.features.countries.data.model.AuthCountry;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

public class PhoneScreenFragment extends BaseFragment {

    private static final PhoneNumberUtil PHONE_UTIL = PhoneNumberUtil.getInstance();

    /**
     * Set by PhoneScreenMembersInjector. onCreate already uses it, so injection must come before
     * any lifecycle call.
     */
    AddUserViewModel presenter;

    private TextView titleText;
    private View dividerView;
    private TextView hintText;
    private Button continueButton;
    private ImageView flagImage;
    private TextView errorText;
    private PhoneNumberWithFixedCountryEditText phoneInput;

    /**
     * This only turns the divider on; passing false leaves its current color alone.
     */
    protected void highlightDivider(boolean highlight) {
        if (highlight) {
            dividerView.setBackgroundColor(getResources().getColor(ColorIds.divider_active));
        }
    }

    /**
     * true (phonebook mode) selects the phonebook title and false selects the plain add-user
     * title. A null Boolean would throw on unboxing.
     */
    protected void setTitleForMode(Boolean manual) {
        if (manual) {
            titleText.setText(getString(StringRes.add_user_title_phonebook));
        } else {
            titleText.setText(getString(StringRes.add_user_title));
        }
    }

    protected void setCountryText(String text) {
        phoneInput.setFixedText(text);
    }

    protected void setFlagImage(int resId) {
        flagImage.setImageResource(resId);
    }

    /**
     * Phonebook mode hides the flag, so the country picker it opens cannot be reached in that
     * mode.
     */
    protected void setFlagVisible(Boolean manual) {
        flagImage.setVisibility(manual ? View.GONE : View.VISIBLE);
    }

    protected void setContinueEnabled(boolean enabled) {
        continueButton.setEnabled(enabled);
    }

    private void handleNavigation(AddUserViewModel.AddUserAction act) {
        switch (act) {
        case OPEN_COUNTRIES:
            // Request code 1 is the value onActivityResult checks, so changing one requires
            // changing the other.
            startActivityForResult(new Intent(getContext(), SelectCountryActivity.class), 1);
            break;
        default:
            break;
        }
    }

    protected void applyValidityStyle(boolean valid) {
        // Validity styling applies only in phonebook mode. Typed numbers get no divider or hint
        // feedback, only the Continue state.
        if (!presenter.isFromPhonebook()) return;

        if (valid) {
            dividerView.setBackgroundColor(getResources().getColor(ColorIds.divider_valid));
            hintText.setVisibility(View.INVISIBLE);
        } else {
            dividerView.setBackgroundColor(getResources().getColor(ColorIds.alert));
            hintText.setVisibility(View.VISIBLE);
        }
    }

    protected void showError(String message) {
        // A null message hides the error view. Any non-null message shows it, but the text
        // displayed is the notice resource with its link, not the message itself.
        errorText.setVisibility(message != null ? View.VISIBLE : View.GONE);
        if (message != null) {
            LinkTextBuilder linkBuilder = new LinkTextBuilder(getContext());
            linkBuilder.setColorRes(ColorIds.link);
            linkBuilder.setTextRes(StringRes.notice_text);
            // Tapping the link asks the view model to open the EULA. The tag the builder passes in
            // is ignored.
            linkBuilder.addLinkFromResource(StringRes.notice_link, (t -> onRetryClicked(t)));
            linkBuilder.applyTo(errorText);
        }
    }

    private void onRetryClicked(String tag) {
        presenter.openEula();
    }

    protected void validatePhone(String full) {
        boolean v;
        // Phonebook numbers are checked as E.164, typed ones against the device region
        if (presenter.isFromPhonebook()) {
            String normalized = PhoneNumbers.stripNonDialChars(full);
            v = PhoneNumbers.isE164Format(normalized);
        }
        else {
            // Typed numbers are checked against libphonenumber rules for the device locale's
            // country, not the country chosen in the picker.
            v = PhoneNumbers.isValidNumber(PHONE_UTIL, full, Locale.getDefault().getCountry());
        }
        setContinueEnabled(v);
        applyValidityStyle(v);
    }

    protected void bindPhoneSelection(String phone) {
        // Each emitted phone number adds another dial-code subscription. Every later dial-code
        // emission re-applies that number, and earlier subscriptions stay active until they are
        // disposed.
        addDisposables(presenter.getDialCodeStream().subscribe((String dial) -> onPhoneNumberSelected(phone, dial)));
    }

    private void onPhoneNumberSelected(String phone, String dial) {
        String stripped = phone.replace("+", "");
        stripped = PhoneNumbers.stripNonDialChars(stripped);
        String full = dial + stripped;
        // The view model receives the combined number as one String, while the input shows the
        // dial code and the local part separately.
        presenter.onPhoneNumberChanged(full);
        phoneInput.setFormattedText(dial, stripped);
        validatePhone(full);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result from the country picker that carries data is used. A cancel or
        // a missing extra leaves the current country unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            if (data.hasExtra("selected_country")) {
                AuthCountry country = (AuthCountry) data.getSerializableExtra("selected_country");
                presenter.onCountrySelected(country);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read only on first creation. After recreation from saved state they are
        // not read again.
        if (savedInstanceState == null) {
            presenter.readArguments(getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_add_user_phone, parent, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerPresenter(presenter);

        Toolbar toolbar = view.findViewById(ViewIds.toolbar);
        toolbar.setTitle(StringRes.add_user_toolbar_title);
        toolbar.setNavigationIcon(DrawableRes.ic_back);
        toolbar.setNavigationOnClickListener((this::onBackClicked));

        titleText = view.findViewById(ViewIds.title_text);
        errorText = view.findViewById(ViewIds.error_text);
        continueButton = view.findViewById(ViewIds.continue_button);

        flagImage = view.findViewById(ViewIds.flag_image);
        phoneInput = view.findViewById(ViewIds.phone_input);
        dividerView = view.findViewById(ViewIds.divider);
        hintText = view.findViewById(ViewIds.hint_text);

        setContinueEnabled(false);
        setTitleForMode(presenter.isFromPhonebook());
        setFlagVisible(presenter.isFromPhonebook());
        highlightDivider(presenter.isFromPhonebook());
        flagImage.setOnClickListener(this::onFlagClicked);

        // Each edit pushes the raw Editable to the view model and revalidates its string form.
        // Picked numbers reach the same validation through onPhoneNumberSelected.
        phoneInput.setTextWatcher(new SimpleTextWatcher() {
            @Override
            public synchronized void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                presenter.onPhoneNumberChanged(s);

                validatePhone(s.toString());
            }
        });
        continueButton.setOnClickListener((this::onContinueClicked));

        // The dial-code stream feeds the fixed prefix here and is subscribed again for each picked
        // number in bindPhoneSelection.
        addDisposables(presenter.getDialCodeStream().subscribe(this::setCountryText),
                presenter.getFlagStream().subscribe(this::setFlagImage),
                presenter.getEulaLinkStream().subscribe(this::showError),
                presenter.getPhoneNumberStream().subscribe(this::bindPhoneSelection),
                presenter.getCountryActionStream().subscribe(t -> handleNavigation(t)));
    }

    private void onContinueClicked(View clicked) {
        presenter.submitAddUser();
    }

    private void onFlagClicked(View clicked) {
        presenter.openCountries();
    }

    private void onBackClicked(View clicked) {
        getActivity().onBackPressed();
    }

    @Override
    protected Integer getMenuResId() {
        return StringRes.add_user_screen_title;
    }
}
