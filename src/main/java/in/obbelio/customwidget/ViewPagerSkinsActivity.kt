/*
 * Shows skins on three swipeable tabs (installed, free, paid), each backed by its own fragment in
 * a ViewPager2 whose tab titles come from TabLayoutMediator. At creation it reads the
 * google_play_skins Firestore collection into a shared list and passes that list to every
 * registered GooglePlaySkinsListener. Spinner picks are forwarded to every SkinTypeListener, so
 * fragments only react to what they registered for. The floating button opens the template picker,
 * and a good result for request code 1 offers to open the new skin and then sends a local update
 * broadcast; onNewName copies the current skinInfo under a new name.
 */
package `in`.obbelio.customwidget

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Source
import `in`.sytatra.core_module.CoreDateTimeUtils
import `in`.obbelio.customwidget.asynctasks.CopyLocalSkinTask
import `in`.obbelio.customwidget.firebstore.GooglePlaySkinInfo
import `in`.obbelio.customwidget.fragments.NewFileNameListener
import `in`.obbelio.customwidget.permisssions.PermissionsHelper
import `in`.obbelio.customwidget.skins_activity_fragments.FreeSkinsFragment
import `in`.obbelio.customwidget.skins_activity_fragments.InstalledSkinsFragment
import `in`.obbelio.customwidget.skins_activity_fragments.PaidSkinsFragment
import `in`.obbelio.customwidget.skins_activity_fragments.TemplatesDialogFragment
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo

/**
 * Builds on PermissionsActivity, whose hooks (initViews, setUpViewPager, the show/hide methods)
 * are overridden here, and takes new file names through NewFileNameListener.
 */
class ViewPagerSkinsActivity : PermissionsActivity(), NewFileNameListener {

    lateinit var mStoragePermissionContainer: View
    lateinit var mAppSettingsMessage: View
    lateinit var mInfoActionBtn: Button
    var skinInfo: UccwSkinInfo? = null

    /**
     * Each listener receives the raw spinner position on every selection, in the order the
     * listeners were added.
     */
    var skinTypeListeners: MutableList<SkinTypeListener> = mutableListOf()
    lateinit var skinTypeSpinner: AppCompatSpinner

    /**
     * Appended to on every successful load; listeners are handed this same list object, so they
     * see later additions.
     */
    val googlePlaySkins: MutableList<GooglePlaySkinInfo> = mutableListOf()
    val googlePlaySkinsListeners: MutableList<GooglePlaySkinsListener> = mutableListOf()

    companion object {
        // Must match the cases in createFragment and the tab titles in onCreate.
        private const val NUM_PAGES = 3
    }

    interface SkinTypeListener {
        fun onSkinTypeSelected(pos: Int)
    }

    interface GooglePlaySkinsListener {
        fun onGooglePlaySkinsLoaded(skins: List<GooglePlaySkinInfo>)
    }

