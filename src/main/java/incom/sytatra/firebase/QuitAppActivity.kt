/*
 * Shows a quit confirmation screen, optionally with a medium-rectangle ad, and reports the choice
 * to its caller through the activity result. onCreate sets a default result first, reads ad and
 * text extras from the launching intent, and wires both buttons to QuitActivityClickListener,
 * which either replaces the result with RESULT_OK or just finishes.
 */
package incom.sytatra.firebase

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

import `in`.sytatra.core_module.databinding.ActivityQuitAppBinding

import kotlin.LazyThreadSafetyMode

open class QuitAppActivity : AppCompatActivity() {
    /**
     * Inflated on first access without locking, since only the main thread reads it.
     */
    val binding: ActivityQuitAppBinding by lazy(mode = LazyThreadSafetyMode.NONE) {
        ActivityQuitAppBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Default result 0, the same as RESULT_CANCELED, is returned on back press or the positive
        // button.
        setResult(
            RESULT_CODE,
            Intent()
        )
        // -1 means no ad; 1 picks the first unit, and any other value, such as 0, picks the
        // second.
        val adId = intent.getIntExtra("dvlprfrhsdd", -1)
        if (adId != -1) {
            val adView = AdView(this)
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
            adView.adUnitId =
                if (adId == 1) "ca-app-pub-0000000000000000/0000000001"
                else "ca-app-pub-0000000000000000/0000000002"
            binding.frameContainer.addView(adView)
            adView.loadAd(AdRequestFactory.defaultRequest)
        }
        val messageText = intent.getStringExtra("kyqtmssg")
        val negativeButtonText = intent.getStringExtra("kyqtmssgys")
        val positiveButtonText = intent.getStringExtra("kyqtmssgn")
        // Intent texts replace the layout's texts only when non-null and non-empty.
        if(!messageText.isNullOrEmpty())
            binding.messageText.text = messageText
        if(!negativeButtonText.isNullOrEmpty())
            binding.negativeButton.text = negativeButtonText
        if(!positiveButtonText.isNullOrEmpty())
            binding.positiveButton.text = positiveButtonText
        binding.negativeButton.setOnClickListener(
            QuitActivityClickListener(
                this,
                QuitActivityClickListener.NEGATIVE_BUTTON_ACTION
            )
        )
        binding.positiveButton.setOnClickListener(
            QuitActivityClickListener(
                this,
                QuitActivityClickListener.POSITIVE_BUTTON_ACTION
            )
        )
    }

    companion object {
        const val RESULT_CODE = 0
    }
}
