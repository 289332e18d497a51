/*
 * Generic task producing a single result of type E when executed.
 */
package tasks;

public interface Task2<E> {
    E execute();
}
