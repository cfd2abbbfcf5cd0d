/*
 * Collects each news provider's id into a new list in the same order, sized up front to the input.
 */
package com.ralvadex.dm.lib.extensions;

import com.melvitec.sdk.model.NewsProvider;

import java.util.ArrayList;
import java.util.List;

public class NewsProviderIds {
  public static List<String> getProviderIds(List<NewsProvider> providers) {
    List<String> services = new ArrayList<>(providers.size());
    for (NewsProvider provider : providers) {
      services.add(provider.getId());
    }
    return services;
  }
}
