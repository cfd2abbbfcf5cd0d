/*
 * Reduces typed input to a digit-only amount of at most nine digits and shows it with a coloured
 * currency symbol before or after it. afterTextChanged handles every edit with this watcher
 * detached, so its own setText calls do not re-enter. It strips non-digits, rebuilds the spanned
 * text with the current Formatter2 and moves the caret next to the digits. setCurrencyCode learns
 * where the symbol goes from a sample amount formatted by the CurrencyFormatter, so
 * setPriceFormatter must be called first, and then clears the amount. The listener is told only
 * when the digit string changes.
 */
package com.ralvadex.dm.lib.commons.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.StyleableIds;
import com.ralvadex.dm.lib.functional.ValueConsumer;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;

import java.util.Currency;
import java.util.Locale;
import java.util.regex.Pattern;

public class CurrencyEditText extends AppCompatEditText implements TextWatcher {

	/**
	 * This formatter is used until setCurrencyCode builds one for a real currency.
	 */
	private Formatter2 formatter = new Formatter2("", true, true, true);
	private int defaultColor;
	private Currency currency = Currency.getInstance(Locale.getDefault());
	/**
	 * Holds only the digits of the amount, with every formatting character removed.
	 */
	private String currentText = "";
	private ValueConsumer<String> textChangeListener;
	private CurrencyFormatter priceFormatter;

