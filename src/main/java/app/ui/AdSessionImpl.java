/*
 * Holds 21 string constants filled once from lazy values when the class is first used. A single
 * shared instance is exposed, but all state is static.
 */
package app.ui;

import com.dorvilia.manager.easy.summon.LazyConstants;

import kotlin.Lazy;

public final class AdSessionImpl {
    /**
     * This is created before the static initializer runs, so at that point every lookupValue field
     * is still unset.
     */
    public static final AdSessionImpl instance = new AdSessionImpl();
    public static final String lookupValue01;
    public static final String lookupValue02;
    public static final String lookupValue03;
    public static final String lookupValue04;
    public static final String lookupValue05;
    public static final String lookupValue06;
    public static final String lookupValue07;
    public static final String lookupValue08;
    public static final String lookupValue09;
    public static final String lookupValue10;
    public static final String lookupValue11;
    public static final String lookupValue12;
    public static final String lookupValue13;
    public static final String lookupValue14;
    public static final String lookupValue15;
    public static final String lookupValue16;
    public static final String lookupValue17;
    public static final String lookupValue18;
    public static final String lookupValue19;
    public static final String lookupValue20;
    public static final String lookupValue21;

    static {
        Lazy data = LazyConstants.lazyValue5;
        lookupValue01 = (String) LazyConstants.lazyValue5.getValue();
        lookupValue02 = (String) LazyConstants.lazyValue6.getValue();
        lookupValue03 = (String) LazyConstants.lazyValue7.getValue();
        lookupValue04 = (String) LazyConstants.lazyValue8.getValue();
        lookupValue05 = (String) LazyConstants.lazyValue9.getValue();
        lookupValue06 = (String) LazyConstants.lazyValue10.getValue();
        lookupValue07 = (String) LazyConstants.lazyValue11.getValue();
        lookupValue08 = (String) LazyConstants.lazyValue12.getValue();
        lookupValue09 = (String) LazyConstants.lazyValue13.getValue();
        lookupValue10 = (String) LazyConstants.lazyValue14.getValue();
        lookupValue11 = (String) LazyConstants.lazyValue15.getValue();
        lookupValue12 = (String) LazyConstants.lazyValue16.getValue();
        lookupValue13 = (String) LazyConstants.lazyValue17.getValue();
        lookupValue14 = (String) LazyConstants.lazyValue18.getValue();
        lookupValue15 = (String) LazyConstants.lazyValue19.getValue();
        lookupValue16 = (String) LazyConstants.lazyValue20.getValue();
        lookupValue17 = (String) LazyConstants.lazyValue21.getValue();
        lookupValue18 = (String) LazyConstants.lazyValue22.getValue();
        lookupValue19 = (String) LazyConstants.lazyValue23.getValue();
        lookupValue20 = (String) LazyConstants.lazyValue24.getValue();
        lookupValue21 = (String) LazyConstants.lazyValue25.getValue();
    }
}
