/*
 * Browses the directory tree under a root path passed in the fragment arguments, letting the user
 * open folders and pick a file, or in folder-picking mode the current folder. Every directory
 * change goes through changeDirectory, which sets currentDir and calls loadFiles. loadFiles asks
 * the child view model to list the folder and rebuild the path segments, and the fragment observes
 * that model's LiveData to refresh a horizontal breadcrumb list and the file list. A pick saves
 * currentDir in default shared preferences under the root path and posts the file's URI to the
 * activity-scoped view model. Back presses climb toward the root, and only a second press within
 * two seconds at the root leaves the screen.
 */
package `in`.sytatra.file_explorer_2.new_explorer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import `in`.sytatra.file_explorer_2.FileItem
import `in`.sytatra.file_explorer_2.R
import `in`.sytatra.file_explorer_2.database.FileExplorerChildViewModel
import java.io.File

class FileExplorerChildFragment : Fragment() {
    /**
     * Activity-scoped, so it is shared with other fragments of the same activity; it receives the
     * selected URI, and changes to its pathSet trigger a reload here.
     */
    private val fileExplorerViewModel: FileExplorerViewModel by activityViewModels()
    /**
     * Fragment-scoped model that does the listing and exposes the loading flag, file items and
     * breadcrumb segments observed in onCreateView.
     */
    private val childViewModel: FileExplorerChildViewModel by viewModels()

    /**
     * Zero until the first back press at the root, so that first press always shows the toast
     * rather than leaving.
     */
    private var lastBackPressTime: Long = 0L

    /**
     * Switches the listing mode passed to getFileInDir from 1 to 2 and shows the select-folder
     * button.
     */
    private var pickDir = false
    private var fileExtensions: ArrayList<String> = ArrayList()
    private var filterDirsByExtensions = false
    /**
     * Both rootDirPath and currentDir are assigned only in onCreate from the arguments, so
     * arguments must be present before onCreateView reads them.
     */
    lateinit var rootDirPath: String
    lateinit var currentDir: File
    private lateinit var pathRecyclerView: RecyclerView
    private lateinit var pathAdapter: PathAdapter
    private lateinit var fileItemsAdapter: FileItemAdapter

    /**
     * File equality compares paths, so this stops exactly at the root: with root /r and current
     * /r/a it moves to /r and returns true, and the next call returns false. It also returns false
     * when there is no parent, which hands the back press to the double-press check.
     */
    fun navigateUp(): Boolean {
        if (currentDir != File(rootDirPath)) {
            val prevDir = currentDir.parentFile ?: return false
            changeDirectory(prevDir)
            return true
        }
        return false
    }

    /**
     * The listing and the breadcrumb are both rebuilt from currentDir, so every change to
     * currentDir must be followed by this call.
     */
    fun loadFiles() {
        childViewModel.getFileInDir(
            currentDir,
            fileExtensions,
            if (pickDir) 2 else 1,
            filterDirsByExtensions
        )
        childViewModel.setPath(rootDirPath, currentDir.absolutePath)
    }

    /**
     * Paths that are not existing directories are ignored, leaving currentDir and both lists
     * unchanged.
     */
    fun changeDirectory(file: File) {
        if (file.isDirectory) {
            currentDir = file
            loadFiles()
        }
    }

    fun selectFile(file: File) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // Remember the last visited directory for this root
        prefs.edit().putString(rootDirPath, currentDir.absolutePath).apply()
        // postValue rather than setValue, so the URI reaches observers of the shared model on the
        // main thread.
        fileExplorerViewModel.selectedFileUri.postValue(file.toUri().toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing ROOT_DIR becomes the empty string, which is then used as both the
            // preference key and the default folder.
            rootDirPath = it.getString("ROOT_DIR") ?: ""
            // Starts in the folder last saved for this root, or in the root itself when nothing is
            // saved.
            currentDir = File(
                PreferenceManager.getDefaultSharedPreferences(requireContext())
                    .getString(rootDirPath, rootDirPath)!!
            )
            fileExtensions = it.getStringArrayList("FILE_EXTENSIONS") ?: ArrayList()
            pickDir = it.getBoolean("PICK_DIR")
            filterDirsByExtensions = it.getBoolean("FILTER_DIRS_BY_EXTENSIONS")
        }

