/*
 * Callback contract that receives a single Bundle from whoever dispatches it.
 */
package IxsaNo;

import android.os.Bundle;

public interface BundleEventCallback {
  void dispatchBundle(Bundle bundle);
}
