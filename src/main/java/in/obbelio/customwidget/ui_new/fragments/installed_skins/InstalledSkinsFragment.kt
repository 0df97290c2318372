/*
 * Shows the installed skins in one list with a row of messages above them, and wires up the
 * toolbar search and filter, each skin's popup menu and back navigation. App stage and tutorial
 * state are shared with the activity. Templates and messages belong to this fragment, and
 * installedSkinsViewModel and mainViewModel are inherited. Message buttons, menu picks and skin
 * clicks either navigate, change view-model state or hand a Command to the host, which must be an
 * AdsPresenter. Search and filter both write into installedSkinsViewModel and then call
 * refreshSkins, while observeViewModel sends nine LiveData sources through
 * InstalledSkinsEventObserver.
 */
package `in`.obbelio.customwidget.ui_new.fragments.installed_skins

import android.content.Intent
import android.database.MatrixCursor
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.cursoradapter.widget.SimpleCursorAdapter
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.ConcatAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import `in`.sytatra.core_module.CoreAndroidUtils
import `in`.sytatra.core_module.fragments.DismissClickListener
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import `in`.obbelio.customwidget.ui_new.base_activity.AdsPresenter
import `in`.obbelio.customwidget.ui_new.editor_activity.utils.UccwSkinNameHelper
import `in`.obbelio.customwidget.ui_new.fragments.SkinsFragmentDirections
import `in`.obbelio.customwidget.ui_new.fragments.create_skin.TemplatesViewModel
import `in`.obbelio.customwidget.ui_new.fragments.help.Tutorial
import `in`.obbelio.customwidget.ui_new.fragments.help.TutorialEditApkWidgetsDialog
import `in`.obbelio.customwidget.ui_new.fragments.help.TutorialEditApkWidgetsDialogCallback
import `in`.obbelio.customwidget.ui_new.fragments.help.TutorialViewModel
import `in`.obbelio.customwidget.ui_new.fragments.installed_skins.messages.BackupSkinsMessage
import `in`.obbelio.customwidget.ui_new.fragments.installed_skins.messages.ExactAlarmPermissionMessage
import `in`.obbelio.customwidget.ui_new.fragments.installed_skins.messages.GamezopMessage
import `in`.obbelio.customwidget.ui_new.fragments.installed_skins.messages.InstalledSkinsMessagesAdapter
import `in`.obbelio.customwidget.ui_new.fragments.installed_skins.messages.MessagesViewModel
import `in`.obbelio.customwidget.ui_new.fragments.installed_skins.messages.MigrateSkinsMessage
import `in`.obbelio.customwidget.ui_new.fragments.installed_skins.messages.QurekaMessage
import `in`.obbelio.customwidget.ui_new.fragments.installed_skins.messages.RemoveAdsMessage
import `in`.obbelio.customwidget.ui_new.fragments.installed_skins.messages.TutorialsMessage
import `in`.obbelio.customwidget.ui_new.fragments.installed_skins.messages.WidgetsByYouMessage
import `in`.obbelio.customwidget.ui_new.viewmodels.app_stage.AppStage
import `in`.obbelio.customwidget.ui_new.viewmodels.app_stage.AppStageViewModel
import incom.sytatra.firebase.Command
import incom.sytatra.firebase.quit_app.house_ad.HouseAdAndGamesUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Locale

class InstalledSkinsFragment : BaseInstalledSkinsFragment() {

    /**
     * These two are activity-scoped, so app stage and tutorial state are shared with other
     * fragments of the same activity. templatesModel and messagesModel are scoped to this fragment
     * and are recreated with it.
     */
    val appStageModel: AppStageViewModel by activityViewModels()
    val tutorialModel: TutorialViewModel by activityViewModels()
    val templatesModel: TemplatesViewModel by viewModels()
    val messagesModel: MessagesViewModel by viewModels()

