package com.ralvadex.dm.lib.core.view.items.divider;

/**
 * A divider row of a mixed list: a thin line between sections. It carries no data; the renderer
 * registered for this type draws the line.
 */
public class DividerItem {
}
