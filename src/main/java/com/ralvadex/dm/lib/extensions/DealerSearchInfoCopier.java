/*
 * Builds a new DealerSearchInfo and fills it field by field from an existing one, passing each
 * getter's result straight to the matching setter. The search flags, identifiers, paging values,
 * area, location, text and service-availability flags are all handled the same way.
 */
package com.ralvadex.dm.lib.extensions;

import com.melvitec.sdk.model.DealerSearchInfo;

public final class DealerSearchInfoCopier {
	
	/**
	 * Copies every search field into a new instance.
	 */
	public static DealerSearchInfo copy(DealerSearchInfo src) {
		// A null src throws a NullPointerException at the first getter call below.
		DealerSearchInfo dst = new DealerSearchInfo();
		
		dst.setBrands(src.getBrands());
		dst.setCountries(src.getCountries());
		dst.setCities(src.getCities());
		dst.setServices(src.getServices());
		dst.setDealers(src.getDealers());
		
		dst.setSearchArea(src.getSearchArea());
		
		dst.setIsSales(src.getIsSales());
		dst.setIsService(src.getIsService());
		dst.setIsBodyShop(src.getIsBodyShop());
		dst.setIsDeleted(src.getIsDeleted());
		dst.setIsFavorite(src.getIsFavorite());
		
		dst.setOfficeId(src.getOfficeId());
		dst.setDealerNetworkId(src.getDealerNetworkId());
		dst.setNationalSalesCompanyId(src.getNationalSalesCompanyId());
		
		dst.setDealerCarId(src.getDealerCarId());
		dst.setGeoLocation(src.getGeoLocation());
		dst.setText(src.getText());
		dst.setTake(src.getTake());
		dst.setSkip(src.getSkip());
		dst.setFields(src.getFields());
		
		dst.setIsMaintenanceAvailable(src.getIsMaintenanceAvailable());
		dst.setServiceAvailable(src.getIsServiceAvailable());
		dst.setIsInsuranceAvailable(src.getIsInsuranceAvailable());
		dst.setIsPartsAvailable(src.getIsPartsAvailable());
		dst.setIsLifestyleAvailable(src.getIsLifestyleAvailable());
		dst.setIsTestDriveAvailable(src.getIsTestDriveAvailable());
		dst.setIsCreditAvailable(src.getIsCreditAvailable());
		
		// Only the fields listed above reach the new instance. A field later added to
		// DealerSearchInfo keeps whatever a freshly constructed object holds unless a matching
		// line is added here.
		return dst;
	}
}
