/*
 * Stateless BiFunction singleton that casts its first argument to String, hands it with the second
 * argument to DealerListPresenter2.keepQuery, and returns the string.
 */
package com.ralvadex.dm.lib.features.dealers.search;

import io.reactivex.functions.BiFunction;

final public class StringPassThroughBiFunction implements BiFunction {
    public static final StringPassThroughBiFunction INSTANCE = new StringPassThroughBiFunction();

    private StringPassThroughBiFunction() {}

    @Override
    final public Object apply(Object str, Object unused) {
        String s = (String) str;
        DealerListPresenter2.keepQuery(s, unused);
        return s;
    }
}
