package in.sytatra.basemodule.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.View.OnSystemUiVisibilityChangeListener;
import android.view.WindowManager;

/**
 * An implementation of the system UI hider for Honeycomb and above, based on
 * the system UI visibility flags of the anchor view.
 * @see SystemUiHiderBase
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SystemUiHiderHoneycomb extends SystemUiHiderBase {
    /**
     * Changes only from the listener callback, so it follows what the system reports rather than
     * what hide() or show() asked for.
     */
    boolean visible = true;
    /**
     * When this view's system UI visibility changes, we can determine if the
     * system navigation is visible.
     */
    private OnSystemUiVisibilityChangeListener visibilityListener =
        new OnSystemUiVisibilityChangeListener() {
        @Override
        public void onSystemUiVisibilityChange(int vis)
            {
            // If any bit of listenerCheckFlags is still reported, the UI counts as hidden. With
            // navigation hiding, either low profile or hidden navigation is enough.
            if ((listenerCheckFlags & vis) != 0)
                {
                // Before Jelly Bean, hide the action bar and go fullscreen as well
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                    {
                    mActivity.getActionBar().hide();
                    mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                                   WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }

                // "Hide"
                mOnVisibilityChangeListener.onVisibilityChange(false);
                visible = false;
                }
            else
                {
                // Reapplying showFlags keeps the layout flags set, so content keeps its
                // full-screen layout when the bars come back.
                mAnchorView.setSystemUiVisibility(showFlags);

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                    {
                    // Before Jelly Bean, show the action bar again and leave fullscreen
                    mActivity.getActionBar().show();
                    // The mask limits the change to FLAG_FULLSCREEN, and ~FLAG_FULLSCREEN has that
                    // bit clear, so this leaves fullscreen.
                    mActivity.getWindow().setFlags(~WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                                   WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }

                // "Show"
                mOnVisibilityChangeListener.onVisibilityChange(true);
                visible = true;
                }
            }

            ;
    };
    int showFlags = 0;
    /**
     * The LAYOUT_ flags added here also go into showFlags, so the layout is the same in both
     * states.
     */
    private int hideFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE;
    int listenerCheckFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE;

    /**
     * Constructor not intended to be called by clients.
     */
    protected SystemUiHiderHoneycomb(Activity activity, View anchorView, int flags)
        {
        super(activity, anchorView, flags);

        // fullscreen requested
        if ((mFlags & 0x2) != 0)
            {
            showFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            hideFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
            }

        // hiding of the navigation requested
        if ((mFlags & 0x6) != 0)
            {
            // 0x6 includes the 0x2 bit, so a fullscreen request also turns on navigation hiding.
            showFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            hideFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            listenerCheckFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            }
        }

    @Override
    public void setup()
        {
        // Without this registration, visible never changes and mOnVisibilityChangeListener is
        // never called.
        mAnchorView.setOnSystemUiVisibilityChangeListener(visibilityListener);
        }

    @Override
    public void hide()
        {
        mAnchorView.setSystemUiVisibility(hideFlags);
        }

    @Override
    public void show()
        {
        mAnchorView.setSystemUiVisibility(showFlags);
        }

    @Override
    public boolean isVisible()
        {
        return visible;
        }
    }
