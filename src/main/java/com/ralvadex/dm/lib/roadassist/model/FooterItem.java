/*
 * Dataless marker item that FooterAdapter shows as a footer button.
 */
package com.ralvadex.dm.lib.roadassist.model;

import com.ralvadex.dm.lib.app.model.BaseItem;

public class FooterItem extends BaseItem {
}
