/*
 * Shows a cleaning screen that switches between a scanning view and a results view, depending on
 * the busy flag of a view model, with a transparent title bar laid over both. All three
 * composables get their view model through viewModel(), so under the same owner they share one
 * instance. The results view stacks a 164dp header above a list that fills the remaining height.
 */
package app.garbage.ui

import android.app.Activity
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.theme.AppTheme
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.garbage.all.GiudaViewModel
import com.dorvilia.manager.easy.garbage.baseui.ResultDisplayBottom as ResultDisplay
import com.dorvilia.manager.easy.garbage.baseui.ScanIng as ScanningDisplay
import com.dorvilia.manager.easy.ui.common.composedClickable
import com.dorvilia.manager.easy.ui.common.statusBarSpacer
import com.dorvilia.manager.easy.ui.common.titleBarWithLine
import com.dorvilia.manager.easy.util.FunctionEnum

@Composable
fun GiudaUi() {
	// viewModel() is keyed to the nearest ViewModelStoreOwner, so this is the same instance that
	// Display and DisplayHeader read.
	val model = viewModel<GiudaViewModel>()
	Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
		// When isBusy flips, AnimatedContent animates between the two branches: true shows the
		// scanning view and false shows the results column.
		AnimatedContent(model.isBusy.value, label = "") { busy ->
			if (busy) ScanningDisplay(model) else Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
				// As on the WhatsApp and TikTok cleaners, the results start below the status bar and the title bar.
				statusBarSpacer()
				// This fixed 44dp gap keeps the results below the title bar, which is drawn over
				// this column.
				Spacer(Modifier.height(44.dp))
				Display()
			}
		}
		// The context is read here because the back callback runs outside composition, where
		// LocalContext cannot be read.
		val context = LocalContext.current
		// This column comes after AnimatedContent in the Box, so it is drawn on top of it.
		Column(
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start) {
			statusBarSpacer()
			// Title bar drawn on top of the animated content; back closes the screen
			titleBarWithLine(FunctionEnum.GC.nameRes, AppTheme.AppColors.ColorTransparent, {
				(context as? Activity)?.finish()
			})
		}
	}
}

@Composable
fun DisplayHeader() {
	val model = viewModel<GiudaViewModel>()
	Row(Modifier.height(164.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
		// The drawing is left to the view model. A 78dp size with 6dp padding on each side leaves
		// a 66dp drawing area.
		Canvas(Modifier.size(78.dp).padding(6.dp), onDraw = { model.onDraw(this) })
		// The offset moves the text up by 8dp without changing the space it takes in the Row.
		Column(Modifier.padding(start = 20.dp).offset(x = 0.dp, y = (-8).dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
			Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
				// With alignByBaseline on both texts, the 60sp size and the 24sp count share one
				// baseline instead of sitting top-aligned.
				Text(text = model.totalSize.value, modifier = Modifier.alignByBaseline(), color = AppTheme.AppColors.ColorBlackStrong,
					fontSize = 60.sp, fontFamily = AppTheme.AppFonts.BoldFontFamily)
				Text(text = model.selectedCount.value, modifier = Modifier.alignByBaseline(), color = AppTheme.AppColors.ColorBlackStrong,
					fontSize = 24.sp, fontFamily = AppTheme.AppFonts.BoldFontFamily)
			}
			Text(text = stringResource(id = R.string.q1), modifier = Modifier.offset(x = 0.dp, y = (-2).dp), color = AppTheme.AppColors.ColorBlackStrong,
				fontSize = 20.sp, fontFamily = AppTheme.AppFonts.MediumFontFamily)
		}
	}
}

@Composable
fun Display() {
	val model = viewModel<GiudaViewModel>()
	Column(Modifier.fillMaxSize().composedClickable(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
		DisplayHeader()
		// weight(1f) gives the result list all the height left after the 164dp header.
		ResultDisplay(Modifier.weight(1f), model)
	}
}
