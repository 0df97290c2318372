package `in`.obbelio.customwidget.new_ui

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import `in`.obbelio.customwidget.Main2Activity
import `in`.obbelio.customwidget.permisssions.PermissionsManager

class CheckStoragePermissionActivity : AppCompatActivity() {

    /**
     * Checked on every resume rather than once, so it runs again each time this activity comes
     * back.
     */
    override fun onResume() {
        super.onResume()
        if(!PermissionsManager.StoragePermission.isPermissionNeeded(this)) {
            // Go to Main2Activity
            startActivity(Intent(this, Main2Activity::class.java))
            // finish() takes this activity off the back stack, so Back does not return here.
            finish()
        }
    }

}
