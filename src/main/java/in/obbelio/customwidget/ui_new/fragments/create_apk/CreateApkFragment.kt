/*
 * Hosts the create-APK screen: it shows a toolbar menu, handles back and done navigation, and
 * appends text to a log view. onViewCreated attaches two observers to the view model's LiveData,
 * tied to the view lifecycle so they detach when the view is destroyed.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_apk

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import `in`.sytatra.core_module.viewbinding_utils.fragmentViewBinding
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.databinding.FragmentCreateApkBinding
import `in`.obbelio.customwidget.ui_new.fragments.ToolbarFragment

class CreateApkFragment : ToolbarFragment(R.layout.fragment_create_apk) {

    val binding by fragmentViewBinding {
        FragmentCreateApkBinding.bind(it)
    }

    /**
     * Scoped to create_apk_nav_graph, so destinations in that graph share this instance, and it
     * lives while the graph is on the back stack.
     */
    val viewModel: CreateApkViewModel by navGraphViewModels<CreateApkViewModel>(
        R.id.create_apk_nav_graph
    )

    fun appendLog(text: String) {
        // A newline always goes before the new text, so appending "a" to an empty view gives a
        // leading blank line and then "a".
        binding.textView.text = binding.textView.text.toString() + "\n" + text
    }

    var apkCreated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // When apkCreated is set, back pops every destination above createApkFragment but
            // keeps that one; otherwise it goes up one level.
            if (apkCreated) {
                findNavController().popBackStack(
                    R.id.createApkFragment,
                    false
                )
            } else {
                findNavController().navigateUp()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_create_apk, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_done) {
            findNavController().popBackStack(
                R.id.createApkFragment,
                false,
            )
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.apkInfo.observe(viewLifecycleOwner, CreateApkFragmentObserver(this, 0))
        viewModel.apkProgress.observe(viewLifecycleOwner, CreateApkFragmentObserver(this, 1))
    }

}
