package app.callback;

public interface TaskRunner {
  /**
   * Runs the given task and returns its result.
   */
  <T> T runTask(Task<T> task);

  /**
   * Task has a single method, so a lambda can be passed to runTask.
   */
  interface Task<T> {
    /**
     * Does the work for this task, and returns its result.
     */
    T execute();
  }

}
