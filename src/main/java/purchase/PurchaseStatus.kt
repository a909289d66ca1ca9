package purchase

/** Where a purchase suggestion stands at the library. */
enum class PurchaseStatus {
    WAITING,
    BOUGHT,
    REFUSED,
}
