/*
 * Static helpers that read dealer models for display: the brand image at a position, the image
 * URL, the map point, a time-zone label with a coloured offset, today's working hours, and a few
 * yes/no checks. The methods are independent of each other, except that hasDealerImage reuses
 * getDealerImage.
 */
package com.ralvadex.dm.lib.extensions;

import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.melvitec.sdk.model.Brand;
import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.model.DealerShort;
import com.melvitec.sdk.model.ImageInfo;
import com.ralvadex.dm.lib.core.util.common.CommonUtils;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.features.dealers.WorkScheduleFormatter;
import com.mapbox.geojson.Point;

import java.util.List;

import org.threeten.bp.ZonedDateTime;

public class DealerUtils {
	
	public static ImageInfo getDealerImage(DealerShort dealer, int index) {
		// Any missing link gives null: a null dealer, a null brand list, or an index that is not
		// below the list size. For example, with two brands, index 2 fails the filter and the
		// method returns null.
		return Optional.ofNullable(dealer)
				.map(DealerShort::getBrands)
				.filter(brandList -> brandList.size()>index)
				.map(brands -> BrandImages.getBrandImageInfo(brands.get(index)))
				.orElse(null);
	}

	/**
	 * Returns the dealer's image URL, or null when there is no image or the
	 * URL is blank. Throws if dealer is null.
	 */
	public static String getDealerImageUrl(DealerShort dealer) {
		return (dealer.getImage() != null && !CommonUtils.isBlank(dealer.getImage().getUrl()))
				? dealer.getImage().getUrl()
				: null;
	}
	
	public static Point getDealerLocation(Dealer dealer) {
		// Both coordinates must be present. Point.fromLngLat takes the longitude first and the
		// latitude second.
		if (dealer.getLatitude() != null && dealer.getLongitude() != null)
			return Point.fromLngLat(dealer.getLongitude(), dealer.getLatitude());
		else
			return null;
	}

	public static CharSequence formatTimeZone(Integer offset, String zoneId, int highlightColor) {
		// The label is decorated only when the offset differs from the device's local offset.
		// Otherwise the bare zone id is returned.
		if (offset != CommonUtils.getLocalUtcOffset()) {
			String offsetStr = offset.intValue() > 0 ? "+" : offset.intValue() < 0 ? "-" : "";
			// the sign is already in offsetStr, so only the absolute value follows it
			String timeZoneStr = String.format("%s (UTC %s%s)", zoneId, offsetStr, String.valueOf(Math.abs(offset.intValue())));
			SpannableString timeZoneFormatted = new SpannableString(timeZoneStr);
			// The span starts right after the zone id, so only the suffix is coloured. For offset
			// -5, the text is the zone id followed by " (UTC -5)", and that suffix gets
			// highlightColor.
			timeZoneFormatted.setSpan(new ForegroundColorSpan(highlightColor), zoneId.length(), timeZoneStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			return timeZoneFormatted;
		}
		else {
			return zoneId;
		}
	}

	public static SpannableString getDealerDetails(Dealer dealer, Resources resources, DateTextFormatter formatter) {
		// "Today" comes from the device clock and default zone, so the same dealer can format
		// differently on different days.
		ZonedDateTime today = ZonedDateTime.now();
		return WorkScheduleFormatter.formatWorkHours(today, resources, formatter, dealer);
	}

	public static boolean hasBrand(Dealer dealer, String brand) {

		List<Brand> brands = dealer.getBrands();
		// A null or empty brand list gives false. The loop returns as soon as one brand's id
		// equals the brand argument.
		if (brands != null && !brands.isEmpty()) {
			for (Brand b : brands) {
				if (b.getId().equals(brand)) {
					return true;
				}
			}
		}
		return false;
	}


	public static boolean hasDealerImage(DealerShort dealer, int index) {
		return getDealerImage(dealer, index) != null;
	}

	public static boolean hasOpenings(Dealer dealer) {
		return dealer != null && dealer.getServiceMenCount() > 0;
	}

	public static boolean isDealerEmpty(Dealer dealer) {
		// A dealer counts as empty when it is null or when its id is null or an empty string.
		return dealer == null
				|| dealer != null && TextUtils.isEmpty(dealer.getId());
	}
}
