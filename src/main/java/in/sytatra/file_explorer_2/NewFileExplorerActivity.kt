/*
 * Lets the user pick a file system entry, with one swipeable tab per storage root, and returns the
 * chosen path to the caller as the activity result. onCreate builds the root list (primary
 * external storage plus the top of each other mounted volume) and hands it to ViewPagerAdapter,
 * which creates one FileExplorerFragment per root. The fragments get the root, mFileExtensions and
 * pickerMode as arguments and report back through returnFilePath. Back presses go to the fragments
 * first, and the activity exits only on a second press within BACK_PRESS_DELTA.
 */
package `in`.sytatra.file_explorer_2

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.EnvironmentCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import java.io.File
import java.util.ArrayList

// Explorer modes passed to the fragments.
private const val FILE_PICKER_MODE = 1
private const val DIRECTORY_PICKER_MODE = 2

/**
 * The companion start functions set "pckdrctry" to true, so an activity launched through them runs
 * in DIRECTORY_PICKER_MODE with an empty mFileExtensions list.
 */
class NewFileExplorerActivity : AppCompatActivity() {
    /**
     * Holds one absolute path per tab; ViewPagerAdapter uses its size as the page count and its
     * index as the page position.
     */
    private lateinit var sdCardPaths: List<String>
    private var lastBackPressTime: Long = 0
    private lateinit var mFileExtensions: ArrayList<String>
    private var pickerMode = FILE_PICKER_MODE
    lateinit var mViewPager: ViewPager
    private lateinit var mTabLayout: TabLayout
    /**
     * Wraps the path in a file Uri, replaces the RESULT_CANCELED set in onCreate with RESULT_OK,
     * and closes the activity.
     */
    fun returnFilePath(filePath: String) {
        val returnIntent = Intent()
        returnIntent.data = Uri.fromFile(File(filePath))
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    override fun onBackPressed() {
        // A fragment that returns true has consumed the press, for example by moving up a
        // directory on the current page, and the exit logic below is skipped.
        for (fragment in supportFragmentManager.fragments) {
            if ((fragment as BackPressListener).onBackPressed(mViewPager.currentItem)) return
        }
        // Handle Back Button double press to exit the Activity
        val backPressTime = System.currentTimeMillis()
        // Two presses 1500 ms apart exit; two presses 2500 ms apart only show the toast again and
        // restart the window from the second press.
        if (backPressTime - lastBackPressTime < BACK_PRESS_DELTA) {
            ExitUtils.exit()
        } else {
            Toast.makeText(this, R.string.press_back_again_to_exit, Toast.LENGTH_SHORT).show()
            lastBackPressTime = backPressTime
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_file_explorer)
        val toolbar = findViewById<View>(R.id.my_toolbar) as Toolbar
        setSupportActionBar(toolbar)
        // create sdCardPaths List
        val sdCardPathList: MutableList<String> = ArrayList()
        val externalFileDirs: Array<File?> = ContextCompat.getExternalFilesDirs(this, null)
        // Storage is accepted when several external dirs are reported, or when the single one is
        // present and mounted; otherwise the list stays empty and the tab strip is hidden below.
        if (externalFileDirs.isNotEmpty() && (externalFileDirs.size != 1 || externalFileDirs[0] != null && Environment.MEDIA_MOUNTED == EnvironmentCompat.getStorageState(
                externalFileDirs[0]!!
            ))
        ) {
            // Index 0 of the list is always the primary external storage root; the loop then adds
            // only secondary volumes, starting from index 1.
            val internalPath = Environment.getExternalStorageDirectory().absolutePath
            sdCardPathList.add(internalPath)
            for (i in 1 until externalFileDirs.size) {
                val externalFileDir = externalFileDirs[i]
                if (externalFileDir != null && Environment.MEDIA_MOUNTED == EnvironmentCompat.getStorageState(
                        externalFileDir
                    )
                ) {
                    // walk up to the topmost parent on the same volume
                    var sdCardStoragePath: File = externalFileDir
                    val sdCardStorageSpace = sdCardStoragePath.totalSpace
                    // Climbs parents while the total space stays the same, so
                    // /storage/card/Android/data/app/files ends at /storage/card when /storage
                    // reports a different total.
                    while (true) {
                        val next = sdCardStoragePath.parentFile
                        if (next == null || next.totalSpace != sdCardStorageSpace) break
                        sdCardStoragePath = next
                    }
                    sdCardPathList.add(sdCardStoragePath.absolutePath)
                }
            }
        }
        sdCardPaths = sdCardPathList
        mViewPager = findViewById(R.id.viewpager)
        val viewPagerAdapter = ViewPagerAdapter(supportFragmentManager)
        // setting up view pager
        mViewPager.adapter = viewPagerAdapter
        mTabLayout = findViewById(R.id.tabs)
        mTabLayout.setupWithViewPager(mViewPager)
        mTabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        // Tab selection still drives the ViewPager through the base listener, and the overrides
        // only recolor the icons.
        mTabLayout.addOnTabSelectedListener(object :
            TabLayout.ViewPagerOnTabSelectedListener(mViewPager) {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                super.onTabSelected(tab)
                tintSelectedTab(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                super.onTabUnselected(tab)
                tintUnselectedTab(tab)
            }
        })
        // setting up tabs
        if (sdCardPaths.size > 1) {
            var index = 0
            for (sdCardPath in sdCardPaths) {
                // The post-increment makes the first pass test 0 and later passes test 1, 2 and so
                // on, so getTabAt(index - 1) addresses the tab for the current sdCardPath.
                if (index++ == 0) {
                    val tab = mTabLayout.getTabAt(0)
                    tab?.setIcon(R.drawable.ic_internal_storage)
                } else {
                    val tab = mTabLayout.getTabAt(index - 1)
                    tab?.setIcon(R.drawable.ic_sd_card)
                    tab?.icon?.setColorFilter(
                        ContextCompat.getColor(this, R.color.tabUnSelectedIconColor),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
        } else {
            mTabLayout.visibility = View.GONE
        }
        // Keeps the selected tab in step when the user swipes pages instead of tapping tabs.
        mViewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(mTabLayout))
        // set activity result to cancelled
        setResult(RESULT_CANCELED)
        // A fresh launch reads its options from the intent, while a recreated activity restores
        // them from the bundle written in onSaveInstanceState under the same keys.
        if (savedInstanceState == null) {
            mFileExtensions =
                intent.getStringArrayListExtra("flxtnsns")
            if (intent.getBooleanExtra(
                    "pckdrctry",
                    false
                )
            ) pickerMode =
                DIRECTORY_PICKER_MODE
        } else {
            mFileExtensions =
                savedInstanceState.getStringArrayList("flxtnsns")
            pickerMode =
                if (savedInstanceState.getBoolean("pckdrctry")) DIRECTORY_PICKER_MODE else FILE_PICKER_MODE
        }
    }

    /**
     * Saves the picker mode as a boolean matching the intent extra, so onCreate can use one rule
     * for both sources.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putStringArrayList(
            "flxtnsns",
            mFileExtensions
        )
        outState.putBoolean(
            "pckdrctry",
            pickerMode == DIRECTORY_PICKER_MODE
        )
        super.onSaveInstanceState(outState)
    }

    /**
     * Uses SRC_IN so the icon shape keeps only the given color.
     */
    private fun tintSelectedTab(tab: TabLayout.Tab?) {
        tab?.icon?.setColorFilter(
            ContextCompat.getColor(this, R.color.tabSelectedIconColor),
            PorterDuff.Mode.SRC_IN
        )
    }

    private fun tintUnselectedTab(tab: TabLayout.Tab?) {
        tab?.icon?.setColorFilter(
            ContextCompat.getColor(this, R.color.tabUnSelectedIconColor),
            PorterDuff.Mode.SRC_IN
        )
    }

    companion object {
        // Back press delta to exit the Activity.
        private const val BACK_PRESS_DELTA: Long = 2000

        /**
         * Requests a result with the caller's requestCode; the chosen path comes back in the
         * result intent's data Uri.
         */
        fun start(activity: Activity, requestCode: Int) {
            val intent = Intent(activity, NewFileExplorerActivity::class.java)
            intent.putExtra("pckdrctry", true)
            intent.putStringArrayListExtra(
                "flxtnsns",
                ArrayList()
            )
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Same launch as the Activity overload, but the result goes to the fragment's
         * onActivityResult.
         */
        fun start(fragment: Fragment, requestCode: Int) {
            val intent = Intent(fragment.activity, NewFileExplorerActivity::class.java)
            intent.putExtra("pckdrctry", true)
            intent.putStringArrayListExtra(
                "flxtnsns",
                ArrayList()
            )
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    // Adapter for ViewPager.
    inner class ViewPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        /**
         * Reads mFileExtensions and pickerMode when it runs, so both must be assigned before the
         * pager asks for its first page.
         */
        override fun getItem(position: Int): Fragment {
            val fragment = FileExplorerFragment()
            val bundle = Bundle()
            bundle.putInt("index", position)
            bundle.putString("rootdr", sdCardPaths[position])
            bundle.putStringArrayList(
                "flxtnsns",
                mFileExtensions
            )
            bundle.putInt("flxplrrmd", pickerMode)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Zero roots gives zero pages, so the pager stays empty when no mounted storage was found.
         */
        override fun getCount(): Int {
            return sdCardPaths.size
        }
    }
}
