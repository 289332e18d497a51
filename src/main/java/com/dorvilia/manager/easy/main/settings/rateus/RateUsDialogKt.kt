/*
 * Shows a rate-us dialog whose star row, feedback text and feedback visibility live in top-level
 * state objects shared by every caller. RateUsDialog resets that state and logs a display when it
 * becomes visible, then hosts DialogContent inside a Dialog. DialogContent draws the star row from
 * starItems and shows a feedback field bound to feedbackText while showFeedback is true. It
 * enables the button only when countSelectedStars finds at least one selected entry.
 */
@file:JvmName("RateUsDialogKt")
package com.dorvilia.manager.easy.main.settings.rateus

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.zIndex
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.file.dialog.RateUsAction
import com.dorvilia.manager.easy.ui.common.blueButton
import app.ui.theme.AppColors
import app.ui.theme.AppFonts

/**
 * Top-level, so one list serves every RateUsDialog; after each reset it holds five StarEntity
 * values built with 0 through 4, and clearing or adding entries recomposes its readers.
 */
val starItems = mutableStateListOf<StarEntity>()

/**
 * Text typed into CustomTextField, set back to empty on each reset.
 */
val feedbackText = mutableStateOf("")

/**
 * Decides whether the feedback prompt and field appear; false after each reset, so the field
 * starts hidden.
 */
val showFeedback = mutableStateOf(false)

@Composable
fun RateUsDialog(
	visible: Boolean,
	onDismissRequest: () -> Unit,
	onConfirm: () -> Unit,
) {
	if (visible) {
		// Keyed on Unit, so tracking fires once per entry into composition, not on each
		// recomposition.
		LaunchedEffect(Unit) {
			trackRateUsDialogShown()
		}
		// This reset runs once each time the dialog enters composition, so recomposing here
		// keeps any chosen stars and typed feedback.
		remember {
			feedbackText.value = ""
			showFeedback.value = false

			starItems.apply {
				clear()
				add(StarEntity(0))
				add(StarEntity(1))
				add(StarEntity(2))
				add(StarEntity(3))
				add(StarEntity(4))
			}
		}

		// Dismissing the dialog calls onDismissRequest, while the content receives onConfirm as
		// its onClose.
		Dialog(
			onDismissRequest = onDismissRequest,

			content = { DialogContent(onConfirm) },
		)
	}
}

@Composable
fun DialogContent(
	onClose: () -> Unit,
) {

	val scope = rememberCoroutineScope()

	Column(
		modifier = Modifier.fillMaxWidth(),
		verticalArrangement = Arrangement.Center,
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		Image(
			painter = painterResource(R.drawable.oi),
			contentDescription = "",
			modifier = Modifier
				.size(120.dp)
				.zIndex(1000f),
			contentScale = ContentScale.Fit,
		)

		// The negative offset pulls the card up under the 120dp image, whose zIndex keeps it drawn
		// on top; the title's 68dp top padding clears the overlap.
		Column(
			modifier = Modifier
				.offset(y = (-60).dp)
				.fillMaxWidth()
				.background(AppColors.ColorWhite, androidx.compose.foundation.shape.RoundedCornerShape(16.dp)),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.CenterHorizontally,
		) {
			Text(
				text = stringResource(id = R.string.ib),
				modifier = Modifier
					.padding(horizontal = 20.dp)
					.padding(top = 68.dp),
				color = AppColors.ColorBlackStrong,
				fontSize = 20.sp,
				fontFamily = AppFonts.BoldFontFamily,
				textAlign = TextAlign.Center,
			)

			// remember hands back the same global list object, so the reset done in RateUsDialog
			// is seen here.
			val stars = remember { starItems }

			LazyRow(
				modifier = Modifier
					.padding(top = 22.dp)
					.fillMaxWidth(),
				horizontalArrangement = Arrangement.Center,
			) {
				// One StarItem per entry, five after a reset; the same list is passed as both the
				// second and fourth arguments.
				items(stars.size) {
					StarItem(it, stars, scope, stars)
				}
			}

			// Reading showFeedback.value here subscribes this scope, so any change to it shows or
			// hides the prompt and field.
			if (showFeedback.value) {
				Text(
					text = stringResource(id = R.string.ie),
					modifier = Modifier
						.padding(top = 21.dp)
						.padding(horizontal = 40.dp),
					color = AppColors.ColorAccent,
					fontSize = 14.sp,
					fontWeight = FontWeight.Medium,
					fontFamily = AppFonts.MediumFontFamily,
					textAlign = TextAlign.Center,
				)

				CustomTextField(
					value = feedbackText.value,
					onValueChange = { feedbackText.value = it },
					modifier = Modifier
						.padding(top = 8.dp)
						.padding(horizontal = 24.dp)
						.fillMaxWidth()
						.height(84.dp)
						.background(Color(0xFFF6F8FF), androidx.compose.foundation.shape.RoundedCornerShape(16.dp)),
					placeholder = stringResource(id = R.string.ic),
				)
			}

			val context = LocalContext.current
			// Keyed on context and onClose, so the action is rebuilt only when either changes.
			val clickNext = remember(context, onClose) {
				RateUsAction(context, onClose, 1)
			}

			// Recomputed on each recomposition of this scope; two selected entries give 2 and
			// enable the button, none gives 0 and disables it.
			val selectNum = countSelectedStars()

			blueButton(
				modifier = Modifier
					.padding(horizontal = 14.dp)
					.padding(top = 12.dp, bottom = 14.dp),
				enabled = selectNum != 0,
				titleRes = R.string.id,

				click = clickNext,
			)
		}
	}
}

/**
 * The caller owns the text through value and onValueChange; this only fixes the style and adds a
 * placeholder.
 */
@Composable
fun CustomTextField(
	value: String,
	onValueChange: (String) -> Unit,
	modifier: Modifier,
	placeholder: String,
) {
	BasicTextField(
		value = value,
		onValueChange = onValueChange,
		modifier = modifier,
		textStyle = TextStyle(
			color = AppColors.ColorBlackStrong,
			fontSize = 12.sp,
			fontWeight = FontWeight.Normal,
			fontFamily = AppFonts.MediumFontFamily,
		),
		decorationBox = { innerTextField ->
			// Placeholder is shown while the field is empty
			Box {
				// Both children share one Box, so the placeholder sits under the input area
				// instead of pushing it aside.
				if (value.isEmpty()) {
					Text(text = placeholder)
				}
				innerTextField()
			}
		},
	)
}

/**
 * Counts starItems entries whose selectStatus is true, e.g. 3 of 5 selected gives 3; an empty list
 * gives 0.
 */
fun countSelectedStars(): Int {
	val list = starItems.filter { it.selectStatus }

	return list.size
}
