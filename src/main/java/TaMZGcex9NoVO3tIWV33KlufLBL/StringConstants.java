/*
 * Holds a fixed set of public String values, each set once during class initialization by casting
 * the result of getValue() on a ComposeScreens member. Java runs the initializers in source order:
 * first the inline fields from LOAD_ACTIVITY_ADS to TEXT_TWELVE, then the static block that fills
 * TEXT_THIRTEEN through TEXT_NINETY_NINE, then the inline fields from requestAppOpenAd to
 * splashShowEvent. None of the initializers is a constant expression, so the compiler does not
 * copy these values into callers. The first read of any field from another class initializes the
 * whole class and runs every getValue call in this file at that moment.
 */
package TaMZGcex9NoVO3tIWV33KlufLBL;

/**
 * Abstract with no constructor or instance members, so the class cannot be instantiated directly
 * and is used only through its static fields.
 */
public abstract class StringConstants {
    /**
     * Field names here do not match the members they read. This one reads ComposeScreens.init,
     * INIT reads requestInterstitialAd, and REQUEST_NATIVE_AD reads textEleven. When tracing where
     * a value comes from, follow the right-hand side rather than the field name.
     */
    public static final String LOAD_ACTIVITY_ADS = (String) ComposeScreens.init.getValue();
    /**
     * The (String) cast lets a null result through as null. A result that is not a String throws
     * ClassCastException during class initialization, which reaches the first caller as
     * ExceptionInInitializerError. After that, every later access to the class throws
     * NoClassDefFoundError, so a failure in any single line here disables every field.
     */
    public static final String LOAD_FRAGMENT_ADS = (String) ComposeScreens.requestAppOpenAd.getValue();
    public static final String LOAD_VIEW_ADS = (String) ComposeScreens.requestBannerAd.getValue();
    public static final String INIT = (String) ComposeScreens.requestInterstitialAd.getValue();
    public static final String REQUEST_APP_OPEN_AD = (String) ComposeScreens.requestNativeAd.getValue();
    public static final String REQUEST_BANNER_AD = (String) ComposeScreens.requestRewardAd.getValue();
    public static final String REQUEST_INTERSTITIAL_AD = (String) ComposeScreens.requestRewardInterstitialAd.getValue();
    /**
     * From this line the sources are numbered text members, each three ahead of the field:
     * REQUEST_NATIVE_AD reads textEleven, and TEXT_ELEVEN reads textFourteen.
     */
    public static final String REQUEST_NATIVE_AD = (String) ComposeScreens.textEleven.getValue();
    public static final String REQUEST_REWARD_AD = (String) ComposeScreens.textTwelve.getValue();
    public static final String REQUEST_REWARD_INTERSTITIAL_AD = (String) ComposeScreens.textThirteen.getValue();
    /**
     * TEXT_ELEVEN and TEXT_TWELVE read textFourteen and textFifteen, the last sources assigned
     * inline before the static block runs.
     */
    public static final String TEXT_ELEVEN = (String) ComposeScreens.textFourteen.getValue();
    public static final String TEXT_TWELVE = (String) ComposeScreens.textFifteen.getValue();
    /**
     * Blank finals. TEXT_THIRTEEN through TEXT_NINETY_NINE get their values only in the static
     * block below. The compiler requires each one to be assigned exactly once on every path
     * through that block. Adding a field to this run without an assignment there, or assigning one
     * twice, does not compile.
     */
    public static final String TEXT_THIRTEEN;
    public static final String TEXT_FOURTEEN;
    public static final String TEXT_FIFTEEN;
    public static final String TEXT_SIXTEEN;
    public static final String TEXT_SEVENTEEN;
    public static final String TEXT_EIGHTEEN;
    public static final String TEXT_NINETEEN;
    public static final String TEXT_TWENTY;
    public static final String TEXT_TWENTY_ONE;
    public static final String TEXT_TWENTY_TWO;
    public static final String TEXT_TWENTY_THREE;
    public static final String TEXT_TWENTY_FOUR;
    public static final String TEXT_TWENTY_FIVE;
    public static final String TEXT_TWENTY_SIX;
    public static final String TEXT_TWENTY_SEVEN;
    public static final String TEXT_TWENTY_EIGHT;
    public static final String TEXT_TWENTY_NINE;
    public static final String TEXT_THIRTY;
    public static final String TEXT_THIRTY_ONE;
    public static final String TEXT_THIRTY_TWO;
    public static final String TEXT_THIRTY_THREE;
    public static final String TEXT_THIRTY_FOUR;
    public static final String TEXT_THIRTY_FIVE;
    public static final String TEXT_THIRTY_SIX;
    public static final String TEXT_THIRTY_SEVEN;
    public static final String TEXT_THIRTY_EIGHT;
    public static final String TEXT_THIRTY_NINE;
    /**
     * Assigned in the block from textFortyFive, where the distance between the field number and
     * the source number grows from four to five.
     */
    public static final String TEXT_FORTY;
    public static final String TEXT_FORTY_ONE;
    public static final String TEXT_FORTY_TWO;
    public static final String TEXT_FORTY_THREE;
    public static final String TEXT_FORTY_FOUR;
    public static final String TEXT_FORTY_FIVE;
    public static final String TEXT_FORTY_SIX;
    public static final String TEXT_FORTY_SEVEN;
    public static final String TEXT_FORTY_EIGHT;
    public static final String TEXT_FORTY_NINE;
    public static final String TEXT_FIFTY;
    public static final String TEXT_FIFTY_ONE;
    public static final String TEXT_FIFTY_TWO;
    public static final String TEXT_FIFTY_THREE;
    public static final String TEXT_FIFTY_FOUR;
    public static final String TEXT_FIFTY_FIVE;
    public static final String TEXT_FIFTY_SIX;
    public static final String TEXT_FIFTY_SEVEN;
    public static final String TEXT_FIFTY_EIGHT;
    public static final String TEXT_FIFTY_NINE;
    public static final String TEXT_SIXTY;
    public static final String TEXT_SIXTY_ONE;
    public static final String TEXT_SIXTY_TWO;
    public static final String TEXT_SIXTY_THREE;
    public static final String TEXT_SIXTY_FOUR;
    public static final String TEXT_SIXTY_FIVE;
    public static final String TEXT_SIXTY_SIX;
    public static final String TEXT_SIXTY_SEVEN;
    public static final String TEXT_SIXTY_EIGHT;
    public static final String TEXT_SIXTY_NINE;
    public static final String TEXT_SEVENTY;
    public static final String TEXT_SEVENTY_ONE;
    public static final String TEXT_SEVENTY_TWO;
    public static final String TEXT_SEVENTY_THREE;
    public static final String TEXT_SEVENTY_FOUR;
    public static final String TEXT_SEVENTY_FIVE;
    public static final String TEXT_SEVENTY_SIX;
    public static final String TEXT_SEVENTY_SEVEN;
    public static final String TEXT_SEVENTY_EIGHT;
    public static final String TEXT_SEVENTY_NINE;
    public static final String TEXT_EIGHTY;
    public static final String TEXT_EIGHTY_ONE;
    public static final String TEXT_EIGHTY_TWO;
    public static final String TEXT_EIGHTY_THREE;
    public static final String TEXT_EIGHTY_FOUR;
    public static final String TEXT_EIGHTY_FIVE;
    public static final String TEXT_EIGHTY_SIX;
    public static final String TEXT_EIGHTY_SEVEN;
    public static final String TEXT_EIGHTY_EIGHT;
    public static final String TEXT_EIGHTY_NINE;
    /**
     * Assigned in the block from textNinetyFive, following the distance of five that runs from
     * TEXT_FORTY through TEXT_NINETY_THREE.
     */
    public static final String TEXT_NINETY;
    public static final String TEXT_NINETY_ONE;
    public static final String TEXT_NINETY_TWO;
    public static final String TEXT_NINETY_THREE;
    public static final String TEXT_NINETY_FOUR;
    public static final String TEXT_NINETY_FIVE;
    public static final String TEXT_NINETY_SIX;
    public static final String TEXT_NINETY_SEVEN;
    public static final String TEXT_NINETY_EIGHT;
    public static final String TEXT_NINETY_NINE;

