/*
 * Routes LiveData emissions to the installed-skins fragment, with the integer `type` given at
 * construction deciding how each value is read and handled. Several branches only refresh the skin
 * list. Others offer to edit a requested skin, react to app-stage changes, advance the stage once
 * templates finish loading, start tutorial dialogs, feed the messages adapter, or reload messages
 * after a purchase-state change. The fragment supplies all of the shared state through its view
 * models, so one observer instance must be registered per LiveData whose value type matches its
 * branch.
 */
package `in`.obbelio.customwidget.ui_new.fragments.installed_skins

import android.widget.Toast
import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.sytatra.core_module.fragments.DismissClickListener
import `in`.sytatra.core_module.logMessage
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.ui_new.fragments.help.Tutorial
import `in`.obbelio.customwidget.ui_new.fragments.help.TutorialEditApkWidgetsDialog
import `in`.obbelio.customwidget.ui_new.fragments.help.TutorialPutWidgetOnHomescreenDialog
import `in`.obbelio.customwidget.ui_new.viewmodels.app_stage.AppStage
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import `in`.obbelio.customwidget.ui_new.fragments.installed_skins.messages.InstalledSkinsMessage

/**
 * `type` picks the branch once for the life of the instance; the casts in each branch assume the
 * matching value type, and a non-null cast such as `as Boolean` throws on a null or mismatched
 * value.
 */
class InstalledSkinsEventObserver(private val fragment: InstalledSkinsFragment, private val type:Int)
    : Observer<Any?> {
    override fun onChanged(newData: Any?) {
        when (type) {
            0 -> {
                fragment.refreshSkins()
            }

            1 -> {
                fragment.refreshSkins()
            }

            2 -> {
                fragment.refreshSkins()
            }

            3 -> {
                // The nullable cast lets a null emission through, and the check below ignores it.
                val skinInfo = newData as UccwSkinInfo?

                if (skinInfo != null){
                    // The edit prompt appears only when no tutorial is running (`Tutorial.ZERO`);
                    // otherwise the request is left in `skinToEdit` untouched.
                    if (fragment.tutorialModel.currentTutorial.value == Tutorial.ZERO){
                        val context = fragment.requireContext()
                        val builder = MaterialAlertDialogBuilder(context)
                        builder.setTitle(R.string.want_to_edit_this_skin)
                        builder.setMessage(skinInfo.skinName)
                        // `SkinDialogClickListener` with type 1 pops back to homeFragment and
                        // hands an `OpenEditorCommand` for this skin to the activity.
                        builder.setPositiveButton(R.string.edit, SkinDialogClickListener(fragment, skinInfo, 1))
                            .setNegativeButton(R.string.no, DismissClickListener)
                            .show()

                        // Clearing the request makes this observer fire again with null, which the
                        // null check skips, so the same skin is not offered twice.
                        fragment.mainViewModel.skinToEdit.value = null
                    }
                }
            }

            /** App stage changed*/
            4 -> {
                // A null stage falls through to the `else` branch and only gets logged.
                val stage = newData as AppStage?
                val context = fragment.requireContext()
                context.logMessage("InstalledSkinsFragment: app stage: $stage")
                when (stage) {
                    AppStage.CREATE_SKINS_FROM_TEMPLATES -> {
                        val viewModel = fragment.templatesModel
                        viewModel.initSkinsFromTemplates(fragment.requireContext())
                    }
                    AppStage.START_TUTORIAL -> {
                        // The flag is set before the reload so that `loadMessages` sees the
                        // tutorial as shown.
                        fragment.messagesModel.tutorialsShown = true
                        fragment.messagesModel.loadMessages()
                    }
                    else -> Unit
                }
            }

            /** Templates loaded*/
            5 ->{
                // Unlike the other branches, this cast is non-null, so a null emission throws.
                val loaded = newData as Boolean
                if (loaded){

                    fragment.refreshSkins()
                    fragment.appStageModel.nextAppStage(AppStage.CREATE_SKINS_FROM_TEMPLATES)
                    // Posting false back fires this branch again with false, which the `if` skips,
                    // so the stage advances only once per load.
                    fragment.templatesModel.loaded.postValue(false)
                }
            }

            /** TUTORIALS WORK*/
            6 ->{
                val tutorial = newData as Tutorial

                //set current tutorial
                fragment.installedSkinsViewModel.tutorial = tutorial
                //refresh skins
                fragment.refreshSkins()
                // The branch relies on enum ordinals, so reordering the `Tutorial` constants
                // changes which dialog opens.
                when(tutorial.ordinal){
                    1 -> {

                        // A null `skinsInfo` value, a null `items` or an empty list all give
                        // false; only a list with at least one item gives true.
                        val hasSkin =
                            fragment
                                .installedSkinsViewModel
                                .skinsInfo
                                .value
                                ?.items
                                ?.size
                                ?.let { it>0 }
                                ?: false

                        // The toast is only a hint; the dialog below still opens and receives
                        // `hasSkin` to decide what it shows.
                        if (!hasSkin)
                            Toast.makeText(fragment.requireContext(), R.string.create_or_download_skin_to_start_tutorial, Toast.LENGTH_LONG).show()

                        val context = fragment.requireContext()
                        TutorialPutWidgetOnHomescreenDialog(context)
                            .show(hasSkin, ResetTutorialAction(fragment
                            ))
                    }

                    3 ->{
                        val context = fragment.requireContext()
                        TutorialEditApkWidgetsDialog(context)
                            .show(TutorialDialogCallbackHandler(fragment
                            ))
                    }

                    else -> Unit
                }
            }

            /** MESSAGES*/
            7 ->{
                // Unchecked cast: element types are not verified at runtime, so a wrong list type
                // fails later inside the adapter.
                val messages = (newData as List<InstalledSkinsMessage>?)
                fragment.requireContext().logMessage("InstalledSkinsFragment:messagesLiveData $messages")
                fragment.messagesAdapter.submitList(messages, null)
            }

            /** Purchase state*/
            else ->{
                (newData as Boolean).let{
                    // This branch handles every type not listed above, including negative values.
                    isPurchased ->
                    val viewModel = fragment.messagesModel
                    viewModel.adsRemoved = isPurchased
                    viewModel.loadMessages()
                }
            }
        }
    }
}
