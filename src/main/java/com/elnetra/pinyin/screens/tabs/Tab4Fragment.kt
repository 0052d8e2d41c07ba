/*
 * Drives a profile tab. On each resume it redraws the login block and the VIP entry from stored
 * preferences and GG's config. It also recounts three error books, read from private files, into
 * badges, and may switch tabs or open VActivity once, based on flags. onCreateView creates the
 * binding that every other method writes into. onViewCreated wires the header and book buttons and
 * fills two item lists, each shown through its own MyListAdapter.
 */
package com.elnetra.pinyin.screens.tabs

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.search.DismissOrSettingsClickListener
import com.google.android.material.search.SztpyErrBookClickListener
import com.elnetra.pinyin.R
import com.elnetra.pinyin.activity.web.WebMainActivity
import com.elnetra.pinyin.databinding.FragmentTab4Binding
import com.elnetra.pinyin.kotlinext.AppGlobals
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.getPrefs
import com.elnetra.pinyin.ktl.net.NetworkConfig
import com.elnetra.pinyin.screens.SwitchClickListener
import com.elnetra.pinyin.screens.ActionClickListener
import com.elnetra.pinyin.ac.dialog.ShareDialog
import com.elnetra.pinyin.ac.pysz.ClickListener
import com.elnetra.pinyin.ac.subac.LoginActivity
import com.elnetra.pinyin.ac.subac.SubActivity
import com.elnetra.pinyin.ac.subac.VActivity
import com.elnetra.pinyin.util.checkVip
import app.bean.AnswerBean
import app.bean.ErrBookCounts
import app.bean.PyscyBean
import app.clicks.ViewClickDispatcher
import reflect.TypeHelper

class Tab4Fragment : Fragment() {
    
    /**
     * Set in onCreateView; because the property is lateinit, reading it before then throws.
     */
    lateinit var binding: FragmentTab4Binding
    /**
     * Rows for binding.recyclerView, shown in the order onViewCreated adds them.
     */
    val mainItems: ArrayList<ListItemMyList> = ArrayList()
    /**
     * Rows for binding.secondaryRecyclerView; the report row joins them only for one platform
     * value.
     */
    val secondaryItems: ArrayList<ListItemMyList> = ArrayList()

    /**
     * One-shot flag read in onResume: when true, the next resume clears it and may open VActivity.
     */
    var pendingVipCheck = false

