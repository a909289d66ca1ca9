package velvitro.reader_kotlin.ui.challenges.models

import android.os.Parcel
import android.os.Parcelable
import challenges.ChallengeFrequency
import challenges.ChallengeType

/**
 * One reading challenge of the patron as the platform sends it: its goal and the progress made
 * towards it between its start and end dates (epoch milliseconds). Challenges that the library
 * created (createdByAdmin) can't be deleted by the patron.
 */
data class ChallengeUi(
    val id: String,
    val title: String,
    val type: ChallengeType,
    val goal: Int,
    val progress: Int,
    val frequency: ChallengeFrequency,
    val startDate: Long,
    val endDate: Long,
    val createdByAdmin: Boolean,
) : Parcelable {

    val isCompleted: Boolean get() = progress >= goal

    /** Progress as a percentage of the goal, at most 100. */
    val percent: Int get() = if (goal <= 0) 0 else minOf(100, progress * 100 / goal)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(type.name)
        parcel.writeInt(goal)
        parcel.writeInt(progress)
        parcel.writeString(frequency.name)
        parcel.writeLong(startDate)
        parcel.writeLong(endDate)
        parcel.writeInt(if (createdByAdmin) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ChallengeUi> {
        override fun createFromParcel(parcel: Parcel) = ChallengeUi(
            parcel.readString().orEmpty(), parcel.readString().orEmpty(),
            ChallengeType.valueOf(parcel.readString()!!), parcel.readInt(), parcel.readInt(),
            ChallengeFrequency.valueOf(parcel.readString()!!), parcel.readLong(), parcel.readLong(),
            parcel.readInt() == 1,
        )

        override fun newArray(size: Int) = arrayOfNulls<ChallengeUi>(size)
    }
}
