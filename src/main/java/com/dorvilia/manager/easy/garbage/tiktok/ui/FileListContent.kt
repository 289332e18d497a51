/*
 * Picks the body of the cleaning screen for an animated content state. While scanning it shows the
 * scanning view. When the view model has no scanned items it shows the empty view. Otherwise it
 * shows a full-size, top-aligned column: status bar spacing, a 44 dp gap, then Display.
 */
package com.dorvilia.manager.easy.garbage.tiktok.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorvilia.manager.easy.garbage.tiktok.TiktokCleanViewModel
import com.dorvilia.manager.easy.ui.common.statusBarSpacer

class FileListContent(val owner: TiktokCleanViewModel) : @Composable (AnimatedContentScope, Boolean) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, scanning: Boolean) {
        val isScanning = scanning
        // Scanning is checked first, so an empty scannedItems list during a scan still shows the
        // scanning view. The scope parameter is never read.
        if (isScanning) {
            ScanIng()
        } else if (owner.scannedItems.isEmpty()) {
            Empty()
        } else {
            Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                statusBarSpacer()
                Spacer(Modifier.height(44.dp))
                Display()
            }
        }
    }
}
