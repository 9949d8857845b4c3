/*
 * Carries a finished command's exit code, stderr text and stdout text across a Binder call as a
 * Parcelable, with nullable text fields.
 */
package com.brivevia.uav.shizuku

import android.os.Parcel
import android.os.Parcelable

data class ExecuteResult(
    val exitCode: Int,
    val error: String?,
    val output: String?
): Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ExecuteResult> = Creator()

    }

    /**
     * Success depends on the exit code alone; non-empty error text does not count.
     */
    val isSuccess get() = exitCode == 0

    override fun toString() = "ExecuteResult(exitCode=$exitCode, error='$error', output='$output')"

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(exitCode)
        dest.writeString(error)
        dest.writeString(output)
    }

    class Creator : Parcelable.Creator<ExecuteResult> {
        /**
         * Reads in the same order writeToParcel writes: the int, then error, then output.
         */
        override fun createFromParcel(parcel: Parcel) = ExecuteResult(parcel.readInt(), parcel.readString(), parcel.readString())
        override fun newArray(size: Int): Array<ExecuteResult?> = arrayOfNulls(size)
    }
}
