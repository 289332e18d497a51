/*
 * Holds the constant zero, assigned 0 during static initialisation. Being abstract, the class
 * cannot be instantiated directly.
 */
package config;

public abstract class Constants {
    public static final int zero;

    static {
        zero = 0;
        Constants.class.getClassLoader();
    }
}
