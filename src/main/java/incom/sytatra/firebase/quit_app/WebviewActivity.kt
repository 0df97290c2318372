/*
 * Shows one web page under a toolbar, taking the address from the "URL" intent extra. onCreate
 * sets up the toolbar, the WebView and a progress bar driven by load progress, then loads the URL.
 * onNewIntent loads a later URL into the same view, and the menu reloads the page or steps through
 * its history.
 */
package incom.sytatra.firebase.quit_app

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import `in`.sytatra.core_module.R
import `in`.sytatra.core_module.logMessage
import `in`.sytatra.core_module.databinding.LayoutWebviewActivityBinding
import kotlin.LazyThreadSafetyMode

class WebviewActivity : AppCompatActivity() {

    private var url : String = ""

    /**
     * Inflated on first access with no locking; setContentView in onCreate is that first access.
     */
    private val binding : LayoutWebviewActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        LayoutWebviewActivityBinding.inflate(layoutInflater)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * A missing extra becomes an empty string, which is still passed to loadUrl.
     */
    private fun loadFromIntent(intent : Intent){
        url = intent.getStringExtra("URL") ?: ""
        logMessage("GamezopActivity: url $url")
        binding.webView.loadUrl(url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        // Back Button on the toolbar
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // WebView Settings
        val webSettings = binding.webView.settings

        // Scripts and DOM storage are on, the page is fitted to the screen width, and pages from
        // file URLs get no access to other files or origins.
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.setAppCacheEnabled(true)
        webSettings.domStorageEnabled = true
        binding.webView.webViewClient = MyWebViewClient(this)

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)

                logMessage( "GamezopActivity: progress $newProgress" )
                // The bar shows only while a load is under way: progress 0 or 100 hides it, and 45
                // shows it at 45 percent.
                binding.progressBar.isVisible = newProgress in 1..99
                binding.progressBar.setProgressCompat(newProgress, true)
            }
        }

        // Loading comes last, after both clients are set, so the first page's navigation and
        // progress already go through them.
        loadFromIntent(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.webview_menu, menu)
        return true
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent that reaches this instance replaces the current page; a null intent is
        // ignored.
        intent?.let { loadFromIntent(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        return when(item.itemId){
            android.R.id.home -> {
                finish();
                true
            }
            R.id.action_refresh -> {
                binding.webView.reload();
                true
            }
            R.id.action_back -> {
                // Back and forward stay on this screen and do nothing when there is no history in
                // that direction.
                if(binding.webView.canGoBack()) binding.webView.goBack();
                true
            }
            R.id.action_fwd -> {
                if(binding.webView.canGoForward()) binding.webView.goForward();
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object
}
