/*
 * Shows the list of installed skins and keeps it current by calling the base class's
 * refreshSkinsList whenever a watched value changes: the search query, the type filter, the
 * tutorial step, or finished template setup. setUpObservers connects LiveData from five view
 * models. The skin and app-stage values start one-time dialogs, and each handler then resets its
 * value (null, ZERO, false or advanceStage) so the dialog does not come back when the observer
 * fires again. Each skin has a popup menu with copy, delete and share actions. The options menu
 * holds a type-filter spinner and a search view; each one hides the other while it is expanded.
 * Search suggestions come from a comma-separated string in the default shared preferences.
 */
package `in`.obbelio.customwidget.new_ui.fragments.installed_skins

import android.database.MatrixCursor
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.cursoradapter.widget.CursorAdapter
import androidx.cursoradapter.widget.SimpleCursorAdapter
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.obbelio.customwidget.EditorActivity2
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.base_activity.AdsPresenter
import `in`.obbelio.customwidget.new_ui.editor_activity.utils.UccwSkinNameHelper
import `in`.obbelio.customwidget.new_ui.fragments.SkinsFragmentDirections
import `in`.obbelio.customwidget.new_ui.fragments.create_skin.TemplatesViewModel
import `in`.obbelio.customwidget.new_ui.fragments.help.Tutorial
import `in`.obbelio.customwidget.new_ui.fragments.help.TutorialEditApkWidgetsDialog
import `in`.obbelio.customwidget.new_ui.fragments.help.TutorialEditApkWidgetsDialogCallback
import `in`.obbelio.customwidget.new_ui.fragments.help.TutorialPutWidgetOnHomescreenDialog
import `in`.obbelio.customwidget.new_ui.fragments.help.TutorialViewModel
import `in`.obbelio.customwidget.new_ui.viewmodels.app_stage.AppStage
import `in`.obbelio.customwidget.new_ui.viewmodels.app_stage.AppStageViewModel
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import android.support.v4.media.session.MediaSessionCompat
import android.text.TextUtils
import android.os.Bundle
import android.content.SharedPreferences
import android.provider.BaseColumns
import java.util.Arrays
import java.util.Locale

class InstalledSkinsFragment : BaseInstalledSkinsFragment() {


    /**
     * Filled in onCreateOptionsMenu, which runs before the search listeners can fire, so the
     * lateinit is always set when those listeners read it.
     */
    private lateinit var searchSuggestions: ArrayList<String>

    /**
     * Each of these two items hides the other in its expand listener, so both are assigned in
     * onCreateOptionsMenu before the user can expand either.
     */
    private lateinit var searchMenuItem: MenuItem
    private lateinit var filterMenuItem: MenuItem
    /**
     * Starts with no cursor; each submitted query swaps in a new cursor of prefix matches.
     */
    private lateinit var searchAdapter: SimpleCursorAdapter
    private val tutorialViewModel: TutorialViewModel by activityViewModels()
    /**
     * Scoped to this fragment, while the tutorial and app-stage models are shared across the
     * activity.
     */
    private val templatesViewModel: TemplatesViewModel by viewModels()
    private val appStageViewModel:AppStageViewModel by activityViewModels()

