/*
 * A BaseTask whose execute, executeWith and cancel all do nothing, so it can fill any place that
 * needs a task.
 */
package com.elrenor.sdk.utils;

class EmptyTask extends BaseTask {

  public EmptyTask(String task, String tag) {
    super(task, tag);
  }

  @Override
  public void execute() { }

  @Override
  public void executeWith(String content) { }

  @Override
  public void cancel() { }
}