    companion object {
        const val DEFAULT_POSITION = 0

        // Handles a pick from a skin's popup menu and always returns true, marking the click as
        // consumed. Rename works on a copy, so the listed skin stays untouched until copySkin
        // finishes. Delete asks for confirmation first, and create-zip navigates to the zip
        // screen. Any other item id does nothing, and a null item throws at the non-null
        // assertion.
        fun onSkinMenuItemClick(fragment: InstalledSkinsFragment, skinInfo: UccwSkinInfo, item: MenuItem?): Boolean {
            item!!.let {

                if (it.itemId == R.id.action_rename) {
                    val copyOfSkin = skinInfo.makeCopy()

                    // The rename dialog calls this with the chosen name. The context is taken here
                    // on the main thread because requireContext throws once the fragment is
                    // detached, and the coroutine may run later.
                    val onSkinNamed: (String) -> Unit = { skinName ->

                        val context = fragment.requireContext()
                        fragment.installedSkinsViewModel.viewModelScope.launch(Dispatchers.IO) {
                            // Runs on Dispatchers.IO. The resulting skin is posted to
                            // skinToEdit.
                            fragment.installedSkinsViewModel.copySkin(
                                context, copyOfSkin, skinName
                            ) { skinInfo ->
                                fragment.mainViewModel.skinToEdit.postValue(skinInfo)
                            }
                        }
                    }

                    val uccwSkinNameHelper = UccwSkinNameHelper(fragment.requireContext())

                    uccwSkinNameHelper.showRenameDialog(
                        copyOfSkin,
                        onSkinNamed)
                } else if (it.itemId == R.id.action_delete) {
                    // Delete and view-info both go through showConfirmDialog with the same
                    // listener arguments. Only the message text differs.
                    fragment.showConfirmDialog(R.string.dialog_confirm_delete_skin, skinInfo)
                } else if (it.itemId == R.id.action_create_zip) {
                    // Arguments are 0 and the skin, in the order the generated
                    // direction expects.
                    val action =
                        SkinsFragmentDirections.actionSkinsFragmentToCreateUzipFragment(
                            0,
                            skinInfo
                        )

                    fragment.findNavController().navigate(action)
                }

            }

            return true
        }
    }
    // Button position 0 dismisses a message, 1 performs its action
    val messagesAdapter = InstalledSkinsMessagesAdapter { message, buttonPosition ->

        val nextStage = AppStage.START_TUTORIAL

        // WidgetsByYou, Gamezop and Qureka react to either button and stay in the list afterwards.
        // The other types are removed through dismissMessage or, for tutorials, by clearing
        // tutorialsShown and reloading. For the types that switch on buttonPosition, a value other
        // than 0 or 1 does nothing.
        when (message) {
            is WidgetsByYouMessage -> {

                val activity = requireActivity()



                try {
                    // Any exception from opening the package or logging the event is swallowed, so
                    // a failed launch leaves the screen and the message unchanged.
                    CoreAndroidUtils.openAppOrMarket(
                        activity,
                        "com.example.makecustomwidgets"
                    )

                    Firebase.analytics.logEvent("quit_dialog") {
                        param("gamezop", 1L)
                    }
                } catch (e: Exception) {
                }


            }
            is GamezopMessage -> {

                (requireActivity() as AdsPresenter).setCommand(object : Command {
                    // requireActivity is evaluated when the host executes the command, not when
                    // the message is tapped.
                    override fun execute() {
                        HouseAdAndGamesUtils.openGamezop(requireActivity())
                    }
                })


            }
            is QurekaMessage -> {
                (requireActivity() as AdsPresenter).setCommand(object : Command {
                    override fun execute() {
                        // As with Gamezop, the activity is looked up only at execution time.
                        HouseAdAndGamesUtils.openQureka(requireActivity())
                    }
                })
            }
            is TutorialsMessage -> {

                // Both buttons move the app stage to START_TUTORIAL, clear tutorialsShown and
                // reload the messages. Button 1 also opens the templates screen first.
                when(buttonPosition) {
                    1 -> {
                        findNavController().navigate(
                            R.id.action_skinsFragment_to_templatesFragment,
                            null,
                            null,
                            null
                        )
                        appStageModel.nextAppStage(AppStage.START_TUTORIAL)
                        messagesModel.tutorialsShown = false
                        messagesModel.loadMessages()
                    }

                    0 -> {
                        appStageModel.nextAppStage(nextStage)
                        messagesModel.tutorialsShown = false
                        messagesModel.loadMessages()
                    }
                }
            }
            is MigrateSkinsMessage -> {
                // Button 1 navigates to the migrate screen and then dismisses the message, while
                // button 0 only dismisses it. Backup and remove-ads below follow the same pattern.
                when(buttonPosition) {
                    1 -> {
                        findNavController().navigate(
                            R.id.action_skinsFragment_to_migrateSkinsFragment,
                            null,
                            null,
                            null
                        )
                        messagesModel.dismissMessage(message)
                    }

                    0 -> {
                        messagesModel.dismissMessage(message)
                    }
                }
            }


            is BackupSkinsMessage -> {
                when(buttonPosition) {
                    1 -> {
                        findNavController().navigate(
                            R.id.action_skinsFragment_to_backupSkinsFragment,
                            null,
                            null,
                            null
                        )

                        messagesModel.dismissMessage(message)
                    }

                    0 -> {

                        messagesModel.dismissMessage(message)
                    }
                }
            }


            is RemoveAdsMessage -> {
                when(buttonPosition) {
                    1 -> {
                        findNavController().navigate(
                            R.id.action_skinsFragment_to_removeAdsFragment,
                            null,
                            null,
                            null
                        )
                        messagesModel.dismissMessage(message)
                    }

                    0 -> {
                        messagesModel.dismissMessage(message)
                    }
                }
            }

            is ExactAlarmPermissionMessage -> {
                when(buttonPosition) {
                    1 -> {

                        // ACTION_REQUEST_SCHEDULE_EXACT_ALARM exists only from API 31 (S). On
                        // older versions this button just dismisses the message.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                            try {
                                val intent = Intent()
                                intent.action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
                                startActivity(intent)

                            } catch (e: Exception) {
                                // If no activity handles the settings intent, the error is only
                                // printed, and the message is still dismissed below.
                                e.printStackTrace()
                            }

                        }

                        messagesModel.dismissMessage(message)
                    }

                    0 -> {
                        messagesModel.dismissMessage(message)
                    }
                }
            }