	public CurrencyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		defaultColor = ContextCompat.getColor(getContext(), ColorIds.currencySymbol);
		readStyle(attrs);
		registerWatcher();
	}

	private void registerWatcher() {
		addTextChangedListener(this);
	}

	private void readStyle(AttributeSet attrs) {
		TypedArray attributes = getContext().obtainStyledAttributes(attrs, StyleableIds.currencyEditText);
		defaultColor = ContextCompat.getColor(getContext(), ColorIds.currencySymbol);
		// The styled colour is stored in the field defaultColor, falling back to the resource
		// colour.
		defaultColor = attributes.getColor(StyleableIds.currencyEditTextColor, defaultColor);
		attributes.recycle();
	}

	private boolean hasPrefix(String text, String symbol) {
		return text.startsWith(symbol);
	}

	private boolean isNotTablet() {
		return !DisplayUtils2.isTablet(getContext());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		runWithoutWatcher(() -> formatText(s));
	}

	private void formatText(Editable s) {
		// Only digits are kept, so "$ 12a3" becomes "123". An edit that would leave more than nine
		// digits is dropped, and the previous digits are shown again.
		String str = s.toString().replaceAll("\\D", "");
		String old = currentText;
		if (str.length() <= 9) {
			currentText = str;
		}
		setCurrentText(currentText);
		CharSequence text = formatter.format(getCurrentText(), defaultColor);
		setText(text);
		hideIfEmpty();
		updateSelection(text);
		// old is read before currentText changes, so the listener fires only when the digit string
		// really differs.
		notifyChange(old, getCurrentText());
	}

	public String getCurrentText() {
		return currentText;
	}

	/**
	 * Losing focus with no digits empties the field. Any other focus change puts back the
	 * formatted amount with its symbol.
	 */
	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		if (!focused && getCurrentText().isEmpty()) {
			runWithoutWatcher(this::clearText);
		} else {
			runWithoutWatcher(this::restoreFormatted);
		}
	}

	private void restoreFormatted() {
		CharSequence text = formatter.format(getCurrentText(), defaultColor);
		setText(text);
	}

	private void clearText() {
		setText("");
	}

	private void clearAndFormat() {
		setCurrentText("");
		CharSequence text = formatter.format(getCurrentText(), defaultColor);
		setText(text);
		updateSelection(text);
		hideIfEmpty();
	}

	/**
	 * Puts the caret after the last digit. With a leading "$ ", "123" formats to "$ 123", which is
	 * longer than the two-character symbol, so the caret goes to 5. With a trailing " €", "12 €"
	 * puts the caret at 4 - 2 = 2.
	 */
	private void updateSelection(CharSequence text) {
		if (formatter != null) {
			if (formatter.symbolFirst) {
				if (text.length() > formatter.buildSymbol().length()) {
					setSelection(text.length());
				}
			} else {
				int pos = text.length() - formatter.buildSymbol().length();
				setSelection(Math.max(0, pos));
			}
		}
	}

	private void notifyChange(String old, String currentText) {
		if (textChangeListener != null && !old.equals(currentText)) {
			textChangeListener.accept(currentText);
		}
	}

	private void updateSymbol(String currencyCode) {
		// A sample of 10 is formatted to learn on which side this currency's symbol goes and
		// whether whitespace separates it from the number.
		String fullPrice = priceFormatter.formatCurrency(10, currencyCode);
		String symbol = currency.getSymbol(Locale.getDefault());
		boolean symbolFirst = hasPrefix(fullPrice, symbol);
		// The symbol is put into the regular expression as a literal.
		boolean withSpace = symbolFirst ? fullPrice.matches("^" + Pattern.quote(symbol) + "\\s.+")
						: fullPrice.matches(".+\\s" + Pattern.quote(symbol) + "$");
		// alwaysShow is true off tablets, and it decides which side of the symbol buildSymbol puts
		// the space on.
		formatter = new Formatter2(symbol, symbolFirst, withSpace, isNotTablet());
		runWithoutWatcher(this::clearAndFormat);
	}

	/**
	 * When there are no digits and the field has no focus, the symbol-only text is removed.
	 */
	private void hideIfEmpty() {
		if (getCurrentText().isEmpty() && !hasFocus()) {
			setText("");
		}
	}

	private void runWithoutWatcher(Runnable r) {
		removeTextChangedListener(this);
		r.run();
		addTextChangedListener(this);
	}

	public void setCurrencyCode(String currencyCode) {
		if (currencyCode == null) {
			currency = Currency.getInstance(Locale.getDefault());
		} else {
			currency = Currency.getInstance(currencyCode);
		}
		updateSymbol(currencyCode);
	}

	public void setCurrentText(String text) {
		currentText = text;
	}

	public void setPriceFormatter(CurrencyFormatter priceFormatter) {
		this.priceFormatter = priceFormatter;
	}

	public void setTextChangeListener(ValueConsumer<String> consumer) {
		textChangeListener = consumer;
	}

	/**
	 * Builds the displayed text from the digits and colours only the symbol part.
	 */
	public static class Formatter2 {

		final String symbol;
		final boolean symbolFirst;
		final boolean withSpace;
		final boolean alwaysShow;

		Formatter2(String symbol, boolean symbolFirst, boolean withSpace, boolean alwaysShow) {
			this.symbol = symbol;
			this.symbolFirst = symbolFirst;
			this.withSpace = withSpace;
			this.alwaysShow = alwaysShow;
		}

		public CharSequence format(String text, int color) {
			String s = symbolFirst
					? buildSymbol() + text
					: text + buildSymbol();
			SpannableString str = new SpannableString(s);
			// The span covers the leading symbol when the symbol is first; otherwise it covers the
			// string's last buildSymbol() characters.
			if (symbolFirst) {
				str.setSpan(new ForegroundColorSpan(color), 0, buildSymbol().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				str.setSpan(new ForegroundColorSpan(color), str.length() - buildSymbol().length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			return str;
		}

		/**
		 * With alwaysShow the space goes between symbol and digits, as "$ " before or " €" after
		 * them. Otherwise the space goes on the outer side, as " $" or "€ ".
		 */
		String buildSymbol() {
			StringBuilder b = new StringBuilder();
			if (alwaysShow) {
				if (symbolFirst) {
					b.append(symbol);
					if (withSpace) b.append(" ");
				} else {
					if (withSpace) b.append(" ");
					b.append(symbol);
				}
			} else {
				if (symbolFirst) {
					if (withSpace) b.append(" ");
					b.append(symbol);
				} else {
					b.append(symbol);
					if (withSpace) b.append(" ");
				}
			}
			return b.toString();
		}
	}
}
