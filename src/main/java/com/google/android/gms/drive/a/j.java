/*
 * Parcels objects of type b in the safe-parcel format. The static a writes fields a through i as
 * numbered entries 1 to 9 inside an object header, and a(Parcel) reads those entries back into a
 * new b. The entry numbers are the contract between writing and reading, so each field must keep
 * the same number on both sides. createFromParcel and newArray only delegate to the typed a
 * overloads.
 */
package com.google.android.gms.drive.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.metadata.internal.MetadataBundle;

import java.util.ArrayList;

public class j implements Parcelable.Creator {
    static void a(b item, Parcel parcel, int i) {
        // finishObjectHeader needs this start position to record the object's total size, which
        // the reader later uses as its end bound.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.a(parcel, 1, item.a);
        SafeParcelWriter.writeParcelable(parcel, 2, item.b, i, false);
        SafeParcelWriter.writeString(parcel, 3, item.c, false);
        SafeParcelWriter.writeParcelable(parcel, 4, item.d, i, false);
        SafeParcelWriter.writeParcelable(parcel, 5, item.e, i, false);
        SafeParcelWriter.writeParcelable(parcel, 6, item.f, i, false);
        SafeParcelWriter.a(parcel, 7, item.g, false);
        SafeParcelWriter.a(parcel, 8, item.h);
        SafeParcelWriter.writeIBinder(parcel, 9, item.i, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public b a(Parcel parcel) {
        int i = 0;
        // End offset of this object, read from its header; the loop consumes entries until the
        // position reaches it.
        int end = SafeParcelReader.b(parcel);
        ArrayList arrayList = null;
        MetadataBundle metadataBundle = null;
        ParcelFileDescriptor secondDescriptor = null;
        ParcelFileDescriptor firstDescriptor = null;
        String str = null;
        DriveId driveId = null;
        IBinder iBinder = null;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.a(parcel);
            switch (SafeParcelReader.a(header)) {
                case 1:
                    versionCode = SafeParcelReader.e(parcel, header);
                    break;
                case 2:
                    driveId = SafeParcelReader.a(parcel, header, DriveId.CREATOR);
                    break;
                case 3:
                    str = SafeParcelReader.i(parcel, header);
                    break;
                case 4:
                    firstDescriptor = SafeParcelReader.a(parcel, header, ParcelFileDescriptor.CREATOR);
                    break;
                case 5:
                    secondDescriptor = SafeParcelReader.a(parcel, header, ParcelFileDescriptor.CREATOR);
                    break;
                case 6:
                    metadataBundle = SafeParcelReader.a(parcel, header, MetadataBundle.CREATOR);
                    break;
                case 7:
                    arrayList = SafeParcelReader.p(parcel, header);
                    break;
                case 8:
                    i = SafeParcelReader.e(parcel, header);
                    break;
                case 9:
                    iBinder = SafeParcelReader.j(parcel, header);
                    break;
                default:
                    // Unknown entry numbers are skipped by their recorded length, so a parcel with
                    // extra fields still parses.
                    SafeParcelReader.b(parcel, header);
                    break;
            }
        }
        // A field absent from the parcel keeps its default here: null for objects, 0 for
        // versionCode and i.
        if (parcel.dataPosition() == end) {
            return new b(versionCode, driveId, str, firstDescriptor, secondDescriptor, metadataBundle, arrayList, i, iBinder);
        }
        // A position beyond end means an entry's length ran past the object, so parsing fails
        // rather than returning a partial object.
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }

    public b[] a(int i) {
        return new b[i];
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
