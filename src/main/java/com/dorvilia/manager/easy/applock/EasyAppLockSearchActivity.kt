package com.dorvilia.manager.easy.applock

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.theme.AppColors
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.ui.common.rememberAppIconLoader
import com.dorvilia.manager.easy.ui.common.statusBarSpacer
import kotlinx.coroutines.launch

/**
 * Finds installed apps by name and locks or unlocks them; on leaving it hands back the packages
 * it changed under "extra_change_package".
 */
class EasyAppLockSearchActivity : ActivityHost() {

    @Composable
    fun rememberSearchViewModel(): MutableState<AppLockViewModel> {
        val owner = LocalViewModelStoreOwner.current
        val model: AppLockViewModel = viewModel()
        return remember(owner) { mutableStateOf(model) }
    }

    @Composable
    fun AppLockSearchScaffold() {
        Column(Modifier.fillMaxSize().background(Color.White), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            statusBarSpacer(Modifier.background(AppColors.ColorBlack30))
            SearchBar()
            Content()
        }
    }

    @Composable
    fun SearchBar() {
        val state = rememberSearchViewModel()
        val keyword = remember { mutableStateOf("") }
        val onKeywordChange = remember(state) { AppLockHandler(keyword as MutableState<Any?>, state as MutableState<Any?>) }
        val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        Row(Modifier.fillMaxWidth().height(56.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(R.drawable.kx), null, Modifier.padding(start = 12.dp).clickable { dispatcher?.onBackPressed() })
            BasicTextField(
                value = keyword.value,
                onValueChange = { onKeywordChange(it) },
                modifier = Modifier.weight(1f).padding(horizontal = 12.dp).clip(RoundedCornerShape(8.dp))
                    .background(Color(0xFFF3F4F5)).padding(horizontal = 12.dp, vertical = 10.dp),
                singleLine = true,
                decorationBox = { SearchHintContent(keyword, it) }
            )
        }
    }

    @Composable
    fun Content() {
        val state = rememberSearchViewModel()
        val hasResult = remember { derivedStateOf(SwitchStateDerivation(5, state)) }
        if (hasResult.value as Boolean) ResultList() else EmptyResult()
    }

    @Composable
    fun ResultList() {
        val state = rememberSearchViewModel()
        val imageLoader = rememberAppIconLoader()
        val context = LocalContext.current
        LazyColumn(Modifier.fillMaxSize()) {
            LazyListItemsBuilder(state.value.selectedItems as SnapshotStateList<Any>, this@EasyAppLockSearchActivity, imageLoader, state as MutableState<AppLockViewModel?>, context, 1).invoke(this)
        }
    }

    @Composable
    fun EmptyResult() {
        Text(
            stringResource(R.string.app_lock_search_empty),
            Modifier.fillMaxWidth().padding(top = 48.dp),
            style = TextStyle(color = AppColors.ColorBlack40, fontSize = 14.sp, textAlign = TextAlign.Center)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProvider(this)[AppLockViewModel::class.java]
        viewModel.viewModelScope.launch {
            initLoadApps(this@EasyAppLockSearchActivity, viewModel)
            // Until a name is typed, every app is listed.
            if (viewModel.indication == null) viewModel.indication = PendingSearchKey("")
            viewModel.handler.sendEmptyMessage(1)
        }
        setContent { AppLockSearchScaffold() }
    }

    override fun finish() {
        val changed = ViewModelProvider(this)[AppLockViewModel::class.java].pendingItems
        setResult(RESULT_OK, Intent().putStringArrayListExtra("extra_change_package", changed))
        super.finish()
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
