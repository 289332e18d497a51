package attributes

// Singletons ConsentValueSupplier hands out at 15-17 and 19 (no caller asks for them).
class DismissGuideAction { companion object { @JvmField val loadFragmentAds = DismissGuideAction() } }
class AttributeHolder { companion object { @JvmField val loadFragmentAds = AttributeHolder() } }
class AppOrderComparator { companion object { @JvmField val loadFragmentAds = AppOrderComparator() } }
class AdRewardCallback { companion object { @JvmField val loadFragmentAds = AdRewardCallback() } }
