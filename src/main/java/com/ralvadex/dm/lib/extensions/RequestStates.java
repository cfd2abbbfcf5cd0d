/*
 * Turns a request state into a text resource, a color resource or a resolved color value. There
 * are two color schemes. getRequestStateColorRes separates accepted, closed and open states.
 * getRequestStateTint, which resolveRequestStateColor uses, knows only closed and open, decided by
 * isRequestClosed.
 */
package com.ralvadex.dm.lib.extensions;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.melvitec.sdk.model.RequestState;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.StringIds;

@Deprecated
public class RequestStates {

  /**
   * A null context gives an empty string; the text resource comes from getRequestStateTextRes.
   */
  public static String getRequestStateText(RequestState requestState, Context context) {
    if (context == null) return "";
    return context.getString(getRequestStateTextRes(requestState));
  }

  @ColorInt
  public static int getRequestStateColorValue(RequestState requestState, Context context) {
    return ContextCompat.getColor(context, getRequestStateColorRes(requestState));
  }

  /**
   * Null gives 0. ACCEPTED and ACCEPTED_WITH_CHANGES share the accepted color, CANCELLED and DONE
   * share the closed color, and every other state, such as PENDING, gets the open color.
   */
  @ColorRes
  public static int getRequestStateColorRes(RequestState requestState) {
    if (requestState == null) {
      return 0;
    }
    switch (requestState) {
      case ACCEPTED:
      case ACCEPTED_WITH_CHANGES:
        return ColorIds.request_state_accepted;
      case CANCELLED:
      case DONE:
        return ColorIds.request_state_closed;
    }
    return ColorIds.request_state_open;
  }

  /**
   * Uses the two-color tint, so an accepted request resolves to the open color here; a null state
   * or a null context gives Color.BLACK.
   */
  @ColorInt
  public static int resolveRequestStateColor(RequestState requestState, Context context) {
    if (requestState != null && context != null) {
      return ContextCompat.getColor(context, getRequestStateTint(requestState));
    }
    return Color.BLACK;
  }

  /**
   * Null, and any state without a case, give the unknown text; both accepted states share one
   * text.
   */
  public static int getRequestStateTextRes(RequestState requestState) {
    if (requestState == null) {
      return StringIds.request_state_unknown;
    }
    switch (requestState) {
      case CANCELLED:
        return StringIds.request_state_cancelled;
      case ACCEPTED:
      case ACCEPTED_WITH_CHANGES:
        return StringIds.request_state_accepted;
      case PENDING:
        return StringIds.request_state_pending;
      case DONE:
        return StringIds.request_state_done;
    }
    return StringIds.request_state_unknown;
  }

  @ColorRes
  public static int getRequestStateTint(RequestState requestState) {
    return isRequestClosed(requestState) ? ColorIds.request_state_closed : ColorIds.request_state_open;
  }

  public static boolean isRequestClosed(RequestState requestState) {
    return requestState == RequestState.CANCELLED || requestState == RequestState.DONE;
  }
}
