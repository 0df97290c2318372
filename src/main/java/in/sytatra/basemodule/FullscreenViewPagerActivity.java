/*
 * Supplies a full-screen ViewPager layout for a BaseActivity and gives subclasses access to the
 * pager once onCreate has run.
 */
package in.sytatra.basemodule;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

public abstract class FullscreenViewPagerActivity extends BaseActivity {

    private ViewPager viewPager;

    @Override
    protected void setContentViewHelper() {
        setContentView(R.layout.activity_pager);
        // Runs inside BaseActivity.onCreate before it reads this flag, so pager screens get no up
        // arrow.
        mShowHomeAsUpEnabled = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewPager = (ViewPager) findViewById(R.id.fullscreen_content_pager);
    }

    /**
     * Valid only after onCreate; viewPager is null before then.
     */
    protected void setViewPagerAdapter(FragmentPagerAdapter fragmentPagerAdapter) {
        viewPager.setAdapter(fragmentPagerAdapter);
    }

    protected ViewPager getViewPager() {
        return viewPager;
    }
}
