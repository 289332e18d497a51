/*
 * Exposes values from StringConstants3's lazy holders as static final fields, filled while
 * StringConstants2 is initialised. The JVM runs the field initialisers and both static blocks in
 * source order, so the holders are read in the sequence written here; lazyValue3, lazyValue24 and
 * lazyValue25 are read but their results are dropped. Each initialiser is a method call rather
 * than a compile-time constant, so other classes read these fields at run time, and their first
 * read resolves them all.
 */
package TaMZGcex9NoVO3tIWV33KlufLBL;

/**
 * Strings read once from the lazily resolved values in StringConstants3.
 */
public abstract class StringConstants2 {
    /**
     * If any getValue call in this class throws, class initialisation fails: the first reader gets
     * ExceptionInInitializerError and later reads get NoClassDefFoundError.
     */
    public static final String stringConst00 = StringConstants3.lazyValue0.getValue();
    public static final String stringConst01 = StringConstants3.lazyValue1.getValue();
    public static final String stringConst02 = StringConstants3.lazyValue2.getValue();

    static {
        // Evaluated for initialisation only; the value is not kept.
        StringConstants3.lazyValue3.getValue();
    }

    /**
     * Indices shift by one after the static block, so stringConstN for N from 3 to 22 reads
     * lazyValue(N+1); for example, stringConst03 takes lazyValue4.
     */
    public static final String stringConst03 = StringConstants3.lazyValue4.getValue();
    public static final String stringConst04 = StringConstants3.lazyValue5.getValue();
    public static final String stringConst05 = StringConstants3.lazyValue6.getValue();
    public static final String stringConst06 = StringConstants3.lazyValue7.getValue();
    public static final String stringConst07 = StringConstants3.lazyValue8.getValue();
    public static final String stringConst08 = StringConstants3.lazyValue9.getValue();
    public static final String stringConst09 = StringConstants3.lazyValue10.getValue();
    public static final String stringConst10 = StringConstants3.lazyValue11.getValue();
    public static final String stringConst11 = StringConstants3.lazyValue12.getValue();
    public static final String stringConst12 = StringConstants3.lazyValue13.getValue();
    public static final String stringConst13 = StringConstants3.lazyValue14.getValue();
    public static final String stringConst14 = StringConstants3.lazyValue15.getValue();
    public static final String stringConst15 = StringConstants3.lazyValue16.getValue();
    public static final String stringConst16 = StringConstants3.lazyValue17.getValue();
    public static final String stringConst17 = StringConstants3.lazyValue18.getValue();
    public static final String stringConst18 = StringConstants3.lazyValue19.getValue();
    public static final String stringConst19 = StringConstants3.lazyValue20.getValue();
    public static final String stringConst20 = StringConstants3.lazyValue21.getValue();
    public static final String stringConst21 = StringConstants3.lazyValue22.getValue();
    public static final String stringConst22 = StringConstants3.lazyValue23.getValue();

    static {
        // Evaluated for initialisation only; the values are not kept.
        StringConstants3.lazyValue24.getValue();
        StringConstants3.lazyValue25.getValue();
    }

    /**
     * After the second block the shift is three, so stringConst23 reads lazyValue26 and
     * stringConst24 reads lazyValue27.
     */
    public static final String stringConst23 = StringConstants3.lazyValue26.getValue();
    public static final String stringConst24 = StringConstants3.lazyValue27.getValue();

    // Read by other classes under these names. lazyValue16 to lazyValue18 are the recall,
    // recommend and function keys that ExitFunctionDialog puts into its event map.
    public static final String FUNCTION_KEY = StringConstants3.lazyValue18.getValue();
    /**
     * Like FUNCTION_KEY above, this and RECALL_KEY read holders that stringConst16 and
     * stringConst15 already read, so lazyValue16 to lazyValue18 are each read twice.
     */
    public static final String RECOMMEND_KEY = StringConstants3.lazyValue17.getValue();
    public static final String RECALL_KEY = StringConstants3.lazyValue16.getValue();
    /**
     * This field and the three after it read lazyValue28 to lazyValue31, which no other field here
     * uses.
     */
    public static final String EVENT_PARAM_KEY = StringConstants3.lazyValue28.getValue();
    public static final String KEY_ACTION = StringConstants3.lazyValue29.getValue();
    public static final String PARAM_TYPE = StringConstants3.lazyValue30.getValue();
    public static final String clickTypeKey = StringConstants3.lazyValue31.getValue();
}
