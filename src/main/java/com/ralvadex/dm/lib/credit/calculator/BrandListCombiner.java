/*
 * Combines the loaded credit selection with the catalog brand list in loadForm's Single.zip,
 * changing and returning the same selection object.
 */
package com.ralvadex.dm.lib.credit.calculator;

import com.melvitec.sdk.model.Brand;
import com.ralvadex.dm.lib.w.i.credit.CreditSelection;

import io.reactivex.functions.BiFunction;

import java.util.List;

/**
 * Preselects the brand when the catalog offers exactly one.
 */
final class BrandListCombiner implements BiFunction<CreditSelection, List<Brand>, CreditSelection> {

	public static final BrandListCombiner INSTANCE = new BrandListCombiner();

	private BrandListCombiner() {
	}

	@Override
	public final CreditSelection apply(CreditSelection credit, List<Brand> brands) {
		// Zero or several brands set null, overwriting any brand set earlier.
		credit.setBrand(brands.size() == 1 ? brands.get(0) : null);
		return credit;
	}
}