    static {
        // The block runs once, top to bottom, on whichever thread first triggers class
        // initialization. The JVM makes other threads that touch the class wait until
        // initialization finishes, so they do not observe these finals unassigned.
        String value = (String) ComposeScreens.textSixteen.getValue();
        // Inside the block each TEXT_n field first reads the member numbered n plus four. For
        // example, TEXT_THIRTEEN reads textSeventeen, TEXT_TWENTY reads textTwentyFour, and
        // TEXT_THIRTY_NINE reads textFortyThree.
        TEXT_THIRTEEN = (String) ComposeScreens.textSeventeen.getValue();
        TEXT_FOURTEEN = (String) ComposeScreens.textEighteen.getValue();
        TEXT_FIFTEEN = (String) ComposeScreens.textNineteen.getValue();
        TEXT_SIXTEEN = (String) ComposeScreens.textTwenty.getValue();
        TEXT_SEVENTEEN = (String) ComposeScreens.textTwentyOne.getValue();
        TEXT_EIGHTEEN = (String) ComposeScreens.textTwentyTwo.getValue();
        TEXT_NINETEEN = (String) ComposeScreens.textTwentyThree.getValue();
        TEXT_TWENTY = (String) ComposeScreens.textTwentyFour.getValue();
        TEXT_TWENTY_ONE = (String) ComposeScreens.textTwentyFive.getValue();
        TEXT_TWENTY_TWO = (String) ComposeScreens.textTwentySix.getValue();
        TEXT_TWENTY_THREE = (String) ComposeScreens.textTwentySeven.getValue();
        TEXT_TWENTY_FOUR = (String) ComposeScreens.textTwentyEight.getValue();
        TEXT_TWENTY_FIVE = (String) ComposeScreens.textTwentyNine.getValue();
        TEXT_TWENTY_SIX = (String) ComposeScreens.textThirty.getValue();
        TEXT_TWENTY_SEVEN = (String) ComposeScreens.textThirtyOne.getValue();
        TEXT_TWENTY_EIGHT = (String) ComposeScreens.textThirtyTwo.getValue();
        TEXT_TWENTY_NINE = (String) ComposeScreens.textThirtyThree.getValue();
        TEXT_THIRTY = (String) ComposeScreens.textThirtyFour.getValue();
        TEXT_THIRTY_ONE = (String) ComposeScreens.textThirtyFive.getValue();
        TEXT_THIRTY_TWO = (String) ComposeScreens.textThirtySix.getValue();
        TEXT_THIRTY_THREE = (String) ComposeScreens.textThirtySeven.getValue();
        TEXT_THIRTY_FOUR = (String) ComposeScreens.textThirtyEight.getValue();
        TEXT_THIRTY_FIVE = (String) ComposeScreens.textThirtyNine.getValue();
        TEXT_THIRTY_SIX = (String) ComposeScreens.textForty.getValue();
        TEXT_THIRTY_SEVEN = (String) ComposeScreens.textFortyOne.getValue();
        TEXT_THIRTY_EIGHT = (String) ComposeScreens.textFortyTwo.getValue();
        TEXT_THIRTY_NINE = (String) ComposeScreens.textFortyThree.getValue();
        String secondValue = (String) ComposeScreens.textFortyFour.getValue();
        // From TEXT_FORTY onward the distance is five. TEXT_FORTY reads textFortyFive, TEXT_SIXTY
        // reads textSixtyFive, and TEXT_NINETY_THREE reads textNinetyEight.
        TEXT_FORTY = (String) ComposeScreens.textFortyFive.getValue();
        TEXT_FORTY_ONE = (String) ComposeScreens.textFortySix.getValue();
        TEXT_FORTY_TWO = (String) ComposeScreens.textFortySeven.getValue();
        TEXT_FORTY_THREE = (String) ComposeScreens.textFortyEight.getValue();
        TEXT_FORTY_FOUR = (String) ComposeScreens.textFortyNine.getValue();
        TEXT_FORTY_FIVE = (String) ComposeScreens.textFifty.getValue();
        TEXT_FORTY_SIX = (String) ComposeScreens.textFiftyOne.getValue();
        TEXT_FORTY_SEVEN = (String) ComposeScreens.textFiftyTwo.getValue();
        TEXT_FORTY_EIGHT = (String) ComposeScreens.textFiftyThree.getValue();
        TEXT_FORTY_NINE = (String) ComposeScreens.textFiftyFour.getValue();
        TEXT_FIFTY = (String) ComposeScreens.textFiftyFive.getValue();
        TEXT_FIFTY_ONE = (String) ComposeScreens.textFiftySix.getValue();
        TEXT_FIFTY_TWO = (String) ComposeScreens.textFiftySeven.getValue();
        TEXT_FIFTY_THREE = (String) ComposeScreens.textFiftyEight.getValue();
        TEXT_FIFTY_FOUR = (String) ComposeScreens.textFiftyNine.getValue();
        TEXT_FIFTY_FIVE = (String) ComposeScreens.textSixty.getValue();
        TEXT_FIFTY_SIX = (String) ComposeScreens.textSixtyOne.getValue();
        TEXT_FIFTY_SEVEN = (String) ComposeScreens.textSixtyTwo.getValue();
        TEXT_FIFTY_EIGHT = (String) ComposeScreens.textSixtyThree.getValue();
        TEXT_FIFTY_NINE = (String) ComposeScreens.textSixtyFour.getValue();
        TEXT_SIXTY = (String) ComposeScreens.textSixtyFive.getValue();
        TEXT_SIXTY_ONE = (String) ComposeScreens.textSixtySix.getValue();
        TEXT_SIXTY_TWO = (String) ComposeScreens.textSixtySeven.getValue();
        TEXT_SIXTY_THREE = (String) ComposeScreens.textSixtyEight.getValue();
        TEXT_SIXTY_FOUR = (String) ComposeScreens.textSixtyNine.getValue();
        TEXT_SIXTY_FIVE = (String) ComposeScreens.textSeventy.getValue();
        TEXT_SIXTY_SIX = (String) ComposeScreens.textSeventyOne.getValue();
        TEXT_SIXTY_SEVEN = (String) ComposeScreens.textSeventyTwo.getValue();
        TEXT_SIXTY_EIGHT = (String) ComposeScreens.textSeventyThree.getValue();
        TEXT_SIXTY_NINE = (String) ComposeScreens.textSeventyFour.getValue();
        TEXT_SEVENTY = (String) ComposeScreens.textSeventyFive.getValue();
        TEXT_SEVENTY_ONE = (String) ComposeScreens.textSeventySix.getValue();
        TEXT_SEVENTY_TWO = (String) ComposeScreens.textSeventySeven.getValue();
        TEXT_SEVENTY_THREE = (String) ComposeScreens.textSeventyEight.getValue();
        TEXT_SEVENTY_FOUR = (String) ComposeScreens.textSeventyNine.getValue();
        TEXT_SEVENTY_FIVE = (String) ComposeScreens.textEighty.getValue();
        TEXT_SEVENTY_SIX = (String) ComposeScreens.textEightyOne.getValue();
        TEXT_SEVENTY_SEVEN = (String) ComposeScreens.textEightyTwo.getValue();
        TEXT_SEVENTY_EIGHT = (String) ComposeScreens.textEightyThree.getValue();
        TEXT_SEVENTY_NINE = (String) ComposeScreens.textEightyFour.getValue();
        TEXT_EIGHTY = (String) ComposeScreens.textEightyFive.getValue();
        TEXT_EIGHTY_ONE = (String) ComposeScreens.textEightySix.getValue();
        TEXT_EIGHTY_TWO = (String) ComposeScreens.textEightySeven.getValue();
        TEXT_EIGHTY_THREE = (String) ComposeScreens.textEightyEight.getValue();
        TEXT_EIGHTY_FOUR = (String) ComposeScreens.textEightyNine.getValue();
        TEXT_EIGHTY_FIVE = (String) ComposeScreens.textNinety.getValue();
        TEXT_EIGHTY_SIX = (String) ComposeScreens.textNinetyOne.getValue();
        TEXT_EIGHTY_SEVEN = (String) ComposeScreens.textNinetyTwo.getValue();
        TEXT_EIGHTY_EIGHT = (String) ComposeScreens.textNinetyThree.getValue();
        TEXT_EIGHTY_NINE = (String) ComposeScreens.textNinetyFour.getValue();
        TEXT_NINETY = (String) ComposeScreens.textNinetyFive.getValue();
        TEXT_NINETY_ONE = (String) ComposeScreens.textNinetySix.getValue();
        TEXT_NINETY_TWO = (String) ComposeScreens.textNinetySeven.getValue();
        TEXT_NINETY_THREE = (String) ComposeScreens.textNinetyEight.getValue();
        // TEXT_NINETY_FOUR through TEXT_NINETY_SIX break the numeric pattern and read loadViewAds,
        // loadFragmentAds and loadActivityAds, in that order. Within this file, these three lines
        // are the only reads of the load* members. The fields named LOAD_* at the top read init,
        // requestAppOpenAd and requestBannerAd instead.
        TEXT_NINETY_FOUR = (String) ComposeScreens.loadViewAds.getValue();
        TEXT_NINETY_FIVE = (String) ComposeScreens.loadFragmentAds.getValue();
        TEXT_NINETY_SIX = (String) ComposeScreens.loadActivityAds.getValue();
        // Numbered sources resume here with a distance of two. TEXT_NINETY_SEVEN reads
        // textNinetyNine, TEXT_NINETY_EIGHT reads textOneHundred, and TEXT_NINETY_NINE reads
        // textOneHundredOne, the last value set by the block.
        TEXT_NINETY_SEVEN = (String) ComposeScreens.textNinetyNine.getValue();
        TEXT_NINETY_EIGHT = (String) ComposeScreens.textOneHundred.getValue();
        TEXT_NINETY_NINE = (String) ComposeScreens.textOneHundredOne.getValue();
    }

