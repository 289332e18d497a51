/*
 * Declares a single accessor through which implementers expose a long time value.
 */
package app.model;

public interface Timestamped {
    long getTimeMillis();
}
