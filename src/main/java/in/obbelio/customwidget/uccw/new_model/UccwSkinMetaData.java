/*
 * Holds a skin's name, author, dates, size, screen size, version, storage root and scale, each
 * mapped to a snake_case JSON key by Jackson annotations on matching getter and setter pairs.
 * Width, height and scale setters store the new value and then call the registered watcher, if
 * any. Watchers are attached through @JsonIgnore setters after construction and are not part of
 * the JSON. While Jackson fills the object, no watcher is set yet, so loading a skin fires no
 * notifications.
 */
package in.obbelio.customwidget.uccw.new_model;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A "dimensions_changed" key in stored JSON is skipped when reading rather than making mapping
 * fail.
 */
@JsonIgnoreProperties("dimensions_changed")
public class UccwSkinMetaData implements ProguardObfuscationSafe {

    private String mName;
    private int mWidth;
    private int mHeight;
    private int mScreenWidth, mScreenHeight;
    private String mAuthor;
    private String mAuthorEmail;
    private long mCreationDate;
    private long mModifyDate;
    private String mUccwSkinVersion;
    private String mOtherData;
    private String mSDcardRootAddress;
    /**
     * Null until setDimensionsWatcher is called; while null, width and height changes are stored
     * without notice.
     */
    private DimensionsWatcher dimensionsWatcher;
    private ScaleWatcher  scaleWatcher;

    /**
     * Defaults to 1, so JSON without a "scale" key leaves the skin unscaled after loading.
     */
    private float mScale = 1f;

    @JsonProperty("creation_date")
    public long getCreationDate() {
        return mCreationDate;
    }

    @JsonProperty("creation_date")
    public void setCreationDate(long creationDate) {
        mCreationDate = creationDate;
    }

    @JsonProperty("modify_date")
    public long getModifyDate() {
        return mModifyDate;
    }

    @JsonProperty("modify_date")
    public void setModifyDate(long modifyDate) {
        mModifyDate = modifyDate;
    }

    @JsonProperty("author")
    public String getAuthor() {
        return mAuthor;
    }

    @JsonProperty("author")
    public void setAuthor(String author) {
        mAuthor = author;
    }

    @JsonProperty("author_email")
    public String getAuthorEmail() {
        return mAuthorEmail;
    }

    @JsonProperty("author_email")
    public void setAuthorEmail(String authorEmail) {
        mAuthorEmail = authorEmail;
    }

    @JsonProperty("other_data")
    public String getOtherData() {
        return mOtherData;
    }

    @JsonProperty("other_data")
    public void setOtherData(String otherData) {
        mOtherData = otherData;
    }

    @JsonProperty("name")
    public String getName() {
        return mName;
    }

    @JsonProperty("name")
    public void setName(String name) {
        mName = name;
    }

    @JsonIgnore
    public void setDimensionsWatcher(DimensionsWatcher dimensionsWatcher) {
        this.dimensionsWatcher = dimensionsWatcher;
    }

    @JsonProperty("width")
    public int getWidth() {
        return mWidth;
    }

    @JsonProperty("width")
    public void setWidth(int width) {
        mWidth = width;
        // The watcher runs after the field is assigned, so it reads the new width; setting width
        // and then height calls it twice.
        if(dimensionsWatcher != null)dimensionsWatcher.dimensionsChanged();
    }

    @JsonProperty("height")
    public int getHeight() {
        return mHeight;
    }

    @JsonProperty("height")
    public void setHeight(int height) {
        mHeight = height;
        // Same notification as setWidth, fired once per call even when the height is unchanged.
        if(dimensionsWatcher != null)dimensionsWatcher.dimensionsChanged();
    }

    @JsonProperty("screen_width")
    public int getScreenWidth() {
        return mScreenWidth;
    }

    @JsonProperty("screen_width")
    public void setScreenWidth(int screenWidth) {
        mScreenWidth = screenWidth;
    }

    @JsonProperty("screen_height")
    public int getScreenHeight() {
        return mScreenHeight;
    }

    @JsonProperty("screen_height")
    public void setScreenHeight(int screenHeight) {
        mScreenHeight = screenHeight;
    }

    @JsonProperty("skin_version")
    public String getUccwSkinVersion() {
        return mUccwSkinVersion;
    }

    @JsonProperty("skin_version")
    public void setUccwSkinVersion(String uccwSkinVersion) {
        mUccwSkinVersion = uccwSkinVersion;
    }

    /**
     * The getter and setter have different Java names but share the "sdcard_root_address" key, so
     * Jackson treats them as one property.
     */
    @JsonProperty("sdcard_root_address")
    public String getLastSavedSDcardRootAddress() {
        return mSDcardRootAddress;
    }

    @JsonProperty("sdcard_root_address")
    public void setSDcardRootAddress(String mSDcardRootAddress) {
        this.mSDcardRootAddress = mSDcardRootAddress;
    }

    @JsonIgnore
    public void setScaleWatcher(ScaleWatcher scaleWatcher) {
        this.scaleWatcher = scaleWatcher;
    }

    @JsonProperty("scale")
    public void setScale(float scale) {
        mScale = scale;
        new StringBuilder("in.obbelio.customwidget.uccw.new_model.UccwSkinMetaData.setScale: ").append(mScale);
        // Called synchronously after mScale is updated, so the watcher sees the new scale.
        if(scaleWatcher != null)scaleWatcher.scaleChanged();
    }
    @JsonProperty("scale")
    public float getScale(){
        return mScale;
    }

    /**
     * Lists every JSON-mapped field; the two watchers are left out.
     */
    @Override
    public @NonNull String toString() {
        final StringBuilder sb = new StringBuilder("UccwSkinMetaData{");
        sb.append("mName='").append(mName).append('\'');
        sb.append(", mWidth=").append(mWidth);
        sb.append(", mHeight=").append(mHeight);
        sb.append(", mScreenWidth=").append(mScreenWidth);
        sb.append(", mScreenHeight=").append(mScreenHeight);
        sb.append(", mAuthor='").append(mAuthor).append('\'');
        sb.append(", mAuthorEmail='").append(mAuthorEmail).append('\'');
        sb.append(", mCreationDate=").append(mCreationDate);
        sb.append(", mModifyDate=").append(mModifyDate);
        sb.append(", mUccwSkinVersion='").append(mUccwSkinVersion).append('\'');
        sb.append(", mOtherData='").append(mOtherData).append('\'');
        sb.append(", mSDcardRootAddress='").append(mSDcardRootAddress).append('\'');
        sb.append(", mScale=").append(mScale);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Called from inside setWidth and setHeight on the caller's thread, once per setter call.
     */
    public interface DimensionsWatcher{
        void dimensionsChanged();
    }

    public interface ScaleWatcher {
        void scaleChanged();
    }


}