    override fun onCreateView(
       inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTab4Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a login or VIP change made in another screen shows on return.
        updateLoginViews()
        updateVipEntry()

        // 刷新错题簿
        val builder = StringBuilder()
        val ctx = requireContext()

        // Any failure, such as a missing file, bad JSON or a non-list result, yields 0 instead of
        // aborting the resume.
        val pyszCount = try {
            // The fold puts a newline before every line, so the text starts with whitespace, which
            // the Gson parser skips.
            ctx.openFileInput("PYSZ_error_book").bufferedReader()
                .use { r -> r.lineSequence().fold("") { s, line -> "$s\n$line" } }
                .also { builder.append(it) }
            // Only the list length is used, so the element type matters just for the parse to
            // succeed; a blank file counts as an empty list.
            val listType = TypeHelper.parameterized(List::class.java, AnswerBean::class.java).type
            (if (builder.isBlank()) ArrayList<Any>() else GG.gson.fromJson<Any>(builder.toString(), listType) as List<*>).size
        } catch (e: Exception) { 0 }
        // Without this reset the next file's text would follow this one's, the combined string
        // would fail to parse, and that count would become 0.
        builder.setLength(0)

        val pyscyCount = try {
            ctx.openFileInput("PYSCY_error_book").bufferedReader()
                .use { r -> r.lineSequence().fold("") { s, line -> "$s\n$line" } }
                .also { builder.append(it) }
            // Same read as above, but parsed as a list of PyscyBean.
            val listType = TypeHelper.parameterized(List::class.java, PyscyBean::class.java).type
            (if (builder.isBlank()) ArrayList<Any>() else GG.gson.fromJson<Any>(builder.toString(), listType) as List<*>).size
        } catch (e: Exception) { 0 }
        builder.setLength(0)

        val sztpyCount = try {
            ctx.openFileInput("SZTPY_error_book").bufferedReader()
                .use { r -> r.lineSequence().fold("") { s, line -> "$s\n$line" } }
                .also { builder.append(it) }
            // This last read needs no reset afterwards because the builder is not used again.
            val listType = TypeHelper.parameterized(List::class.java, AnswerBean::class.java).type
            (if (builder.isBlank()) ArrayList<Any>() else GG.gson.fromJson<Any>(builder.toString(), listType) as List<*>).size
        } catch (e: Exception) { 0 }

        val counts = ErrBookCounts(pyszCount, pyscyCount, sztpyCount)
        // A zero count hides its badge: a file holding a three-element array shows "3", while a
        // missing or empty file hides the badge.
        binding.pyszCountText.visibility = if (counts.pyszCount == 0) android.view.View.GONE else android.view.View.VISIBLE
        binding.pyscyCountText.visibility = if (counts.pyscyCount == 0) android.view.View.GONE else android.view.View.VISIBLE
        binding.sztpyCountText.visibility = if (counts.sztpyCount == 0) android.view.View.GONE else android.view.View.VISIBLE
        binding.pyszCountText.text = counts.pyszCount.toString()
        binding.pyscyCountText.text = counts.pyscyCount.toString()
        binding.sztpyCountText.text = counts.sztpyCount.toString()

        // The flag is cleared after use, so only the first resume after it is set jumps to tab
        // index 1; a different host activity skips the jump but still clears the flag.
        if(AppGlobals.downloading) {
            if(requireActivity() is TabsActivity) {
                (requireActivity() as TabsActivity).showTab(1)
            }
            AppGlobals.downloading = false
        }

        if (pendingVipCheck) {
            // Cleared before the check, so the flag is spent even when no phone value is stored
            // and VActivity stays closed.
            pendingVipCheck = false
            val phone = getPrefs().getString(getString(R.string.pref_cn), "")
            if (!phone.isNullOrEmpty()) {
                startActivity(Intent(requireContext(), VActivity::class.java))
            }
        }
    }

    fun updateLoginViews() {
        // The login area only shows when the config's vip.show is true; a null config or flag
        // hides the user block.
        if (GG.config?.vip?.show == true) {
            val phone = getPrefs().getString(getString(R.string.pref_cn), "")
            val avatarUrl = getPrefs().getString(getString(R.string.pref_avatar), "")

            // Both stored values must be non-empty for the user block; if either is missing, the
            // login button shows instead.
            if (phone.isNullOrEmpty() || avatarUrl.isNullOrEmpty()) {
                binding.loginButton.visibility = android.view.View.VISIBLE
                binding.userGroup.visibility = android.view.View.GONE
                // The callback is stored in AppGlobals.onSuccess before LoginActivity starts; when
                // it runs, it refreshes both areas if checkVip succeeds, and only the login views
                // otherwise.
                binding.loginButton.setOnClickListener {
                    // 登录返回后刷新登录信息和会员入口
                    AppGlobals.onSuccess = {
                        checkVip(requireActivity()) { success ->
                            if (success) {
                                updateLoginViews()
                                updateVipEntry()
                            } else {
                                updateLoginViews()
                            }
                        }
                    }
                    startActivity(Intent(requireContext(), LoginActivity::class.java))
                }
                // Returning here skips the final line, which would otherwise hide the login button
                // just made visible.
                return
            } else {
                binding.userGroup.visibility = android.view.View.VISIBLE
                binding.nameText.text = getPrefs().getString(getString(R.string.pref_name), "")
                // avatarUrl is already known to be non-empty on this branch.
                if (!avatarUrl.isNullOrEmpty()) {
                    // Glide.with(this) ties the load to this fragment's lifecycle; circleCrop
                    // shows the avatar as a circle.
                    Glide.with(this).load(avatarUrl).circleCrop().into(binding.avatarImage)
                }
                // The label follows GG.vip at each call and is emptied when hidden.
                if (GG.vip) {
                    binding.vipLabel.visibility = android.view.View.VISIBLE
                    binding.vipLabel.text = "VIP用户"
                } else {
                    binding.vipLabel.visibility = android.view.View.GONE
                    binding.vipLabel.text = ""
                }
            }
        } else {
            binding.userGroup.visibility = android.view.View.GONE
        }
        // Reached by the logged-in path and the vip-hidden path, so the login button is left
        // visible only by the early return.
        binding.loginButton.visibility = android.view.View.GONE
    }

