/*
 * Imports a skin archive named by the intent's data path, writes the skin out, then posts a
 * notification that opens the editor and sends a local broadcast. With the "is_save_with_new_name"
 * extra, the archive goes into a temp directory, its resources are copied to a new directory and
 * the skin is rewritten under the new name. Without it, the archive goes straight into the local
 * skins directory and the skin is rewritten to its local path. As an IntentService, it handles
 * intents one at a time on a worker thread.
 */
package `in`.obbelio.customwidget.uzip

import android.app.IntentService
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import `in`.obbelio.customwidget.EditorActivity2
import `in`.obbelio.customwidget.LocalBroadcastHelper
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.SaveUzipWithDifferentNameDataModel
import `in`.obbelio.customwidget.uccw_model.UccwSkinInflator
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import org.apache.commons.io.FileUtils
import org.apache.commons.io.FilenameUtils
import java.io.File
import java.io.IOException

open class OpenUzipIntentService : IntentService("OpenUzipIntentService") {

    /**
     * Every call reuses notification id 0 and request code 1, so a new notification replaces the
     * previous one, and FLAG_UPDATE_CURRENT swaps in the latest extras.
     */
    fun showSkinNotification(
        uccwSkinInfo: UccwSkinInfo,
    ) {
        val notificationManager = this
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val channelId = "saved_skins"
        // Channels exist only from Android O; creating one that already exists is allowed, so this
        // runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    this.getString(R.string.skin_saved_placeholder),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
        val mBuilder = NotificationCompat.Builder(this, channelId)
        mBuilder.setContentText(
            this.getString(R.string.skin_saved_placeholder) + " - " + this.getString(
                R.string.tap_to_edit
            )
        )
        mBuilder.setContentTitle(uccwSkinInfo.skinName)

        mBuilder.setSmallIcon(R.drawable.ic_stat_onesignal_default)
        mBuilder.setWhen(0)
        mBuilder.setAutoCancel(true)

        val resultIntent = Intent(this, EditorActivity2::class.java)
        // The editor gets the skin through the "stskmt" extra.
        resultIntent.putExtra("stskmt", uccwSkinInfo)

        val stackBuilder: TaskStackBuilder = TaskStackBuilder.create(this)
        // Adds the editor's declared parent activities beneath it, so Back from the notification
        // returns through them.
        stackBuilder.addParentStack(ComponentName(this, EditorActivity2::class.java))
        stackBuilder.addNextIntent(resultIntent)
        val resultPendingIntent: PendingIntent? = stackBuilder.getPendingIntent(
            1,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        mBuilder.setContentIntent(resultPendingIntent)
        notificationManager.notify(0, mBuilder.build())

        LocalBroadcastHelper.sendLocalBroadcast(
            this,
            Intent("lbhuzupac")
        )
    }

    override fun onHandleIntent(intent: Intent?) {

        // A missing intent, data or path throws a NullPointerException here.
        val data: Uri = intent!!.data!!
        val path = data.path!!

        if (intent.getBooleanExtra("is_save_with_new_name", false)) {
            val newName = intent.getStringExtra("new_name")
            val tempUzipContentsDir: File =
                UccwFileUtils.getTempUnzipDir(this)

            Log.d("uccw3.0", "UzipOpenerActivity.unzipWithNewName tempUzipContentsDir: $tempUzipContentsDir")

            if (!tempUzipContentsDir.exists()) {
                // mkdir creates only the last directory level, and its result is not checked.
                tempUzipContentsDir.mkdir()
            }

            try {
                // Emptied so that files left from an earlier import do not mix with this archive;
                // a failure is only logged.
                FileUtils.cleanDirectory(tempUzipContentsDir)
            } catch (e: IOException) {
                Log.d("uccw3.0", "UzipOpenerActivity.unzipWithNewName Error cleaning temp dir...")
            }

            val builder = UzipOpener.Builder()
                .setSources(this, File(path), tempUzipContentsDir)

            val uzipOpener = builder.build()
            uzipOpener.unzip()
            Log.d("uccw3.0", "UzipOpenerActivity.unzipWithNewName Unzipping uzip contents completed...")
            //Unzipping uzip contents completed

            val dataModel = SaveUzipWithDifferentNameDataModel(
                tempUzipContentsDir,
                uzipOpener.uccwFile!!,
                newName!!
            )

            // newName, the opener's uccwFile and the temp directory must be non-null, and the data
            // model derives every path below from them.
            Log.d("uccw3.0", "UzipOpenerActivity.unzipWithNewName Saving uzip as - $newName")

            val skinFile = dataModel.skinFile
            val oldSkinDir = dataModel.outputFile
            val newSkinDir = dataModel.thumbDir

            Log.d("uccw3.0", "UzipOpenerActivity.unzipWithNewName: old skin dir: $oldSkinDir, new skin dir: $newSkinDir")

            try {
                // Copies the contents of the outputFile directory into thumbDir; on failure it
                // logs and goes on.
                FileUtils.copyDirectory(oldSkinDir, newSkinDir)
            } catch (e: IOException) {
                Log.d("uccw3.0", "UzipOpenerActivity.unzipWithNewName Error copying resources to new Dir...")
            }

            val oldSkinFile = dataModel.outputPath
            Log.d("uccw3.0", "UzipOpenerActivity.unzipWithNewName: old Skin file location in temp dir: $oldSkinFile")

            val tempSkinInfo = UccwSkinInfo.temp(oldSkinFile)
            // Throws if the skin cannot be inflated from the temp copy.
            val uccwSkin = UccwSkinInflator(this).inflateSkin(tempSkinInfo)!!

            // Set before writeToFile, so the written skin carries newSkinDir.
            uccwSkin.setSkinDirectory(newSkinDir.toString())

            uccwSkin.writeToFile(skinFile)

            try {
                // commons-io refuses to overwrite an existing destination, so an existing named
                // thumbnail is kept and the error is swallowed.
                FileUtils.moveFile(dataModel.thumbFile, dataModel.namedThumbFile)
            } catch (e: IOException) {
            }

            // Throws if no local skin info is found for the new name.
            val localSkinInfo = UccwSkinInfo.local("$newName.uccw")!!

            showSkinNotification(localSkinInfo)
        } else {
            val builder = UzipOpener.Builder()
                .setSources(this, File(path), UccwFileUtils.getLocalSkinsDir())

            val uzipOpener = builder.build()

            uzipOpener.unzip()

            val skinFile = uzipOpener.uccwFile!!.toString()
            // Path and extension are removed: "/skins/Clock.uccw" gives "Clock".
            val name = FilenameUtils.getBaseName(skinFile)
            val destFile = File(UccwFileUtils.getLocalSkinPath(name))

            val tempSkinInfo = UccwSkinInfo.temp(skinFile)
            // Re-inflates the unpacked skin and writes it to the local skin path for that name; a
            // failed inflation throws.
            UccwSkinInflator(this).inflateSkin(tempSkinInfo)!!
                .writeToFile(destFile)

            showSkinNotification(UccwSkinInfo.local("$name.uccw")!!)
        }
    }

}
