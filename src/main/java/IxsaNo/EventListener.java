/*
 * Callback contract receiving a named event together with its Bundle of parameters.
 */
package IxsaNo;

import android.os.Bundle;

public interface EventListener {
  void onEvent(String name, Bundle params);
}
