/*
 * Browses the directory tree under a root path given in the fragment arguments, showing a
 * horizontal breadcrumb of path segments above a vertical list of file items. Every move between
 * directories goes through changeDirectory, which sets currentDir and calls refreshFileList; that
 * asks the fragment-scoped view model to load the entries and path segments, and LiveData
 * observers tied to the view lifecycle bring the results back. Tapping an item goes up for "..",
 * opens a directory, or selects a file. Selecting a file saves the current directory in default
 * shared preferences and posts the file's URI to a view model shared with the parent fragment. The
 * back button walks up toward the root, and at the root a second press within two seconds is
 * needed to leave.
 */
package `in`.sytatra.file_explorer_2.new_explorer2

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.addCallback
import androidx.fragment.app.Fragment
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

class FileExplorerChildFragment2 : Fragment() {

    /**
     * Scoped to the parent fragment, so this instance is shared with the parent. selectFile posts
     * the chosen file URI into it, and its filterDirs is observed in onCreateView.
     */
    private val fileExplorerViewModel: FileExplorerViewModel2 by viewModels(
        ownerProducer = {
            requireParentFragment()
        }
    )
    /**
     * Scoped to this fragment. It holds the loading status, the file items and the path segments
     * observed in onCreateView.
     */
    private val childViewModel: FileExplorerChildViewModel by viewModels()
    internal lateinit var fileItemsAdapter: FileItemAdapter
    internal lateinit var pathAdapter: PathAdapter
    private lateinit var pathRecyclerView: RecyclerView

