/*
 * Empty BaseItem subclass that adds no fields or behaviour.
 */
package com.ralvadex.dm.lib.features.dealers.model;

import com.ralvadex.dm.lib.app.model.BaseItem;

public class DealerListItem extends BaseItem {

}