            else -> {

                // Any other message type is dismissed, whichever button was pressed.
                messagesModel.dismissMessage(message)
            }
        }
    }



    /**
     * Messages come first in the ConcatAdapter, so they render above the skins in the same
     * RecyclerView and scroll with them.
     */
    override fun setupAdapter() {
        binding.recyclerView.adapter = ConcatAdapter(messagesAdapter, adapter)
    }



    override fun observeViewModel() {
        super.observeViewModel()
        // Every source uses the InstalledSkinsEventObserver type and differs only by the index
        // passed, from 0 to 8. Tying each one to viewLifecycleOwner stops delivery once the view
        // is destroyed.
        installedSkinsViewModel.searchQuery.observe(viewLifecycleOwner, InstalledSkinsEventObserver(this, 0))

        mainViewModel.packageAdded.observe(viewLifecycleOwner, InstalledSkinsEventObserver(this, 1))
        mainViewModel.packageRemoved.observe(viewLifecycleOwner, InstalledSkinsEventObserver(this, 2))
        mainViewModel.skinToEdit.observe(viewLifecycleOwner, InstalledSkinsEventObserver(this, 3))
        appStageModel.stageLiveData.observe(viewLifecycleOwner, InstalledSkinsEventObserver(this, 4))
        templatesModel.loaded.observe(viewLifecycleOwner, InstalledSkinsEventObserver(this, 5))
        tutorialModel.currentTutorial.observe(viewLifecycleOwner, InstalledSkinsEventObserver(this, 6))
        messagesModel.messages.observe(viewLifecycleOwner, InstalledSkinsEventObserver(this, 7))
        mainViewModel.isPremiumUser.observe(viewLifecycleOwner, InstalledSkinsEventObserver(this, 8))
    }

    /**
     * True only when the remote-config flag is on and the user is not ad-free. Requires the host
     * to be an AdsPresenter or the cast throws.
     */
    fun isFeatureEnabled(featureKey: String): Boolean {
        val activity = ((requireActivity()) as AdsPresenter)

        val flag = FirebaseRemoteConfig.getInstance()
            .getBoolean(featureKey)

        val disableAds = activity
            .isAdsRemoved()

        // For example, a true flag with ads not removed gives true. A false flag or removed ads
        // gives false, whatever the other value is.
        return if (!flag || disableAds) {

            false
        } else {
            true
        }
    }

    /**
     * The title is blank, so only the icon and message show. OK goes to SkinDialogClickListener
     * with tag 0 for every caller, and Cancel just closes the dialog.
     */
    fun showConfirmDialog(stringId: Int, skinInfo: UccwSkinInfo) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("")
            .setIcon(R.drawable.ic_question_mark)
            .setMessage(stringId)
            .setPositiveButton(R.string.ok, SkinDialogClickListener(this, skinInfo, 0))
            .setNegativeButton(R.string.cancel, DismissClickListener)
            .show()
    }

    override fun onSkinClick(skinInfo: UccwSkinInfo) {
        // APK-packaged skins are not sent to the editor. They get a tutorial dialog instead, where
        // OK finishes the whole host activity and CANCEL leaves everything as is. Other skins are
        // handed to the host as an OpenEditorCommand.
        if (skinInfo.isApk3Skin || skinInfo.isApkSkin) {
            TutorialEditApkWidgetsDialog(requireContext()).show { callback ->
                when (callback) {
                    TutorialEditApkWidgetsDialogCallback.OK -> {
                        requireActivity().finish()
                    }
                    TutorialEditApkWidgetsDialogCallback.CANCEL -> {

                    }
                }
            }
        } else {
            (requireActivity() as AdsPresenter).setCommand(OpenEditorCommand(
                this,
                skinInfo
            ))
        }

        // This check runs after both branches, so clicking any skin during the EDIT_WIDGETS
        // tutorial ends that tutorial by resetting it to ZERO.
        val currentTutorial = tutorialModel.currentTutorial.value

        if (currentTutorial == Tutorial.EDIT_WIDGETS) {
            tutorialModel.setTutorialState(Tutorial.ZERO)
        }

    }

    override fun onSkinInfoClick(skinInfo: UccwSkinInfo) {
        showConfirmDialog(R.string.dialog_view_skin_info, skinInfo)
    }

    override fun onSkinOptionsClick(view: View, skinInfo: UccwSkinInfo) {
        val activity = requireActivity()
        // The PopupMenu only supplies the inflated menu and its click listener. It is never shown
        // itself, because MenuPopupHelper displays that menu below.
        val popupMenu = PopupMenu(activity, view).apply {
            menuInflater.inflate(R.menu.menu_installed_skin_options, this.menu)

            // Because of this, action_rename can be picked only for local skins.
            if (!skinInfo.isLocalSkin) {
                menu.findItem(R.id.action_rename).isVisible = false
            }


            setOnMenuItemClickListener { onSkinMenuItemClick(this@InstalledSkinsFragment, skinInfo, it) }

            // Shown through a helper so that the menu icons are visible
            val menuHelper = MenuPopupHelper(
                requireActivity(),
                menu as MenuBuilder,
                view,
                false,
                R.attr.popupMenuStyle,
                0
            )
            menuHelper.setForceShowIcon(true)
            menuHelper.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)


        // The callback is registered with this fragment as lifecycle owner. While the fragment is
        // started, every back press opens the start dialog instead of leaving the screen.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val navDirections = ActionOnlyNavDirections(R.id.action_skinsFragment_to_startDialog)
                    findNavController().navigate(navDirections)
                }
            })
    }

    /**
     * Both are assigned in onCreateOptionsMenu. Each one's expand listener touches the other,
     * which works because expansion can only happen after the whole menu is built.
     */
    lateinit var filterMenuItem: MenuItem
    lateinit var searchMenuItem: MenuItem

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_skins, menu)


        filterMenuItem = menu.findItem(R.id.action_filter_skins)

        // Expanding the filter hides search, and collapsing it brings search back. The search item
        // below mirrors this, so only one action view is open at a time.
        filterMenuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
                searchMenuItem.isVisible = false
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
                searchMenuItem.isVisible = true
                return true
            }

        })


        val spinner = filterMenuItem.actionView as Spinner

        val options = resources.getStringArray(R.array.skin_type_options)

        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.spinner_item,
            options
        )

        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
        spinner.adapter = adapter

        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {

                // The spinner position is stored as the filter type directly, so position 0 means
                // the first entry of skin_type_options.
                installedSkinsViewModel.filterType.value = position
                refreshSkins()
            }


            override fun onNothingSelected(adapterView: AdapterView<*>) {

            }
        }



        // Restores the stored filter, or the first option when none is set, so the spinner matches
        // it each time the menu is rebuilt.
        spinner.setSelection(installedSkinsViewModel.filterType.value ?: 0)


        // Suggestions are stored as one comma-separated string under the preference key
        // ksilasrchsugg. Because of the split on commas, a suggestion cannot itself contain a
        // comma.
        searchSuggestions = ArrayList(
            TextUtils.split(
                PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getString("ksilasrchsugg", ""), ",").toList()
        )
        // The adapter starts with no cursor, and onQueryTextSubmit swaps one in. The ksilasrchsugg
        // column is bound to search_suggestion_text in each row.
        searchAdapter = SimpleCursorAdapter(
            requireActivity(),
            R.layout.search_item,
            null,
            arrayOf("ksilasrchsugg"),
            intArrayOf(R.id.search_suggestion_text), 2)


        searchMenuItem = menu.findItem(R.id.action_search)


        searchMenuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
                filterMenuItem.isVisible = false
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
                filterMenuItem.isVisible = true
                return true
            }

        })

        val searchView = searchMenuItem.actionView as SearchView



        searchView.setOnQueryTextListener(
            object: SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    // CursorAdapter needs the _id column. Rows are the saved suggestions whose
                    // text contains the query, ignoring case. For example, suggestions Clock and
                    // Weather with query cl yield the single row (0, Clock).
                    val mySuggestions = arrayOf("_id", "ksilasrchsugg")

                    val cursor = MatrixCursor(mySuggestions)
                    for (i in 0..searchSuggestions.size - 1) {
                        if (searchSuggestions[i].lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))) {
                            cursor.addRow(arrayOf(i , searchSuggestions[i]))
                        }
                    }

                    // swapCursor returns the previous cursor, which is closed here so that earlier
                    // results are released.
                    searchAdapter
                        .swapCursor(cursor)?.close()


                    val model = installedSkinsViewModel
                    installedSkinsViewModel.viewModelScope.launch(Dispatchers.IO) {
                        model.setSearchQuery(query)
                    }

                    refreshSkins()

                    // Returning false lets SearchView also carry out its default submit handling.
                    return false
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    // Typing updates the query without calling refreshSkins. searchQuery is also
                    // observed in observeViewModel.
                    installedSkinsViewModel.setSearchQuery(newText)
                    return false
                }
            })



        searchView.suggestionsAdapter = searchAdapter
        searchView.setIconifiedByDefault(false)
        searchView.setOnSuggestionListener(object :SearchView.OnSuggestionListener {
            // Returning true marks the selection as handled, so SearchView's default action for it
            // does not run.
            override fun onSuggestionSelect(position: Int): Boolean {
                return true
            }

            // Reads the clicked row's text from the adapter's current cursor and submits it, which
            // runs onQueryTextSubmit again with that text. Any failure is ignored, and true
            // reports the click as handled.
            override fun onSuggestionClick(position: Int): Boolean {
                try {
                    val cursor = searchAdapter.cursor
                    cursor.moveToPosition(position)

                    val suggestion =
                        cursor.getString(cursor.getColumnIndex("ksilasrchsugg"))

                    searchView.setQuery(suggestion, true)
                } catch (e: java.lang.Exception) {
                }

                return true
            }

        })
    }

    /**
     * Both are set in onCreateOptionsMenu and used by the search listeners there. Reading them
     * before the menu is created throws.
     */
    lateinit var searchAdapter: SimpleCursorAdapter
    lateinit var searchSuggestions: ArrayList<String>

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Create opens the templates screen. super still runs for every item, including this one.
        if (item.itemId == R.id.action_create) {
            findNavController().navigate(R.id.action_skinsFragment_to_templatesFragment,
                null,
                null,
                null
            )
        }


        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Each flag combines remote config with the ad-free check before the messages load. This
        // needs the host to be an AdsPresenter.
        messagesModel.gamezopShown = isFeatureEnabled("show_gamezop")
        messagesModel.loadMessages()

        messagesModel.qurekaShown = isFeatureEnabled("show_qureka")
        messagesModel.loadMessages()

    }
}
