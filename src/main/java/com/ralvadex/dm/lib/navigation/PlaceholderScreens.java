package com.ralvadex.dm.lib.navigation;

/**
 * Has no members.
 */
public class PlaceholderScreens {
}
