/*
 * On every resume, sends the user to NewBaseActivity and closes this screen while storage
 * permission is missing.
 */
package `in`.obbelio.customwidget.ui_new

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import `in`.obbelio.customwidget.permisssions.PermissionsManager
import `in`.obbelio.customwidget.ui_new.base_activity.NewBaseActivity

open class CheckStoragePermissionActivity : AppCompatActivity() {

    override fun onResume() {
        super.onResume()
        if(!PermissionsManager.hasStoragePermission(this)) {
            // Go to NewBaseActivity, which asks for the permission
            startActivity(Intent(this, NewBaseActivity::class.java))
            // Removes this screen from the back stack, so returning skips it.
            finish()
        }
    }

}
