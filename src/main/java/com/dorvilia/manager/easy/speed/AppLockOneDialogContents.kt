package com.dorvilia.manager.easy.speed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import com.dorvilia.manager.easy.R

// The speed test's mobile-data notice: cancel or continue
@Composable
fun AppLockOneDialogContents(onDismissRequest: () -> Unit, onConfirm: () -> Unit) {
    Column(Modifier.padding(24.dp)) {
        Text(stringResource(R.string.p1), color = AppColors.ColorPrimary, fontSize = 16.sp, fontFamily = AppFonts.MediumFontFamily)
        Row(Modifier.fillMaxWidth().padding(top = 24.dp), horizontalArrangement = Arrangement.End) {
            Text(stringResource(R.string.bt), Modifier.clickable(onClick = onDismissRequest).padding(8.dp), color = AppColors.ColorGrey6)
            Text(stringResource(R.string.ra), Modifier.clickable(onClick = onConfirm).padding(8.dp), color = AppColors.ColorBrand)
        }
    }
}
