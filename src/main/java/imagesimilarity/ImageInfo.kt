package imagesimilarity

// One photo of the similar-photo search: its per-channel perceptual hashes and the group it joined
class ImageInfo(val path: String, val size: Long, val time: Long) {
    var redHash = 0L
    var greenHash = 0L
    var blueHash = 0L
    var groupKey = ""
}
