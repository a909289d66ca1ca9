package gg

/** One of the patron's holds, by the record it is for (record id plus issue id, if any). */
data class Hold(val holdId: String, val recordId: String)