    // Read by other classes under these names; decoded the same way as the fields above.
    public static final String requestAppOpenAd = (String) ComposeScreens.requestAppOpenAd.getValue();
    /**
     * requestAppOpenAd above reads the same member as LOAD_FRAGMENT_ADS, and this field reads the
     * same member as INIT. Each is a separate getValue call, so whether the paired fields hold
     * equal strings depends on what getValue returns on repeated calls.
     */
    public static final String requestInterstitialAd = (String) ComposeScreens.requestInterstitialAd.getValue();
    /**
     * These inline fields are initialized after the static block, in the order they appear. Code
     * placed inside the block that read one of them would see null, although the block as written
     * reads none of them. From here on, each field reads the ComposeScreens member with the same
     * name.
     */
    public static final String APP_USAGE_DIALOG = (String) ComposeScreens.APP_USAGE_DIALOG.getValue();
    public static final String APP_USAGE_EVENT = (String) ComposeScreens.APP_USAGE_EVENT.getValue();
    public static final String CLEANING_EVENT = (String) ComposeScreens.CLEANING_EVENT.getValue();
    public static final String CLEAN_FINISH = (String) ComposeScreens.CLEAN_FINISH.getValue();
    public static final String CONFIRM_DELETE_EVENT = (String) ComposeScreens.CONFIRM_DELETE_EVENT.getValue();
    public static final String DETAIL_PAGE_SHOW = (String) ComposeScreens.DETAIL_PAGE_SHOW.getValue();
    public static final String EVENT_OPEN_PASSWORD = (String) ComposeScreens.EVENT_OPEN_PASSWORD.getValue();
    public static final String EVENT_OPEN_SETTING = (String) ComposeScreens.EVENT_OPEN_SETTING.getValue();
    public static final String FILE_ACTION_CLICK = (String) ComposeScreens.FILE_ACTION_CLICK.getValue();
    public static final String FILE_FILTER_CLICK = (String) ComposeScreens.FILE_FILTER_CLICK.getValue();
    public static final String FIRST_GUIDE_PAGE_SHOW = (String) ComposeScreens.FIRST_GUIDE_PAGE_SHOW.getValue();
    public static final String IMAGE_SCREEN = (String) ComposeScreens.IMAGE_SCREEN.getValue();
    /**
     * Each of these lines adds one more getValue call to the first access of the class. An
     * exception from any of them aborts initialization for all fields, including those already
     * assigned above.
     */
    public static final String LAUNCHER_EVENT = (String) ComposeScreens.LAUNCHER_EVENT.getValue();
    public static final String NETWORK_DEVICES_EVENT = (String) ComposeScreens.NETWORK_DEVICES_EVENT.getValue();
    public static final String NETWORK_SPEED_PAGE = (String) ComposeScreens.NETWORK_SPEED_PAGE.getValue();
    public static final String NEW_USER_ENTER = (String) ComposeScreens.NEW_USER_ENTER.getValue();
    public static final String NEW_USER_SCAN_FINISH = (String) ComposeScreens.NEW_USER_SCAN_FINISH.getValue();
    public static final String NOTIFY_GUIDE_SHOW = (String) ComposeScreens.NOTIFY_GUIDE_SHOW.getValue();
    public static final String PAGE_EVENT = (String) ComposeScreens.PAGE_EVENT.getValue();
    public static final String SCAN_NETWORK_CLICK = (String) ComposeScreens.SCAN_NETWORK_CLICK.getValue();
    public static final String SCAN_START = (String) ComposeScreens.SCAN_START.getValue();
    public static final String SCAN_START_EVENT = (String) ComposeScreens.SCAN_START_EVENT.getValue();
    public static final String SPEED_START = (String) ComposeScreens.SPEED_START.getValue();
    public static final String SPEED_STOP = (String) ComposeScreens.SPEED_STOP.getValue();
    public static final String THROTTLE_EVENT = (String) ComposeScreens.THROTTLE_EVENT.getValue();
    public static final String TRACK_EVENT = (String) ComposeScreens.TRACK_EVENT.getValue();
    /**
     * The lower-camel-case fields from here to the end are public and are read by name, like the
     * upper-case ones. Renaming one means updating every class that refers to it.
     */
    public static final String appLockSearchEvent = (String) ComposeScreens.appLockSearchEvent.getValue();
    public static final String broadcastTrigger = (String) ComposeScreens.broadcastTrigger.getValue();
    public static final String deviceInfoRoute = (String) ComposeScreens.deviceInfoRoute.getValue();
    public static final String deviceScanEvent = (String) ComposeScreens.deviceScanEvent.getValue();
    public static final String eventName = (String) ComposeScreens.eventName.getValue();
    public static final String exitEvent = (String) ComposeScreens.exitEvent.getValue();
    /**
     * The name on the left is also the source member's name, so renaming the ComposeScreens member
     * requires changing both sides of this line to keep the match.
     */
    public static final String keepNotifyBarClickEvent = (String) ComposeScreens.keepNotifyBarClickEvent.getValue();
    public static final String lockSwitchEvent = (String) ComposeScreens.lockSwitchEvent.getValue();
    public static final String notifyOpenEvent = (String) ComposeScreens.notifyOpenEvent.getValue();
    public static final String notifySource = (String) ComposeScreens.notifySource.getValue();
    public static final String rateUsDialogShownEvent = (String) ComposeScreens.rateUsDialogShownEvent.getValue();
    public static final String rateUsStarEvent = (String) ComposeScreens.rateUsStarEvent.getValue();
    public static final String routePageShowEvent = (String) ComposeScreens.routePageShowEvent.getValue();
    public static final String scanEvent = (String) ComposeScreens.scanEvent.getValue();
    public static final String splashCloseEvent = (String) ComposeScreens.splashCloseEvent.getValue();
    /**
     * Last initializer in the class. Once it returns, initialization is complete and every field
     * above holds its final value for the lifetime of the class.
     */
    public static final String splashShowEvent = (String) ComposeScreens.splashShowEvent.getValue();
}
