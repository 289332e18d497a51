/*
 * Declares one static composition local of FileType, whose default comes from an AdConfigProvider
 * built with 21, so composables can read it without passing it down.
 */
package com.dorvilia.manager.easy.file;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import com.dorvilia.manager.easy.ads.AdConfigProvider;
import com.dorvilia.manager.easy.file.common.FileType;

public abstract class FileCompositionLocals {
   public static final ProvidableCompositionLocal<FileType> LocalAdDefaults = CompositionLocalKt.staticCompositionLocalOf(new AdConfigProvider(21));
}
