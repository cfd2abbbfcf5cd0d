/*
 * Holds an ordered list of intents and launches them as one Android task stack, feeding them to a
 * TaskStackBuilder in the reverse of the stored order.
 */
package com.ralvadex.dm.lib.commons.notifications;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.TaskStackBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class IntentBackStack {

  private final List<Intent> intents;

  IntentBackStack(Intent... intents) {
    // Arrays.asList gives a fixed-size view backed by the caller's array, while the List
    // constructor below copies its input.
    this.intents = Arrays.asList(intents);
  }

  IntentBackStack(List<Intent> intents) {
    this.intents = new ArrayList<>(intents);
  }

  public void startActivities(Context context) {
    TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
    addIntents(stackBuilder);
    stackBuilder.startActivities();
  }

  /** The names the splash screen and its presenter use for startActivities. */
  public void start(Context context) {
    startActivities(context);
  }

  public void launch(Context context) {
    startActivities(context);
  }

  public void addIntents(TaskStackBuilder stackBuilder) {
    for (Intent intent : getIntents()) {
      // Each intent also pulls in its declared parent activities, so the built stack can hold more
      // entries than the list.
      stackBuilder.addNextIntentWithParentStack(intent);
    }
  }

  /**
   * Returns a new reversed copy and leaves the stored list unchanged; for stored [A, B, C] the
   * builder receives C, B, A, so A is added last and ends up on top.
   */
  public List<Intent> getIntents() {
    List<Intent> reversedIntents = new ArrayList<>(intents);
    Collections.reverse(reversedIntents);
    return reversedIntents;
  }
}