    fun updateVipEntry() {
        val vipInfo = GG.config?.vip
        // The VIP entry shows only if the config allows it and the user is not yet VIP: show true
        // with GG.vip true hides it, and a null config hides it too.
        binding.vipGroup.visibility = if (vipInfo?.show == true && !GG.vip) {
            android.view.View.VISIBLE
        } else {
            android.view.View.GONE
        }
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each listener receives its number as written plus this fragment.
        binding.headerButton.setOnClickListener(DismissOrSettingsClickListener(4, this))

        binding.vipButton.setOnClickListener(ViewClickDispatcher(4, this))

        binding.pyscyBookButton.setOnClickListener(SwitchClickListener(5, this))

        binding.pyszBookButton.setOnClickListener(ClickListener(4, this))

        binding.sztpyBookButton.setOnClickListener(SztpyErrBookClickListener(7, this))

        // The lists live on the fragment, so a recreated view starts them afresh.
        mainItems.clear()
        secondaryItems.clear()
        if(GG.config?.tab3?.show_cj == "hide") {
            mainItems.add(ListItemMyList(R.drawable.icon_mi_cj, "成就进度", "挑战所有题目,快速掌握常用拼音") {
                // SubActivity is told which screen to open through the fgName extra.
                val intent = Intent(requireActivity(), SubActivity::class.java)
                intent.putExtra("fgName", "grow")
                startActivity(intent)
            })
        }

        mainItems.add(ListItemMyList(R.drawable.icon_mi_text, getString(R.string.czjl), getString(R.string.jlbczapp)) {
            val intent = Intent(requireActivity(), SubActivity::class.java)
            intent.putExtra("fgName", "record")
            startActivity(intent)
        })

        mainItems.add(ListItemMyList(R.drawable.icon_mi_notify, getString(R.string.qlhc), getString(R.string.bfcxwt)) {
            val intent = Intent(requireActivity(), SubActivity::class.java)
            intent.putExtra("fgName", "clear")
            startActivity(intent)
        })
        mainItems.add(ListItemMyList(R.drawable.icon_mi_about, getString(R.string.fxapp), "") {
            // childFragmentManager attaches the dialog to this fragment rather than to the
            // activity.
            ShareDialog().show(childFragmentManager, "share_dialog")
        })

        secondaryItems.add(ListItemMyList(R.drawable.icon_mi_secret, getString(R.string.gypyfydd), "") {
            val intent = Intent(requireActivity(), SubActivity::class.java)
            intent.putExtra("fgName", "about")
            startActivity(intent)
        })
        // 用户协议 / 隐私政策：用 WebMainActivity 打开，url 走 config.privacy.yhxy/yszc
        secondaryItems.add(ListItemMyList(R.drawable.icon_mi_policy, getString(R.string.yhxy), "") {
            // requireActivity throws IllegalStateException when the fragment is not attached;
            // catching it turns a late tap into a no-op.
            try {
                val act = requireActivity()
                val title = getString(R.string.yhxy)
                // A configured URL is used only when it is non-empty; a null or empty value falls
                // back to the built-in address.
                val url = GG.config?.privacy?.yhxy?.takeIf { it.isNotEmpty() } ?: "https://www.app-site.example/yhxy.html"
                val intent = Intent(act, WebMainActivity::class.java)
                // WebMainActivity receives the page and its title through the web_url and
                // nav_title extras.
                intent.putExtra("web_url", url)
                intent.putExtra("nav_title", title)
                startActivity(intent)
            } catch (e: IllegalStateException) {
            }
        })
        secondaryItems.add(ListItemMyList(R.drawable.icon_mi_privacy, getString(R.string.yszc), "") {
            try {
                val act = requireActivity()
                val title = getString(R.string.yszc)
                val url = GG.config?.privacy?.yszc?.takeIf { it.isNotEmpty() } ?: "https://www.app-site.example/yszc.html"
                val intent = Intent(act, WebMainActivity::class.java)
                intent.putExtra("web_url", url)
                intent.putExtra("nav_title", title)
                startActivity(intent)
            } catch (e: IllegalStateException) {
            }
        })
        secondaryItems.add(ListItemMyList(R.drawable.icon_mi_question, getString(R.string.bzyfk), "") {
            try {
                val act = requireActivity()
                val title = getString(R.string.bzyfk)
                val url = GG.config?.web?.help?.takeIf { it.isNotEmpty() } ?: "https://web.vendor-site.example/app/help/"
                val intent = Intent(act, WebMainActivity::class.java)
                intent.putExtra("web_url", url)
                intent.putExtra("nav_title", title)
                startActivity(intent)
            } catch (e: IllegalStateException) {
            }
        })
        // The report row exists only when NetworkConfig.platform equals this value, so the lower
        // list's length varies by platform.
        if (NetworkConfig.platform == "huawei") {
            secondaryItems.add(ListItemMyList(R.drawable.icon_mi_jubao, getString(R.string.tsjb), "") {
                try {
                    val act = requireActivity()
                    val title = getString(R.string.tsjb)
                    val url = GG.config?.web?.jubao?.takeIf { it.isNotEmpty() } ?: "https://web.vendor-site.example/app/help/report.html"
                    val intent = Intent(act, WebMainActivity::class.java)
                    intent.putExtra("web_url", url)
                    intent.putExtra("nav_title", title)
                    startActivity(intent)
                } catch (e: IllegalStateException) {
                }
            })
        }

        // Each RecyclerView gets its own adapter over its matching list.
        val adapter1 = MyListAdapter(mainItems)
        binding.recyclerView.adapter = adapter1

        val adapter2 = MyListAdapter(secondaryItems)
        binding.secondaryRecyclerView.adapter = adapter2
    }

    inner class MyListAdapter(list: ArrayList<ListItemMyList>)
        : BaseQuickAdapter<ListItemMyList, BaseViewHolder>(R.layout.layout_listmyitem, list) {
        /**
         * Called on each row bind; rows are recycled, so every view field is set on every call.
         */
        override fun convert(holder: BaseViewHolder, item: ListItemMyList) {
            val ivIcon = holder.getView<ImageView>(R.id.icon)
            val tvSubtitle = holder.getView<TextView>(R.id.subtitle)
            holder.setText(R.id.title, item.title)

            val subtitle: String = item.subtitle
            holder.setText(R.id.subtitle, subtitle)
            ivIcon.setImageResource(item.iconId)

            // 如果副标题为空，设置隐藏
            if (subtitle.isEmpty()) {
                tvSubtitle.visibility = android.view.View.GONE
            } else {
                tvSubtitle.visibility = android.view.View.VISIBLE
            }

            // The listener is replaced on each bind so that a recycled row acts on its current
            // item.
            holder.itemView.setOnClickListener(ActionClickListener(5, item))
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
