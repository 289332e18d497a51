package com.dorvilia.manager.easy.garbage.complete

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.dorvilia.manager.easy.util.FunctionEnum

// Opens the result page of a finished function with its two lines of text
fun openCompletePage(
    context: Context,
    function: FunctionEnum,
    title: String,
    subTitle: String,
    needAnimation: Boolean = true,
    isRecall: Boolean = false,
    isRecommend: Boolean = false
) {
    val intent = Intent(context, EasyBacddActivity::class.java)
        .putExtra("function_id_key", function.id)
        .putExtra("key_complete_title", title)
        .putExtra("key_complete_sub_title", subTitle)
        .putExtra("key_complete_need_animation", needAnimation)
        .putExtra("key_is_recall", isRecall)
        .putExtra("key_is_recommend", isRecommend)
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}
