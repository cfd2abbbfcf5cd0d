/*
 * Creates a PhotoFlowImpl for Toothpick, giving it the Navigator found in the supplied scope as
 * its only dependency.
 */
package com.ralvadex.dm.lib.photo;

import com.ralvadex.dm.lib.navigation.Navigator;

import toothpick.Factory;
import toothpick.Scope;

public final class TimeSlotsServiceFactory implements Factory<PhotoFlowImpl> {
  @Override public PhotoFlowImpl createInstance(Scope graph) {
    getTargetScope(graph);
    Navigator router = graph.getInstance(Navigator.class);
    return new PhotoFlowImpl(
        router);
  }

  /**
   * With no singleton or scope annotation reported, the factory's product is not bound to any
   * scope.
   */
  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope graph) {
    return graph;
  }
}
