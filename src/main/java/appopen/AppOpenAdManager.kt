package appopen

import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.util.IndexedStringSupplier
import com.ellaria.tune.ads.AdsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AppOpenAdManager {
    private val appOpenPage = lazy(IndexedStringSupplier(2))

    // Loads the app-open ad ahead, for the next return to the foreground
    @JvmStatic
    fun requestAppOpenAd() {
        CoroutineScope(Dispatchers.Main).launch {
            AdsManager.getAd(App.instance, appOpenPage.value as String).requestAds()
        }
    }
}
