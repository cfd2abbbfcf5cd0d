/*
 * Maps each request type to a resource id through two parallel switches with the same seven cases.
 * getRequestTypeTextRes returns drawable ids and getRequestTypeIconRes returns string ids, as
 * their annotations and id classes show. Any other type gives 0, a null type throws at the switch,
 * and a new request type needs a case in both methods.
 */
package com.ralvadex.dm.lib.extensions;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.melvitec.sdk.model.RequestType;
import com.ralvadex.dm.lib.DrawableIds;
import com.ralvadex.dm.lib.StringIds;

public class RequestTypes {

  @DrawableRes
  public static int getRequestTypeTextRes(RequestType requestType) {
    switch (requestType) {
      case SERVICE_MAINTENANCE: {
        return DrawableIds.ic_request_service_maintenance;
      }
      case SERVICE: {
        return DrawableIds.ic_request_service;
      }
      case TEST_DRIVE: {
        return DrawableIds.ic_request_test_drive;
      }
      case INSURANCE: {
        return DrawableIds.ic_request_insurance;
      }
      case CREDIT: {
        return DrawableIds.ic_request_credit;
      }
      case AUTO_PART: {
        return DrawableIds.ic_request_auto_part;
      }
      case LIFESTYLE: {
        return DrawableIds.ic_request_lifestyle;
      }
      default: {
        return 0;
      }
    }
  }

  @StringRes
  public static int getRequestTypeIconRes(RequestType requestType) {
    switch (requestType) {
      case SERVICE_MAINTENANCE: {
        return StringIds.request_type_service_maintenance;
      }
      case SERVICE: {
        return StringIds.request_type_service;
      }
      case TEST_DRIVE: {
        return StringIds.request_type_test_drive;
      }
      case INSURANCE: {
        return StringIds.request_type_insurance;
      }
      case CREDIT: {
        return StringIds.request_type_credit;
      }
      case AUTO_PART: {
        return StringIds.request_type_auto_part;
      }
      case LIFESTYLE: {
        return StringIds.request_type_lifestyle;
      }
      default: {
        return 0;
      }
    }
  }
}
