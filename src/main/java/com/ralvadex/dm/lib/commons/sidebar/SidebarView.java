/*
 * Runs the navigation drawer for a BaseActivity from SidebarPresenter's Rx streams. The
 * constructor injects dependencies, binds the drawer, navigation view and header, then opens seven
 * main-thread subscriptions whose disposables go to the activity. renderMenu rebuilds the menu
 * from each SidebarItem list, and a local menuLoaded subject makes badge and indicator updates
 * wait for a rendered menu. showVehicle and updateUserType fill the header and navigation icon,
 * pushing each chosen icon into drawableSubject. Menu and header clicks call back into the
 * presenter, and most close the drawer.
 */
package com.ralvadex.dm.lib.commons.sidebar;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DimenIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog;
import com.ralvadex.dm.lib.commons.ui.transform.VehicleImageTransformation;
import com.ralvadex.dm.lib.config.defaults.AppConfigLookup;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.analytics.AnalyticsEvent;
import com.ralvadex.dm.lib.core.picasso.ImageLoader;
import com.ralvadex.dm.lib.data.prefs.UserRole;
import com.ralvadex.dm.lib.extensions.UserVehicleMapper;
import com.ralvadex.dm.lib.databinding.IconRowBinding;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.features.profile.model.UserVehicleState;
import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Observable;
import io.reactivex.SingleObserver;

import java.util.Iterator;
import java.util.List;

import toothpick.Toothpick;

public class SidebarView {
   IconRowBinding binding;
   AppConfig appConfig;
   NavigationView navigationView;
   Analytics analytics;
   SidebarPresenter presenter;
   DrawerLayout drawerLayout;
   /**
    * Holds the latest navigation icon chosen by updateUserType or the vehicle image target; as a
    * BehaviorSubject it replays that icon to any later subscriber.
    */
   private BehaviorSubject<Drawable> drawableSubject = BehaviorSubject.create();
   private final BaseActivity activity;

   /**
    * The presenter's answer is the click listener's result: true consumes the click, so
    * onNavigationItemSelected is not called for that web item; false lets it run too.
    */
   private boolean onWebItemClicked(SidebarItem item, MenuItem menuItem) {
      return this.presenter.openWebViewItem(item);
   }

   private BitmapDrawable toDrawable(Bitmap bitmap) {
      return new BitmapDrawable(this.activity.getResources(), bitmap);
   }

   /**
    * The header action button leads here; onLogout closes the drawer and then asks the presenter
    * to open the dashboard.
    */
   private void onHeaderClicked(View view) {
      this.onLogout();
   }

   /**
    * Shows or hides the header action by the latest enabled value; the click listener is attached
    * only when enabled, and a hidden view keeps any earlier listener. A null value throws on
    * unboxing.
    */
   private void updateHeaderAction(BaseActivity activity, Boolean enabled) {
      activity.findViewById(ViewIds.header_action).setVisibility(enabled ? View.VISIBLE : View.GONE);
      if (enabled) {
         activity.findViewById(ViewIds.header_action).setOnClickListener(view -> onHeaderClicked(view));
      }

   }

   /**
    * Always returns true so NavigationView shows the item as selected; the drawer closes only when
    * the presenter reports it handled the item.
    */
   private boolean onNavigationItemSelected(MenuItem item) {
      if (this.presenter.onMenuItemSelected(item)) {
         this.closeDrawer();
      }

      return true;
   }

   private void onSettingsClicked(View view) {
      this.presenter.openInbox();
      this.closeDrawer();
   }

   /**
    * Wired to the whole header row, so a tap anywhere on the header except the tertiary icon,
    * which has its own listener, starts the add-car flow.
    */
   private void onHelpClicked(View view) {
      this.presenter.onAddCarClicked();
      this.closeDrawer();
   }

   protected void onLogout() {
      this.closeDrawer();
      this.presenter.openDashboard();
   }

