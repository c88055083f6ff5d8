package club.miletor.android.filesystem

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.navArgs
import club.miletor.android.BaseFragment
import club.miletor.android.databinding.FragmentExplorerBinding
import unnamed.ExplorerViewClickHandler
import unnamed.LongClickActions

/**
 * The in-app browser: shows the page of [args] url with its title and load progress. Back steps
 * back through the page history, then leaves; a long press on back leaves at once; the browser
 * button opens the page outside the app.
 */
class ExplorerFragment : BaseFragment<FragmentExplorerBinding>() {
    @JvmField
    val args: NavArgsLazy<ExplorerFragmentArgs> = navArgs()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val back = ExplorerViewClickHandler(this, 0)
        val browser = ExplorerViewClickHandler(this, 1)
        binding.backButton.setOnClickListener { back.invoke(it) }
        binding.backButton.setOnLongClickListener(LongClickActions(this, 5))
        binding.browserButton.setOnClickListener { browser.invoke(it) }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        // Links open inside this view rather than in another app.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.progressBar.progress = newProgress
                binding.progressBar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                binding.title.text = title.orEmpty()
            }
        }
        binding.webView.loadUrl(args.value.url)
    }
}
