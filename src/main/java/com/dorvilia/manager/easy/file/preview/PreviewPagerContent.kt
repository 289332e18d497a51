package com.dorvilia.manager.easy.file.preview

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

/**
 * 主界面的分页
 */
class PreviewPagerContent(val activity: EasyFilePreviewActivity) {

    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // Each page shows the item at its own index.
        activity.TransformPage(page)
    }
}