   /**
    * Looks the item up by id across all groups; before renderMenu has added it, findItem returns
    * null and nothing happens. The action view must be the badge layout renderMenu gives BASIC
    * items other than the indicator item. A count of 3 shows "3"; zero or less hides the badge.
    */
   public void setBadge(int itemId, int count) {
      MenuItem item = this.navigationView.getMenu().findItem(itemId);
      if (item != null) {
         View badge = item.getActionView().findViewById(ViewIds.badge_container);
         TextView badgeCount = item.getActionView().findViewById(ViewIds.badge_count);
         if (count > 0) {
            badge.setVisibility(View.VISIBLE);
            badgeCount.setText(String.valueOf(count));
         } else {
            badge.setVisibility(View.GONE);
         }
      }

   }

   /**
    * Visibility 0 and 8 are View.VISIBLE and View.GONE. A missing item or indicator view is
    * skipped; a null flag throws on unboxing.
    */
   protected void setIndicatorVisible(Boolean visible) {
      MenuItem item = this.navigationView.getMenu().findItem(ViewIds.menu_with_indicator);
      if (item != null) {
         ImageView indicator = item.getActionView().findViewById(ViewIds.indicator_icon);
         if (indicator != null) {
            int visibility;
            if (visible) {
               visibility = 0;
            } else {
               visibility = 8;
            }

            indicator.setVisibility(visibility);
         }

      }
   }

   /**
    * The event value is ignored: every refresh emission opens the same dialog with a fixed icon,
    * background, title and OK button.
    */
   public void showDialog(Object event) {
      ButtonDialog.Builder builder = new ButtonDialog.Builder(this.activity);
      builder.setIcon(this.activity.getDrawable(DrawableRes.ic_dialog_sidebar));
      builder.setBackgroundColor2(androidx.core.content.ContextCompat.getColor(this.activity, ColorIds.dialog_background));
      builder.setTitle(this.activity.getString(StringRes.sidebar_dialog_title));
      builder.setPositiveTextRes(StringRes.sidebar_dialog_ok);
      builder.show();
   }

