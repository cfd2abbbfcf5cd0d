/*
 * Runtime-retained qualifier that names the route id String bound in RouteEfficiencyFragment's
 * scope.
 */
package com.ralvadex.dm.lib.efficiency.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@javax.inject.Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface DrivingEfficiencyScope {
}
