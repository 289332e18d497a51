/*
 * Shows one button for each key in SummonContentKeys' registry. Pressing a button resolves that
 * key's content through the shared TreeSummonDataPicker and, when an entity comes back, passes it
 * to SummonNotifyManager for a notification. onCreate composes Content, which lists the keys. Each
 * ActionTriggerBtn puts its key into the event extras under the picker's prefKey.
 */
package com.dorvilia.manager.easy.summon

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.os.bundleOf
import com.dorvilia.manager.easy.summon.content.SimilarGroup as SummonContentKeys
import com.dorvilia.manager.easy.summon.content.TreeSummonDataPicker
import com.dorvilia.manager.easy.summon.notify.SummonNotifyManager
import app.constants.TriggerEvent as SummonAction
import kotlinx.coroutines.launch

class EasySummonActivity : ComponentActivity() {
    companion object { const val INITIAL_FLAG = 0 }

    @Composable
    fun Content() {
        // remember runs initRegistry and takes the key snapshot only on first composition, so
        // later registry changes don't appear until Content leaves and re-enters composition.
        val keysChunk = remember {
            SummonContentKeys.initRegistry()
            SummonContentKeys.contentsByKey.keys.toList()
        }
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
        }
        LazyColumn {
            items(keysChunk) { key ->
                ActionTriggerBtn(contentId = key, label = key)
            }
        }
    }

    @Composable
    fun ActionTriggerBtn(contentId: String, label: String, extras: Bundle = bundleOf()) {
        val scope = rememberCoroutineScope()
        val context = LocalContext.current
        val event = SummonAction(-1, extras)
        // Runs on every recomposition; with the default argument each call gets a fresh empty
        // Bundle, so the list holds only this button's contentId.
        extras.putStringArrayList(
            TreeSummonDataPicker.prefKey,
            arrayListOf(contentId)
        )
        Button(onClick = {
            scope.launch {
                val picker = TreeSummonDataPicker.sharedLazy.value
                val entity = picker.resolveContent(context, event)
                // A null result from resolveContent, or a null manager instance, ends the click
                // without any notification or error.
                if (entity != null) {
                    SummonNotifyManager.instance
                        ?.sendNotification(entity, picker, event)
                }
            }
        }) {
            Text(text = label)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Content()
        }
    }
}
