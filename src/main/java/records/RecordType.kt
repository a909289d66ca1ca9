package records

/** What an item of the record lists stands for. */
enum class RecordType {
    RECORDS, LISTS, AUTHORS
}
