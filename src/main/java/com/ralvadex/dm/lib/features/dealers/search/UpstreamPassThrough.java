/*
 * Function whose result is always the Single stored at construction; before returning it, the
 * function passes that Single and its input to DealerSearchPresenter2.continueWith.
 */
package com.ralvadex.dm.lib.features.dealers.search;

import io.reactivex.functions.Function;
import io.reactivex.Single;

final public class UpstreamPassThrough implements Function {
    public final Single upstream;

    public UpstreamPassThrough(Single up) {
        upstream = up;
    }

    @Override
    final public Object apply(Object unused) {
        Single dups = upstream;
        DealerSearchPresenter2.continueWith(dups, unused);
        return dups;
    }
}
