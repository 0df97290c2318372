/*
 * Carries a template's name and summary through an Android Parcel. The only constructor is
 * private, so instances come from a Parcel through CREATOR. It reads name and then summary, the
 * same order writeToParcel writes them, and either may be null if null was written.
 */
package in.obbelio.customwidget;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class TemplateSkinMeta implements Parcelable {

    public String name;

    public String summary;

    private TemplateSkinMeta(Parcel in) {
        name = in.readString();
        summary = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(summary);
    }

    public static final Creator<TemplateSkinMeta> CREATOR = new Creator<TemplateSkinMeta>() {
        @NonNull
        @Override
        public TemplateSkinMeta createFromParcel(@NonNull Parcel in) {
            return new TemplateSkinMeta(in);
        }

        @NonNull
        @Override
        public TemplateSkinMeta[] newArray(int size) {
            return new TemplateSkinMeta[size];
        }
    };
}
