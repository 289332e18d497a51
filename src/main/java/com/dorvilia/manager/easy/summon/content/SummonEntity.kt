package com.dorvilia.manager.easy.summon.content

import android.graphics.drawable.Drawable

/**
 * The content of one summon notification. type is the registry key of the function it opens,
 * styleType picks the layout, and dataKey/contentId name the content for re-picks and analytics.
 */
data class SummonEntity(
    val id: String,
    val type: String,
    val styleType: String,
    val icon: Drawable,
    val title: String,
    val description: String,
    val content: String,
    val buttonText: String,
    val dataKey: String,
    val contentId: String,
    val notifyType: String,
    val language: String,
    val action: String,
)
