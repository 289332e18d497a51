package AdManager;

/**
 * Instances tagged by kind are kept in static fields by the tracker, push and keep-alive classes.
 */
public final class ActivityNavigator {
    public final int kind;

    public ActivityNavigator(int kind) {
        this.kind = kind;
    }

    // Open the main screen on a tab; mask is the default-arguments mask of the decompiled calls
    public static void navigate(android.app.Activity activity, int tab, int mask, boolean newTask) {
        navigation.ActivityNavigator.INSTANCE.openMain(activity, tab, newTask);
    }

    public static void startMain(android.app.Activity activity, int tab, int mask, boolean newTask) {
        navigate(activity, tab, mask, newTask);
    }

    public static void navigateFromFunction(android.app.Activity activity, int tab, int mask, boolean newTask) {
        navigate(activity, tab, mask, newTask);
    }

    public static void navigateTo(android.app.Activity activity, int tab, boolean newTask) {
        navigate(activity, tab, 0, newTask);
    }
}
