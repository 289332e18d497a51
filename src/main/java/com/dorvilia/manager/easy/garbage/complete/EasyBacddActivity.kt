/*
 * Shows the result page that follows a finished task, driven entirely by intent extras. onCreate
 * copies the extras into the view model and reports a show event, and onDestroy reports a close
 * event. Scaffold builds a list of other functions, keeps two random ones that differ from the
 * current one, and renders the page. Taps on those items and back presses both go through
 * preDoFun, which records whether an ad can show and then hands the follow-up action to
 * SwiftAdsControl.showActivityAds.
 */
package com.dorvilia.manager.easy.garbage.complete

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import app.action.ActionDispatcher
import app.analytics.AnalyticsTracker
import com.dorvilia.manager.easy.util.AppConfig
import events.StringConstants
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.ads.SwiftAdsControl
import com.dorvilia.manager.easy.ads.getFunctionLabel
import com.dorvilia.manager.easy.garbage.complete.header.ResultHeader
import com.dorvilia.manager.easy.garbage.complete.ui.CleanResultPage as CleanResultPageComposable
import com.dorvilia.manager.easy.dialog.getFunctionLabel
import android.content.Context
import android.content.Intent
import com.dorvilia.manager.easy.ui.common.composedClickable
import com.dorvilia.manager.easy.util.FunctionEnum

/**
 * 清理完成页
 */
class EasyBacddActivity : ComponentActivity() {
    /**
     * The view model comes from invoking ActivityAction(this, 0) and casting the result, which is
     * resolved on first access; the cast throws if the result is not a GarbageCleanViewModel.
     */
    private val viewModelLazy = lazy { ActivityAction(this, 0)() as GarbageCleanViewModel }
    private val viewModel by viewModelLazy


    /**
     * 记录原始参数：追踪用
     */
    var extraText = ""

