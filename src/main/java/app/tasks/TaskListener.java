/*
 * Declares an empty marker interface that TaskRunner implements.
 */
package app.tasks;

public interface TaskListener {


}
