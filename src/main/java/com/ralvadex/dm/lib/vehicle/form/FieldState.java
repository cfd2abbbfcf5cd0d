/*
 * Immutable visibility, hint and text for one form field, passed from the view model to a field's
 * render method.
 */
package com.ralvadex.dm.lib.vehicle.form;

public class FieldState {

  public final boolean visible;
  public final String hint;
  public final String text;

  public FieldState(boolean visible, String hint, String text) {
    this.visible = visible;
    this.hint = hint;
    this.text = text;
  }
}