    override fun setUpObservers() {
        super.setUpObservers()

        // These three sources only trigger a redraw; refreshSkinsList reads the current filter,
        // query and tutorial state itself.
        skinsViewModel.searchQueryLiveData.observe(viewLifecycleOwner) { query ->
            refreshSkinsList()
        }

        sharedViewModel.skinTypeFilterLiveData.observe(viewLifecycleOwner) {
            refreshSkinsList()
        }

        sharedViewModel.searchQueryChannel.observe(viewLifecycleOwner) {
            refreshSkinsList()
        }

        // Acts only when no tutorial is running. The value is set back to null after the dialog is
        // built, so the dialog does not reappear, and the null check skips that reset emission.
        sharedViewModel.skinsInfoLiveData.observe(viewLifecycleOwner) { skinInfo ->
            if (skinInfo != null && tutorialViewModel.tutorialLiveData.value == Tutorial.ZERO) {
                val dialogBuilder = MaterialAlertDialogBuilder(requireContext())
                dialogBuilder.setTitle(R.string.want_to_edit_this_skin)
                dialogBuilder.setMessage(skinInfo.skinName)
                dialogBuilder.setPositiveButton(R.string.edit) { _, _ ->
                    findNavController().popBackStack(R.id.homeFragment, false)
                    (requireActivity() as AdsPresenter).runAfterAd {
                        EditorActivity2.start(requireContext(), skinInfo)
                    }

                }
                dialogBuilder.setNegativeButton(R.string.no) { _, _ ->

                }
                dialogBuilder.show()
                sharedViewModel.skinsInfoLiveData.value = null
            }
        }

        // Only two stages are handled here. Template creation finishes through skinsInitialized
        // below. For the tutorial prompt, either button advances past the stage so the prompt is
        // not shown again.
        appStageViewModel.stageLiveData.observe(viewLifecycleOwner) {
            MediaSessionCompat.e(requireContext(),"InstalledSkinsFragment: app stage: $it")
            when(it){
                AppStage.CREATE_SKINS_FROM_TEMPLATES ->{
                    templatesViewModel.initSkinsFromTemplates(requireContext())

                }
                AppStage.START_TUTORIAL ->{
                    val dialogBuilder = MaterialAlertDialogBuilder(requireContext())
                    dialogBuilder.setMessage(R.string.want_to_do_tutorial)
                    dialogBuilder.setPositiveButton(R.string.ok){_,_->
                        findNavController().navigate(R.id.tutorialDialog)
                        appStageViewModel.advanceStage(AppStage.START_TUTORIAL)
                    }.setNegativeButton(R.string.cancel){_,_->
                        appStageViewModel.advanceStage(AppStage.START_TUTORIAL)

                    }.show()


                }
                else ->{

                }
            }
        }

        // Putting the flag back to false stops a redelivered true from refreshing and advancing
        // the stage a second time; the false emission fails the if.
        templatesViewModel.skinsInitialized.observe(viewLifecycleOwner){
            if(it){
                refreshSkinsList()
                appStageViewModel.advanceStage(AppStage.CREATE_SKINS_FROM_TEMPLATES)
                templatesViewModel.skinsInitialized.value = false
            }
        }

        tutorialViewModel.tutorialLiveData.observe(viewLifecycleOwner) {
            // Copied into skinsViewModel before the refresh, so the rebuilt list reflects the new
            // tutorial step.
            skinsViewModel.tutorial = it
            refreshSkinsList()

            when (it) {
                Tutorial.PUT_WIDGET_ON_HOMESCREEN -> {
                    // Example: if skinsInfoLiveData is null or has no items, the size is 0 and
                    // hasWidget is false, so the toast appears and the dialog is still shown with
                    // false.
                    val hasWidget =
                        (skinsViewModel.skinsInfoLiveData.value?.items?.size ?: 0) > 0
                    if (!hasWidget) {
                        Toast.makeText(
                            requireContext(),
                            R.string.no_skins_exist_to_put_on_home_screen,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    TutorialPutWidgetOnHomescreenDialog(requireContext()).show(hasWidget) {
                        tutorialViewModel.setTutorial(Tutorial.ZERO)
                    }
                }
                Tutorial.EDIT_APK_WIDGETS -> {
                    // EXPLORE closes the activity. Any choice ends the tutorial by setting ZERO.
                    TutorialEditApkWidgetsDialog(requireContext()).show {
                        if (it == TutorialEditApkWidgetsDialogCallback.EXPLORE) {
                            requireActivity().finish()
                        }
                        tutorialViewModel.setTutorial(Tutorial.ZERO)
                    }
                }
                else -> {}
            }
        }
    }

    override fun setUpLayout() {

    }

    /**
     * Shared by the popup delete action and onSkinDeleteRequested, which pass different message
     * strings. The deletion runs only after the user confirms.
     */
    private fun showDeleteConfirmationDialog(messageStringRes: Int, skinInfo: UccwSkinInfo) {
        val dialogBuilder = MaterialAlertDialogBuilder(requireContext())
        dialogBuilder.setTitle("")
        dialogBuilder.setIcon(R.drawable.ic_delete)
        dialogBuilder.setMessage(messageStringRes)
        dialogBuilder.setPositiveButton(R.string.yes) { _, _ ->
            skinsViewModel.deleteSkin(
                requireContext(),
                skinInfo
            )
        }.setNegativeButton(R.string.cancel) { _, _ ->
        }.show()
    }


    override fun showSkinMenu(view: View, skinInfo: UccwSkinInfo) {
        val popupMenu = PopupMenu(requireActivity(), view)
        popupMenu.menuInflater.inflate(R.menu.option_menu_custom_skins_frag, popupMenu.menu)

        // Copy is offered only for local skins.
        if (skinInfo.isLocalSkin.not()){
            popupMenu.menu.findItem(R.id.action_copy).isVisible = false
        }

        popupMenu.setOnMenuItemClickListener {
            if (it.itemId == R.id.action_copy) {
                // The copy is made first. UccwSkinNameHelper supplies the name through a callback,
                // and then skinsViewModel saves the copy. Posting the result to skinsInfoLiveData
                // starts the "edit this skin?" dialog above, but only when no tutorial is active.
                val skinInfoCopy = skinInfo.makeCopy()
                UccwSkinNameHelper(requireContext()).copySkin(skinInfoCopy) { copyName ->
                    skinsViewModel.copySkin(
                        requireContext(),
                        skinInfoCopy,
                        copyName
                    ) { copiedUccwSkinInfo ->
                        sharedViewModel.skinsInfoLiveData.value = copiedUccwSkinInfo
                    }
                }

            } else if (it.itemId == R.id.menu_item_option_delete_skin) {
                showDeleteConfirmationDialog(R.string.want_to_delete_skin, skinInfo)
            } else if (it.itemId == R.id.menu_item_option_share) {
                val action =
                    SkinsFragmentDirections.actionSkinsFragmentToCreateUzipFragment(0,skinInfo)
                findNavController().navigate(action)
            }
            // Returns true for every item, so ids that match no branch are treated as handled too.
            true
        }

        // Shown through MenuPopupHelper so that setForceShowIcon can display the item icons. The
        // cast requires the popup's menu to be a MenuBuilder.
        val menuHelper = MenuPopupHelper(
            requireActivity(),
            popupMenu.menu as MenuBuilder,
            view
        )
        menuHelper.setForceShowIcon(true)
        menuHelper.show()
    }

    override fun onSkinDeleteRequested(skinInfo: UccwSkinInfo) {
        showDeleteConfirmationDialog(R.string.want_to_delete_this_skin, skinInfo)
    }

    override fun onItemClicked(skinInfo: UccwSkinInfo) {

        // APK-based skins do not open in the editor; they get the explanation dialog instead,
        // where EXPLORE closes the activity.
        if (skinInfo.isApkSkin || skinInfo.isApk3Skin) {
            TutorialEditApkWidgetsDialog(requireContext()).show {
                if (it == TutorialEditApkWidgetsDialogCallback.EXPLORE) {
                    requireActivity().finish()
                }
            }
        } else {
            (requireActivity() as AdsPresenter).runAfterAd {
                EditorActivity2.start(requireContext(), skinInfo)
            }
        }
        // Runs after either branch, so clicking any skin ends the EDIT_WIDGETS tutorial step.
        if (tutorialViewModel.tutorialLiveData.value == Tutorial.EDIT_WIDGETS) {
            tutorialViewModel.setTutorial(Tutorial.ZERO)
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the fragment's options menu callbacks are not called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.skins_frag_menu, menu)

        filterMenuItem = menu.findItem(R.id.action_filter_skins)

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

        // The selected position is stored as the filter value itself, so the order of
        // R.array.skins sets what each value means.
        val spinner = filterMenuItem.actionView as Spinner

        ArrayAdapter(
            requireContext(),
            R.layout.filter_spinner_item,
            resources.getStringArray(R.array.skins)
        ).also { adapter ->
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item_white)
            spinner.adapter = adapter
        }

        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                skinsViewModel.skinTypeFilterLiveData.value = position
                refreshSkinsList()
            }
            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }

        // Restores the saved filter, or 0 if none is saved. A selection here can call
        // onItemSelected, which writes the position back and refreshes.
        spinner
            .setSelection(skinsViewModel.skinTypeFilterLiveData.value ?: 0)

        //Searchview
        val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // Splits the stored preference on commas and wraps the result in an ArrayList; for example
        // "Clock,Weather" gives ["Clock", "Weather"].
        searchSuggestions = ArrayList(Arrays.asList(*TextUtils.split(sharedPreferences.getString("ksilasrchsugg", ""), ",")))
        // This column name must match the MatrixCursor column and the getColumnIndex lookup below,
        // or suggestions will not bind to item_label.
        val from = arrayOf("ksilasrchsugg")
        val to = intArrayOf(R.id.item_label)

        searchAdapter = SimpleCursorAdapter(
            requireActivity(),
            R.layout.searchview_list_item,
            null,
            from,
            to,
            CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER
        )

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
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                val curSearchTerm = query
                val matrixCursor =
                    MatrixCursor(arrayOf(BaseColumns._ID, "ksilasrchsugg"))
                for (i in searchSuggestions.indices) {
                    // Case-insensitive prefix match in the default locale. Example: suggestions
                    // ["Clock", "clean", "Weather"] with query "CL" add rows 0 and 1.
                    if (searchSuggestions[i].lowercase(Locale.getDefault()).startsWith(curSearchTerm.lowercase(Locale.getDefault())))
                        matrixCursor.addRow(arrayOf<Any>(i, searchSuggestions[i]))
                }
                // swapCursor returns the previous cursor, which is closed here. On the first
                // submit it returns null, hence the safe call.
                searchAdapter.swapCursor(matrixCursor)?.close()

                // Setting the query also fires the searchQueryLiveData observer. The direct
                // refresh below runs as well.
                skinsViewModel.setSearchQuery(curSearchTerm)

                refreshSkinsList()

                // Returning false leaves the SearchView's default submit handling in place.
                return false
            }

