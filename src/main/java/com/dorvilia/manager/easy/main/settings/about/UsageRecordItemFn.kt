package com.dorvilia.manager.easy.main.settings.about

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.file.common.clickableScaled

// One row of EasyAboutUsActivity's list (title, content) pairs, as its UsageRecordMain draws it
class UsageRecordItemFn(
    private val items: List<*>,
    private val activity: EasyAboutUsActivity
) : ComposeCallbacks.LazyItemContent {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val pair = items[index] as Pair<Int, Int>
        Box(
            modifier = Modifier.fillMaxWidth().height(52.dp).clickableScaled {
                activity.startActivity(
                    Intent(activity.applicationContext, EasyPrivacyActivity::class.java).setAction(
                        if (pair.first == R.string.qu) EasyPrivacyActivity.ACTION_USER_AGREEMENT
                        else EasyPrivacyActivity.ACTION_PRIVACY_POLICY
                    )
                )
            }
        ) {
            Text(
                text = stringResource(pair.first), modifier = Modifier.align(Alignment.CenterStart),
                color = AppColors.ColorBlackStrong, fontSize = 16.sp, fontFamily = AppFonts.RegularFontFamily
            )
            Image(
                painter = painterResource(R.drawable.iq), contentDescription = "",
                modifier = Modifier.size(16.dp).align(Alignment.CenterEnd)
            )
        }
    }
}
