/*
 * Writes a SparseArray of Parcelables as its size, then the keys as an int array, then the values
 * as a Parcelable array. It reads them back in that same order. The parcel holds no field names,
 * so the reading constructor and writeToParcel must stay in step. Entries come back through put,
 * which rebuilds the key order.
 */
package com.torviria.widget.vbadgedrawable.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

/** A SparseArray of Parcelables that can itself be parcelled (the saved badge states by view id). */
public class ParcelableSparseArray extends SparseArray<Parcelable> implements Parcelable {
    public ParcelableSparseArray() {
        super();
    }

    public ParcelableSparseArray(Parcel source, ClassLoader loader) {
        super();
        // The size is read first so the keys array has the length readIntArray expects. Parcel
        // throws when the stored length differs.
        int size = source.readInt();
        int[] keys = new int[size];
        source.readIntArray(keys);
        // The loader resolves the value classes. The plain createFromParcel passes null here.
        Parcelable[] values = source.readParcelableArray(loader);
        for (int i = 0; i < size; ++i) {
            put(keys[i], values[i]);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int size = size();
        int[] keys = new int[size];
        Parcelable[] values = new Parcelable[size];
        // keyAt and valueAt walk the same index, so keys[i] and values[i] stay paired.
        for (int i = 0; i < size; ++i) {
            keys[i] = keyAt(i);
            values[i] = valueAt(i);
        }
        parcel.writeInt(size);
        parcel.writeIntArray(keys);
        parcel.writeParcelableArray(values, flags);
    }

    /**
     * As a ClassLoaderCreator it can receive the caller's class loader, which the values' own
     * classes may need in order to be found.
     */
    public static final Creator<ParcelableSparseArray> CREATOR = new ClassLoaderCreator<ParcelableSparseArray>() {
        @Override
        public ParcelableSparseArray createFromParcel(Parcel source, ClassLoader loader) {
            return new ParcelableSparseArray(source, loader);
        }

        @Override
        public ParcelableSparseArray createFromParcel(Parcel source) {
            return new ParcelableSparseArray(source, null);
        }

        @Override
        public ParcelableSparseArray[] newArray(int size) {
            return new ParcelableSparseArray[size];
        }
    };
}
