package appstate

// The first launch time, read once from prefs
object RandomUtils {
    var firstLaunchTime: Long = 0L
}
