/*
 * Kinds of sidebar entry: plain menu items, web-view links and blank spacer rows.
 */
package com.ralvadex.dm.lib.commons.sidebar;

public enum MenuItemType {
   BASIC,
   WEB_VIEW,
   EMPTY
}
