/*
 * Mutable holder pairing a message text with a data map.
 */
package app.push.base;

import java.util.Map;

public final class PushPayload {
  public Map data;
  public String message;
}
