package com.dorvilia.manager.easy.util

// What an event reports for a switch turned on or off.
val enabledLabel = "on"
val disabledLabel = "off"
