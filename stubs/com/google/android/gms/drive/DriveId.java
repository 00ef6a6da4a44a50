// Stand-in for Google Drive, which no registry here serves: names one file in the stand-in's
// Drive folder.
package com.google.android.gms.drive;

import android.os.Parcel;
import android.os.Parcelable;

public class DriveId implements Parcelable {
    String resourceId;

    DriveId(String resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resourceId);
    }

    public static final Creator<DriveId> CREATOR = new Creator<DriveId>() {
        public DriveId createFromParcel(Parcel in) {
            return new DriveId(in.readString());
        }

        public DriveId[] newArray(int size) {
            return new DriveId[size];
        }
    };

    @Override
    public String toString() {
        return "DriveId:" + resourceId;
    }
}
