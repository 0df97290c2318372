/*
 * Holds a skin's name, size, screen size, author, dates, version and scale, mapped to JSON by
 * Jackson under snake_case keys set on each getter and setter. One DimensionsListener, kept out of
 * JSON, is notified by setWidth, setHeight and setScale. The other setters only store their value.
 * Because Jackson calls the annotated setters, a listener registered before deserialisation also
 * hears each width, height and scale read from JSON. The class-level ignore list drops a
 * dimensions_changed key.
 */
package in.obbelio.customwidget.uccw_model.new_model;

import android.util.Log;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties({"dimensions_changed"})
public class UccwSkinMetaData implements ProguardObfuscationSafe {
    private String mName;
    private int mWidth;
    private int mHeight;
    private int mScreenWidth;
    private int mScreenHeight;
    private String mAuthor;
    private String mAuthorEmail;
    private long mCreationDate;
    private long mModifyDate;
    private String mUccwSkinVersion;

    private String mOtherData;

    // Defaults to 1, so JSON without a scale key leaves the skin at scale 1.
    private float mScale = 1;

    // Its getter is named getLastSavedSDcardRootAddress and its setter setSDcardRootAddress. The
    // shared sdcard_root_address name is what pairs them for Jackson.
    private String mSDcardRootAddress;

    // Kept out of JSON, so the listener is neither written nor expected when reading.
    @JsonIgnore
    private DimensionsListener mDimensionsListener;

    @JsonProperty("author")
    public String getAuthor() {
        return mAuthor;
    }

    @JsonProperty("author_email")
    public String getAuthorEmail() {
        return mAuthorEmail;
    }

    @JsonProperty("creation_date")
    public long getCreationDate() {
        return mCreationDate;
    }

    @JsonProperty("height")
    public int getHeight() {
        return mHeight;
    }

    @JsonProperty("sdcard_root_address")
    public String getLastSavedSDcardRootAddress() {
        return mSDcardRootAddress;
    }

    @JsonProperty("modify_date")
    public long getModifyDate() {
        return mModifyDate;
    }

    @JsonProperty("name")
    public String getName() {
        return mName;
    }

    @JsonProperty("other_data")
    public String getOtherData() {
        return mOtherData;
    }

    @JsonProperty("scale")
    public float getScale() {
        return mScale;
    }

    @JsonProperty("screen_height")
    public int getScreenHeight() {
        return mScreenHeight;
    }

    @JsonProperty("screen_width")
    public int getScreenWidth() {
        return mScreenWidth;
    }

    @JsonProperty("skin_version")
    public String getUccwSkinVersion() {
        return mUccwSkinVersion;
    }

    @JsonProperty("width")
    public int getWidth() {
        return mWidth;
    }

    @JsonProperty("author")
    public void setAuthor(String author) {
        mAuthor = author;
    }

    @JsonProperty("author_email")
    public void setAuthorEmail(String authorEmail) {
        mAuthorEmail = authorEmail;
    }

    @JsonProperty("creation_date")
    public void setCreationDate(long creationDate) {
        mCreationDate = creationDate;
    }

    @JsonIgnore
    public void setDimensionsListener(DimensionsListener dimensionsListener) {
        mDimensionsListener = dimensionsListener;
    }

    @JsonProperty("height")
    public void setHeight(int height) {
        mHeight = height;
        // The listener is called after the field is stored, so it sees the new height. The call
        // happens even when the value is unchanged.
        if(mDimensionsListener != null)
            mDimensionsListener.onDimensionsChanged();
    }

    @JsonProperty("sdcard_root_address")
    public void setSDcardRootAddress(String SDcardRootAddress) {
        mSDcardRootAddress = SDcardRootAddress;
    }

    @JsonProperty("modify_date")
    public void setModifyDate(long modifyDate) {
        mModifyDate = modifyDate;
    }

    @JsonProperty("name")
    public void setName(String name) {
        mName = name;
    }

    @JsonProperty("other_data")
    public void setOtherData(String otherData) {
        mOtherData = otherData;
    }

    @JsonProperty("scale")
    public void setScale(float scale) {
        // Scale changes go to onScaleChanged rather than onDimensionsChanged, so a listener can
        // handle scale apart from size.
        mScale = scale;
        Log.d("uccw3.0", "in.obbelio.customwidget.uccw.new_model.UccwSkinMetaData.setScale: " + mScale);
        if(mDimensionsListener != null){
            Log.d("uccw3.0", "in.obbelio.customwidget.uccw.new_model.UccwSkinMetaData" +
                    ".setScale - llistener called");
            mDimensionsListener.onScaleChanged();
        }

    }

    @JsonProperty("screen_height")
    public void setScreenHeight(int screenHeight) {
        mScreenHeight = screenHeight;
    }

    @JsonProperty("screen_width")
    public void setScreenWidth(int screenWidth) {
        mScreenWidth = screenWidth;
    }

    @JsonProperty("skin_version")
    public void setUccwSkinVersion(String uccwSkinVersion) {
        mUccwSkinVersion = uccwSkinVersion;
    }

    @JsonProperty("width")
    public void setWidth(int width) {
        mWidth = width;
        // Setting width and then height fires two notifications, and during the first one the old
        // height is still in place.
        if(mDimensionsListener != null)
            mDimensionsListener.onDimensionsChanged();
    }

    // Both callbacks take no arguments, so a listener needs its own reference to the meta-data to
    // read the new values.
    public interface DimensionsListener{
        void onDimensionsChanged();
        void onScaleChanged();

    }

    @NonNull
    @Override
    public String toString() {
        // Lists every data field, but not the listener.
        return "UccwSkinMetaData{" +
                "mName='" + mName + '\'' +
                ", mWidth=" + mWidth +
                ", mHeight=" + mHeight +
                ", mScreenWidth=" + mScreenWidth +
                ", mScreenHeight=" + mScreenHeight +
                ", mAuthor='" + mAuthor + '\'' +
                ", mAuthorEmail='" + mAuthorEmail + '\'' +
                ", mCreationDate=" + mCreationDate +
                ", mModifyDate=" + mModifyDate +
                ", mUccwSkinVersion='" + mUccwSkinVersion + '\'' +
                ", mOtherData='" + mOtherData + '\'' +
                ", mSDcardRootAddress='" + mSDcardRootAddress + '\'' +
                ", mScale=" + mScale +
                '}';
    }
}
