/*
 * Gives a ListView a layout animation in which each row fades in while sliding down into place.
 */
package in.sytatra.basemodule.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;

public class BaseAnimationUtils
    {
    public static void setListViewLayoutAnimation(ListView listView)
        {
            AnimationSet set = new AnimationSet(true);

            Animation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(300);
            set.addAnimation(animation);

            // Y runs from -1.0 times the row's own height to 0, so each row drops into its slot
            // over the same 300 ms as the fade.
            animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f
            );
            animation.setDuration(300);
            set.addAnimation(animation);

            // The 0.25 delay is a fraction of the 300 ms duration, so each row starts 75 ms after
            // the one before it.
            LayoutAnimationController controller =
                    new LayoutAnimationController(set, 0.25f);
            listView.setLayoutAnimation(controller);
        }
    }
