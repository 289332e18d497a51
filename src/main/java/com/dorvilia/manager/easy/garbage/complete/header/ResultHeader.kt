/*
 * Contract for a composable result card; extending Serializable lets implementations be stored or
 * passed as values.
 */
package com.dorvilia.manager.easy.garbage.complete.header

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import java.io.Serializable

interface ResultHeader : Serializable{
    @Composable
    fun HeaderView(modifier: Modifier)
}
