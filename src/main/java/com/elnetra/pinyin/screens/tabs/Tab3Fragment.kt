/*
 * Shows a configurable tab with a growth list and an optional web page, both driven by
 * GG.config?.tab3. onViewCreated sets the nav title and, unless the page is configured hidden,
 * sets up and loads the WebView. onResume then fills the RecyclerView through GrowthListBuilder,
 * whose callback gives a title for the header and the rows. The adapter is made once and kept on
 * the fragment, so later resumes and footer taps only swap its data.
 */
package com.elnetra.pinyin.screens.tabs

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elnetra.pinyin.R
import com.elnetra.pinyin.ac.subac.GrowAdapter
import com.elnetra.pinyin.ac.subac.GrowthListBuilder
import com.elnetra.pinyin.activity.web.WebJsBridge
import com.elnetra.pinyin.databinding.FragmentTab3Binding
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.dpToPx
import com.elnetra.pinyin.kotlinext.spToPx
import kotlin.jvm.internal.Ref.BooleanRef

class Tab3Fragment : Fragment() {
    private lateinit var bind: FragmentTab3Binding
    /**
     * Kept on the fragment rather than the view, so it outlives view recreation; it stays null
     * until the first list callback in onResume.
     */
    private var adapter: GrowAdapter? = null
    /**
     * Created on first use, once per fragment instance, so the fragment must be attached to an
     * activity by then. Its text is set to the title from each list callback.
     */
    private val headerView: TextView by lazy {
        val textView = TextView(requireActivity())
        val lp = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            dpToPx(54f).toInt()
        )
        lp.setMargins(0, dpToPx(8f).toInt(), 0, 0)
        textView.layoutParams = lp
        textView.gravity = Gravity.CENTER
        textView.textSize = spToPx(6f)
        textView.setTextColor(Color.BLACK)
        textView
    }
    private val footerView: TextView by lazy {
        val textView = TextView(requireActivity())
        // The footer's current text also serves as the toggle state that its click listener reads.
        textView.text = getString(R.string.zidianhaohou)
        val lp = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            dpToPx(54f).toInt()
        )
        textView.layoutParams = lp
        textView.gravity = Gravity.CENTER
        textView.setTextColor(Color.BLACK)
        textView
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Replaced each time the view is created; reading bind before this throws, because it is
        // lateinit.
        bind = FragmentTab3Binding.inflate(inflater, container, false)
        return bind.root
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        // isVisible is false while the fragment is hidden or has no attached view, so no list is
        // built then.
        if (isVisible) {
            // Only the exact value "hide" removes the list; a missing config or any other value
            // shows it.
            if (GG.config?.tab3?.show_cj == "hide") {
                bind.recyclerView.visibility = View.GONE;
            } else {
                bind.recyclerView.visibility = View.VISIBLE;
                val hostActivity = requireActivity();
                GrowthListBuilder.buildGrowthList(hostActivity, false,) { title, list ->
                    if (adapter == null) {
                        adapter = GrowAdapter(ArrayList(list))
                        bind.recyclerView.adapter = adapter
                        adapter?.addHeaderView(headerView)
                        adapter?.addFooterView(footerView)
                        footerView.setOnClickListener {
                            // Each tap flips the mode. With the default label it rebuilds with
                            // true and switches the label; otherwise it rebuilds with false and
                            // restores the default. The new label is the last expression of each
                            // branch, not something the rebuild callback sets.
                            footerView.text =
                                if (footerView.text == getString(R.string.zidianhaohou)) run {
                                    GrowthListBuilder.buildGrowthList(
                                        requireActivity(),
                                        true,
                                    ) { _, list ->
                                        adapter?.setList(list)
                                        adapter?.notifyDataSetChanged()
                                    }
                                    getString(R.string.shengzhangbuzhou)
                                } else {
                                    GrowthListBuilder.buildGrowthList(
                                        requireActivity(),
                                        false,
                                    ) { _, list ->
                                        adapter?.setList(list)
                                        adapter?.notifyDataSetChanged()
                                    }
                                    getString(R.string.zidianhaohou)
                                }
                        }
                    } else {
                        adapter?.setList(list)
                        adapter?.notifyDataSetChanged()
                    }
                    headerView.text = title
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated view takes the adapter the fragment kept, which onResume goes on updating.
        bind.recyclerView.adapter = adapter
        // A null or blank nav_name falls back to R.string.shangdian; for example "  " shows the
        // fallback, and "Shop" is shown as given.
        bind.navBar.title = GG.config?.tab3?.nav_name.run {
            if (this.isNullOrBlank()) getString(R.string.shangdian) else GG.config?.tab3?.nav_name
        }
        // 根据配置文件来控制显示隐藏
        if (GG.config?.tab3?.show_web == getString(R.string.yincang)) {
            bind.webView.visibility = View.GONE;
        } else {
            bind.webView.visibility = View.VISIBLE;
            bind.webView.settings.javaScriptEnabled = true
            bind.webView.settings.domStorageEnabled = true
            bind.webView.settings.allowFileAccess = true
            // The SafeBrowsing call is made only on API 26 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                androidx.core.app.SafeBrowsing.disable(bind.webView.settings)
            }
            bind.webView.settings.loadWithOverviewMode = true;
            bind.webView.settings.useWideViewPort = true;
            // File access stays on, but pages loaded from file URLs cannot reach other file URLs
            // or content from other origins.
            bind.webView.settings.allowFileAccessFromFileURLs = false;
            bind.webView.settings.allowUniversalAccessFromFileURLs = false;
            // Page scripts can call WebJsBridge under the name held in R.string.jsapi.
            bind.webView.addJavascriptInterface(
                WebJsBridge(requireActivity()),
                getString(R.string.jsapi)
            )
            // With no usable web_url, the WebView stays visible but loads nothing and keeps its
            // default clients.
            if (GG.config?.tab3?.web_url.run { !isNullOrBlank() }) {
                bind.webView.loadUrl(GG.config?.tab3?.web_url)
                bind.webView.webChromeClient = TabsWebChromeClient();
                // A new flag holder is made on each setup and handed to
                // ErrorTrackingWebViewClient; only that client keeps a reference to it.
                val isError = BooleanRef();
                bind.webView.webViewClient = ErrorTrackingWebViewClient(isError);
            }
        }
    }

    /**
     * Adds nothing beyond Fragment's own stop handling.
     */
    override fun onStop() {
        super.onStop()
    }
}
