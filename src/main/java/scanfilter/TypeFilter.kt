package scanfilter

// Bit mask of the FileTypeMap types a scan keeps (-1 keeps every type)
class TypeFilter(val mask: Long)
