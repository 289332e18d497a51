/*
 * Identifies each settings entry, and MainViewModel pairs each one with a title string.
 */
package com.dorvilia.manager.easy.main

enum class SettingType {
    ActivityLog,
    ManagePermissions,
    TemperatureUnit,
    NotificationToolBar,
    EUDataPreferences,
    AboutUs,
    RateUs,
    PrivacyPolicy
}
