package t3.utils;

/**
 * A tab that holds a task and can load and save it through the File menu.
 */
public interface TaskHolder {
    void loadTask();

    void saveTask();

    void saveTaskAs();
}
