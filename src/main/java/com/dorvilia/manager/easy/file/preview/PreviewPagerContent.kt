package com.dorvilia.manager.easy.file.preview

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer

/**
 * 主界面的分页
 */
class PreviewPagerContent(val activity: EasyFilePreviewActivity):(PagerScope, Int, Composer, Int) -> Unit{

    override fun invoke(scope: PagerScope,page: Int, composer: Composer, changed: Int) {
        // Every page shows the same content; page and changed are ignored and 0 is passed.
        activity.TransformPage(composer, 0)
    }
}
