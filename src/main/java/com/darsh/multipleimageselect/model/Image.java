/*
 * Carries an image's file path and its selection flag across an Intent as a Parcelable.
 */
package com.darsh.multipleimageselect.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image of the device by its file path; sent back to the caller as a Parcelable.
 */
public class Image implements Parcelable {
    public String path;
    public boolean isSelected;

    public Image(String path) {
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel reads the same two values in this order, path then flag, so the two
        // methods must change together.
        dest.writeString(path);
        // The flag travels as the int 1 or 0; reading maps 1 back to true and anything else to
        // false.
        dest.writeInt(isSelected ? 1 : 0);
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        public Image createFromParcel(Parcel in) {
            Image image = new Image(in.readString());
            image.isSelected = in.readInt() == 1;
            return image;
        }

        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
