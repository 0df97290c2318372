/*
 * Acts as a pass-through entry point: it forwards the data URI string of its launching intent to
 * Main2Activity with filter code 1, then finishes so it shows no screen of its own.
 */
package `in`.obbelio.customwidget.new_ui.fragments.unpack_uzip

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import `in`.obbelio.customwidget.Main2Activity

class UnpackUzipActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Intent(this, Main2Activity::class.java).run {
            putExtra("INTENT_FILTER", 1)
            putExtra("INTENT_FILTER_DATA", intent.dataString)
            startActivity(this)
        }
        finish()
    }
}
