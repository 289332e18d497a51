/*
 * Exposes one instance, created during class initialisation, through a static field. The class has
 * no state of its own.
 */
package app.lambda;

public final class SingletonHolder {
    public static final SingletonHolder instance = new SingletonHolder();
}
