/*
 * Plain value holder for one skin in the picker list: its stored file name, whether it is internal
 * or comes from another app, and that app's package name.
 */
package in.obbelio.customwidget.android_activity;

public class SkinEntry {

    private String skinName;
    private int skinType;
    private String pkgName;
    /**
     * These two constants are the values skinType takes; the picker shows a type marker only on
     * rows whose type is EXTERNAL_APP_SKIN.
     */
    public static final int INTERNAL_SKIN = 0;
    public static final int EXTERNAL_APP_SKIN = 1;
    /**
     * Note the argument order: type first, then name, then package.
     */
    public SkinEntry(int skinType, String skinName, String pkgName) {
        this.skinName = skinName;
        this.skinType = skinType;
        this.pkgName = pkgName;
    }
    /**
     * Possible values:
     * <p><strong>0</strong> :  internal app skin.
     * <p><strong>1</strong>:  external app skin.
     * @return the skin type
     */
    public int getSkinType() {
        return skinType;
    }
    public void setSkinType(int skinType) {
        this.skinType = skinType;
    }
    public String getSkinName() {
        return skinName;
    }
    public void setSkinName(String skinName) {
        this.skinName = skinName;
    }
    public String getPkgName() {
        return pkgName;
    }
    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }
    
}