   /**
    * Must be built after the activity has inflated its layout, since it finds the drawer,
    * navigation view and header by id.
    */
   public SidebarView(BaseActivity activity) {
      this.activity = activity;
      // Injection must run first: the drawer listener and subscriptions below dereference
      // presenter, analytics and appConfig.
      Toothpick.inject(this, activity.getInjector());
      DrawerLayout drawer = activity.findViewById(ViewIds.drawer_layout);
      this.drawerLayout = drawer;
      NavigationView navigation = activity.findViewById(ViewIds.navigation_view);
      this.navigationView = navigation;
      // Binds header view 0, so the navigation view must have at least one header inflated.
      this.binding = (IconRowBinding)DataBindingUtil.bind(navigation.getHeaderView(0));
      drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
         public void onDrawerOpened(View view) {
            super.onDrawerOpened(view);
            // Reads the role the subject holds at open time; getValue() is null before its first
            // emission, and a switch on null throws NullPointerException.
            UserRole role = SidebarView.this.presenter.getVehicleStateSubject().getValue();
            // Each listed role logs the open event with its user type and a role-specific screen;
            // the two telematics roles share one user-type value but report different screens, and
            // other roles log nothing.
            switch(role) {
            case ANY_USER:
               SidebarView.this.analytics.logEvent(StringRes.analytics_sidebar_open, new AnalyticsEvent(StringRes.analytics_param_user_type, StringRes.analytics_user_any));
               SidebarView.this.analytics.trackScreen(activity, StringRes.screen_sidebar_any_user, SidebarView.Target.class);
               break;
            case VERIFIED_USER:
               SidebarView.this.analytics.logEvent(StringRes.analytics_sidebar_open, new AnalyticsEvent(StringRes.analytics_param_user_type, StringRes.analytics_user_verified));
               SidebarView.this.analytics.trackScreen(activity, StringRes.screen_sidebar_verified_user, SidebarView.Target.class);
               break;
            case COMPETED_USER:
               SidebarView.this.analytics.logEvent(StringRes.analytics_sidebar_open, new AnalyticsEvent(StringRes.analytics_param_user_type, StringRes.analytics_user_completed));
               SidebarView.this.analytics.trackScreen(activity, StringRes.screen_sidebar_completed_user, SidebarView.Target.class);
               break;
            case TELEMATICS_USER:
               SidebarView.this.analytics.logEvent(StringRes.analytics_sidebar_open, new AnalyticsEvent(StringRes.analytics_param_user_type, StringRes.analytics_user_telematics));
               SidebarView.this.analytics.trackScreen(activity, StringRes.screen_sidebar_telematics_user, SidebarView.Target.class);
               break;
            case TELEMATICS_RCC_USER:
               SidebarView.this.analytics.logEvent(StringRes.analytics_sidebar_open, new AnalyticsEvent(StringRes.analytics_param_user_type, StringRes.analytics_user_telematics));
               SidebarView.this.analytics.trackScreen(activity, StringRes.screen_sidebar_telematics_rcc_user, SidebarView.Target.class);
               break;
            default:
               break;
            }

         }
      });
      // Emits once the menu items have been rendered
      BehaviorSubject<Boolean> menuLoaded = BehaviorSubject.create();
      activity.observe(this.presenter);
      Consumer<Throwable> errorHandler = timber.log.Timber::e;
      // Seven slots, one per subscription below; the size must stay in step with the assignments.
      Disposable[] disposables = new Disposable[7];
      // doOnNext signals menuLoaded for each list just before renderMenu draws it, so every redraw
      // re-triggers the badge and indicator chains.
      disposables[0] = this.presenter.sidebarItemsStream().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(items -> menuLoaded.onNext(Boolean.TRUE)).subscribe(this::renderMenu, errorHandler);
      // combineLatest waits until a menu has rendered and both the role subject and network stream
      // have emitted; distinctUntilChanged drops repeated network values. Since renderMenu clears
      // the menu, the fresh menuLoaded value reapplies the badge, and observeOn posts it after the
      // render ends.
      disposables[1] = Observable.combineLatest(menuLoaded.filter((io.reactivex.functions.Predicate<Boolean>) loaded -> loaded), this.presenter.getVehicleStateSubject(), this.presenter.getNetworkStream().distinctUntilChanged(), SidebarCombiner.INSTANCE).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::setInboxBadge, errorHandler);
      disposables[2] = this.presenter.getVehicleStateSubject().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::updateUserType, errorHandler);
      disposables[3] = this.presenter.getVehicleStream().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::showVehicle, errorHandler);
      disposables[4] = this.presenter.getButtonEnabledStream().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(enabled -> updateHeaderAction(activity, enabled), errorHandler);
      // The indicator follows the latest master-access value, applied only after a menu exists so
      // its action view can be found.
      disposables[5] = Observable.combineLatest(menuLoaded.filter((io.reactivex.functions.Predicate<Boolean>) loaded -> loaded), this.presenter.getMasterAccessStream(), SidebarDisplayCombiner.INSTANCE).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::setIndicatorVisible);
      disposables[6] = this.presenter.getRefreshStream().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::showDialog, errorHandler);
      activity.addDisposables(disposables);
      this.navigationView.setNavigationItemSelectedListener(item -> onNavigationItemSelected(item));
      this.binding.tertiaryIcon.setOnClickListener(view -> onSettingsClicked(view));
      this.binding.getRoot().setOnClickListener(view -> onHelpClicked(view));
   }

   public void closeDrawer() {
      this.drawerLayout.closeDrawer(Gravity.START);
   }

   protected void setInboxBadge(int count) {
      this.setBadge(ViewIds.menu_inbox, count);
   }

   /**
    * The inbox badge count once the menu is drawn: the count as it came; the menu flag and the
    * role only time the update.
    */
   static Integer badgeCount(Boolean menuLoaded, UserRole role, Integer count) {
      return count;
   }

   /**
    * Rebuilds the whole menu for every list: group 0 holds the three top items, group 1 the other
    * basic items and spacers, group 2 the web-view items. Clearing discards old action views, so
    * badges and the indicator are set again after each render.
    */
   protected void renderMenu(List<SidebarItem> items) {
      this.navigationView.getMenu().clear();
      // A null tint list keeps icons in their own colours instead of the view's tint.
      this.navigationView.setItemIconTintList(null);
      Menu menu = this.navigationView.getMenu();
      Iterator<SidebarItem> iterator = items.iterator();

      while(iterator.hasNext()) {
         SidebarItem item = iterator.next();
         MenuItem menuItem;
         // BASIC items get a badge action view, except the indicator item, which gets the
         // indicator layout that setIndicatorVisible looks for.
         if (item.getType() == MenuItemType.BASIC) {
            // These items go into the top group; all others into the main group
            if (item.getId() != ViewIds.menu_top_first && item.getId() != ViewIds.menu_top_second && item.getId() != ViewIds.menu_top_third) {
               menuItem = menu.add(1, item.getId(), item.getOrder(), item.getTitle()).setIcon(item.getIcon());
               if (item.getId() == ViewIds.menu_with_indicator) {
                  menuItem.setActionView(LayoutIds.menu_action_indicator);
               } else {
                  menuItem.setActionView(LayoutIds.menu_action_badge);
               }
            } else {
               menu.add(0, item.getId(), item.getOrder(), item.getTitle()).setIcon(item.getIcon()).setActionView(LayoutIds.menu_action_badge);
            }
         } else if (item.getType() == MenuItemType.WEB_VIEW) {
            // The web item's menu id is its position found by indexOf; SidebarItem does not
            // override equals, so this is the first identical reference. The third list entry gets
            // id 2.
            int index = items.indexOf(item);
            menuItem = menu.add(2, index, item.getOrder(), item.getTitle()).setIcon(item.getIcon());
            // The listener keeps the SidebarItem itself, so the click reaches the presenter
            // without mapping the id back.
            menuItem.setOnMenuItemClickListener(clicked -> onWebItemClicked(item, clicked));
            MenuItem webMenuItem = menuItem;
            if (!TextUtils.isEmpty(item.getImageUrl())) {
               // The bitmap is fetched on the io scheduler, turned into a drawable, and applied on
               // the main thread; a failure is only logged, so the resource icon stays.
               ImageLoader.loadBitmapAsync(item.getImageUrl()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).map(bitmap -> toDrawable(bitmap)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Drawable>() {
                  public void onError(Throwable error) {
                     timber.log.Timber.e(error);
                  }

                  public void onSubscribe(Disposable disposable) {
                  }

                  public void onSuccess(Drawable drawable) {
                     // The icon goes to the menu entry created for this item.
                     androidx.core.view.MenuItemCompat.setIconTintList(webMenuItem, null);
                     webMenuItem.setIcon(drawable);
                  }
               });
            }
         } else if (item.getType() == MenuItemType.EMPTY) {
            // EMPTY items become untitled, iconless spacer rows in group 1, all sharing id 0.
            menu.add(1, 0, item.getOrder(), "");
         }
      }

   }

   protected void showVehicle(UserVehicle vehicle) {
      // With no vehicle, the header either prompts to add one or stays invisible but keeps its
      // space.
      if (vehicle.isNull()) {
         // presenter.featureToggle is set by SidebarPresenterInjector; when enabled the header
         // becomes an add-vehicle prompt with the state and settings icons hidden.
         if (this.presenter.featureToggle.isEnabled()) {
            this.binding.getRoot().setVisibility(View.VISIBLE);
            this.binding.tertiaryIcon.setVisibility(View.GONE);
            this.binding.secondaryIcon.setImageResource(DrawableRes.ic_add_vehicle);
            this.binding.title.setText(StringRes.sidebar_add_vehicle_title);
            this.binding.subtitle.setText(StringRes.sidebar_add_vehicle_subtitle);
            this.binding.primaryIcon.setVisibility(View.GONE);
         } else {
            this.binding.getRoot().setVisibility(View.INVISIBLE);
         }
      } else {
         this.binding.getRoot().setVisibility(View.VISIBLE);
         View settingsIcon = this.binding.tertiaryIcon;
         byte visibility;
         // 8 is View.GONE and 0 View.VISIBLE: the settings icon is hidden when push is enabled in
         // the app config.
         if (AppConfigLookup.isPushEnabled(this.appConfig)) {
            visibility = 8;
         } else {
            visibility = 0;
         }

         settingsIcon.setVisibility(visibility);
         // Both the placeholder and the failure path show the vehicle placeholder as the
         // navigation icon; a loaded bitmap fills the header at full size and the navigation icon
         // at nav_icon_size square.
         com.squareup.picasso.Target target = new com.squareup.picasso.Target() {
            public void onBitmapFailed(Exception error, Drawable errorDrawable) {
               Drawable placeholder = androidx.core.content.ContextCompat.getDrawable(SidebarView.this.activity, DrawableRes.vehicle_placeholder);
               SidebarView.this.activity.setNavigationIcon(placeholder);
               SidebarView.this.drawableSubject.onNext(placeholder);
            }

            public void onPrepareLoad(Drawable placeholderDrawable) {
               Drawable placeholder = androidx.core.content.ContextCompat.getDrawable(SidebarView.this.activity, DrawableRes.vehicle_placeholder);
               SidebarView.this.activity.setNavigationIcon(placeholder);
               SidebarView.this.drawableSubject.onNext(placeholder);
            }

            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom source) {
               SidebarView.this.binding.secondaryIcon.setImageBitmap(bitmap);
               // Scaled to a square of nav_icon_size pixels without filtering; the header already
               // received the unscaled bitmap.
               bitmap = Bitmap.createScaledBitmap(bitmap, SidebarView.this.activity.getResources().getDimensionPixelSize(DimenIds.nav_icon_size), SidebarView.this.activity.getResources().getDimensionPixelSize(DimenIds.nav_icon_size), false);
               BitmapDrawable drawable = new BitmapDrawable(SidebarView.this.activity.getResources(), bitmap);
               SidebarView.this.activity.setNavigationIcon(drawable);
               SidebarView.this.drawableSubject.onNext(drawable);
            }
         };
         // Picasso keeps only a weak reference to a Target, so the tag holds it strongly and keeps
         // it from being collected before the load completes.
         this.binding.secondaryIcon.setTag(target);
         RequestCreator request = Picasso.get().load(UserVehicleMapper.getVehicleImageUrl(vehicle));
         request.transform(new VehicleImageTransformation());
         request.placeholder(this.activity.getDrawable(DrawableRes.vehicle_placeholder));
         request.into(target);
         this.binding.title.setText(vehicle.getModel().getName());
         this.binding.subtitle.setText(UserVehicleMapper.getVehicleNumber(vehicle));
         // NOT_CONNECTED hides the state icon; every other state shows the icon its getIconRes
         // names.
         if (vehicle.getState() == UserVehicleState.NOT_CONNECTED) {
            this.binding.primaryIcon.setVisibility(View.GONE);
         } else {
            this.binding.primaryIcon.setVisibility(View.VISIBLE);
            Drawable stateIcon = this.activity.getDrawable(vehicle.getState().getIconRes());
            this.binding.primaryIcon.setImageDrawable(stateIcon);
         }
      }

   }

   /**
    * The first four roles push the default icon and let the activity refresh its own navigation
    * icon; the last three set the owner icon directly, so this and showVehicle's image target both
    * set it and the later call wins. Other roles change nothing; a null role throws.
    */
   protected void updateUserType(UserRole role) {
      switch(role) {
      case ANY_USER:
      case POTENTIAL_USER:
      case VERIFIED_USER:
      case NO_USER:
         this.drawableSubject.onNext(androidx.core.content.ContextCompat.getDrawable(this.activity, DrawableRes.ic_nav_default));
         this.activity.refreshNavigationIcon();
         break;
      case COMPETED_USER:
      case TELEMATICS_USER:
      case TELEMATICS_RCC_USER:
         Drawable icon = androidx.core.content.ContextCompat.getDrawable(this.activity, DrawableRes.ic_nav_owner);
         this.drawableSubject.onNext(icon);
         this.activity.setNavigationIcon(icon);
         break;
      default:
         break;
      }

   }

   // Screen class reported when the sidebar is opened
   private static enum Target {
   }
}
