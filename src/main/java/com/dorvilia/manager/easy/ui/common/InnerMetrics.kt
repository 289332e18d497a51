package com.dorvilia.manager.easy.ui.common

import androidx.compose.ui.unit.TextUnit

// The font size and line height AutoSizeText currently draws with
data class InnerMetrics(val fontSize: TextUnit, val lineHeight: TextUnit)
