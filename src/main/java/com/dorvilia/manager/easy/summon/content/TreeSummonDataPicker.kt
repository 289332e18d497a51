package com.dorvilia.manager.easy.summon.content

import android.content.Context
import androidx.core.content.ContextCompat
import app.constants.TriggerEvent
import coil.Coil
import coil.request.ImageRequest
import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.config.RemoteConfigPages
import ui.StringConstants
import java.util.Locale

object ContentKeys {
    const val KEY_CONTENT_ID = "summon_content_id"
}

/**
 * Picks the content of a summon notification for a trigger event: remote content that fits the
 * event, else a local function from the registry.
 */
abstract class TreeSummonDataPicker : SummonMarker {

    companion object {
        // Trigger extras: the allowed function keys, one data key, allowed remote actions, excluded content ids
        const val LIST_KEY = "summon_keys"
        const val prefKey = LIST_KEY
        const val SINGLE_KEY = "summon_data_key"
        const val KEY_ACTIONS = "summon_actions"
        const val KEY_EXCLUDED_IDS = "summon_excluded_ids"

        val sharedLazy: Lazy<TreeSummonDataPicker> = lazy { ContentSummonDataPicker(App.instance, RemoteConfigPages.configApi) }

        fun preloadImages(resp: SummonRemoteResponse, app: App) {
            for (item in resp.data) {
                val url = (item as? SummonRemoteEntity)?.iconUrl
                if (!url.isNullOrEmpty()) Coil.imageLoader(app).enqueue(ImageRequest.Builder(app).data(url).build())
            }
        }
    }

    abstract suspend fun remoteData(event: TriggerEvent): List<SummonRemoteEntity>

    suspend fun resolveContent(ctx: Context, event: TriggerEvent): SummonEntity? {
        val extras = event.triggerExtras
        val keys = extras.getStringArrayList(LIST_KEY).orEmpty()
        val single = extras.getString(SINGLE_KEY)
        val excluded = extras.getStringArrayList(KEY_EXCLUDED_IDS).orEmpty()
        SimilarGroup.initRegistry()
        val allowed = { key: String -> (keys.isEmpty() || key in keys) && (single == null || key == single) && key !in excluded }
        val remote = remoteData(event).filter { allowed(it.action) }.randomOrNull()
        val key = remote?.action ?: SimilarGroup.contentsByKey.keys.filter(allowed).randomOrNull() ?: return null
        val type = SimilarGroup.contentsByKey[key] ?: return null
        val icon = ContextCompat.getDrawable(ctx, type.iconRes) ?: return null
        if (remote != null) {
            val style = remote.nTp.randomOrNull()?.toString() ?: StringConstants.STYLE_STANDARD
            // The remote icon when it loads, else the function's
            val image = Coil.imageLoader(ctx).execute(ImageRequest.Builder(ctx).data(remote.iconUrl).build()).drawable
            return SummonEntity(remote.contentId, key, style, image ?: icon, remote.title, remote.content, remote.content,
                remote.positiveBtn, key, remote.contentId, style, remote.language, remote.action)
        }
        val fe = type.functionType
        val des = ctx.getString(fe.des)
        return SummonEntity(key, key, StringConstants.STYLE_STANDARD, icon, ctx.getString(fe.nameRes), des, des,
            ctx.getString(fe.goActionDes), key, key, StringConstants.STYLE_STANDARD, Locale.getDefault().language, key)
    }
}
