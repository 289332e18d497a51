package attribution

import com.adjust.sdk.AdjustAttribution

// An Adjust attribution; attributed is true when it came from the changed listener
open class AttributionEvent(val attribution: AdjustAttribution, val attributed: Boolean) {
    class Changed(attribution: AdjustAttribution, attributed: Boolean) : AttributionEvent(attribution, attributed)
}
