package com.ralvadex.dm.lib.photo;

import com.ralvadex.dm.lib.navigation.Navigator;

import n.a;
import n.f_2;

/**
 * Builds the photo flow with the navigator taken from the graph; both flags report false.
 */
public final class TimeSlotsServiceFactory implements a<PhotoFlowImpl> {
  @Override public PhotoFlowImpl b(f_2 graph) {
    d(graph);
    Navigator router = graph.a(Navigator.class);
    return new PhotoFlowImpl(
        router);
  }

  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  @Override public f_2 d(f_2 graph) {
    return graph;
  }
}
