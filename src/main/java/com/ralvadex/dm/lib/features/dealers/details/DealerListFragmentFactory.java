/*
 * Each createInstance call builds a new DealerListFragment and injects it from the container
 * unchanged. The injector is created once in an instance initializer and reused for every
 * fragment, and both annotation checks return false.
 */
package com.ralvadex.dm.lib.features.dealers.details;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DealerListFragmentFactory implements Factory<DealerListFragment> {

    private MemberInjector<DealerListFragment> injector;
{
      injector = new DealerListFragmentInjector();

    }
    @Override
    public DealerListFragment createInstance(Scope container) {
      container = getTargetScope(container);
      DealerListFragment instance = new DealerListFragment();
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
