/*
 * Abstract task with run, run-with-content and cancel hooks; its constructor discards both
 * arguments.
 */
package com.elrenor.sdk.utils;

public abstract class BaseTask {

  BaseTask(String task, String tag) { }

  public abstract void execute();
  public abstract void executeWith(String content);
  public abstract void cancel();
}
