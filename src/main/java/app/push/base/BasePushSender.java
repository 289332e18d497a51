/*
 * Abstract base for senders that deliver a payload map to a destination string through dispatch.
 * It gives each subclass a started flag, a pending list and a Handler.
 */
package app.push.base;

import AdManager.ActivityNavigator;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BasePushSender {
  public final AtomicBoolean started = new AtomicBoolean(false);
  public final ArrayList pending = new ArrayList<>();
  public static final ActivityNavigator navigator = new ActivityNavigator(10);
  /**
   * The no-argument Handler binds to the Looper of the thread that constructs the sender.
   */
  public final Handler handler = new Handler();

  public abstract void dispatch(String dst, Map payload);

}
