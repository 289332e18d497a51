/*
 * Modifier node that draws a bitmap beneath its content, with PressIconCollector swapping that
 * bitmap as press interactions arrive. On attach it reads the context, loads image m3 and starts
 * collecting interactions in the node's coroutine scope.
 */
package com.dorvilia.manager.easy.applock

import android.content.Context
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import com.dorvilia.manager.easy.R
import kotlinx.coroutines.launch

/**
 * Draws the delete icon behind the content, swapping the image while pressed.
 */
class PressIconNode(val interactionSource: InteractionSource) : Modifier.Node(), DrawModifierNode, CompositionLocalConsumerModifierNode {
    /**
     * Written by PressIconCollector and compared before reloading, so it must start false to match
     * the initial m3 image.
     */
    var pressed: Boolean = false
    var icon: ImageBitmap? = null
    /**
     * Set only in onAttach; the collector reads it to load images, so it is unavailable before
     * attach.
     */
    lateinit var context: Context
    override fun onAttach() {
        super.onAttach()
        context = currentValueOf(LocalContext)
        icon = ImageBitmap.imageResource(context.resources, R.drawable.m3)
        coroutineScope.launch {
            interactionSource.interactions.collect(PressIconCollector(this@PressIconNode))
        }
    }

    override fun ContentDrawScope.draw() {
        // Icon stays null until attach. Drawing it before drawContent keeps it behind the content.
        icon?.let {
            drawImage(it)
        }
        drawContent()
    }
}
