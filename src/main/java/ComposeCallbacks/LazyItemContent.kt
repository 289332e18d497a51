package ComposeCallbacks

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

typealias LazyItemContent = @Composable (LazyItemScope, Int) -> Unit
