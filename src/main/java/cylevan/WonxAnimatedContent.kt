/*
 * Chooses what an animated content transition shows from the Boolean it receives: when true,
 * ScanIng gets the view model with a drawable and a raw resource; when false, a full-size column
 * stacked from the top is drawn. The class is itself a composable function of scope and Boolean,
 * so an instance can stand where such a lambda is expected.
 */
package cylevan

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

import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.garbage.baseui.ScanIng
import com.dorvilia.manager.easy.garbage.whatsapp.WhatsappViewModel
import com.dorvilia.manager.easy.ui.common.statusBarSpacer

// Content of the AnimatedContent: the scan animation while scanning, the result column afterwards.
class WonxAnimatedContent(@JvmField val scanState: WhatsappViewModel) :
    @Composable (AnimatedContentScope, Boolean) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        scanning: Boolean
    ) {
        if (scanning) {
            ScanIng(
                scanState,
                R.drawable.oz,
                R.raw.scan_green
            )
        } else {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                statusBarSpacer()
                // Fixed 44 dp gap placed after the status bar spacer and before display() in the
                // column.
                Spacer(Modifier.height(44.dp))
                display()
            }
        }
    }
}
