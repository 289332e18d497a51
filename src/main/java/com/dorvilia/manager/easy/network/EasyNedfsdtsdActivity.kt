package com.dorvilia.manager.easy.network

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.battery.BatteryBackCallback
import com.dorvilia.manager.easy.file.download.UiActionLambda
import com.dorvilia.manager.easy.ui.common.TitleBar
import com.dorvilia.manager.easy.ui.common.blueButton
import com.dorvilia.manager.easy.ui.common.composedClickable
import com.dorvilia.manager.easy.ui.common.setupWindowStatusBar
import com.dorvilia.manager.easy.ui.common.statusBarSpacer

// Wi-Fi device scan: the Wi-Fi in use, the scan steps, then the hosts of its subnet that answer
class EasyNedfsdtsdActivity : ComponentActivity() {
    companion object {
        const val INITIAL_VALUE = 0
    }

    val viewModelLazy = lazy { NetworkActivityAction(this, 0).invoke() as NetworkScanViewModel }

    fun getViewModel() = viewModelLazy.value
    val isRecall by lazy { intent.getBooleanExtra("key_is_recall", false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindowStatusBar(window, Color(getColor(R.color.wa)))
        setContent { NetworkScanMain() }
        getViewModel().scanFinished.observe(this) { EasyNetworkLambda(this, 0).invoke(it) }
        onBackPressedDispatcher.addCallback(this, BatteryBackCallback(this, 1))
    }

    override fun onResume() {
        super.onResume()
        getViewModel().refreshWifiState(this)
    }

    @Composable
    fun NetworkScanMain() {
        val steps = getViewModel().scanSteps
        Column(Modifier.fillMaxSize().composedClickable()) {
            statusBarSpacer()
            TitleBar(R.string.o3, Color.Transparent) { onBackPressedDispatcher.onBackPressed() }
            Column(
                Modifier.padding(horizontal = 20.dp).fillMaxWidth()
                    .background(AppColors.ColorWhite, RoundedCornerShape(16.dp)).padding(horizontal = 20.dp)
            ) {
                InfoRow(R.string.p2, getViewModel().wifiSsid.value ?: stringResource(R.string.t3))
                InfoRow(R.string.network_last_scan, getViewModel().lastScanTime.value)
            }
            LazyColumn(Modifier.weight(1f)) {
                item(content = EasyNetworkHeaderItem.content)
                items(steps.size, contentType = NetworkItemContentType(steps), itemContent = NetworkItemContent(steps, this@EasyNedfsdtsdActivity))
                item { NetworkDeviceCountItem(getViewModel().scanResults, getViewModel(), this@EasyNedfsdtsdActivity)(this) }
                val found = getViewModel().results.value as List<*>
                items(found.size, contentType = NetworkDeviceItemContentType(found), itemContent = NetworkDeviceItemContent(found))
                item(content = SpacerItemLambda.Instance)
            }
            blueButton(
                Modifier.padding(horizontal = 4.dp, vertical = 16.dp), getViewModel().scanEnabled, R.string.ox,
                click = remember { UiActionLambda(getViewModel().isWifiConnected, getViewModel(), this@EasyNedfsdtsdActivity, 3) } as () -> Unit
            )
        }
    }

    @Composable
    fun InfoRow(label: Int, value: String) {
        Row(Modifier.fillMaxWidth().height(42.dp), Arrangement.SpaceBetween, Alignment.CenterVertically) {
            Text(stringResource(label), color = AppColors.ColorOverlay, fontSize = 14.sp, fontFamily = AppFonts.RegularFontFamily)
            Text(value, color = AppColors.ColorBlackStrong, fontSize = 14.sp, fontFamily = AppFonts.MediumFontFamily)
        }
    }
}
