/*
 * Persists a list of topic names in prefStore as one JSON array string under
 * to_be_unsubscribe_topics. saveTopics replaces the whole stored list, so callers load, change and
 * save it, as subscribeNow does. loadTopics returns an empty list when nothing is stored.
 */
package app.push.token;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import util.PrefsHelper;

public abstract class UnsubscribeTopics {
  public static final PrefsHelper prefStore = new PrefsHelper("snow_push_profile", 0);

  // ============= Topic persistence =============
  public static void saveTopics(final Context context, final ArrayList<String> topics) {
    final JSONArray array = new JSONArray();
    for (final String s : topics) array.put(s);
    final String json = array.toString();
    prefStore.put(context, "to_be_unsubscribe_topics", json);
  }

  public static ArrayList<String> loadTopics(final Context context) {
    final ArrayList<String> list = new ArrayList<>();
    final String json = prefStore.getString(context,"to_be_unsubscribe_topics",null);
    // Nothing saved yet yields an empty, modifiable list rather than null.
    if (json == null) return list;
    try {
      final JSONArray arr = new JSONArray(json);
      for (int i = 0; i < arr.length(); i++) {
        list.add(arr.getString(i));
      }
    } catch (final JSONException e) {
      // A JSONException ends parsing but keeps whatever entries were already added, so unreadable
      // text gives an empty or partial list.
      e.printStackTrace();
    }
    return list;
  }
}