    /**
     * Java callers see this accessor as viewModelOf.
     */
    @JvmName("viewModelOf")
    fun getViewModel() = viewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            // Lets the content draw under the status bar; the light-appearance flag below keeps
            // the status bar icons dark against the R.color.wa background.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = getColor(R.color.wa)
            WindowInsetsControllerCompat(this, decorView).isAppearanceLightStatusBars = true
        }

        // 数据初始化
        viewModel.apply {
            // 功能
            val functionId = intent.getStringExtra("function_id_key")
            // A missing or unknown function id falls back to GC, so a null extra still yields a
            // valid selection.
            selectedFunction.value = FunctionEnum.entries.firstOrNull {
                it.id == functionId
            } ?: FunctionEnum.GC
            // 头部View
            pendingValue.value = intent.getSerializableExtra("key_header_view") as? ResultHeader
            // 标题1
            searchText.value = intent.getStringExtra("key_complete_title").orEmpty()
            // 标题2
            message.value = intent.getStringExtra("key_complete_sub_title").orEmpty()
            // 是否需要特效动画
            isVisible.value = intent.getBooleanExtra("key_complete_need_animation", true)
        }

        // Content is set before the show event is tracked, so the event reads the function chosen
        // above.
        setContent {
            Scaffold()
        }

        // 上报事件
        AnalyticsTracker.getInstance().track(
            AppConfig.completePageShow, mapOf(
                StringConstants.paramFunction to getFunctionLabel(viewModel.selectedFunction.value),
                StringConstants.paramIsRecommend to (intent?.getBooleanExtra("key_is_recommend", false) ?: false),
                StringConstants.paramIsRecall to (intent?.getBooleanExtra("key_is_recall", false) ?: false)
            )
        )
    }

    @Composable
    fun Scaffold() {
        val context = LocalContext.current
        val vm: GarbageCleanViewModel = viewModel()
        // Keyed on Unit, this runs once when the composition starts, not on recomposition; a
        // recreated activity runs it again and shuffles anew.
        LaunchedEffect(Unit) {
            // 初始化数据
            val originList = mutableListOf<Pair<FunctionEnum, Int>>()
            // 清理
            originList.add(FunctionEnum.GC to R.drawable.lc) // 通用清理
            val packageManager = context.packageManager
            if (packageManager != null) {
                try {
                    // Throws NameNotFoundException when the package is absent, which skips the
                    // WhatsApp entry.
                    packageManager.getPackageInfo(AppConfig.PKG_NAME_WHATS_APP, 0)
                    originList.add(FunctionEnum.CLEANER_WHATSAPP to R.drawable.nr) // 清理ws
                } catch (e: PackageManager.NameNotFoundException) {
                    // 未安装时不推荐
                }
            }
            originList.add(FunctionEnum.USE_STATE_APP to R.drawable.np) // 应用管理
            originList.add(FunctionEnum.REMOVE_NOTIFICATION_MSG to R.drawable.mw)
            // 防护
            originList.add(FunctionEnum.DEVICE_INFO to R.drawable.ll)
            // 网络
            originList.add(FunctionEnum.USE_STATE_NETWORK to R.drawable.mu)
            originList.add(FunctionEnum.SCAN_NETWORK to R.drawable.mq)
            originList.add(FunctionEnum.SPEED_OF_NETWORK to R.drawable.ms)
            // 效率
            originList.add(FunctionEnum.SCAN_ENERGY to R.drawable.kz)

            // The list has 8 entries, or 9 with WhatsApp installed. With GC selected and WhatsApp
            // installed, the filter leaves 8, and two random ones are kept. Clearing first stops
            // reruns from adding to the old picks.
            vm.fileItems.apply {
                clear()
                addAll(originList.filter { it.first.id != vm.selectedFunction.value.id }.shuffled().take(2))
            }

        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .composedClickable(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The callbacks are positional: close the page, open a recommended function through
            // the ad gate, then handle back.
            CleanResultPageComposable(
                { finish() },
                { function -> preDoFun(this@EasyBacddActivity, function, onAction = ActionDispatcher(23, this@EasyBacddActivity, function) as () -> Unit) },
                { onBackPressed() },
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unlike the show event, the close event also carries extraText.
        AnalyticsTracker.getInstance().track(
            AppConfig.completePageClose, mapOf(
                StringConstants.paramFunction to getFunctionLabel(viewModel.selectedFunction.value),
                StringConstants.paramIsRecommend to (intent?.getBooleanExtra("key_is_recommend", false) ?: false),
                StringConstants.paramIsRecall to (intent?.getBooleanExtra("key_is_recall", false) ?: false),
                StringConstants.paramExtra to extraText
            )
        )
    }

    fun preDoFun(
        activity: Activity,
        functionEnum: FunctionEnum,
        showAd: Boolean = false,
        isRecommend: Boolean = false,
        isSub: Boolean = false,
        onAction: () -> Unit
    ) {
        // showAd is passed as the label's recall flag and isSub as its return flag, so back
        // presses yield a recall label.
        val adTag = functionEnum.getFunctionLabel(
            isReturn = isSub,
            isRecall = showAd,
            isRecom = isRecommend
        )
        functionEnum.toString()
        // Stores whether an ad may show for this label; onBackPressed ignores presses while this
        // is true.
        viewModel.isScanning.value = SwiftAdsControl.canShowAd(adTag)
        SwiftAdsControl.showActivityAds(
            activity,
            adTag,
            ActivityAction(this, 6) as () -> Unit,
            ActionDispatcher(22, this, onAction) as () -> Unit
        )
    }

    override fun onBackPressed() {
        if (viewModel.isScanning.value) return
        val function = viewModel.selectedFunction.value
        // Back goes through the same ad gate with showAd set to true instead of closing directly.
        preDoFun(this, function, true, onAction = ActivityAction(this, 1) as () -> Unit)
    }

    companion object {
        const val stabilityFlag = 0

        // Opens the result page of a function with its two texts
        fun start(context: Context, fe: FunctionEnum, title: String, subTitle: String, needAnimation: Boolean, isRecall: Boolean, isRecommend: Boolean) {
            // No header extra is written here, so the header value read in onCreate is null when
            // the page is opened this way.
            context.startActivity(
                Intent(context, EasyBacddActivity::class.java).putExtra("function_id_key", fe.id)
                    .putExtra("key_complete_title", title).putExtra("key_complete_sub_title", subTitle)
                    .putExtra("key_complete_need_animation", needAnimation)
                    .putExtra("key_is_recall", isRecall).putExtra("key_is_recommend", isRecommend)
            )
        }
    }
}