        // At the root directory, leave only when back is pressed twice within two seconds
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (!navigateUp()) {
                val currentTime = System.currentTimeMillis()
                // Example: a press at 10000 ms shows the toast and stores the time, a press at
                // 11500 ms (1500 < 2000) pops the back stack, and a press at 12500 ms instead
                // would show the toast again and restart the window.
                if (currentTime - lastBackPressTime < 2000) {
                    findNavController().popBackStack()
                } else {
                    Toast.makeText(requireContext(), R.string.double_click, Toast.LENGTH_SHORT).show()
                    lastBackPressTime = currentTime
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_file_explorer_child, container, false)
        root.findViewById<ImageView>(R.id.refresh_btn).apply {
            setOnClickListener {
                loadFiles()
            }
        }
        // In folder-picking mode the button picks currentDir itself rather than a listed entry.
        if (pickDir) {
            root.findViewById<Button>(R.id.select_folder_btn).apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    selectFile(currentDir)
                }
            }
        } else {
            root.findViewById<Button>(R.id.select_folder_btn).visibility = View.GONE
        }

        pathAdapter = PathAdapter(object : PathAdapter.Listener {
            override fun onPathSelected(dir: String) {
                changeDirectory(File(dir))
            }

            override fun onListChanged() {
                // Keeps the deepest segment in view after each new breadcrumb list is applied.
                pathRecyclerView.scrollToPosition(pathAdapter.itemCount - 1)
            }
        })
        // Fills the segment LiveData before the observers below are attached; loadFiles at the end
        // of this method sets it again.
        childViewModel.setPath(rootDirPath, currentDir.absolutePath)

        pathRecyclerView = root.findViewById<RecyclerView>(R.id.recycler_view_path).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = pathAdapter
        }

        fileItemsAdapter = FileItemAdapter(object : FileItemAdapter.Listener {
            override fun onFileSelected(fileName: String) {
                // A ".." entry navigates up, and any other name is resolved against currentDir, so
                // names must be relative to the listed folder.
                if (fileName == "..") {
                    navigateUp()
                } else {
                    val file = File(currentDir, fileName)
                    if (file.isDirectory) {
                        changeDirectory(file)
                    } else {
                        selectFile(file)
                    }
                }
            }
        })

        root.findViewById<RecyclerView>(R.id.fileitems_recyclerview).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = fileItemsAdapter
        }

        childViewModel.loadingStatus.observe(viewLifecycleOwner) {
            root.findViewById<ProgressBar>(R.id.progressbar).apply {
                // Shown only while loading.
                visibility = if (it) View.VISIBLE else View.GONE
            }
            root.findViewById<Button>(R.id.select_folder_btn).apply {
                // The folder can be picked only after loading completes.
                isEnabled = !it
            }
        }

        childViewModel.observableFileItems.observe(viewLifecycleOwner) {
            fileItemsAdapter.submitList(it)
        }

        childViewModel.pathSegments.observe(viewLifecycleOwner) {
            pathAdapter.submitList(it)
        }

        fileExplorerViewModel.pathSet.observe(viewLifecycleOwner) {
            // Reloads at most once per change and only when the map holds at least one value; an
            // empty map does nothing.
            for (path in it.values) {
                loadFiles()
                break
            }
        }

        // Initial listing; the observers above are already attached, so its results reach both
        // adapters.
        loadFiles()
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Breadcrumb adapter whose items are the path segments in order from the outermost folder to
     * the deepest.
     */
    class PathAdapter(private val listener: Listener) :
        ListAdapter<String, RecyclerView.ViewHolder>(PATH_DIFF_CALLBACK()) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.path_item, parent, false)
            return PathViewHolder(view, object : PathViewHolder.Listener {
                override fun onPathItemClicked(position: Int) {
                    // Join the path segments up to and including the clicked one
                    val builder = StringBuilder()
                    val pathSegments = this@PathAdapter.currentList
                    for (i in pathSegments.indices) {
                        builder.append(pathSegments[i])
                        if (i == position) {
                            break
                        }
                        builder.append(File.separator)
                    }
                    listener.onPathSelected(builder.toString())
                }
            })
        }

        /**
         * Called once a submitted list has been applied, so itemCount already reflects the new
         * segments when the scroll runs.
         */
        override fun onCurrentListChanged(
            previousList: MutableList<String>,
            currentList: MutableList<String>
        ) {
            listener.onListChanged()
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            val pathViewHolder = viewHolder as PathViewHolder
            pathViewHolder.pathView.text = " < " + currentList[position]
        }

        /**
         * Segments are compared as plain strings for both checks, so a changed segment is treated
         * as a removal plus an insertion.
         */
        class PATH_DIFF_CALLBACK : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem.equals(newItem)
            }

            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }

         }

        interface Listener {
            fun onPathSelected(dir: String)
            fun onListChanged()
        }
    }

    class PathViewHolder(
        itemView: View,
        val listener: Listener
    ) : RecyclerView.ViewHolder(itemView) {
        val pathView: TextView = itemView.findViewById(R.id.item_path)

        init {
            // adapterPosition is read at click time, so the position reflects the current list
            // even after items moved.
            itemView.setOnClickListener { listener.onPathItemClicked(adapterPosition) }
        }

        interface Listener {
            fun onPathItemClicked(position: Int)
        }

        companion object {
            const val DEFAULT_POSITION = 0
        }
    }

    class FileItemAdapter(private val listener: Listener) :
        ListAdapter<FileItem, RecyclerView.ViewHolder>(FILE_ITEM_DIFF_CALLBACK()) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.file_item, parent, false)
            return FileItemViewHolder(view, object : FileItemViewHolder.Listener {
                override fun onItemClicked(position: Int) {
                    // NO_POSITION occurs when the holder is being removed or its position is not
                    // yet known, and indexing currentList with it would throw.
                    if (position == RecyclerView.NO_POSITION) return
                    listener.onFileSelected(currentList[position].fileName)
                }

            })
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            val fileItemViewHolder = viewHolder as FileItemViewHolder
            val fileItem = currentList[position]
            fileItemViewHolder.nameView.text = fileItem.fileName
            // Picasso cancels an earlier request for the same ImageView, so a recycled holder does
            // not later show the previous item's images.
            Picasso.get()
                .load(fileItem.imgSrc)
                .into(fileItemViewHolder.thumbnailView, null)
            Picasso.get()
                .load(fileItem.favImg)
                .into(fileItemViewHolder.iconView, null)
        }

        /**
         * Items are matched by equals, and a matched pair counts as unchanged when the file names
         * agree.
         */
        class FILE_ITEM_DIFF_CALLBACK : DiffUtil.ItemCallback<FileItem>() {
            override fun areItemsTheSame(oldItem: FileItem, newItem: FileItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: FileItem, newItem: FileItem): Boolean {
                return oldItem.fileName == newItem.fileName
            }

        }

        interface Listener {
            fun onFileSelected(fileName: String)
        }
    }

    /**
     * The three child views are looked up once when the holder is created and reused on every
     * bind.
     */
    class FileItemViewHolder(itemView: View, val listener: Listener) :
        RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.item_name)
        val iconView: ImageView = itemView.findViewById(R.id.img_icon)
        val thumbnailView: ImageView = itemView.findViewById(R.id.img_thumbnail)

        init {
            itemView.setOnClickListener { listener.onItemClicked(adapterPosition) }
        }

        interface Listener {
            fun onItemClicked(position: Int)
        }

        companion object {
            const val DEFAULT_POSITION = 0
        }
    }
}
