/*
 * Maps a snapshot of screen flags to one ViewMode. The flags are fixed at construction, and
 * resolveMode checks them in priority order.
 */
package com.ralvadex.dm.lib.roadassist.model;

public class ViewModeResolver  {

    private final boolean hasVehicle;
    private final boolean preferList;
    private final boolean showMapList;
    private final boolean forceList;
    private final boolean membershipExpired;
    private final boolean needsProof;
    private final boolean connecting;

    public ViewModeResolver(boolean hasVehicle, boolean preferListed, boolean showMapListed, boolean forceListed,
                            boolean membershipExpired, boolean needsProof, boolean connecting, boolean refresh) {
        this.hasVehicle = hasVehicle;
        this.preferList = preferListed;
        this.showMapList = showMapListed;
        this.forceList = forceListed;
        this.membershipExpired = membershipExpired;
        this.needsProof = needsProof;
        this.connecting = connecting;
    }

    /**
     * Without a vehicle, only showMapList matters. With a vehicle, expired membership, needed
     * proof and connecting are checked in that order, and preferList turns any of them into LIST.
     * Next, forceList gives LIST; otherwise preferList picks MAP_LIST over MAP. Example: a vehicle
     * with needsProof and connecting both true and preferList false gives PROVE_OF_OWNERSHIP.
     */
    public ViewMode resolveMode() {
        if (hasVehicle) {
            if (membershipExpired) {
                return preferList ? ViewMode.LIST : ViewMode.MEMBERSHIP_EXPIRED;
            }
            if (needsProof) {
                return preferList ? ViewMode.LIST : ViewMode.PROVE_OF_OWNERSHIP;
            }
            if (connecting) {
                return preferList ? ViewMode.LIST : ViewMode.CONNECTING;
            }
            if (forceList) {
                return ViewMode.LIST;
            }
            return preferList ? ViewMode.MAP_LIST : ViewMode.MAP;
        }
        return showMapList ? ViewMode.MAP_LIST : ViewMode.LIST;
    }

}
