package com.dorvilia.manager.easy.main.settings.record

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import com.dorvilia.manager.easy.ui.common.line

// One row of EasyUsageRecordActivity's record list: title at the start, count at the end
@Composable
fun UsageRecordItem(record: RecordItem) {
    Box(modifier = Modifier.fillMaxWidth().height(52.dp)) {
        Text(
            modifier = Modifier.align(Alignment.CenterStart), text = stringResource(record.titleResId),
            color = AppColors.ColorBlackStrong, fontSize = 16.sp, fontFamily = AppFonts.RegularFontFamily
        )
        Text(
            modifier = Modifier.align(Alignment.CenterEnd), text = record.count,
            color = AppColors.ColorBlackStrong, fontSize = 16.sp, fontFamily = AppFonts.MediumFontFamily
        )
        line(Modifier.align(Alignment.BottomCenter))
    }
}
