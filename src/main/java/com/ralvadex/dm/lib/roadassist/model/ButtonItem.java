/*
 * Dataless list marker that ButtonAdapter renders as a fixed action button.
 */
package com.ralvadex.dm.lib.roadassist.model;

import com.ralvadex.dm.lib.app.model.BaseItem;

public class ButtonItem extends BaseItem {
}
