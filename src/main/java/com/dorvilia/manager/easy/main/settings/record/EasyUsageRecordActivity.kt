/*
 * Shows a usage-record screen: a scrolling list of records, each a title with a count, above a
 * footer with the launcher icon, a title and a sentence about how many days have passed since
 * install, with the number in that sentence highlighted. onCreate sets up the window and then
 * hands the content to UsageRecordMain. UsageRecordMain draws one UsageRecordItem per entry of
 * theme.items. The day count comes from FunctionUsageStore.getDaysSinceInstall().
 */
package com.dorvilia.manager.easy.main.settings.record

import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowInsetsControllerCompat
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.main.me.FunctionUsageStore
import com.dorvilia.manager.easy.ui.common.*
import app.ui.theme.AppColors
import app.ui.theme.AppFonts

class EasyUsageRecordActivity : ComponentActivity() {
    /**
     * Initialized once per activity instance, so a recreated activity gets a fresh
     * RecordViewModel, and its items are what the list renders.
     */
    private val theme = RecordViewModel()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let { window ->
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = getColor(R.color.wa)
            // Light-status-bar appearance makes the status bar icons draw dark.
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars =
                true
        }
        setContent {
            UsageRecordMain()
        }
    }

    @Composable
    fun UsageRecordMain() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.ColorWhite),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            statusBarSpacer()
            // The title bar's back action closes this screen by finishing the activity.
            TitleBar(R.string.rw, AppColors.ColorTransparent) {
                finish()
            }
            line(Modifier, 8.dp)
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),

                ) {
                // Rows are keyed by their position, so if items are inserted or reordered, a key
                // follows the index rather than the record.
                itemsIndexed(
                    items = theme.items,
                    key = { i, _ -> i },
                    contentType = { _, _ -> null },
                    itemContent = { i, itm ->
                        UsageRecordItem(itm)
                    }
                )

            }
            // The weighted spacer takes whatever height the unweighted children leave, so the icon
            // and texts sit at the bottom when the list is short.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(id = R.mipmap.ic_launcher),
                contentDescription = "",
                modifier = Modifier
                    .size(48.dp)
                    .align(Alignment.CenterHorizontally)
            )
            Text(
                text = stringResource(R.string.cg),
                color = AppColors.ColorBlackStrong,
                fontSize = 24.sp,
                fontFamily = AppFonts.BoldFontFamily,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 12.dp.let { 10.dp })

            )
            // The plain digits searched for in the formatted sentence below; getDaysSinceInstall
            // is called again for the format argument rather than reusing this value.
            val keyString = FunctionUsageStore.getDaysSinceInstall().toString()
            val allString = stringResource(
                R.string.r6,
                FunctionUsageStore.getDaysSinceInstall()
            )
            // The day count is highlighted inside the formatted sentence
            val indexStart = allString.indexOf(keyString)
            Text(
                text = if (indexStart < 0) AnnotatedString(allString) else buildAnnotatedString {
                    // indexOf finds the first occurrence, so the highlight lands on the earliest
                    // place those digits appear. When the sentence does not contain them as plain
                    // digits, it is shown without a highlight.
                    append(allString.substring(0, indexStart))
                    withStyle(
                        style = SpanStyle(
                            color = AppColors.ColorSuccess,
                            fontSize = 24.sp
                        )
                    ) {
                        append(keyString)
                    }
                    // Appends the rest of the sentence after the digits; for a sentence like "Used
                    // 12 days" with keyString "12", indexStart is 5, so the prefix is "Used ",
                    // "12" is styled, and the suffix is substring(7, 12), " days".
                    append(allString.substring(indexStart + keyString.length, allString.length))
                },
                color = AppColors.ColorBlack60,
                fontSize = 16.sp,
                fontFamily = AppFonts.RegularFontFamily,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 12.dp, bottom = 36.dp)

            )
        }
    }
}

// One row of the record list: title at the start, count at the end
@Composable
fun UsageRecordItem(record: RecordItem) {
    // apply makes titleResId and count readable as the record's own members inside the row.
    record.apply {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp),
        ) {
            Text(
                modifier = Modifier.align(Alignment.CenterStart),
                text = stringResource(titleResId),
                color = AppColors.ColorBlackStrong,
                fontSize = 16.sp,
                fontFamily = AppFonts.RegularFontFamily
            )
            Text(
                modifier = Modifier.align(Alignment.CenterEnd),
                text = count.toString(),
                color = AppColors.ColorBlackStrong,
                fontSize = 16.sp,
                fontFamily = AppFonts.MediumFontFamily
            )
            // Drawn at the bottom centre of every 52dp row as a separator, including the last one.
            line(Modifier.align(Alignment.BottomCenter))
        }
    }
}
