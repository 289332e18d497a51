package DigestFormatter

import com.dorvilia.manager.easy.appusage.AppUsageInfo

// A lazy-list row key from (index, item); kind 2: the package name of an app-usage row
class IndexedKeyLambda(val kind: Int) : callbacks.SuspendFunction2<Int, Any?, Any?> {
    override fun invoke(index: Int, item: Any?): Any? = (item as AppUsageInfo).pkgName
}
