package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.b.bf;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

public class r implements Parcelable.Creator {
    static void a(q item, Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.a(parcel, 1, item.a);
        SafeParcelWriter.writeString(parcel, 2, item.b_3, false);
        SafeParcelWriter.b(parcel, 3, item.c, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public q a(Parcel parcel) {
        ArrayList arrayList = null;
        int end = SafeParcelReader.b(parcel);
        int i = 0;
        String str = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.a(parcel);
            switch (SafeParcelReader.a(header)) {
                case 1:
                    i = SafeParcelReader.e(parcel, header);
                    break;
                case 2:
                    str = SafeParcelReader.i(parcel, header);
                    break;
                case 3:
                    arrayList = SafeParcelReader.c(parcel, header, bf.CREATOR);
                    break;
                default:
                    SafeParcelReader.b(parcel, header);
                    break;
            }
        }
        if (parcel.dataPosition() == end) {
            return new q(i, str, arrayList);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }

    public q[] a(int i) {
        return new q[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return a(i);
    }
}
