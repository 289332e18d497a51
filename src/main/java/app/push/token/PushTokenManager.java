/*
 * Manages how the device's push token is reported and which Firebase Cloud Messaging topics it
 * subscribes to, as a singleton built around the application context. reportToken decides whether
 * a token goes to sendTokenToServer and under which event name. sendTokenToServer splits the token
 * into analytics parameters and then records the token, send time, license value and version code
 * that later reportToken calls compare against. Topic requests go straight to Firebase once ready
 * is true and are otherwise queued in two pending sets. getLocaleTopic derives a topic name from
 * the device language and country.
 */
package app.push.token;

import AdManager.ActivityNavigator;

import listener.TopicTaskListener;

import callback.PushTaskListener;

import util.PackageUtils;
import util.PrefsHelper;

import app.analytics.AnalyticsTracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dorvilia.manager.easy.App;
import com.google.firebase.messaging.FirebaseMessaging;

import pushhandler.DefaultPushHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class PushTokenManager {

  public static DefaultPushHandler settings;
  /**
   * Set once by getInstance under the class lock; volatile so the unlocked first check sees a
   * fully built instance.
   */
  public static volatile PushTokenManager instance;
  public static Object adState;
  // The languages that have their own topic. The list was lost with an obfuscated class, so every
  // language maps to "misc".
  public static final Set<String> topicLanguages = new HashSet<>();
  public final Context appContext;
  /**
   * Chooses between immediate Firebase calls and queuing in the pending sets; it starts false, so
   * requests queue until it is set.
   */
  public volatile boolean ready = false;
  public static final ActivityNavigator navigator = new ActivityNavigator(10);

  // topics waiting to be subscribed until ready
  public final HashSet<String> pendingSubscribe = new HashSet<>();

  // topics waiting to be unsubscribed until ready
  public final HashSet<String> pendingUnsubscribe = new HashSet<>();

  public PushTokenManager(@NonNull final Context context) {
    appContext = context.getApplicationContext();
  }

  /**
   * Double-checked locking: the first call's context builds the one instance, and later calls
   * return it whatever context they pass.
   */
  @NonNull
  public static PushTokenManager getInstance(@NonNull final Context context) {
    if (instance == null) {
      synchronized (PushTokenManager.class) {
        if (instance == null) instance = new PushTokenManager(context);
      }
    }
    return instance;
  }

  ///////////////////////////////////////
  /////SEGMENT: Subscribe Unsubscribe////
  ///////////////////////////////////////
  public static void unsubscribeNow(@NonNull final String tag) {
    // Calls Firebase directly, regardless of ready, and leaves both the pending set and the
    // persisted topic list unchanged; the result goes to a PushTaskListener.
    final FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
    firebaseMessaging.unsubscribeFromTopic(tag).addOnCompleteListener(
        new PushTaskListener(4));
  }

  public final void subscribeTopic(@NonNull final String tag) {
    // While not ready, the HashSet keeps one entry per topic however often it is requested.
    if (ready) subscribeNow(tag);
    else pendingSubscribe.add(tag);
  }

  ///////////////////////////
  /////SUBSEGMENT: Others////
  ///////////////////////////
  public final void reportToken(@NonNull final String token) {
    // Picks among three outcomes: first report, throttled update or unconditional update. The
    // first call on a device, or any call when the preferences cannot be opened, sends the token
    // as se_push_token_new. It then sets send_token_for_new_user so later calls skip this branch.
    final PrefsHelper prefStore = UnsubscribeTopics.prefStore;
    final String obfuscatedPrefName = prefStore.name;
    final Context obfuscatedAppContext = this.appContext;
    final SharedPreferences prefs = obfuscatedAppContext.getSharedPreferences(obfuscatedPrefName,Context.MODE_PRIVATE);
    if ((prefs == null) ? true : !prefs.getBoolean("send_token_for_new_user",false)) {
      sendTokenToServer(token,"se_push_token_new");
      final SharedPreferences.Editor editor = prefStore.edit(obfuscatedAppContext);
      if (editor != null) {
        editor.putBoolean("send_token_for_new_user", true);
        editor.apply();
      }
      return;
    }

    if (adState != null) {
      final App app = App.instance;
    }
    // sendTokenToServer stores license as license_free, so once a token has been sent this
    // throttled branch is taken; any other stored value sends an update every time.
    final String obfuscatedLicense = prefStore.getString(obfuscatedAppContext,"license","");

    if ("license_free"
              .equals(obfuscatedLicense)) {
      final String obsfuscatedUpdateTimePref = prefStore.name;

      long lastUpdateTime;
      final SharedPreferences pre =
          obfuscatedAppContext.getSharedPreferences(obsfuscatedUpdateTimePref,Context.MODE_PRIVATE);
      if (pre != null) lastUpdateTime = pre.getLong("send_update_token_timestamp",0);
      else lastUpdateTime = 0;
      final long nowTime = System.currentTimeMillis();
      // At most one update per day. With the last send at 0 (never), the difference is far above
      // 86,400,000 ms and the check passes; a send 3 hours ago returns here.
      if (nowTime - lastUpdateTime < TimeUnit.DAYS.toMillis(1)) {
        return;
      }
      final String prevToken = prefStore.getString(obfuscatedAppContext,"firebase_token","");

      // A token that differs from the stored one is sent at once. An unchanged or never-stored
      // token is sent only if the installed version code differs from the one saved by the last
      // send: stored 41 and installed 42 sends, while 42 and 42 returns.
      if (TextUtils.isEmpty(prevToken) || token.equals(prevToken)) {
        int versionCode;
        final String packageName = obfuscatedAppContext.getPackageName();
        final PackageInfo packageInfo = PackageUtils.getPackageInfo(obfuscatedAppContext,packageName);
        if (packageInfo != null) versionCode = packageInfo.versionCode;
        else versionCode = 0;
        final SharedPreferences verPre = obfuscatedAppContext.getSharedPreferences(obsfuscatedUpdateTimePref,Context.MODE_PRIVATE);

        int prevVersionCode;
        if (verPre != null) prevVersionCode = verPre.getInt("version",0);
        else prevVersionCode = 0;
        // nothing to report when the version is unknown or unchanged
        if (versionCode <= 0 || versionCode == prevVersionCode) return;
      }
      sendTokenToServer(token,"se_push_token_update");
    } else sendTokenToServer(token,"se_push_token_update");
  }

  public final void unsubscribeTopic(@NonNull final String tag) {
    // Mirrors subscribeTopic, queuing into pendingUnsubscribe instead.
    if (ready) unsubscribeNow(tag);
    else pendingUnsubscribe.add(tag);
  }

  public final void subscribeNow(@NonNull final String tag) {
    final Context obfuscatedAppContext = this.appContext;
    // The topic is saved before the asynchronous Firebase request is made; saveTopics overwrites
    // the whole list, so it must be loaded first.
    final ArrayList<String> topics = UnsubscribeTopics.loadTopics(obfuscatedAppContext);
    // record the topic in the to-be-unsubscribed list
    if (!topics.contains(tag)) topics.add(tag);

    // persist the updated list
    UnsubscribeTopics.saveTopics(obfuscatedAppContext,topics);
    final FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
    firebaseMessaging.subscribeToTopic(tag)
        .addOnCompleteListener(
            new TopicTaskListener(this,tag,2));
  }

  @NonNull
  public final String getLocaleTopic() {
    // Example: with "fr" in topicLanguages and country "CA", the lowercased parts give "fr_ca"; a
    // language not in the set gives "misc".
    final Context ctxt = this.appContext;
    final String obfuscatedCountryIdentity = PackageUtils.getCountry(ctxt).toLowerCase();
    String obfuscatedLanguageTag = Locale.getDefault().getLanguage().trim().toLowerCase();
    final PushTokenManager pushTokenManagerInstance = PushTokenManager.getInstance(ctxt);
    String obfuscatedLanguageIsoFormat;
    if (topicLanguages.contains(obfuscatedLanguageTag)) {
      obfuscatedLanguageIsoFormat = obfuscatedLanguageTag + "_" + obfuscatedCountryIdentity;
    } else {
      obfuscatedLanguageTag = "misc";
      obfuscatedLanguageIsoFormat = "misc";
    }

    String expectedTopic;
    // Only reachable for a zh language present in topicLanguages. The topic then uses the Locale's
    // own language and country without lowercasing, such as "zh_TW", instead of the PackageUtils
    // country.
    final boolean isZhLanguage = obfuscatedLanguageTag.startsWith("zh");
    if (isZhLanguage) {
      expectedTopic = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
    } else {
      expectedTopic = obfuscatedLanguageIsoFormat;
    }
    return expectedTopic;
  }

  public final void sendTokenToServer(final String raw_token, final String eventName) {
    final String tk = raw_token;
    // A null or empty token returns before anything is tracked or stored.
    if (TextUtils.isEmpty(tk)) {
      return;
    }

    final HashMap<String,String> hm = new HashMap<>();
    final String obfuscatedToken = tk;
    int obfuscatedLengthLimit = 90;
    final int obfuscatedTotalTokenLength = obfuscatedToken.length();
    // The chunk count is the ceiling of length over 90. A 200-character token gives 2 full chunks
    // plus 1 for the 20-character remainder, so data_0, data_1 and data_2 cover [0,90), [90,180)
    // and [180,200). A 180-character token gives exactly 2.
    final int obfuscatedTotalEntryNumber = obfuscatedTotalTokenLength / obfuscatedLengthLimit;
    final int obfuscatedNumberOfAdditionalEntry = (obfuscatedTotalTokenLength % obfuscatedLengthLimit == 0) ? 0 : 1;
    int obfuscatedTotalAdditionalLoop = obfuscatedTotalEntryNumber + obfuscatedNumberOfAdditionalEntry;

    // split the token into 90-character chunks keyed from "data_"
    int obfuscatedNum = 0;
    while (obfuscatedNum < obfuscatedTotalAdditionalLoop) {
      final String currentKey = "data_" + obfuscatedNum;
      final int obfuscatedTokenStart = obfuscatedNum * obfuscatedLengthLimit;
      // Math.min clips the last chunk at the token's end, so substring never runs past it.
      final int obfuscatedTokenEnd = Math.min((obfuscatedNum + 1) * obfuscatedLengthLimit, obfuscatedTotalTokenLength);
      final String currentValue = obfuscatedToken.substring(obfuscatedTokenStart, obfuscatedTokenEnd);
      hm.put(currentKey, currentValue);
      obfuscatedNum++;
    }
    if (adState != null) {
      final App app = App.instance;
    }
    final String obfuscatedFlagKey = "is_pro";
    // The is_pro parameter is always sent as false.
    hm.put(obfuscatedFlagKey, "false");

    final AnalyticsTracker analysis = AnalyticsTracker.getInstance();
    analysis.track(eventName,hm);

    final String obfuscatedKeyTokenStorage = "firebase_token";
    final String obfuscatedTokenStored = tk;
    final Context obfuscatedPrefsTokenStorage = this.appContext;
    final PrefsHelper tokenStorageHelper = UnsubscribeTopics.prefStore;

    // These writes feed reportToken's next call: the token for the change check, the timestamp for
    // the one-day limit, license_free for the branch choice and the version code for the version
    // check.
    tokenStorageHelper.put(obfuscatedPrefsTokenStorage,obfuscatedKeyTokenStorage,
        obfuscatedTokenStored);

    final long obfuscatedTimestamp = System.currentTimeMillis();
    final String obfuscatedKeyTimeStamp = "send_update_token_timestamp";
    SharedPreferences.Editor editor = tokenStorageHelper.edit(obfuscatedPrefsTokenStorage);
    if (editor != null) {
      editor.putLong(obfuscatedKeyTimeStamp, obfuscatedTimestamp);
      editor.apply();
    }
    tokenStorageHelper.put(obfuscatedPrefsTokenStorage, "license",
                                "license_free");

    final String packageName = obfuscatedPrefsTokenStorage.getPackageName();
    final PackageInfo packageInfo = PackageUtils.getPackageInfo(
        obfuscatedPrefsTokenStorage, packageName);

    // Without package info the previously saved version stays in place.
    if (packageInfo != null) {
      final int curVersionCode = packageInfo.versionCode;
      editor = tokenStorageHelper.edit(obfuscatedPrefsTokenStorage);
      if (editor != null) {
        final String keyVersion = "version";
        editor.putInt(keyVersion, curVersionCode);

        editor.apply();
      }
    }
  }
}