    /**
     * onCreate sets rootDirPath and currentDir only when arguments are present, so the fragment
     * must be created with arguments before onCreateView reads them.
     */
    lateinit var rootDirPath: String
    lateinit var currentDir: File
    var fileExtensions: ArrayList<String> = ArrayList()
    var filterDirsByExtensions: Boolean = false
    var pickDir: Boolean = false

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            rootDirPath = it.getString("ROOT_DIR") ?: ""
            val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
            // Resumes in the directory that selectFile last saved under the root path as key, or
            // in the root itself if nothing was saved. For example, with root "/sdcard/Docs" and a
            // saved "/sdcard/Docs/Work", browsing starts in Work.
            currentDir =
                File(sharedPrefs.getString(rootDirPath, rootDirPath))
            fileExtensions = it.getStringArrayList("FILE_EXTENSIONS") ?: arrayListOf()
            pickDir = it.getBoolean("PICK_DIR")
            filterDirsByExtensions = it.getBoolean("FILTER_DIRS_BY_EXTENSIONS")
        }
        // Bound to this fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed. It is registered enabled.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(
                this,
                true
            ) {
                // At the root, leave only on a second back press within two seconds
                if (!navigateUp()) {
                    // Example: a press at 10000 ms shows the toast and stores 10000. A press at
                    // 11500 is 1500 ms later, under 2000, so it leaves. A press at 12500 would
                    // show the toast again and store 12500.
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - lastBackPressTime < 2000) {
                        findNavController().navigateUp()
                    } else {
                        Toast.makeText(
                            requireContext(),
                            R.string.press_back_again_to_exit,
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        lastBackPressTime = currentTime
                    }
                }
            }
    }

    /**
     * Starts at 0, so the first back press at the root always shows the toast and never leaves at
     * once.
     */
    var lastBackPressTime: Long = 0

    class PathViewHolder constructor(view: View, val listener: Listener) :
        RecyclerView.ViewHolder(view) {

        val segmentView: TextView
        interface Listener {
            fun onItemClicked(position: Int)
        }

        init {
            segmentView = view.findViewById(R.id.segment_text_view)
            // bindingAdapterPosition can be RecyclerView.NO_POSITION. In PathAdapter that value
            // never equals a loop index, so the full path is built.
            view.setOnClickListener { listener.onItemClicked(bindingAdapterPosition) }
        }
    }

    internal class PathAdapter constructor(val listener: Listener) :
        ListAdapter<String, RecyclerView.ViewHolder>(
            PATH_DIFF_CALLBACK()
        ) {

        override fun onCurrentListChanged(previousList: MutableList<String>, currentList: MutableList<String>) {
            // Runs after every submitted list, so the deepest segment stays in view when the path
            // changes.
            listener.scrollToEnd()
        }

        override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(group.context)
            val view = inflater.inflate(R.layout.folder_item, group, false)
            return PathViewHolder(view, object : PathViewHolder.Listener {
                override fun onItemClicked(position: Int) {
                    // Join the segments up to and including the clicked one
                    val path = StringBuilder()
                    // Example: with segments ["a", "b", "c"] and position 1, the loop appends "a",
                    // then a separator, then "b", and stops, giving "a/b". Segments are joined as
                    // they stand, so whether the result is absolute depends on the segments
                    // supplied.
                    val count = itemCount
                    for (i in 0 until count) {
                        path.append(getItem(i))
                        if (i == position) {
                            break
                        }
                        path.append(File.separator)
                    }
                    listener.onPathSelected(path.toString())
                }
            })
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val pathViewHolder = holder as PathViewHolder
            // Each segment is shown with " < " in front of it.
            pathViewHolder.segmentView.text = StringBuilder(" < ").append(getItem(position)).toString()
        }

        internal interface Listener {
            fun onPathSelected(path: String)
            fun scrollToEnd()
        }

        private class PATH_DIFF_CALLBACK : DiffUtil.ItemCallback<String>() {

            /**
             * Segments are compared by value, so two equal strings count as the same item.
             */
            override fun areItemsTheSame(oldSegment: String, newSegment: String): Boolean {
                return oldSegment == newSegment
            }

            override fun areContentsTheSame(oldSegment: String, newSegment: String): Boolean {
                return oldSegment == newSegment
            }
        }

    }

    internal class FileItemAdapter constructor(val listener: Listener) :
        ListAdapter<FileItem, RecyclerView.ViewHolder>(
            FILE_ITEM_DIFF_CALLBACK()
        ) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.file_browser_item, parent, false)
            return FileItemViewHolder(view, object : FileItemViewHolder.Listener {
                override fun onItemClicked(position: Int) {
                    // Clicks that arrive while the holder is not bound to a position are ignored.
                    if (position == RecyclerView.NO_POSITION) return
                    listener.onFileClick(getItem(position).fileName)
                }
            })
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val fileItemViewHolder = holder as FileItemViewHolder
            val fileItem = getItem(position)
            fileItemViewHolder.fileNameView.text = fileItem.fileName
            // favImg goes into the thumbnail view and imgSrc into the icon view.
            Picasso.get().load(fileItem.favImg).into(fileItemViewHolder.thumbnailView);
            Picasso.get().load(fileItem.imgSrc).into(fileItemViewHolder.fileIconView)

        }

        internal interface Listener {
            fun onFileClick(fileName: String)
        }

        private class FILE_ITEM_DIFF_CALLBACK : DiffUtil.ItemCallback<FileItem>() {

            override fun areItemsTheSame(oldFileItem: FileItem, newFileItem: FileItem): Boolean {
                // Identity uses FileItem's equals, while content equality checks only fileName.
                return oldFileItem == newFileItem
            }

            override fun areContentsTheSame(
                oldFileItem: FileItem,
                newFileItem: FileItem
            ): Boolean {
                return oldFileItem.fileName == newFileItem.fileName
            }
        }
    }

    class FileItemViewHolder constructor(view: View, val listener: Listener) :
        RecyclerView.ViewHolder(view) {

        val fileNameView: TextView
        val fileIconView: ImageView
        val thumbnailView: ImageView

        interface Listener {
            fun onItemClicked(position: Int)
        }

        init {
            fileNameView = view.findViewById(R.id.file_name_text_view)
            fileIconView = view.findViewById(R.id.file_icon_image_view)
            thumbnailView = view.findViewById(R.id.thumbnail)
            view.setOnClickListener { listener.onItemClicked(bindingAdapterPosition) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.file_browser_fragment, container, false)
        view.findViewById<ImageView>(R.id.show_home_button).setOnClickListener(
            FileExplorerClickListener(
                this,
                0
            )
        )

        // The select-this-folder button is shown and wired only in directory-picking mode, and
        // hidden otherwise.
        if (pickDir) {
            view.findViewById<Button>(R.id.select_this_folder_button).setVisibility(View.VISIBLE)
            view.findViewById<Button>(R.id.select_this_folder_button)
                .setOnClickListener(FileExplorerClickListener(this, 1))
        } else {
            view.findViewById<Button>(R.id.select_this_folder_button).setVisibility(View.GONE)
        }

        pathAdapter = PathAdapter(object : PathAdapter.Listener {
            override fun scrollToEnd() {
                // pathRecyclerView is assigned further down. This callback runs only after the
                // adapter gets a list, which arrives through the pathSegments observer registered
                // later in this method.
                pathRecyclerView.scrollToPosition(pathAdapter.itemCount - 1)
            }

            override fun onPathSelected(path: String) {
                val file = File(path)
                changeDirectory(file)
            }
        })
        childViewModel.setPath(rootDirPath, currentDir.absolutePath)
        pathRecyclerView = view.findViewById<RecyclerView>(R.id.recycler_view_path)
        pathRecyclerView.setLayoutManager(
            LinearLayoutManager(
                requireContext(),
                RecyclerView.HORIZONTAL,
                false
            )
        )
        pathRecyclerView.setAdapter(pathAdapter)

        fileItemsAdapter = FileItemAdapter(object : FileItemAdapter.Listener {
            override fun onFileClick(fileName: String) {
                // The ".." entry goes up one level instead of opening a file.
                if (fileName == "..") {
                    navigateUp()
                } else {
                    // The name is resolved against currentDir. Anything that is not a directory,
                    // including a path that does not exist, is passed to selectFile.
                    val file = File(currentDir, fileName)
                    if (file.isDirectory) {
                        changeDirectory(file)
                    } else {
                        selectFile(file)
                    }
                }
            }
        })
        view.findViewById<RecyclerView>(R.id.recycler_view_files)
            .layoutManager = LinearLayoutManager(requireContext())
        view.findViewById<RecyclerView>(R.id.recycler_view_files)
            .setAdapter(fileItemsAdapter)

        // Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed
        // and is registered again by the next onCreateView.
        childViewModel.loadingStatus
            .observe(
                viewLifecycleOwner,
                FileExplorerObserver(this, 0)
            )

        childViewModel.observableFileItems.observe(
            viewLifecycleOwner, FileExplorerObserver(this, 1)
        )
        childViewModel.pathSegments
            .observe(
                viewLifecycleOwner,
                FileExplorerObserver(this, 2)
            )
        fileExplorerViewModel.filterDirs.observe(
            viewLifecycleOwner,
            FileExplorerObserver(this, 3)
        )
        // Loads the starting directory. The observers above are already attached, so they receive
        // the results.
        refreshFileList()
        return view
    }

    /**
     * Returns false at the root or when there is no parent, which lets the back callback fall
     * through to the double-press exit. For example, with root "/sdcard" and current
     * "/sdcard/Docs", it moves to "/sdcard" and returns true, and the next call returns false. It
     * returns true whenever a parent exists, even if changeDirectory ignores that parent.
     */
    fun navigateUp(): Boolean {
        if (currentDir != File(rootDirPath)) {
            currentDir.parentFile?.let {
                changeDirectory(it)
                return true
            }
        }
        return false
    }

    /**
     * Mode 2 is passed when picking a directory and 1 otherwise, together with the extension list
     * and whether directories are filtered by extension. The path segments are then recomputed for
     * the breadcrumb.
     */
    fun refreshFileList() {
        // Content filter mode: 2 when picking a directory, otherwise 1
        childViewModel.getFileInDir(
            currentDir,
            fileExtensions,
            if (pickDir) 2
            else 1,
            filterDirsByExtensions
        )
        childViewModel.setPath(rootDirPath, currentDir.absolutePath)
    }

    fun changeDirectory(directory: File) {
        // Anything that is not an existing directory is ignored, leaving currentDir and the lists
        // unchanged.
        if (directory.isDirectory) {
            currentDir = directory
            refreshFileList()
        }
    }

    fun selectFile(file: File) {
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // Saves the directory, not the file, under the root path key, so the next onCreate with
        // the same root reopens here.
        sharedPrefs.edit().putString(rootDirPath, currentDir.absolutePath).apply()
        // postValue hands the value to the main thread later, so observers of selectedPath see it
        // asynchronously.
        fileExplorerViewModel.selectedPath.postValue(Uri.fromFile(file).toString())

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
