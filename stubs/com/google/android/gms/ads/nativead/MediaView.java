// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, served here only in a
// version whose API does not fit the app): no ad is ever loaded; each load reports "no fill" to the callback
// the app registers, on the main thread. Members as the app calls them.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    private MediaContent mediaContent;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public void setMediaContent(MediaContent mediaContent) {
        // This only stores the content, whereas the SDK's MediaView also shows its image or video.
        this.mediaContent = mediaContent;
    }
}
