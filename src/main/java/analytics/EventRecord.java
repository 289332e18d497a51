/*
 * Plain mutable holder of event data (names, origins, bundles, timestamps and a value) with no
 * behavior or checks; callers read and write the fields directly.
 */
package analytics;

import android.os.Bundle;

public final class EventRecord {
    public boolean active;
    public long creationTimestamp;
    public Bundle extras;
    public long timeToLive;
    public String name;
    public String origin;
    /**
     * Typed as Object, so it can hold a value of any type.
     */
    public Object value;
    public String appId;
    public String originName;
    public Bundle params;
    public String triggerEventName;
    public Bundle timedOutParams;
    public long triggerTimestamp;
    public String correlationId;
    public long expiredTimestamp;
}
