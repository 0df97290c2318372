/*
 * Shows a browsable directory listing under a fixed root, with a breadcrumb bar, and returns the
 * chosen file or directory to the hosting NewFileExplorerActivity as a file URI result. Settings
 * arrive in the arguments bundle and are read in onCreate. Listing is delegated to
 * FileExplorerChildViewModel, whose observableFileItems and loadingStatus LiveData refill the
 * shared items list and toggle the spinner. Each move between directories goes through navigateTo,
 * which updates currentDir, rebuilds the breadcrumbs and calls loadFiles. The directory being
 * browsed when a pick is made is kept in default SharedPreferences under the root path, so the
 * next instance with the same root resumes there.
 */
package `in`.sytatra.file_explorer_2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.sytatra.file_explorer_2.database.FileExplorerChildViewModel
import `in`.sytatra.file_explorer_2.new_explorer.NewFileExplorerActivity
import java.io.File

class FileExplorerFragment : Fragment(), BackPressListener,
    NewFileExplorerActivity.SetFilterDirsListener {
    /**
     * Position of this fragment, compared with the position passed to onBackPressed2; it stays -1
     * until onCreate reads it from the arguments.
     */
    private var index = -1
    private var rootDir: String? = null
    private var currentDir: File? = null
    private var fileExtensions: List<String> = ArrayList()
    /**
     * Listing mode from the arguments; 2 enables the select-directory button, and the value is
     * also passed on to the view model.
     */
    private var mode = 1
    private var filterByExtensions = false
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mRecyclerViewPath: RecyclerView
    private lateinit var mSelectDirBtn: Button
    private lateinit var progressBar: ProgressBar
    private lateinit var itemAdapter: ItemAdapter
    private lateinit var mPathAdapter: PathAdapter
    private var items = ArrayList<Item>()
    private lateinit var mPathItems: ArrayList<String>
    private lateinit var mPrefs: SharedPreferences

    /**
     * Returns true whenever currentDir differs from the root, even if there is no parent to move
     * to; at the root it returns false. For example, with root /sdcard and current /sdcard/a/b it
     * moves to /sdcard/a and returns true.
     */
    private fun navigateUp(): Boolean {
        if (currentDir != File(rootDir)) {
            currentDir?.parentFile?.let { navigateTo(it) }
            return true
        }
        return false
    }


    private lateinit var fragmentViewModel: FileExplorerChildViewModel
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is NewFileExplorerActivity) {
            val activity = context

            // Removing first keeps the listener list free of duplicates if the fragment is
            // attached again.
            activity.filterDirsListeners.remove(this)
            activity.filterDirsListeners.add(this)
        }

    }

    override fun onDetach() {
        if (context is NewFileExplorerActivity) {
            val activity = context as NewFileExplorerActivity
            activity.filterDirsListeners.remove(this)
        }
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        // getInt yields 0 when the key is missing; the !! throws only when there is no arguments
        // bundle at all.
        index = arguments?.getInt(ARG_INDEX)!!
        rootDir = arguments?.getString(ARG_ROOT_DIR)
        // The root path doubles as the preference key, and the root itself is the default, so a
        // first visit opens at the root.
        val path = mPrefs.getString(rootDir, rootDir)
        currentDir = File(path ?: rootDir)
        arguments?.getStringArrayList(ARG_EXTENSIONS)
            ?.let { fileExtensions = it }
        arguments?.let { mode = it.getInt(MODE) }
        arguments?.let { filterByExtensions = it.getBoolean(FILTER_DIRS_BY_EXTENSIONS) }

        fragmentViewModel =
            ViewModelProvider(this).get(
                FileExplorerChildViewModel::class.java
            )

        // These observers touch views and the adapter that are only assigned in onViewCreated;
        // LiveData delivers only once the fragment is started, which comes after onViewCreated.
        fragmentViewModel.observableFileItems.observe(
            this
        ) { itemList: List<Item>? ->
            Log.d("FileExplorerFragment", "observableFileItems: $itemList")
            // The list is cleared and refilled in place because this same instance was handed to
            // ItemAdapter.
            items.clear()
            items.addAll(itemList!!)
            itemAdapter.notifyDataSetChanged()
        }
        fragmentViewModel.loadingStatus.observe(
            this,
            { isLoading: Boolean ->
                if (isLoading) {
                    mRecyclerView.visibility = View.GONE
                    progressBar.visibility = View.VISIBLE
                } else {
                    progressBar.visibility = View.GONE
                    mRecyclerView.visibility = View.VISIBLE
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_file_explorer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(
            "File explorer",
            "Root dir: " + rootDir + ", Current dir: " + currentDir + ", File extensions: " + fileExtensions + ", Mode: " + mode
        )
        mRecyclerView = view.findViewById(R.id.recycler_view)
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        // Loading starts before the adapter and progress bar exist; results reach them later
        // through the observers set up in onCreate.
        loadFiles()
        val listener: ItemAdapter.Listener = object : ItemAdapter.Listener {
            override fun onFileClick(fileName: String) {
                // The parent entry is routed to navigateUp, so it does nothing at the root.
                if (fileName == "..") {
                    navigateUp()
                } else {
                    val file = File(currentDir, fileName)
                    if (file.isDirectory) {
                        navigateTo(file)
                    } else {
                        finishWithFile(file)
                    }
                }
            }
        }
        itemAdapter = ItemAdapter(items, listener)
        mRecyclerView.adapter = itemAdapter
        mRecyclerViewPath = view.findViewById(R.id.recycler_view_path)
        mRecyclerViewPath.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mPathItems = ArrayList()
        mPathAdapter = PathAdapter(mPathItems, object : PathAdapter.Listener {
            override fun onPathSelected(fullPath: String) {
                navigateTo(File(fullPath))
            }
        })
        // Both !! rely on onCreate having set the root and the current directory.
        mPathAdapter.updatePath(rootDir!!, currentDir!!.absolutePath)
        mRecyclerViewPath.adapter = mPathAdapter
        mSelectDirBtn = view.findViewById(R.id.selectDirBtn)
        // Directory selection mode shows the select button
        if (mode == 2) {
            mSelectDirBtn.visibility = View.VISIBLE
            val selectClickListener = View.OnClickListener {
                currentDir?.let { it -> finishWithFile(it) }
            }
            mSelectDirBtn.setOnClickListener(selectClickListener)
        }
        val close: ImageView = view.findViewById(R.id.homeBtn)
        // Finishes without setting a result, and only when hosted by NewFileExplorerActivity.
        val closeClickListener = View.OnClickListener {
            if (context is NewFileExplorerActivity) {
                requireActivity().finish()
            }
        }
        close.setOnClickListener(closeClickListener)
        progressBar = view.findViewById(R.id.progressBar)
    }

    private fun finishWithFile(file: File) {
        // Saves the directory being browsed, not the picked file, under the root key so the next
        // visit reopens here.
        mPrefs.edit().putString(rootDir, currentDir?.absolutePath).apply()
        val explorerActivity = activity as NewFileExplorerActivity
        val path = file.absolutePath
        val data = Intent()
        // The result carries a file URI for the chosen path together with RESULT_OK.
        data.data = Uri.fromFile(File(path))
        explorerActivity.setResult(Activity.RESULT_OK, data)
        explorerActivity.finish()
    }

    private fun navigateTo(dir: File) {
        // Anything that is not a directory is ignored, leaving the current view unchanged.
        if (dir.isDirectory) {
            currentDir = dir
            mPathAdapter.updatePath(rootDir!!, currentDir!!.absolutePath)
            // mPathItems is the list owned by mPathAdapter, so after updatePath its last index is
            // the deepest crumb.
            mRecyclerViewPath.smoothScrollToPosition(mPathItems.size - 1)
            loadFiles()
        }
    }

    private fun loadFiles() {
        currentDir?.let {
            fragmentViewModel.getFileInDir(
                it, fileExtensions, mode, filterByExtensions
            )
        }
    }

    override fun onBackPressed2(position: Int): Boolean {
        // Only the fragment whose index matches the position moves up; the others report the press
        // as unhandled.
        return if (position == index) {
            navigateUp()
        } else {
            false
        }
    }

    class PathViewHolder(view: View, listener: Listener) : RecyclerView.ViewHolder(view) {
        interface Listener {
            fun onPathClicked(index: Int)
        }

        val pathText: TextView = view as TextView

        init {
            view.setOnClickListener(ItemClickListener2(listener, this))
        }
    }

    class PathAdapter(
        private var paths: MutableList<String>,
        private val listener: Listener
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        interface Listener {
            fun onPathSelected(fullPath: String)
        }

        /**
         * Rebuilds crumbs as the root followed by each component below it. For example, root
         * /storage/emulated/0 and current /storage/emulated/0/Download/books give sub
         * /Download/books, which splits into an empty piece, Download and books; the empty piece
         * is skipped, leaving [root, Download, books].
         */
        fun updatePath(rootDir: String, currentDir: String) {
            Log.d("Html Reader", "path selected: $currentDir")
            paths.clear()
            paths.add(rootDir)
            // currentDir must start with rootDir, because substring keeps only what follows the
            // root's length.
            val sub = currentDir.substring(rootDir.length)
            if (sub.isNotEmpty()) {
                for (dir in sub.split(File.separator)) {
                    if (dir.isEmpty()) {
                        continue
                    }
                    paths.add(dir)
                }
            }
            notifyDataSetChanged()
        }

        /**
         * The layout id doubles as the view type, which onCreateViewHolder inflates directly.
         */
        override fun getItemViewType(position: Int): Int {
            return R.layout.item_path
        }

        override fun getItemCount(): Int {
            return paths.size
        }

        /**
         * Each crumb is shown with a " > " prefix.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as PathViewHolder).pathText.text = " > " + paths[position]
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return PathViewHolder(
                LayoutInflater.from(parent.context).inflate(viewType, parent, false),
                object : PathViewHolder.Listener {
                    // Rejoins crumbs 0 through index with the separator and navigates there. For
                    // example, index 1 over [/storage/emulated/0, Download, books] gives
                    // /storage/emulated/0/Download.
                    override fun onPathClicked(index: Int) {
                        val sb = StringBuilder()
                        var i = 0
                        val size = paths.size
                        while (i < size) {
                            sb.append(paths[i])
                            if (i == index) {
                                break
                            }
                            sb.append(File.separator)
                            i++
                        }
                        listener.onPathSelected(sb.toString())
                    }
                })
        }
    }

    /**
     * Called by the hosting activity when its filter setting changes; the current directory is
     * reloaded with the new value.
     */
    override fun onFilterDirsChanged(isFiltered: Boolean) {
        filterByExtensions = isFiltered
        loadFiles()
    }

    companion object {
        /**
         * Keys for the arguments bundle read in onCreate.
         */
        const val ARG_INDEX = "index"
        const val ARG_ROOT_DIR = "rootdr"
        const val ARG_EXTENSIONS = "flxtnsns"
        const val MODE = "flxplrrmd"
        const val FILTER_DIRS_BY_EXTENSIONS = "fltrdrsbyextnsns"
    }
}
