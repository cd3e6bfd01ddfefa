package t3.utils;

/**
 * A named thread for one background task; interrupting it is how the task is asked to stop.
 */
public class ThreadWorker extends Thread {

  public ThreadWorker(Runnable task, String name) {
    super(task, name);
  }
}
