/*
 * A single-method interface that returns an untyped Object on each call and takes no arguments.
 */
package util.supplier;

public interface Supplier {
    Object get();
}
