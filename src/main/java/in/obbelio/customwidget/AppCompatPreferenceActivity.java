/*
 * Makes a PreferenceActivity use AppCompat by passing lifecycle events, content views, the title,
 * the menu inflater and menu invalidation through a single AppCompatDelegate. Subclasses call the
 * usual Activity methods, and each override forwards to the delegate. getDelegate creates that
 * delegate on first use and keeps it for the life of the activity. In the lifecycle callbacks the
 * delegate runs after super, except in onCreate, where it has to run first.
 */
package in.obbelio.customwidget;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;

public abstract class AppCompatPreferenceActivity extends PreferenceActivity {

    public AppCompatDelegate mDelegate;

    /**
     * The view factory is installed and the delegate created before super.onCreate because the
     * factory must already be in place when layout inflation begins.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        getDelegate().installViewFactory();
        getDelegate().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getDelegate().onPostCreate(savedInstanceState);
    }

    @Override public void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().onConfigurationChanged(newConfig);
    }

    @Override public void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }

    /**
     * The framework title is updated first and then copied to the delegate, so the AppCompat bar
     * shows the same text.
     */
    @Override public void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        getDelegate().setTitle(title);
    }

    /**
     * super is not called here or in the setContentView overloads, so the delegate places every
     * view inside its own decor.
     */
    @Override public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().addContentView(view, params);
    }

    @Override @NonNull public MenuInflater getMenuInflater() {
        return getDelegate().getMenuInflater();
    }

    @Override public void setContentView(@LayoutRes int layoutResID) {
        getDelegate().setContentView(layoutResID);
    }

    @Override public void
    setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }

    /**
     * Creates the delegate on the first call, with no callback, and returns that same instance on
     * every later call. Every override reaches it through this method, so replacing the public
     * mDelegate would cut it off from lifecycle calls already delivered.
     */
    public final AppCompatDelegate getDelegate() {
        if (mDelegate == null) {
            mDelegate = AppCompatDelegate.create(this, null);
        }
        return mDelegate;
    }
}
