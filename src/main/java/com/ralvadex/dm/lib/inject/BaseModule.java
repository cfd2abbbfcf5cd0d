/*
 * Extends the Toothpick module with a rebind that drops one earlier binding for a class,
 * optionally matched by name, then binds that class afresh.
 */
package com.ralvadex.dm.lib.inject;

import toothpick.config.Binding;
import toothpick.config.Module;

public class BaseModule extends Module {

    public <T> Binding<T> rebind(Class<T> binding) {
        return rebindWithName(binding, null);
    }

    public <T> Binding<T> rebindWithName(Class<T> binding, String name) {
        Binding<T> result = null;
        for (Binding item : getBindingSet()) {
            if (item.getKey().equals(binding)) {
                // A null name matches any binding of the class, and the last match in the set is
                // the only one removed.
                if (name == null || (item.getName() != null && item.getName().equals(name))) {
                    result = item;
                }
            }
        }
        if (result != null) {
            getBindingSet().remove(result);
        }

        result = bind(binding);
        result.withName(name);
        return result;
    }

}
