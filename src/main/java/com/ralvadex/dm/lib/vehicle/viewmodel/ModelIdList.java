/*
 * Wraps a list of integers as a single event value; the list is stored as given, not copied.
 */
package com.ralvadex.dm.lib.vehicle.viewmodel;

import java.util.List;

public class ModelIdList {

  public final List<Integer> ids;

  public ModelIdList(List<Integer> ints) {
    ids = ints;
  }
}
