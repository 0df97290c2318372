/*
 * Hosts a tabbed file browser with one FileExplorerFragment page for each directory from
 * FileUtils.getStorageDirs. On a fresh start, onCreate reads the extension list and the
 * directory-pick flag from the intent; after recreation it reads them from saved state. It then
 * takes the filter setting from the activity preferences and the checkbox, and builds the
 * ViewPager2 adapter, which copies these values into each page's arguments. Checkbox changes
 * update filterByExtensions and notify every registered SetFilterDirsListener. Each back press
 * goes to the child fragments first; leaving takes two unhandled presses within two seconds.
 */
package `in`.sytatra.file_explorer_2.new_explorer

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import `in`.sytatra.file_explorer_2.BackPressListener
import `in`.sytatra.file_explorer_2.FileExplorerFragment
import `in`.sytatra.file_explorer_2.FileUtils
import `in`.sytatra.file_explorer_2.R

private const val MODE_DEFAULT = 1
private const val MODE_PICK_DIRECTORY = 2

class NewFileExplorerActivity : AppCompatActivity() {

    private var pickerMode: Int = MODE_DEFAULT
    /**
     * This is public so pages can register. CheckBoxListener calls each entry in list order with
     * the new checked state.
     */
    val filterDirsListeners: MutableList<SetFilterDirsListener> = mutableListOf()
    private var filterByExtensions: Boolean = false

    /**
     * A list of file extensions on which filter is applied.
     */
    private lateinit var mFileExtensions : List<String>
    /**
     * Index 0 gets the phone icon and every later index gets the SD card icon. It must be set
     * before the adapter is created, because createFragment and getItemCount read it.
     */
    private lateinit var sdCardPaths: List<String?>

    interface SetFilterDirsListener {
        fun onFilterDirsChanged(filterDirs: Boolean)
    }

