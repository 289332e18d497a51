package app.constants;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class TriggerEvents {

    public static final Lazy configEvent =
            LazyKt.lazy(new StringSupplier(5));

    // The remote config page that holds the trigger settings.
    public static String getConfigEvent() {
        return (String) configEvent.getValue();
    }
}
