package com.ralvadex.dm.lib.features.dealers.details;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds a DealerDetailFragment3 in the scope it is given.
 */
public final class DealerDetailFragment3Factory implements Factory<DealerDetailFragment3> {

    private MemberInjector<DealerDetailFragment3> injector;
{
      injector = new DealerDetailFragment3Injector();

    }
    @Override
    public DealerDetailFragment3 createInstance(Scope container) {
      container = getTargetScope(container);
      DealerDetailFragment3 instance = new DealerDetailFragment3();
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
