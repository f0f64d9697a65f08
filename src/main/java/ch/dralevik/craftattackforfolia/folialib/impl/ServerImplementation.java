/*
 * Shared contract: run a task asynchronously after a delay in server ticks.
 */
package ch.dralevik.craftattackforfolia.folialib.impl;

public interface ServerImplementation {
  void runLaterAsync(Runnable runnable, long delay);
}
