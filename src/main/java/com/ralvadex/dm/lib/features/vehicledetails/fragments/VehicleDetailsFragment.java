/*
 * Edits a vehicle's details as a form bound to VehicleFormViewModel. onViewCreated wraps each
 * field view in a SearchField for editable text or a ReadOnlyField for tappable values, and
 * installs input filters. onStart binds both directions: view-model streams render fields and open
 * selection dialogs, while text changes and taps on the fields and photo call back into the view
 * model. onStop disposes every binding, so the form is live only between start and stop. release
 * saves through the view model, and getCanSave toggles the done action.
 */
package com.ralvadex.dm.lib.features.vehicledetails.fragments;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melvitec.sdk.model.EngineType;
import com.melvitec.sdk.model.ImageInfo;
import com.melvitec.sdk.model.TransmissionType;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.dialogs.SelectionDialog;
import com.ralvadex.dm.lib.commons.ui.AllowedCharsFilter;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.features.cars.ui.VinInputView;
import com.ralvadex.dm.lib.scheduled.spinner.EngineTypeAdapter;
import com.ralvadex.dm.lib.scheduled.spinner.IntegerAdapter;
import com.ralvadex.dm.lib.scheduled.spinner.TransmissionTypeAdapter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.vehicle.form.FieldState;
import com.ralvadex.dm.lib.vehicle.form.ReadOnlyField;
import com.ralvadex.dm.lib.vehicle.form.SearchField;
import com.ralvadex.dm.lib.vehicle.viewmodel.ModelIdList;
import com.ralvadex.dm.lib.vehicle.viewmodel.VehicleFormViewModel;
import com.ralvadex.dm.lib.ui.fragments.ToolbarContentFragment;
import com.ralvadex.dm.lib.core.picasso.ImageLoader;
import com.ralvadex.dm.lib.core.picasso.PointCache;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class VehicleDetailsFragment extends ToolbarContentFragment {

    /**
     * Maximum number of characters the engine field's length filter accepts.
     */
    private static int engineCodeMaxLength = 9;
    /**
     * Maximum length of the mileage field, so at most six digits, up to 999999, can be entered.
     */
    private static int mileageMaxLength = 6;
    private Toolbar toolbar6;
    private ImageView photoView;
    private SearchField vinInput;
    private ReadOnlyField makeInput;
    private ReadOnlyField modelInput;
    private ReadOnlyField yearInput;
    private SearchField mileageInput;
    private TextView titleText;
    private ReadOnlyField trimInput;
    private ReadOnlyField colorInput;
    private SearchField engineInput;
    private SearchField transmissionInput;

    ValueFormatter progressHelper;
    /**
     * Package-private so VehicleDetailsFragmentInjector can assign it; every binding in onStart
     * reads it.
     */
    VehicleFormViewModel presenter;
    UserSessionManager vehicleRepository;

    public VehicleDetailsFragment() {
    }

    private void onCancelClick(View v) {
        getActivity().onBackPressed();
    }

    /**
     * Reached only from the take(1) price-field subscription, so the mileage field is rendered and
     * focused once per onStart. After that, typed mileage flows only to the view model, through
     * textChanges.
     */
    private void onMileageChanged(FieldState v) {
        mileageInput.render(v);
        focusMileage(v.text);
    }

    /**
     * The five click handlers map field taps to view-model actions: the make field opens brand
     * selection, the model field clears the brand, the year field clears the model, the trim field
     * loads engine types and the color field loads transmission types.
     */
    private void onPrimaryAction(Object v) {
        presenter.openBrandSelect();
    }

    private void onSecondaryAction(Object v) {
        presenter.clearBrand();
    }

    private void onTertiaryAction(Object v) {
        presenter.clearModel();
    }

    private void onQuaternaryAction(Object v) {
        presenter.loadEngineTypes();
    }

    private void onQuinaryAction(Object v) {
        presenter.loadTransmissionTypes();
    }


    @Override
    protected int getLayoutId() {
        return LayoutIds.fragmentVehicleDetails;
    }

    @Override
    protected int getTitleResId() {
        return StringRes.vehicleDetailsTitle;
    }

    @Override
    public void cancel() {
    }

    /**
     * Driven by getCanSave; true enables the done action and false disables it.
     */
    protected void onLoadingChanged(Boolean enabled) {
        setDoneEnabled(enabled);
    }

    /**
     * Shows or hides the host activity's progress dialog, and does nothing if there is no host
     * activity or it has no dialog. onStart delivers values here on the main thread through
     * observeOn.
     */
    protected void setDialogVisible(Boolean visible) {
        if (getHostActivity() != null) {
            Dialog dialog = getHostActivity().getProgressDialog();
            if (dialog != null) {
                if (visible) {
                    dialog.show();
                } else {
                    dialog.hide();
                }
            }
        }
    }

    /**
     * A non-empty URL is loaded into a target size that PointCache derives from the activity and
     * the fixed ratio passed in. A null ImageInfo or an empty URL clears the photo instead.
     */
    protected void showImage(ImageInfo imageInfo) {
        if (imageInfo != null && !TextUtils.isEmpty(imageInfo.getUrl())) {
            Point point = PointCache.getPointForRatio(getActivity(), 1.3600000143051147);
            ImageLoader.displayResized(photoView, imageInfo.getUrl(), point);
        } else {
            photoView.setImageDrawable(null);
        }
    }

    /**
     * The dialog's adapter starts with an empty list, and its options come from v.engineTypes
     * through toObservable. A selection is passed to selectEngineType, and cancelling does
     * nothing.
     */
    protected void showEngineChooser(VehicleFormViewModel.EngineTypesResult v) {
        SelectionDialog<EngineType> dialog = new SelectionDialog<>(
                getContext(),
                new EngineTypeAdapter(getContext(), new ArrayList<>()),
                v.engineTypes.toObservable(),
                getString(StringRes.engineTypeDialogTitle));
        dialog.setCallback(new SelectionDialog.Callback2<EngineType>() {
            @Override
            public void onSelected(EngineType option) {
                presenter.selectEngineType(option);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    /**
     * Builds the same kind of integer dialog ModelFragment opens: the ids from the ModelIdList are
     * offered, and the chosen value goes to setYear.
     */
    protected void showSeatChooser(ModelIdList v) {
        List<Integer> chairsOptions = v.ids;
        SelectionDialog<Integer> dialog = new SelectionDialog<>(
                getActivity(),
                new IntegerAdapter(getActivity(), chairsOptions),
                getString(StringRes.yearDialogTitle));
        dialog.setCallback(new SelectionDialog.Callback2<Integer>() {
            @Override
            public void onSelected(Integer option) {
                presenter.setYear(option);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    @Override
    public void release() {
        presenter.save();
    }

    protected void showTransmissionChooser(VehicleFormViewModel.TransmissionTypesResult v) {
        SelectionDialog<TransmissionType> dialog = new SelectionDialog<>(
                getContext(),
                new TransmissionTypeAdapter(getContext(), new ArrayList<>()),
                v.transmissionTypes.toObservable(),
                getString(StringRes.transmissionTypeDialogTitle));
        dialog.setCallback(new SelectionDialog.Callback2<TransmissionType>() {
            @Override
            public void onSelected(TransmissionType option) {
                presenter.setTransmission(option);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    /**
     * Acts only when the fragment's arguments carry HIGHLIGHT_MILEAGE set to true; missing
     * arguments count as false. It focuses the field, shows the keyboard and moves the cursor to
     * the end of any existing text. For example, "12345" puts the cursor at 5, and empty or null
     * text skips the selection step.
     */
    protected void focusMileage(String current) {
        boolean isScanning = getArguments() != null && getArguments().getBoolean("HIGHLIGHT_MILEAGE", false);
        if (isScanning) {
            mileageInput.editText.requestFocusFromTouch();
            DisplayUtils.showKeyboard(mileageInput.editText);
            if (!TextUtils.isEmpty(current)) {
                mileageInput.editText.setSelection(current.length());
            }
        }
    }

    /**
     * Shows or hides the transmission field's whole root as getProcessing emits. GONE also removes
     * the field's space from the layout.
     */
    protected void setProgressVisible(boolean visible) {
        transmissionInput.root.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Every binding is created in one addDisposables call here and cleared in onStop, so each
        // start builds a fresh set. Only the loading and processing streams are moved to the main
        // thread with observeOn, and the other streams render on the thread they emit on. Text
        // changes go to the view model in pairs: vin to setDoorsText, mileage to setMileage,
        // engine to setTrim and transmission to setNotes. Taps on the photo call refreshCatalog.
        addDisposables(presenter.getImage().subscribe(this::showImage, (e) -> ((timber.log.Timber) null).e(e)),
                presenter.getPlateField().subscribe(vinInput::render, (e) -> ((timber.log.Timber) null).e(e)),
                presenter.getBrandField().subscribe(makeInput::render, (e) -> ((timber.log.Timber) null).e(e)),
                presenter.getModelField().subscribe(modelInput::render, (e) -> ((timber.log.Timber) null).e(e)),
                presenter.getColorField().subscribe(yearInput::render, (e) -> ((timber.log.Timber) null).e(e)),
                presenter.getPriceField().take(1L).subscribe(v -> {
                    onMileageChanged(v);
                }),
                presenter.getEngineField().subscribe(trimInput::render, (e) -> ((timber.log.Timber) null).e(e)),
                presenter.getGearboxField().subscribe(colorInput::render, (e) -> ((timber.log.Timber) null).e(e)),
                presenter.getSeatsField().subscribe(engineInput::render, (e) -> ((timber.log.Timber) null).e(e)),
                presenter.getTrimField().subscribe(transmissionInput::render, (e) -> ((timber.log.Timber) null).e(e)),
                presenter.getLoading().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::setDialogVisible, (e) -> ((timber.log.Timber) null).e(e)),
                presenter.getModelIds().subscribe(this::showSeatChooser, (e) -> ((timber.log.Timber) null).e(e)),
                presenter.getTransmissionTypes().subscribe(this::showTransmissionChooser, (e) -> ((timber.log.Timber) null).e(e)),
                presenter.getEngineTypes().subscribe(this::showEngineChooser, (e) -> ((timber.log.Timber) null).e(e)),
                presenter.getCanSave().subscribe(this::onLoadingChanged, (e) -> ((timber.log.Timber) null).e(e)),
                vinInput.textChanges().subscribe(presenter::setDoorsText),
                makeInput.clicks().subscribe(v -> onPrimaryAction(v)),
                modelInput.clicks().subscribe(v -> onSecondaryAction(v)),
                yearInput.clicks().subscribe(v -> onTertiaryAction(v)),
                mileageInput.textChanges().subscribe(presenter::setMileage, (e) -> ((timber.log.Timber) null).e(e)),
                trimInput.clicks().subscribe(v -> onQuaternaryAction(v)),
                colorInput.clicks().subscribe(v -> onQuinaryAction(v)),
                engineInput.textChanges().subscribe(presenter::setTrim),
                transmissionInput.textChanges().subscribe(presenter::setNotes),
                com.jakewharton.rxbinding3.view.RxView.clicks(photoView).subscribe(presenter::refreshCatalog),
                presenter.getProcessing().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::setProgressVisible, (e) -> ((timber.log.Timber) null).e(e)));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disposing here matches the subscriptions made in onStart, so a later onStart does not
        // add a second set of bindings on top of the first.
        clearDisposables();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        toolbar6 = view.findViewById(ViewIds.toolbar);
        photoView = view.findViewById(ViewIds.vehiclePhoto);
        vinInput = new SearchField(view.findViewById(ViewIds.vinField), 1);
        makeInput = new ReadOnlyField(view.findViewById(ViewIds.makeField));
        modelInput = new ReadOnlyField(view.findViewById(ViewIds.modelField));
        yearInput = new ReadOnlyField(view.findViewById(ViewIds.yearField));
        mileageInput = new SearchField(view.findViewById(ViewIds.mileageField), 1);
        // The title view is looked up inside the info header, not directly in the fragment's root.
        titleText = view.findViewById(ViewIds.infoHeader).findViewById(ViewIds.headerTitle);
        trimInput = new ReadOnlyField(view.findViewById(ViewIds.trimField));
        colorInput = new ReadOnlyField(view.findViewById(ViewIds.colorField));
        engineInput = new SearchField(view.findViewById(ViewIds.engineField), 1);
        transmissionInput = new SearchField(view.findViewById(ViewIds.transmissionField), 1);
        DisplayUtils.setUpContainer(view.findViewById(ViewIds.formContent));
        toolbar6.setNavigationIcon(DrawableRes.navigationIcon);
        toolbar6.setNavigationOnClickListener(v -> onCancelClick(v));
        // Filters apply in order, each receiving the previous result: text is uppercased, capped
        // at VinInputView.maxLength, then stripped of characters not in vinAllowedChars.
        vinInput.editText.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(VinInputView.maxLength), new AllowedCharsFilter(getString(StringRes.vinAllowedChars))});
        // Plain text input with the visible-password variation, which keyboards commonly treat as
        // input without word suggestions.
        vinInput.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // The key listener accepts only the characters in mileageDigits, and the filter below caps
        // the length at mileageMaxLength.
        mileageInput.editText.setKeyListener(DigitsKeyListener.getInstance(getString(StringRes.mileageDigits)));
        mileageInput.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mileageMaxLength)});
        String allowed = getString(StringRes.codeAllowedChars);
        // Single typed characters outside the allowed set are dropped
        transmissionInput.editText.setFilters(new InputFilter[]{new InputFilter.AllCaps(), (source, start, end, dest, dstart, dend) -> {
            if (source != null && source.length() == 1 && !allowed.contains("" + source)) {
                return "";
            }
            return null;
        }});

        // Uses the same single-character allowed-set check as the transmission field, after
        // uppercasing and capping the length at engineCodeMaxLength (9).
        engineInput.editText.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(engineCodeMaxLength), (source, start, end, dest, dstart, dend) -> {
            if (source != null && source.length() == 1 && !allowed.contains("" + source)) {
                return "";
            }
            return null;
        }});

        titleText.setText(StringRes.vehicleInfoHeader);
        // setAllCaps changes only how the header is displayed, not the text it holds.
        titleText.setAllCaps(true);
    }


    @Override
    protected Integer getMenuResId() {
        return StringRes.doneAction;
    }
}
