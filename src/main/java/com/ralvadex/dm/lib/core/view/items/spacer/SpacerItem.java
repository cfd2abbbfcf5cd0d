package com.ralvadex.dm.lib.core.view.items.spacer;

/**
 * An empty row of a mixed list that only adds vertical space; the renderer registered for this
 * type decides its height.
 */
public class SpacerItem {
}
