/*
 * Mutable filter criteria for the dealer list: nearby-only and featured-only flags plus sets of
 * selected brands and services. copy gives independent sets and the getters return fresh lists, so
 * callers cannot change the filter through them. equals and hashCode cover all four fields, so
 * filters with the same selections are equal whatever order they were added in.
 */
package com.ralvadex.dm.lib.features.dealers.model;

import com.melvitec.sdk.model.Brand;
import com.melvitec.sdk.model.DealerService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class DealerFilter {

    private boolean nearbyOnly;
    /**
     * HashSet keeps one entry per equal Brand, so adding the same brand twice is a no-op.
     */
    private Set<Brand> brands = new HashSet<>();
    private boolean featuredOnly;
    private Set<DealerService> services = new HashSet<>();

    public void addBrand(Brand brand) {
        brands.add(brand);
    }

    public void addService(DealerService service) {
        services.add(service);
    }

    /**
     * New sets mean later adds or removes on the copy leave the original alone; the Brand and
     * DealerService objects themselves are shared.
     */
    public DealerFilter copy() {
        DealerFilter copy = new DealerFilter();
        copy.nearbyOnly = nearbyOnly;
        copy.brands = new HashSet<>(brands);
        copy.featuredOnly = featuredOnly;
        copy.services = new HashSet<>(services);
        return copy;
    }

    /**
     * List order follows HashSet iteration, not the order brands were added.
     */
    public List<Brand> getBrands() {
        return new ArrayList<>(brands);
    }

    public List<DealerService> getServices() {
        return new ArrayList<>(services);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || DealerFilter.class != o.getClass()) {
            return false;
        }
        DealerFilter other = (DealerFilter) o;
        return (nearbyOnly == other.nearbyOnly)
                && (featuredOnly == other.featuredOnly)
                && Objects.equals(brands, other.brands)
                && Objects.equals(services, other.services);
    }

    public boolean isNearbyOnly() {
        return nearbyOnly;
    }

    /**
     * True only when both flags are off and both sets are empty.
     */
    public boolean isEmpty() {
        return !nearbyOnly && brands.isEmpty() && !featuredOnly && services.isEmpty();
    }

    public boolean isNotEmpty() {
        return !isEmpty();
    }

    @Override
    public int hashCode() {
        return Objects.hash(nearbyOnly, brands, featuredOnly, services);
    }

    public boolean isFeaturedOnly() {
        return featuredOnly;
    }

    public void removeBrand(Brand brand) {
        brands.remove(brand);
    }

    public void removeService(DealerService service) {
        services.remove(service);
    }

    public void setNearbyOnly(boolean nearbyOnly) {
        this.nearbyOnly = nearbyOnly;
    }

    public void setFeaturedOnly(boolean featuredOnly) {
        this.featuredOnly = featuredOnly;
    }
}
