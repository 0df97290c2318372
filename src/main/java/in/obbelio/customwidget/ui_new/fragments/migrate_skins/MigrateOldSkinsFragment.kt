/*
 * Lets the user pick a folder through the system document-tree picker, then passes that folder's
 * root document URI to the view model for skin migration, along with a callback that pops the
 * navigation back stack. Until a folder is picked, a list of seven bundled images is shown. After
 * that the list is hidden, and status text from the view model is shown in a text view. The images
 * load asynchronously through the Coil image loader.
 */
package `in`.obbelio.customwidget.ui_new.fragments.migrate_skins

import android.net.Uri
import android.os.Bundle
import android.provider.DocumentsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import `in`.sytatra.core_module.viewbinding_utils.FragmentViewBindingDelegate
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.databinding.FragmentMigrateSkinsToNewDirBinding
import `in`.obbelio.customwidget.ui_new.fragments.ToolbarFragment

class MigrateOldSkinsFragment :
    ToolbarFragment(
        R.layout.fragment_migrate_skins_to_new_dir
    ) {
    private val viewModel: MigrateSkinsViewModel by viewModels()

    /**
     * Registered as a property initializer so registration happens before the fragment starts, as
     * the Activity Result API requires. The picked URI is delivered to onDocumentTreeResult.
     */
    val documentTreeLauncher =
        registerForActivityResult(
            ActivityResultContracts.OpenDocumentTree(),
            ::onDocumentTreeResult
        )

    val binding by FragmentViewBindingDelegate(this, FragmentMigrateSkinsToNewDirBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = MigrateOldSkinsFragmentAdapter()
            button.setOnClickListener {
                // A null input opens the picker without a suggested starting folder.
                documentTreeLauncher.launch(null)
            }
        }
        // Tied to viewLifecycleOwner so updates stop when the view is destroyed, even if the
        // fragment itself is still alive.
        viewModel.statusMessage.observe(viewLifecycleOwner) {
            binding.textView.text = it
        }
    }


    private fun onDocumentTreeResult(treeUri: Uri?) {
        // A null URI means the user closed the picker without choosing, and nothing happens.
        treeUri?.let {
            // The picker returns a tree URI. This turns it into a document URI for the tree's root
            // directory, which is what gets passed to the view model.
            val documentUri =
                DocumentsContract.buildDocumentUriUsingTree(it, DocumentsContract.getTreeDocumentId(it))
            viewModel.migrateSkins(documentUri) {
                findNavController().popBackStack(
                    R.id.action_migrateOldSkinsFragment_to_mainFragmentNew,
                    false
                )
            }
            // INVISIBLE hides the image list but keeps its space in the layout, unlike GONE.
            binding.recyclerView.visibility = View.INVISIBLE
        }
    }

    class MigrateOldSkinsFragmentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * This fixed list is the whole data set, so the adapter always shows these seven items.
         */
        private val drawableIds: List<Int> = listOf(
            R.drawable.woeid_25, R.drawable.woeid_26, R.drawable.woeid_27,
            R.drawable.woeid_28, R.drawable.woeid_29, R.drawable.woeid_30, R.drawable.woeid_31
        )

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return MigrateViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_migrate_skins_images, parent, false
                )
            )
        }

        override fun getItemCount(): Int = drawableIds.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast always succeeds because onCreateViewHolder only creates MigrateViewHolder
            // instances.
            val imageView = (holder as MigrateViewHolder).imageView
            val drawableId = drawableIds[position]
            // The request is enqueued rather than run synchronously, so the drawable is set on the
            // view once Coil finishes loading it.
            imageView.context.imageLoader.enqueue(ImageRequest.Builder(imageView.context).apply {
                data(drawableId)
                target(imageView)
            }.build())
        }

        class MigrateViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            val imageView: ImageView = itemView.findViewById(R.id.imageView)
        }
    }
}
