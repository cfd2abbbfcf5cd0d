package com.ralvadex.dm.lib.features.dealers.search;

import g.a.c0.n_2;
import g.a.v;

/**
 * Function that runs the search presenter hook on its input and then hands back the same upstream,
 * not the input.
 */
final public class UpstreamPassThrough implements n_2 {
    public final v upstream;

    public UpstreamPassThrough(v up) {
        upstream = up;
    }

    @Override
    final public Object apply(Object unused) {
        v dups = upstream;
        DealerSearchPresenter2.access$2500(dups, unused);
        return dups;
    }
}
