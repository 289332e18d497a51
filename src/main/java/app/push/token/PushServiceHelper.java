/*
 * Lazily creates one process-wide helper from a Firebase messaging service and keeps that
 * service's application context. getInstance uses double-checked locking on the class with a
 * volatile field. As a result, only the first service passed builds the instance, and later calls
 * return it unchanged.
 */
package app.push.token;

import AdManager.ActivityNavigator;

import android.content.Context;

import androidx.annotation.NonNull;

import com.snowball.push.service.PushFirebaseMessagingService;

public final class PushServiceHelper {
  public static volatile PushServiceHelper instance;
  public final Context appContext;
  public static final ActivityNavigator navigator = new ActivityNavigator(10);

  public PushServiceHelper(@NonNull final PushFirebaseMessagingService service) {
    // Keeping the application context rather than the service means the singleton does not hold
    // the service itself.
    appContext = service.getApplicationContext();
  }

  ///////////////////////////
  ///////Public method///////
  ///////////////////////////
  @NonNull
  public static PushServiceHelper getInstance(@NonNull final PushFirebaseMessagingService service) {
    if (instance == null) {
      synchronized (PushServiceHelper.class) {
        if (instance == null) instance = new PushServiceHelper(service);
      }
    }
    return instance;
  }
}