    /**
     * This is an inner class so it can write the activity's filterByExtensions. Pages created
     * after a change get the new value through their arguments; pages that already exist only
     * learn of it through the listeners.
     */
    private inner class CheckBoxListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(view: CompoundButton?, isChecked: Boolean) {
            filterByExtensions = isChecked
            filterDirsListeners.forEach { listener ->
                listener.onFilterDirsChanged(isChecked)
            }
        }
    }

    /**
     * Checkbox on the activity bar that filters files based on extensions.
     */
    private lateinit var filterDirsChxBx: CheckBox

    /**
     * Each page gets a snapshot of the settings taken when it is created, under the keys shown.
     * The position indexes sdCardPaths, so position 0 is the first storage directory.
     */
    inner class ViewPagerAdapter(activity: FragmentActivity)
        : FragmentStateAdapter(activity.supportFragmentManager, activity.lifecycle) {

        override fun createFragment(position: Int): Fragment {
            return FileExplorerFragment().apply {
                arguments = Bundle().apply {
                    putInt("index", position)
                    putString("rootdr", sdCardPaths[position])
                    // The list is copied into a new ArrayList because the Bundle needs that type.
                    putStringArrayList("flxtnsns",
                        ArrayList(mFileExtensions)
                    )
                    putInt("flxplrrmd", pickerMode)
                    putBoolean("fltrdrsbyextnsns",
                        filterByExtensions
                    )
                }
            }
        }

        /**
         * There is one page per storage directory, so a single directory gives one page and the
         * tab strip is hidden.
         */
        override fun getItemCount(): Int = sdCardPaths.size
    }

    companion object {
        const val NO_MODE: Int = 0
    }

    private lateinit var mViewPager: ViewPager2
    private lateinit var mTabLayout: TabLayout
    /**
     * With a start value of zero, the first unhandled press always shows the toast, since the time
     * difference is far above 2000.
     */
    private var lastBackPressTime: Long = 0

    override fun onBackPressed() {
        // Check if any of the fragment have handled
        // the onBackPressed action.
        val handled = supportFragmentManager.fragments
            .any { (it as BackPressListener).onBackPressed2(mViewPager.currentItem) }

        if(!handled) {
            // if not handled process it
            val currentTime = System.currentTimeMillis()
            // A second back press within 2 seconds leaves the activity
            if(currentTime - lastBackPressTime < 2000L) {
                super.onBackPressed()
            } else {
                Toast.makeText(this, R.string.exit_msg, Toast.LENGTH_SHORT).show()
                // For example, a press at 10000 ms shows the toast and stores 10000. A press at
                // 11500 leaves, because 1500 is under 2000. A press at 12500 would instead show
                // the toast again and restart the window.
                lastBackPressTime = currentTime
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.file_explorer_activity_1)

        // Setup the toolbar as action bar
        val appBar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(appBar)

        // getPreferences reads a preference file private to this activity.
        val sharedPref = getPreferences(Context.MODE_PRIVATE)
        // Intent extras are read only on a fresh start. After recreation, onSaveInstanceState has
        // stored the pick flag as a boolean under the same key as the intent extra.
        if(savedInstanceState == null) {
            intent.getStringArrayListExtra("flxtnsns")
                .also { mFileExtensions = it?.toList() ?: emptyList() }

            // A missing extra reads as false, so pickerMode stays MODE_DEFAULT.
            if(intent.getBooleanExtra("pckdrctry", false))
                pickerMode = MODE_PICK_DIRECTORY
        } else {
            savedInstanceState.getStringArrayList("flxtnsns")
                .also { list -> mFileExtensions = list ?: mutableListOf() }
            pickerMode =
                if (
                    savedInstanceState
                        .getBoolean("pckdrctry")
                )
                    MODE_PICK_DIRECTORY
                else
                    MODE_DEFAULT
        }

        filterDirsChxBx = findViewById(R.id.filterDirsChkBx)
        if(pickerMode == MODE_PICK_DIRECTORY)
            filterDirsChxBx.visibility = View.GONE
        else
            filterDirsChxBx.visibility = View.VISIBLE

        // Pick-directory mode always turns filtering off, whatever the stored value. If the key
        // was never written, default mode filters, because the default is true.
        filterByExtensions = sharedPref.getBoolean("kyfltrdrs", true) &&
                pickerMode != MODE_PICK_DIRECTORY

        filterDirsChxBx.isChecked = filterByExtensions
        // The listener is attached after isChecked is set, so the first assignment does not notify
        // anyone.
        filterDirsChxBx.setOnCheckedChangeListener(CheckBoxListener())

        sdCardPaths = FileUtils.getStorageDirs(this)

        // The result is set to canceled up front, so leaving without a selection reports cancel.
        setResult(Activity.RESULT_CANCELED)

        // Setting up tabs with multiple storage devices.
        mViewPager = findViewById(R.id.viewpager)
        mViewPager.adapter = ViewPagerAdapter(this)
        mTabLayout = findViewById<TabLayout>(R.id.tabs)
            .apply {
                // The configure lambda does nothing to the tabs. attach() must run first, because
                // it creates the tabs that getTabAt returns below.
                TabLayoutMediator(this, mViewPager) { _, _ ->
                }.attach()
                tabMode = TabLayout.MODE_SCROLLABLE
                if (sdCardPaths.size > 1) {
                    sdCardPaths.forEachIndexed { index, item ->
                        if (index == 0) {
                            getTabAt(0)?.setIcon(R.drawable.ic_baseline_smartphone_24)
                        } else {
                            getTabAt(index)?.setIcon(R.drawable.ic_baseline_sd_card_24)
                        }
                    }
                } else {
                    // With one storage directory, the tab strip is hidden.
                    this.visibility = View.GONE
                }
            }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.run{
            putStringArrayList(
                "flxtnsns",
                ArrayList(mFileExtensions)
            )
            putBoolean("pckdrctry", pickerMode == MODE_PICK_DIRECTORY)
            // The keys are written before super saves the rest of the state into the same Bundle.
            super.onSaveInstanceState(this)
        }
    }
}
