/*
 * Rx BiFunction that folds a loaded vehicle list into a test drive request and returns that same
 * request object; its one shared INSTANCE is the only way to get one.
 */
package com.ralvadex.dm.lib.features.testdrive.presenter;

import com.ralvadex.dm.lib.features.testdrive.model.TestDriveRequest2;

import io.reactivex.functions.BiFunction;

import java.util.List;

public final class TestDriveResultMerger implements BiFunction {

    public static final TestDriveResultMerger INSTANCE = new TestDriveResultMerger();

    private TestDriveResultMerger() {
    }

    @Override
    public final Object apply(Object t1, Object t2) {
        TestDriveRequest2 request = (TestDriveRequest2) t1;
        List vehicles = (List) t2;

        TestDrivePresenter2.applyVehicles(request, vehicles);
        return request;
    }

}
