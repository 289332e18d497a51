/*
 * Builds the WhatsApp cleaner screen with Jetpack Compose. Screen fills the window with content
 * that animates when the view model's isBusy flag changes, and draws a title bar over it whose
 * back action closes the hosting Activity. display stacks a header row above ResultDisplayBottom:
 * the header shows an image, the total size and the selected count. Each composable gets its own
 * WhatsappViewModel through viewModel(), which returns one shared instance when called under the
 * same ViewModelStoreOwner.
 */
package cylevan

import android.app.Activity
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.garbage.GcBaseViewModel
import com.dorvilia.manager.easy.garbage.baseui.ResultDisplayBottom
import com.dorvilia.manager.easy.garbage.whatsapp.WhatsappViewModel
import com.dorvilia.manager.easy.ui.common.*
import com.dorvilia.manager.easy.ui.common.composedClickable
import com.dorvilia.manager.easy.util.FunctionEnum
import app.ui.theme.AppColors
import app.ui.theme.AppFonts

@Composable
fun Screen() {
    val whatsappViewModel = viewModel<WhatsappViewModel>()
    // Children of the Box are drawn in order, so the Column with the title bar is drawn over the
    // animated content.
    Box(modifier = Modifier.fillMaxSize().composedClickable(), contentAlignment = Alignment.TopStart) {
        // Reading isBusy.value here triggers recomposition when the flag changes, and
        // AnimatedContent then animates from the old content to the new. WonxAnimatedContent
        // returns a function that is called with the AnimatedContentScope and the target flag.
        AnimatedContent(targetState = whatsappViewModel.isBusy.value, label = "") { isBusy ->
            WonxAnimatedContent(whatsappViewModel)(this, isBusy)
        }

        val context = LocalContext.current
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            statusBarSpacer()
            // remember(context) keeps one lambda while the context stays the same. Because of the
            // as? cast, the back action does nothing when the context is not an Activity.
            TitleBar(
                FunctionEnum.CLEANER_WHATSAPP.nameRes,
                AppColors.ColorTransparent,
                remember(context) {
                    { (context as? Activity)?.finish() }
                }
            )
        }
    }
}

@Composable
fun displayHeader() {
    // The value is typed as the base class because only totalSize and selectedCount are read.
    val gcViewModel: GcBaseViewModel = viewModel<WhatsappViewModel>()
    Row(
        modifier = Modifier.height(106.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // alignBy with measuredHeight puts the image's bottom edge on the baseline that the two
        // texts align to.
        Image(
            painterResource(id = R.drawable.o_),
            modifier = Modifier.alignBy { it.measuredHeight },
            contentDescription = null
        )
        Text(
            modifier = Modifier
                .alignByBaseline()
                .padding(start = 16.dp),
            text = gcViewModel.totalSize.value,
            fontSize = 60.sp,
            fontFamily = AppFonts.BoldFontFamily,
            color = AppColors.ColorBlackStrong
        )
        Text(
            modifier = Modifier
                .alignByBaseline()
                .padding(start = 4.dp),
            text = gcViewModel.selectedCount.value,
            fontSize = 24.sp,
            fontFamily = AppFonts.BoldFontFamily,
            color = AppColors.ColorBlackStrong
        )
    }
}


@Composable
fun display() {
    val whatsappViewModel = viewModel<WhatsappViewModel>()
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        displayHeader()

        // weight(1f) gives the list all the height left below the 106 dp header.
        ResultDisplayBottom(
            modifier = Modifier.weight(1f),
            viewModel = whatsappViewModel
        )
    }
}
