/*
 * Maps positions in a fixed list of Gmail label codes to those codes and to display names taken
 * from the gmail_labels string array. prepareLabels builds the list once, in the constructor. The
 * list order sets the positions that getLabelDisplayNames returns, and each entry's id indexes the
 * resource array, so that array needs at least 13 entries.
 */
package in.obbelio.customwidget.fragments;

import in.obbelio.customwidget.R;

import java.util.ArrayList;
import java.util.List;

class GmailLabelsHelper {

    final CharSequence[] mGmailLabelNames;
    private List<GmailLabelInfo> labelInfos;
    private final GmailObjectInfoSetter mGmailObjectInfoSetter;

    GmailLabelsHelper(GmailObjectInfoSetter gmailObjectInfoSetter) {
        mGmailObjectInfoSetter = gmailObjectInfoSetter;
        mGmailLabelNames = mGmailObjectInfoSetter.activity.getResources()
                .getTextArray(R.array.gmail_labels);
        prepareLabels();
    }

    /**
     * An item outside the list, negative ones included, makes get throw and the method returns
     * "^all"; e.g. item 2 gives "^sq_ig_i_personal".
     */
    public String getLabelCanonicalName(int item) {
        String labelName = "^all";
        try {
            labelName = labelInfos.get(item).caconicalLabel();
        } catch (IndexOutOfBoundsException ignored) {
            // fall back to "^all"
        }
        return labelName;
    }

    /**
     * Linear search by code: an unknown code returns an empty string, and "^iim" returns entry 2
     * of the array.
     */
    public String getLabelDisplayName(String canonicalLabelName) {
        String myLabel = "";
        for (GmailLabelInfo labelInfo : labelInfos) {
            if (labelInfo.caconicalLabel().equals(canonicalLabelName)) {
                myLabel = (String) mGmailLabelNames[labelInfo.id()];
                break;
            }
        }
        return myLabel;
    }

    /**
     * The result follows list order, not id order, so its position 1 holds array entry 2 and pairs
     * with getLabelCanonicalName(1).
     */
    public CharSequence[] getLabelDisplayNames() {
        CharSequence[] labelNames = new CharSequence[this.labelInfos.size()];
        for (int i = 0; i < labelInfos.size(); i++) {
            labelNames[i] = mGmailLabelNames[labelInfos.get(i).id()];
        }
        return labelNames;
    }

    /**
     * Each first argument is an index into the string array, and each trailing comment is the
     * entry's list position.
     */
    private void prepareLabels() {
        this.labelInfos = new ArrayList<GmailLabelInfo>();
        labelInfos.add(new GmailLabelInfo(0, "^all")); //0
        labelInfos.add(new GmailLabelInfo(2, "^iim")); //1
        labelInfos.add(new GmailLabelInfo(9, "^sq_ig_i_personal")); //2
        labelInfos.add(new GmailLabelInfo(11, "^sq_ig_i_social")); //3
        labelInfos.add(new GmailLabelInfo(10, "^sq_ig_i_promo")); //4
        labelInfos.add(new GmailLabelInfo(8, "^sq_ig_i_group")); //5
        labelInfos.add(new GmailLabelInfo(12, "^sq_ig_i_notification")); //6
        labelInfos.add(new GmailLabelInfo(1, "^i")); //7
        labelInfos.add(new GmailLabelInfo(3, "^t")); //8
        labelInfos.add(new GmailLabelInfo(4, "^f")); //9
        labelInfos.add(new GmailLabelInfo(5, "^r")); //10
        labelInfos.add(new GmailLabelInfo(6, "^s")); //11
        labelInfos.add(new GmailLabelInfo(7, "^k")); //12
    }

    private class GmailLabelInfo {
        private int mId;
        private String mCanonicalLabel;

        GmailLabelInfo(int id, String canonicalLabel) {
            this.mId = id;
            this.mCanonicalLabel = canonicalLabel;

        }

        public int id() {
            return mId;
        }

        public String caconicalLabel() {
            return mCanonicalLabel;
        }
    }

}
