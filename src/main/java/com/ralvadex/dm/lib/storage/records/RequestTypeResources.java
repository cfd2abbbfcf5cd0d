/*
 * Maps request categories and a selected flag to resource ids. The category helpers return a
 * selected or plain icon from DrawableRes, while the dealer helper returns a selected or
 * unselected color from ColorIds.
 */
package com.ralvadex.dm.lib.storage.records;

import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.requests.model.RequestCategory;

public class RequestTypeResources {

  public static int creditStringRes(boolean isSelected) {
    return typeStringRes(RequestCategory.Credit, isSelected);
  }

  public static int dealerStringRes(boolean isSelected) {
    // Unlike the other helpers, this returns a ColorIds value, not a drawable.
    return (isSelected) ? ColorIds.request_type_selected : ColorIds.request_type_unselected;
  }

  public static int lifestyleStringRes(boolean isSelected) {
    return typeStringRes(RequestCategory.Lifestyle, isSelected);
  }

  public static int serviceStringRes(boolean isSelected) {
    return typeStringRes(RequestCategory.Service, isSelected);
  }

  public static int testDriveStringRes(boolean isSelected) {
    return typeStringRes(RequestCategory.TestDrive, isSelected);
  }

  /**
   * For example, (Service, true) yields DrawableRes.ic_service_selected and (Service, false)
   * yields DrawableRes.ic_service.
   */
  private static int typeStringRes(RequestCategory categoryId, boolean isSelected) {
    switch (categoryId) {
      case TestDrive:
        return isSelected ? DrawableRes.ic_test_drive_selected : DrawableRes.ic_test_drive;
      case Service:
        return isSelected ? DrawableRes.ic_service_selected : DrawableRes.ic_service;
      case ServiceMaintenance:
        return isSelected ? DrawableRes.ic_maintenance_selected : DrawableRes.ic_maintenance;
      case Insurance:
        return isSelected ? DrawableRes.ic_insurance_selected : DrawableRes.ic_insurance;
      case SpareParts:
        return isSelected ? DrawableRes.ic_spare_parts_selected : DrawableRes.ic_spare_parts;
      case Credit:
        return isSelected ? DrawableRes.ic_credit_selected : DrawableRes.ic_credit;
      case Lifestyle:
        return isSelected ? DrawableRes.ic_lifestyle_selected : DrawableRes.ic_lifestyle;
    }
    // Categories without a case here get 0. A null category would throw at the switch before
    // reaching this line.
    return 0;
  }
}
