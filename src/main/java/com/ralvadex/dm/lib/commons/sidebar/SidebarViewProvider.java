/*
 * Toothpick factory that takes the BaseActivity from the scope, builds a SidebarView around it and
 * then injects its fields again from that same scope, after the constructor's own injection from
 * the activity's injector. It requests no scope binding or singleton caching.
 */
package com.ralvadex.dm.lib.commons.sidebar;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SidebarViewProvider implements Factory<SidebarView> {
   private MemberInjector<SidebarView> injector = new SidebarViewInjector();

   public SidebarView createInstance(Scope scope) {
      scope = this.getTargetScope(scope);
      BaseActivity activity = scope.getInstance(BaseActivity.class);
      SidebarView view = new SidebarView(activity);
      this.injector.inject(view, scope);
      return view;
   }

   public boolean hasProvidesSingletonInScopeAnnotation() {
      return false;
   }

   public boolean hasScopeAnnotation() {
      return false;
   }

   public Scope getTargetScope(Scope scope) {
      return scope;
   }
}
