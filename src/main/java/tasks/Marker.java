/*
 * Empty marker interface with no methods to implement.
 */
package tasks;

public interface Marker {
}
