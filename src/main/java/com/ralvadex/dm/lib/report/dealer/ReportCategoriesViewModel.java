/*
 * Rebuilds a report's category screen from saved state. restoreState reads a serialized Report
 * under the REPORT key and publishes its date. It then fills the observable list with only the
 * categories that carry indicators. The date subject has no initial value, so observers receive
 * nothing until a report has been restored.
 */
package com.ralvadex.dm.lib.report.dealer;

import android.os.Bundle;

import com.melvitec.sdk.model.Report;
import com.melvitec.sdk.model.ReportCategory;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.collections.ObservableList;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.Instant;

public class ReportCategoriesViewModel extends BaseViewModel {

    /**
     * Created without a seed value, so only a date from a restore is replayed to new observers.
     */
    private final io.reactivex.subjects.BehaviorSubject<Instant> dateSubject = io.reactivex.subjects.BehaviorSubject.create();
    private final ObservableList<ReportCategory> categories = new ObservableList<>();

    public ReportCategoriesViewModel(BaseActivity activity, UserSessionManager sessionManager) {
        super(activity, sessionManager);
    }

    public io.reactivex.Observable<Instant> getDate() {
        return dateSubject.hide();
    }

    public ObservableList<ReportCategory> getCategories() {
        return categories;
    }

    public void restoreState(Bundle savedState) {
        if(savedState != null) {
            // A null bundle, a missing key or a null stored value each leave both the date and the
            // list untouched.
            if (savedState.containsKey("REPORT")) {
                Report report = (Report) savedState.getSerializable("REPORT");
                if (report != null) {
                    dateSubject.onNext(report.getDate());
                    categories.setAll(filterCategories(report));
                }
            }
        }
    }

    /**
     * Drops report categories whose list is null or empty
     */
    private List<ReportCategory> filterCategories(Report report) {
        // A fresh list is built, so the report's own category list is not modified.
        List<ReportCategory> result = new ArrayList<>();
        for (ReportCategory category : report.getCategories()) {
            // For example, categories holding two, zero and null indicators yield a list with just
            // the first.
            if(category.getIndicators() != null && !category.getIndicators().isEmpty()){
                result.add(category);
            }
        }
        return result;
    }
}
