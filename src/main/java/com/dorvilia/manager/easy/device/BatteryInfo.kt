/*
 * Holds battery readings as display strings, with temperature as an AnnotatedString so it can
 * carry styling.
 */
package com.dorvilia.manager.easy.device

import androidx.compose.ui.text.AnnotatedString

data class BatteryInfo(
    val health: String,
    val currentCapacity: String,
    val totalCapacity: String,
    val voltage: String,
    val temperature: AnnotatedString,
    val batteryStatus: String,
    val chargingStatus: String,
    val technology: String,
)
