package session

/** This process's copy of when the first ad was shown (read once from prefs). */
object SessionState {
    var firstShowTime: Long = 0L
}
