package state

/** What a loan's row shows about its file. */
sealed class LoanStateUi {

    /** Asked for and waiting to start. */
    class Idle : LoanStateUi() {
        override fun equals(other: Any?) = other is Idle
        override fun hashCode() = 1
    }

    data class Downloading(val progress: Int) : LoanStateUi()

    class Downloaded : LoanStateUi() {
        override fun equals(other: Any?) = other is Downloaded
        override fun hashCode() = 2
    }

    class NotDownloaded : LoanStateUi() {
        override fun equals(other: Any?) = other is NotDownloaded
        override fun hashCode() = 3
    }
}
