/*
 * Carries an optional skin info and an index through an Android Parcel. The Parcel constructor
 * reads the fields in the order writeToParcel writes them, skin info first and then index, so a
 * new field must be added at the same place in both.
 */
package in.obbelio.customwidget;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.obbelio.customwidget.uccw_model.UccwSkinInfo;

public class SkinToCopyMeta implements Parcelable {

    @Nullable
    public UccwSkinInfo skinInfo;
    public int index;

    public SkinToCopyMeta(@NonNull Parcel in) {
        // The class loader of UccwSkinInfo lets readParcelable find that type's CREATOR.
        skinInfo = in.readParcelable(UccwSkinInfo.class.getClassLoader());
        index = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(skinInfo, 0);
        dest.writeInt(index);
    }

    public static final Creator<SkinToCopyMeta> CREATOR = new Creator<SkinToCopyMeta>() {
        @NonNull
        @Override
        public SkinToCopyMeta createFromParcel(@NonNull Parcel in) {
            return new SkinToCopyMeta(in);
        }

        @NonNull
        @Override
        public SkinToCopyMeta[] newArray(int size) {
            return new SkinToCopyMeta[size];
        }
    };
}