    /**
     * Inner so it can use the activity's supportFragmentManager and lifecycle for the
     * FragmentStateAdapter.
     */
    inner class ScreenSlidePagerAdapter(fm: FragmentManager) :
        FragmentStateAdapter(supportFragmentManager, lifecycle) {
        override fun getItemCount(): Int = NUM_PAGES

        /**
         * Positions 0, 1 and 2 map to the three tabs; any other position falls back to the
         * installed tab.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> InstalledSkinsFragment()
                1 -> FreeSkinsFragment()
                2 -> PaidSkinsFragment()
                else -> InstalledSkinsFragment()
            }
        }
    }

    /**
     * Sets the layout and caches the permission and settings views that the show/hide overrides
     * below toggle.
     */
    override fun initViews() {
        setContentView(R.layout.activity_view_pager_skins)
        firstLaunch = false
        title = ""
        mStoragePermissionContainer = findViewById(R.id.storagePermissionContainer)
        mAppSettingsMessage = findViewById(R.id.appSettingsTxtView)
        mInfoActionBtn = findViewById(R.id.infoActionBtn)
        mInfoActionBtn.setOnClickListener {
            onInfoActionClick()
        }
    }

    override fun hideAppSettingsMessage() {
        mAppSettingsMessage.visibility = View.GONE
    }

    override fun hideStoragePermissionContainer() {
        mStoragePermissionContainer.visibility = View.GONE
    }

    /**
     * Runs the inherited setup first, then gives the pager a fresh adapter.
     */
    override fun setUpViewPager() {
        super.setUpViewPager()
        findViewById<ViewPager2>(R.id.viewpager).apply {
            adapter = ScreenSlidePagerAdapter(supportFragmentManager)
        }
    }

    override fun showAppSettingsMessage() {
        mAppSettingsMessage.visibility = View.VISIBLE
    }

    override fun onCancel() {

    }

    /**
     * The findViewById calls below need the layout to be set once super.onCreate returns; in this
     * class only initViews sets it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ViewPager2>(R.id.viewpager).apply {
            adapter = ScreenSlidePagerAdapter(supportFragmentManager)

        }
        val tabLayout = findViewById<TabLayout>(R.id.tab_layout)
        val viewPager = findViewById<ViewPager2>(R.id.viewpager)
        // Titles follow the fragment order in createFragment, so the two must be changed together.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = when (position) {
                1 -> getString(R.string.action_free)
                2 -> getString(R.string.action_paid)
                else -> getString(R.string.action_installed)
            }
        }.attach()

        skinTypeSpinner = findViewById(R.id.skinsFilterSpinner)

        ArrayAdapter(
            this,
            R.layout.spinner_action_bar_skins,
            resources.getStringArray(R.array.action_bar_spinner_skins)
        ).also { adapter ->
            // Specify the layout to use when the list of choices appears
            adapter.setDropDownViewResource(R.layout.spinner_drop_down_list_item_action_bar_skins)
            // Apply the adapter to the spinner
            skinTypeSpinner.adapter = adapter
        }

        // Selection is not handled here; it is only passed on to skinTypeListeners.
        skinTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                skinTypeListeners.forEach {
                    it.onSkinTypeSelected(position)
                }

            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
        // The spinner starts out GONE; this must stay after skinTypeSpinner is assigned, because
        // reading the lateinit field earlier would throw.
        setSkinTypeSpinnerVisible(false)

        val addSkinsFab = findViewById<FloatingActionButton>(R.id.addSkinsFab)
        addSkinsFab.setOnClickListener {
            TemplatesDialogFragment().show(supportFragmentManager.beginTransaction(), "dialog")
        }

        val db = FirebaseFirestore.getInstance()

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // The stored time defaults to 0, so on the first run the difference is the full current
        // epoch time and the network branch is taken.
        val timeSinceLastFirstLaunch =
            System.currentTimeMillis() - sharedPreferences.getLong("frstrsknspldtm", 0)
        val pleaseWaitTime = CoreDateTimeUtils.toMillis(2)
        // If the last good load is older than the span from CoreDateTimeUtils.toMillis(2), the
        // read may use the network; otherwise Firestore is taken offline first so the read is
        // served from its local cache.
        if (timeSinceLastFirstLaunch > pleaseWaitTime) {
            loadGooglePlaySkins(db)
        } else {

            // loaded recently: read the skins with the network turned off
            db.disableNetwork().addOnCompleteListener {
                loadGooglePlaySkins(db)
                db.enableNetwork()
            }
        }

        val drawerItemsHelp =
            navigationView?.menu?.findItem(R.id.action_help)
        drawerItemsHelp?.isVisible = false
    }

    override fun onResume() {
        super.onResume()
        // Without storage permission the container is VISIBLE; with it the container is INVISIBLE,
        // which still keeps its layout space, unlike the GONE used by
        // hideStoragePermissionContainer.
        if (!PermissionsHelper.hasStoragePermission(this, 0)) {
            findViewById<RelativeLayout>(R.id.storagePermissionContainer).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.storagePermissionContainer).visibility =
                View.INVISIBLE
        }
    }

    override fun showStoragePermissionContainer() {
        mStoragePermissionContainer.visibility = View.VISIBLE
    }

    fun onSkinSelected(view: View, uccwSkinInfo: UccwSkinInfo) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK is handled; any other result is left to the
        // superclass.
        if (requestCode == 1 &&
            resultCode == Activity.RESULT_OK
        ) {
            if (data != null) {
                // The extra holds the created skin's UccwSkinInfo; if it is missing, no dialog is
                // shown, but the broadcast below still goes out.
                val newSkinNameKey = data.getParcelableExtra<UccwSkinInfo>("crtdsknnf")
                if (newSkinNameKey != null) {
                    val alertDialogBuilder =
                        MaterialAlertDialogBuilder(this)

                    alertDialogBuilder.s(R.string.congratulations_exclamation)
                    alertDialogBuilder.a.g = newSkinNameKey.skinName
                    alertDialogBuilder.r(
                        R.string.open,
                        DialogInterface.OnClickListener { dialog, which ->
                            EditorActivity.openSkin(this, newSkinNameKey)
                        })
                        .p(
                            R.string.cancel,
                            DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
                        .n()
                }
            }

            // Sent for every good result with code 1, whether or not data was returned.
            LocalBroadcastHelper.notifyUpdated(this)
        }
    }

    /**
     * show() and hide() let the button's own animation run instead of setting its visibility
     * directly.
     */
    fun setAddSkinsButtonVisible(show: Boolean) {
        MediaSessionCompat.e(this, "ViewPagerSkinsActivity:showAddSkinsButton: $show")
        val addSkinsFab = findViewById<FloatingActionButton>(R.id.addSkinsFab)
        if (show) {
            addSkinsFab.show()
        } else {
            addSkinsFab.hide()
        }
    }

    fun setSkinTypeSpinnerVisible(show: Boolean) {
        skinTypeSpinner.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Source.DEFAULT tries the server and falls back to Firestore's cache when the server can't be
     * reached; while the network is disabled, the read comes from the cache.
     */
    fun loadGooglePlaySkins(db: FirebaseFirestore) {
        db.collection("google_play_skins")
            .get(Source.DEFAULT)
            .addOnSuccessListener { result ->
                MediaSessionCompat.e(this, "firestore data obtained, isCache: ${result.metadata.isFromCache}")
                for (document in result) {
                    MediaSessionCompat.e(this, "firestore: ${document.id} => ${document.data}")
                    // Each document is mapped onto GooglePlaySkinInfo by field name and appended,
                    // so a repeated load adds the entries a second time.
                    val googlePlaySkinInfo = document.toObject(GooglePlaySkinInfo::class.java)
                    googlePlaySkins.add(googlePlaySkinInfo)
                }
                // Listeners registered after this point miss the callback and must read
                // googlePlaySkins themselves.
                for (listener in googlePlaySkinsListeners) {
                    listener.onGooglePlaySkinsLoaded(googlePlaySkins)
                }

                // The timestamp is stored only when at least one skin is held, so an empty result
                // keeps the next launch on the network path.
                if (googlePlaySkins.size > 0) {
                    val sharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(this)

                    // remember when the skins were last loaded
                    sharedPreferences.edit()
                        .putLong(
                            "frstrsknspldtm",
                            System.currentTimeMillis()
                        )
                        .apply()
                }
            }
            .addOnFailureListener { exception ->
                MediaSessionCompat.e(this, "Error getting documents " + exception)
            }
    }



    /**
     * Copies whatever skinInfo holds when the name arrives, which may be null, under the given
     * name on a background task.
     */
    override fun onNewName(name: String) {
        MediaSessionCompat.e(this, "ViewpagerSkinsActivity onNewName: $name")
        CopyLocalSkinTask(this, skinInfo, name).execute()
    }
}
