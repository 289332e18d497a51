package prefcheck

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object PrefsChecker {
    // True when the key has an activated or a default value
    fun contains(config: FirebaseRemoteConfig, key: String): Boolean =
        config.getValue(key).source != FirebaseRemoteConfig.VALUE_SOURCE_STATIC
}
