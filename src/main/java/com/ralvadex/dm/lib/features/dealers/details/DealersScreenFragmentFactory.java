package com.ralvadex.dm.lib.features.dealers.details;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Creates the screen fragment and fills its fields through the matching member injector, in the
 * scope it is given.
 */
public final class DealersScreenFragmentFactory implements Factory<DealersScreenFragment> {

    private MemberInjector<DealersScreenFragment> injector;
{
      injector = new DealersScreenFragmentInjector();

    }
    @Override
    public DealersScreenFragment createInstance(Scope container) {
      // The target scope is the incoming one, so instances resolve from the caller's scope.
      container = getTargetScope(container);
      DealersScreenFragment instance = new DealersScreenFragment();
      injector.inject(instance, container);
      return instance;
      
    }

  	@Override
  	public boolean hasProvidesSingletonInScopeAnnotation() {
  		return false;
  	}
  
  	@Override
  	public boolean hasScopeAnnotation() {
  		return false;
  	}
  
  	@Override
  	public Scope getTargetScope(Scope container) {
  		return container;
  	}

}
