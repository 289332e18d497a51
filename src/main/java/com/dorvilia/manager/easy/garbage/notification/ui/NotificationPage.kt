/*
 * Draws a screen listing captured notifications: a large count, a caption, a scrolling list of
 * rows and an action button pinned at the bottom. NtfDisplayPage reads list state from
 * NotificationViewModel and hands each NtfMessage to NotificationItem. NotificationItem builds one
 * row from that message: an app icon, the app name, a one-line description and a time string. In
 * inspection mode both functions swap in fixed sample text, a bundled drawable and a different
 * list, so a preview never queries the package manager. The button passes the view model and the
 * context to ActionDispatcher with code 26.
 */
package com.dorvilia.manager.easy.garbage.notification.ui

import android.app.Notification
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.garbage.notification.NotificationViewModel
import com.dorvilia.manager.easy.garbage.notification.NtfMessage
import com.dorvilia.manager.easy.ui.common.blueButton
import app.action.ActionDispatcher
import com.dorvilia.manager.easy.ui.common.statusBarSpacer
import app.ui.theme.AppFonts.BoldFontFamily
import app.ui.theme.AppColors.ColorBlackStrong
import app.ui.theme.AppColors.ColorWhite
import app.ui.theme.AppFonts.MediumFontFamily
import app.ui.theme.AppFonts.RegularFontFamily

@Composable
fun NtfDisplayPage() {
    // viewModel returns the instance scoped to the nearest ViewModelStoreOwner. That is the same
    // object NotificationItem fetches for each row.
    val lm = viewModel<NotificationViewModel>()
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        statusBarSpacer()
        // The headline is the size of notificationItems even in inspection mode, while the list
        // below shows notifications there. Three items show "3".
        Text(
            text = lm.notificationItems.value.size.toString(),
            color = ColorBlackStrong,
            fontSize = 60.sp,
            fontFamily = BoldFontFamily,
            modifier = Modifier.padding(top = 72.dp),
        )
        Text(
            text = stringResource(id = R.string.pw),
            color = ColorBlackStrong,
            fontSize = 16.sp,
            fontFamily = RegularFontFamily,
        )
        // The weight gives this column all the height left over by the header and the button, so
        // only the list scrolls and the button stays at the bottom. Padding comes before
        // verticalScroll, so it sits outside the scrolling area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(top = 34.dp)
                .padding(9.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A preview has only the notifications list to show, so it uses that instead of
            // notificationItems.
            val display =
                if (LocalInspectionMode.current) lm.notifications.value else lm.notificationItems.value
            // A plain loop inside a scrolling Column composes every row at once, not lazily, so
            // each entry costs a composition even when off screen.
            for (item in display) {
                NotificationItem(ntfMessage = item)
            }
        }
        Box(
            Modifier
                .fillMaxWidth()
                .background(color = ColorWhite),
            contentAlignment = Alignment.TopStart
        ) {
            blueButton(titleRes = R.string.e0) {
                ActionDispatcher(26, lm, context).invoke()
            }
        }
    }
}

@Composable
fun NotificationItem(ntfMessage: NtfMessage) {
    val app = ntfMessage.originData
    // An entry whose originData has no notification returns early and renders nothing, while still
    // counting toward the headline number.
    val notification = app.notification ?: return
    val lm = viewModel<NotificationViewModel>()
    Row(
        Modifier
            .fillMaxWidth()
            .height(60.dp)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The package manager is unavailable in inspection mode, so a preview draws a bundled
        // drawable.
        val icon = if (LocalInspectionMode.current) {
            painterResource(id = R.drawable.ni)
        } else {
            // Keyed on the package name, the icon lookup is not repeated on recomposition unless
            // this row shows a different app.
            val drawable: Drawable? = remember(app.packageName) {
                try {
                    val packageManager = App.instance.packageManager
                    packageManager.getApplicationInfo(
                        app.packageName,
                        PackageManager.GET_META_DATA
                    ).loadIcon(packageManager)
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    null
                }
            }
            rememberDrawablePainter(drawable)
        }
        Image(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            contentScale = ContentScale.FillBounds
        )
        // The weight lets the text column take all the width between the fixed-size icon and the
        // trailing time text.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .padding(start = 8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            val tx = ntfMessage.appName
            val text = if (LocalInspectionMode.current) {
                "test app name"
            } else {
                tx
            }
            Text(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 14.dp),
                color = ColorBlackStrong,
                fontSize = 18.sp,
                fontFamily = MediumFontFamily,
                fontWeight = FontWeight.Bold,
                maxLines = 1
            )
            // The description falls back in order: title extra, then text extra, then tickerText,
            // then the app name. TextUtils.isEmpty treats null and "" alike. For example, an empty
            // title with text "Hello" shows "Hello".
            var description: CharSequence? =
                notification.extras.getCharSequence(Notification.EXTRA_TITLE)
            if (TextUtils.isEmpty(description)) {
                description = notification.extras.getCharSequence(Notification.EXTRA_TEXT)
                if (TextUtils.isEmpty(description)) {
                    description = if (!TextUtils.isEmpty(notification.tickerText)) {
                        notification.tickerText
                    } else {
                        tx
                    }
                }
            }
            // A null can survive the chain only if the app name itself is null. Setting it to ""
            // keeps toString from printing "null".
            if (description == null) description = ""
            val description0 = if (LocalInspectionMode.current) {
                "test app name"
            } else {
                description.toString()
            }
            // Unlike the app name above, which is simply clipped at one line, the description ends
            // with an ellipsis when it is too long.
            Text(
                text = description0,
                modifier = Modifier
                    .fillMaxWidth()
                    .offset(y = -(2).dp)
                    .padding(top = 3.dp, end = 14.dp),
                color = ColorBlackStrong,
                fontSize = 12.sp,
                fontFamily = RegularFontFamily,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        // The time is shown exactly as the NtfMessage supplies it, with no formatting done here.
        Text(
            text = if (LocalInspectionMode.current) {
                "1 day ago"
            } else {
                ntfMessage.time
            },
            color = ColorBlackStrong,
            fontSize = 12.sp,
            fontFamily = RegularFontFamily,
            maxLines = 1
        )
    }
}
