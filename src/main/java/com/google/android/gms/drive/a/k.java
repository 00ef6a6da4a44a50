/*
 * Holds a version code, a DataHolder, a boolean flag and a status code, all fixed at construction;
 * writing to a Parcel is delegated to the static a of l, which also backs CREATOR.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.drive.ad;

public class k extends ad implements c {
    public static final Parcelable.Creator<k> CREATOR = new l();
    final DataHolder b;
    final boolean c;
    final int d;
    final int a;

    k(int versionCode, DataHolder dataHolder, boolean flag, int statusCode) {
        this.a = versionCode;
        this.b = dataHolder;
        this.c = flag;
        this.d = statusCode;
    }

    @Override
    public void a(Parcel dest, int flags) {
        l.a(this, dest, flags);
    }
}
