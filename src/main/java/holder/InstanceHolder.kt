package holder

/** A size limit for a cache of ad instances. */
class InstanceHolder(val limit: Int)
