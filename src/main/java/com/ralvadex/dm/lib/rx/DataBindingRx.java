package com.ralvadex.dm.lib.rx;

import g.a.a;
import g.a.h_2;

/**
 * Wrappers around elements of databinding to convert observable fields
 * into observables
 */
public class DataBindingRx {

    /**
     * Emits the current value and every later change of the field
     * @param observableField The field to observe
     * @return A reactive upstream
     */
    public static h_2<Boolean> fromObservableBoolean(androidx.databinding.i_2 observableField) {
        return h_2.j(emitter -> {
            // Emits the current value right away, so subscribers need not wait for a change.
            emitter.e(observableField.R());

            androidx.databinding.h_2.a callback = new androidx.databinding.h_2.a() {
                @Override
                public void d(androidx.databinding.h_2 sender, int propertyId) {
                    // Reads from the sender on each change notification; propertyId is ignored.
                    emitter.e(((androidx.databinding.i_2) sender).R());
                }
            };

            // Registered after the first emission, so the initial value always comes first.
            observableField.a(callback);
            emitter.b(() -> {
                // On cancel the callback is removed so the field stops holding a reference to the
                // emitter.
                observableField.H(callback);
            });
        }, a.BUFFER);
    }

    public static <T> h_2<T> fromObservableField(androidx.databinding.j_2<T> observableField) {
        return h_2.j(emitter -> {
            // Null is skipped, since reactive streams cannot emit null; an unset field emits
            // nothing at first.
            if (observableField.R() != null) {
                emitter.e(observableField.R());
            }

            androidx.databinding.h_2.a callback = new androidx.databinding.h_2.a() {
                @Override
                public void d(androidx.databinding.h_2 sender, int propertyId) {
                    @SuppressWarnings("unchecked")
                    androidx.databinding.j_2<T> field = (androidx.databinding.j_2<T>) sender;
                    // Changes to null are dropped, so subscribers never see the field cleared.
                    if (field.R() != null) {
                        emitter.e(field.R());
                    }
                }
            };

            observableField.a(callback);
            emitter.b(() -> {
                // Removing the callback on cancel stops further emissions and releases the
                // emitter.
                observableField.H(callback);
            });
        }, a.BUFFER);
    }
}