            override fun onQueryTextChange(s: String): Boolean {
                // Typing alone does nothing; only a submitted query filters the list.
                return false
            }

        })
        searchView.suggestionsAdapter = searchAdapter
        // Keeps the search field shown as an input inside the action view instead of as an icon.
        searchView.isIconifiedByDefault = false
        searchView.setOnSuggestionListener(object : SearchView.OnSuggestionListener {
            override fun onSuggestionSelect(i: Int): Boolean {
                // Returning true marks keyboard selection as handled, so SearchView does not
                // rewrite the query text.
                return true
            }

            override fun onSuggestionClick(position: Int): Boolean {
                val cursor = searchAdapter.cursor
                cursor.moveToPosition(position)
                val clicked = cursor.getString(cursor.getColumnIndex("ksilasrchsugg"))
                // Passing true submits the query, so a clicked suggestion goes through
                // onQueryTextSubmit and is filtered the same way as typed text.
                searchView.setQuery(clicked, true)
                return true
            }

        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only these two ids navigate. Every item, including these two, still goes to the
        // superclass, and its result is returned.
        if (item.itemId == R.id.menu_item_settings) {
            findNavController().navigate(R.id.action_skinsFragment_to_settingsFragment)
        } else if (item.itemId == R.id.menu_item_help) {
            findNavController().navigate(R.id.tutorialDialog)
        }
        return super.onOptionsItemSelected(item)
    }

    companion object


}
