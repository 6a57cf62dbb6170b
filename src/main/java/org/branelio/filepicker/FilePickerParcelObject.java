/*
 * Carries a path, a list of names and a count through an Android Parcel. writeToParcel and the
 * private Parcel constructor handle the three fields in the same order, path, names, count, and
 * CREATOR is the entry the platform uses to rebuild an object from a Parcel.
 */
package org.branelio.filepicker;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FilePickerParcelObject implements Parcelable {

    public String path = "";
    public ArrayList<String> names = new ArrayList<>();
    public int count = 0;

    public FilePickerParcelObject(String path, ArrayList<String> names, int count) {
        this.path = path;
        this.names = names;
        this.count = count;
    }

    private FilePickerParcelObject(Parcel read) {
        this.path = read.readString();
        // readStringList adds into the existing list, which the field initializer has already
        // created before this body runs.
        read.readStringList(names);
        this.count = read.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        parcel.writeString(path);
        parcel.writeStringList(names);
        parcel.writeInt(count);
    }

    public static final Parcelable.Creator<FilePickerParcelObject> CREATOR = new Parcelable.Creator<FilePickerParcelObject>() {
        @Override
        public FilePickerParcelObject createFromParcel(Parcel source) {
            return new FilePickerParcelObject(source);
        }

        @Override
        public FilePickerParcelObject[] newArray(int size) {
            // The returned array holds only nulls.
            return new FilePickerParcelObject[size];
        }

    };
}
