package install

// The first install time, loaded once per process from prefs
object InstallTime {
    var firstInstallTime: Long = 0L
}
