package com.ralvadex.dm.lib.features.dealers.details;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds a DealerDetailFragment2 in the scope it is given.
 */
public final class DealerDetailFragment2Factory implements Factory<DealerDetailFragment2> {

    private MemberInjector<DealerDetailFragment2> injector;
{
      injector = new DealerDetailFragment2Injector();

    }
    @Override
    public DealerDetailFragment2 createInstance(Scope container) {
      container = getTargetScope(container);
      DealerDetailFragment2 instance = new DealerDetailFragment2();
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
