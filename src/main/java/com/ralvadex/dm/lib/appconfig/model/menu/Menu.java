/*
 * Top-level menu config read by Gson, holding one menu setup per user kind: any user, user with
 * telematics, user with telematics plus Rcc, and verified user. Each field is null when its JSON
 * key is absent. The alias getters return the very objects the plain getters return, so both names
 * can be used.
 */
package com.ralvadex.dm.lib.appconfig.model.menu;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Menu implements Serializable {

  @SerializedName("anyUser")
  private AnyUser anyUser;

  @SerializedName("userWithTelematics")
  private UserWithTelematics userWithTelematics;

  @SerializedName("userWithTelematicsPlusRcc")
  private UserWithTelematicsPlusRcc userWithTelematicsPlusRcc;

  @SerializedName("verifiedUser")
  private VerifiedUser verifiedUser;

  public AnyUser getAnyUser() {
    return anyUser;
  }

  public UserWithTelematics getUserWithTelematics() {
    return userWithTelematics;
  }

  public UserWithTelematicsPlusRcc getUserWithTelematicsPlusRcc() {
    return userWithTelematicsPlusRcc;
  }

  public VerifiedUser getVerifiedUser() {
    return verifiedUser;
  }

    /** The user kinds under the names AppConfigLookup reads them by. */
    public AnyUser getDefaultUser() {
        return anyUser;
    }

    public UserWithTelematics getTelematicsUser() {
        return userWithTelematics;
    }

    public UserWithTelematicsPlusRcc getTelematicsRccUser() {
        return userWithTelematicsPlusRcc;
    }
}
