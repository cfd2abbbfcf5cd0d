package com.ralvadex.dm.lib.commons.sidebar;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates a fresh SidebarView per request; a() and c() return false, so no instance is shared.
 */
public final class SidebarViewProvider implements a<SidebarView> {
   private e_2<SidebarView> injector = new SidebarViewInjector();

   public SidebarView b(f_2 scope) {
      // Resolve the activity before construction because the view constructor reads views and the
      // injector from it.
      scope = this.d(scope);
      BaseActivity activity = (BaseActivity)scope.a(BaseActivity.class);
      SidebarView view = new SidebarView(activity);
      this.injector.a(view, scope);
      return view;
   }

   public boolean a() {
      return false;
   }

   public boolean c() {
      return false;
   }

   public f_2 d(f_2 scope) {
      return scope;
   }
}
