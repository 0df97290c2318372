/*
 * Holds two comparators for sorting UccwSkinInfo objects, one by skin type order and one by
 * package name.
 */
package in.obbelio.customwidget;

import in.obbelio.customwidget.uccw_model.UccwSkinInfo;

import java.util.Comparator;

public class SkinsFilter {

    public static class SkinTypeComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            UccwSkinInfo s1 = (UccwSkinInfo) o1;
            UccwSkinInfo s2 = (UccwSkinInfo) o2;
            int type1 = UccwSkinInfo.getSkinTypeNaturalOrder(s1.getSkinType());
            int type2 = UccwSkinInfo.getSkinTypeNaturalOrder(s2.getSkinType());
            // Sorts ascending by natural order value: types ranked 2 and 5 give -3, so the first
            // skin sorts earlier.
            return type1 - type2;
        }
    }

    public static class PackageComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            UccwSkinInfo skinInfo1 = (UccwSkinInfo) o1;
            UccwSkinInfo skinInfo2 = (UccwSkinInfo) o2;
            String s1 = skinInfo1.getPackageNameOfApkSkin();
            String s2 = skinInfo2.getPackageNameOfApkSkin();
            // A null package name counts as an empty string, so such skins sort before any skin
            // that has a name.
            if (s1 == null)
                s1 = "";
            if (s2 == null)
                s2 = "";
            return s1.compareTo(s2);
        }
    }
}
