package com.ralvadex.dm.lib.commons.network;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

/**
 * Provides the collection of endpoints through the {@link EndpointCollector#collectMarkedPaths(Class)} .
 * The endpoint usage is registered and stored in memory as a normalized URI.
 * Once all of the paths are collected, {@link #paths} contains all endpoints marked with {@link NoAuthRequired} annotation
 */
public class EndpointCollector {
    private Set<String> paths = new HashSet<>();
    private final String basePath;

    /**
     * Creates  a collector tuned to the provided backend
     *
     * @param basePath The base path of the given endpoint
     */
    public EndpointCollector(final String basePath) {
        this.basePath = basePath;
    }

    /**
     * Turns Retrofit placeholders into "/id", e.g. "users/{userId}/cards" becomes
     * "users/id/cards".
     */
    private String replaceIdSegments(final String path) {
        return path.replaceAll("/\\{\\w+\\}", "/id");
    }

    /**
     * Strips the base path and any query string, then collapses 36-character segments (UUID
     * length) to "/id" so runtime URLs match collected ones.
     */
    private String normalizePath(final String path) {
        final String basePathStripped = path.replace(this.basePath, "");
        final int queryStartIndex = basePathStripped.indexOf('?');
        final String withoutQuery = queryStartIndex > -1 ? basePathStripped.substring(0, queryStartIndex) : basePathStripped;

        // Example: "/api/users/123e4567-e89b-12d3-a456-426614174000?x=1" with base "/api" gives
        // "/users/id".
        return withoutQuery.replaceAll("/[\\w\\-]{36}", "/id");
    }

    /**
     * Collect the annotated endpoints.
     * Any endpoints annotated with {@link NoAuthRequired} will be placed into the {@link #paths} set
     *
     * @param apiClass The interface class using Retrofit
     */
    public void collectMarkedPaths(Class apiClass) {
        final Method[] methods = apiClass.getMethods();

        for (Method method : methods) {
            final Annotation[] methodAnnotations = method.getAnnotations();
            // Stays empty when the method lacks the matching Retrofit annotation, in which case an
            // empty normalized path is added.
            String path = "";
            boolean excluded = false;

            for (Annotation methodAnnotation : methodAnnotations) {
                if (methodAnnotation instanceof NoAuthRequired) {
                    excluded = true;
                } else if (methodAnnotation instanceof retrofit2.http.GET) {
                    path = ((retrofit2.http.GET) methodAnnotation).value();
                } else if (methodAnnotation instanceof retrofit2.http.POST) {
                    path = ((retrofit2.http.POST) methodAnnotation).value();
                } else if (methodAnnotation instanceof retrofit2.http.PUT) {
                    path = ((retrofit2.http.PUT) methodAnnotation).value();
                } else if (methodAnnotation instanceof retrofit2.http.DELETE) {
                    path = ((retrofit2.http.DELETE) methodAnnotation).value();
                } else if (methodAnnotation instanceof retrofit2.http.PATCH) {
                    path = ((retrofit2.http.PATCH) methodAnnotation).value();
                }
            }

            if (excluded) {
                // Placeholders are replaced before normalizing, so both forms end up as "/id" in
                // the same set.
                paths.add(normalizePath(replaceIdSegments(path)));
            }
        }
    }
}
