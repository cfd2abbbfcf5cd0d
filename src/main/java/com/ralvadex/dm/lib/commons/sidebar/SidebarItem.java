/*
 * An immutable sidebar entry that only the nested builder can create, because the constructor is
 * private; renderMenu reads its type, id, order, title, icon and image URL to build each menu row.
 */
package com.ralvadex.dm.lib.commons.sidebar;

public class SidebarItem {
   private int icon;
   private String imageUrl;
   private String description;
   private int id;
   private int order;
   private String title;
   private MenuItemType type;

   private SidebarItem(MenuItemType type, int id, int order, String title, int icon, String description, String imageUrl) {
      this.type = type;
      this.id = id;
      this.order = order;
      this.title = title;
      this.icon = icon;
      this.description = description;
      this.imageUrl = imageUrl;
   }

   public int getIcon() {
      return this.icon;
   }

   public String getImageUrl() {
      return this.imageUrl;
   }

   public int getId() {
      return this.id;
   }

   public int getOrder() {
      return this.order;
   }

   public String getTitle() {
      return this.title;
   }

   public MenuItemType getType() {
      return this.type;
   }

   public String getDescription() {
      return this.description;
   }

   public static class SidebarItemBuilder {
      private String description;
      private int icon;
      private String imageUrl;
      private int id;
      private int order;
      private String title;
      private MenuItemType type;

      /**
       * Defaults make an unconfigured item a blank EMPTY spacer, and the empty image URL makes
       * renderMenu skip the remote icon load; icon, id and order start at zero.
       */
      public SidebarItemBuilder() {
         this.type = MenuItemType.EMPTY;
         this.title = "";
         this.imageUrl = "";
         this.description = "";
      }

      /**
       * Copies the builder's current values, so one builder can produce several items, each
       * reflecting the setters called before it.
       */
      public SidebarItem build() {
         return new SidebarItem(this.type, this.id, this.order, this.title, this.icon, this.description, this.imageUrl);
      }

      public SidebarItem.SidebarItemBuilder setIcon(int icon) {
         this.icon = icon;
         return this;
      }

      public SidebarItem.SidebarItemBuilder setDescription(String description) {
         this.description = description;
         return this;
      }

      /**
       * For BASIC items this id becomes the menu item id; WEB_VIEW items ignore it and use their
       * list position instead.
       */
      public SidebarItem.SidebarItemBuilder setId(int id) {
         this.id = id;
         return this;
      }

      public SidebarItem.SidebarItemBuilder setOrder(int order) {
         this.order = order;
         return this;
      }

      /**
       * Setters do no checks, so a null passed here replaces the empty-string default.
       */
      public SidebarItem.SidebarItemBuilder setTitle(String title) {
         this.title = title;
         return this;
      }

      public SidebarItem.SidebarItemBuilder setType(MenuItemType type) {
         this.type = type;
         return this;
      }

      public SidebarItem.SidebarItemBuilder setImageUrl(String imageUrl) {
         this.imageUrl = imageUrl;
         return this;
      }
   }
}
