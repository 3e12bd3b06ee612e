// Stand-in for Google Data Transport's event store (named app.store.EventStore in the app's code):
// a submitted step runs at once.
package app.store;

import app.sync.TaskHolder;

public class EventStore implements TaskHolder {
  public void submit(Runnable step) {
    step.run();
  }
}
