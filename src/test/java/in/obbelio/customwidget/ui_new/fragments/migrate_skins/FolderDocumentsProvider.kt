/*
 * Maps document URIs onto real files under the cache dir and back. file() turns the id in a URI
 * into a path and id() turns a path into an id; query, call and openFile all go through that pair.
 * Tests install the provider, hand treeUri or documentUri to the code under test, and read the
 * results straight from folder. Listing, creating with unique names, recursive deleting and
 * opening file descriptors are handled; inserts, updates and types are not.
 */
package `in`.obbelio.customwidget.ui_new.fragments.migrate_skins

import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import org.robolectric.Robolectric
import java.io.File

/**
 * The device's document storage as the system picker hands it out: one folder, [folder], whose
 * documents are named by their path below it ("root", "root/skin.uccw", ...). It answers the
 * queries and calls DocumentsContract and DocumentFile make (Robolectric's resolver cannot reach a
 * DocumentsProvider's queries).
 */
class FolderDocumentsProvider : ContentProvider() {

    companion object {
        const val AUTHORITY = "test.documents"

        /**
         * Registers the provider with Robolectric under AUTHORITY so resolver calls for it reach
         * this instance, which is returned so the test can read its folder.
         */
        fun install(): FolderDocumentsProvider = Robolectric.buildContentProvider(FolderDocumentsProvider::class.java)
            .create(ProviderInfo().apply { authority = AUTHORITY }).get()

        /** What the folder picker returns for the whole folder. */
        val treeUri: Uri get() = DocumentsContract.buildTreeDocumentUri(AUTHORITY, "root")

        fun documentUri(name: String): Uri = DocumentsContract.buildDocumentUri(AUTHORITY, "root/$name")
    }

    /**
     * Created on every access, so it exists before the first query.
     */
    val folder: File get() = File(context!!.cacheDir, "documents").apply { mkdirs() }

    /**
     * Takes the path segment after the last "document", the document id, and swaps its leading
     * "root" for "documents": "root/skin.uccw" becomes cacheDir/documents/skin.uccw. Using the
     * last occurrence resolves tree document URIs ("tree/root/document/id") the same way.
     */
    private fun file(uri: Uri) = uri.pathSegments.let { File(folder.parentFile, it[it.lastIndexOf("document") + 1].replaceFirst("root", "documents")) }

    /**
     * The inverse of file: a file at cacheDir/documents/a/b.zip gets the id "root/a/b.zip".
     */
    private fun id(file: File) = "root" + file.path.removePrefix(folder.path)

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor {
        // A URI ending in "children" lists the folder's entries sorted by name; any other URI is
        // one document. listFiles()!! fails if the target is not a directory.
        val files = if (uri.lastPathSegment == "children") file(uri).listFiles()!!.sortedBy { it.name } else listOf(file(uri))
        // Only the requested columns are filled; with no projection the cursor has just the
        // document id, and unknown columns get null.
        return MatrixCursor(projection ?: arrayOf(Document.COLUMN_DOCUMENT_ID)).apply {
            for (f in files) addRow(columnNames.map {
                when (it) {
                    Document.COLUMN_DOCUMENT_ID -> id(f)
                    Document.COLUMN_DISPLAY_NAME -> f.name
                    Document.COLUMN_MIME_TYPE -> if (f.isDirectory) Document.MIME_TYPE_DIR else "application/octet-stream"
                    Document.COLUMN_LAST_MODIFIED -> f.lastModified()
                    // Every document claims delete, write and create-in-directory support, so
                    // DocumentFile allows all three anywhere.
                    Document.COLUMN_FLAGS -> Document.FLAG_SUPPORTS_DELETE or Document.FLAG_SUPPORTS_WRITE or Document.FLAG_DIR_SUPPORTS_CREATE
                    else -> null
                }
            }.toTypedArray())
        }
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        // The target URI always comes in the extras; a call without it fails on !!.
        @Suppress("DEPRECATION") val uri = extras!!.getParcelable<Uri>(DocumentsContract.EXTRA_URI)!!
        // A delete falls through to the create check below and so also returns null.
        if (method == "android:deleteDocument") file(uri).deleteRecursively()
        if (method != "android:createDocument") return null
        val mime = extras.getString(Document.COLUMN_MIME_TYPE)
        val name = extras.getString(Document.COLUMN_DISPLAY_NAME)!!
        // A zip MIME type adds ".zip" to the given name; any other type keeps the name as given.
        val extension = if (mime == "application/zip") ".zip" else ""
        var f = File(file(uri), name + extension)
        var n = 1
        // On a clash a counter goes before the extension: with "UccwSkinsBackup.zip" present the
        // next zip becomes "UccwSkinsBackup (1).zip", then "(2)", and so on.
        while (f.exists()) f = File(file(uri), "$name (${n++})$extension")
        if (mime == Document.MIME_TYPE_DIR) f.mkdirs() else f.createNewFile()
        // The new id is wrapped in a tree document URI built from the parent's URI, so callers
        // keep working under the same tree.
        return Bundle().apply { putParcelable(DocumentsContract.EXTRA_URI, DocumentsContract.buildDocumentUriUsingTree(uri, id(f))) }
    }

    /**
     * Mode strings such as "r", "w" or "rw" are parsed into descriptor flags, and the mapped file
     * is opened directly.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode))

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
