package com.ellaria.tune.ads

// Fills a flow event map; reasonCode 0 means the page was not found, anything else a consent failure
class FlowEventFiller(val source:String,val reasonCode:Int): Function1<MutableMap<String, Any>, Unit> {
    override fun invoke(event: MutableMap<String, Any>) {
        // Any nonzero code, negatives included, takes the consent branch. Both branches fill the
        // same three keys, and only the message differs.
        when (reasonCode) {
            0 -> {
                event.set(AdConfig2.getThirdKey(),"page not found")
                event.set(AdConfig2.getSixthKey(),AdsManager.config.version)
                event.set(AdConfig2.getSecondKey(),source)
            }
            else -> {
                event.set(AdConfig2.getThirdKey(),"ump can't request ads ")
                event.set(AdConfig2.getSixthKey(),AdsManager.config.version)
                event.set(AdConfig2.getSecondKey(),source)
            }
        }
    }
}
