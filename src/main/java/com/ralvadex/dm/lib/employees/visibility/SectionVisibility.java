/*
 * Holds two flags that say whether a section's header and footer show. Both start false, so a new
 * instance describes a hidden section until a setter turns one on.
 */
package com.ralvadex.dm.lib.employees.visibility;

public class SectionVisibility {

    private boolean headerVisible;
    private boolean footerVisible;

    public boolean isHeaderVisible() {
        return headerVisible;
    }

    public boolean isFooterVisible() {
        return footerVisible;
    }

    public void setHeaderVisible(boolean headerVisible) {
        this.headerVisible = headerVisible;
    }

    public void setFooterVisible(boolean footerVisible) {
        this.footerVisible = footerVisible;
    }
}
