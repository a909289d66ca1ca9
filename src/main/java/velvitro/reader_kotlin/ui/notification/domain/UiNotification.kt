/*
 * Holds one notification's display data plus its changeable read and selection flags, and lets
 * Android pass it between components as a Parcel. writeToParcel writes the six fields in
 * constructor order and UiNotificationCreator reads them back in that same order, so the two must
 * change together. equals and hashCode use all six fields, including the var flags unread and
 * isSelected, so flipping either flag changes both equality and hash.
 */
package velvitro.reader_kotlin.ui.notification.domain

import android.os.Parcel
import android.os.Parcelable

class UiNotification(val notificationId: String,
                     val subject: String,
                     val content: String,
                     val dateCreated: Long,
                     var unread: Boolean,
                     var isSelected: Boolean) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) {
            return true
        }

        if (other !is UiNotification) {
            return false
        }

        if (notificationId != other.notificationId) {
            return false
        }

        if (subject != other.subject) {
            return false
        }

        if (content != other.content) {
            return false
        }

        if (dateCreated != other.dateCreated) {
            return false
        }

        if (unread != other.unread) {
            return false
        }

        if (isSelected != other.isSelected) {
            return false
        }

        return true
    }

    /**
     * Folds the fields together with the usual multiply-by-31 scheme, with booleans counting as 1
     * or 0; two items that differ only in isSelected get hashes exactly one apart.
     */
    override fun hashCode(): Int {
        var result = (((notificationId.hashCode() * 31 +
                subject.hashCode()) * 31 +
                content.hashCode()) * 31 +
                dateCreated.hashCode()) * 31

        result += if (unread) 1 else 0
        result *= 31

        result += if (isSelected) 1 else 0

        return result

    }

    override fun toString(): String {
        return "UiNotification(notificationId=$notificationId, subject=$subject, content=$content, dateCreated=$dateCreated, unread=$unread, isSelected=$isSelected)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(notificationId)
            writeString(subject)
            writeString(content)
            writeLong(dateCreated)
            // Booleans travel as ints because Parcel is read back here with readInt, and
            // createFromParcel treats any nonzero value as true.
            writeInt(if (unread) 1 else 0)
            writeInt(if (isSelected) 1 else 0)
        }
    }

    class UiNotificationCreator : Parcelable.Creator<UiNotification> {

        /**
         * Reads must match the write order exactly; each string read is forced non-null with !!,
         * so a parcel holding a null string throws a NullPointerException here.
         */
        override fun createFromParcel(parcel: Parcel): UiNotification =
            UiNotification(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0)

        override fun newArray(size: Int): Array<UiNotification?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = UiNotificationCreator()
    }

}
