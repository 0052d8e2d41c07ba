/*
 * Builds the first tab's twelve menu cards from CardItem entries and sends each card's taps to
 * MenuClickListener, then manages a banner ad. The bind field is set in onCreateView, and
 * onViewCreated and onResume depend on it. On creation, a non-VIP user with a stored openid is
 * checked through checkVip, and success closes the ads and sets GG.vip. onResume loads or destroys
 * the banner depending on GG.vip and the config, and onDestroy always destroys it.
 */
package com.elnetra.pinyin.screens.tabs

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.elnetra.pinyin.R
import com.elnetra.pinyin.screens.MenuClickListener
import com.elnetra.pinyin.databinding.FragmentTab1Binding
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.getPrefs
import com.elnetra.pinyin.util.checkVip

class Tab1Fragment : Fragment() {

    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var bind: FragmentTab1Binding

    companion object {
        const val defaultValue = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_tab1, container, false)
        bind = FragmentTab1Binding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order of the list sets only the order of styling; each entry names its own bound
        // layout, so the on-screen position comes from the XML.
        val cardItems = listOf(
            CardItem(
                bind.layout1, R.drawable.bsbj, R.drawable.bs,
                R.color.blue, "声母表", "（23个）"
            ),
            CardItem(
                bind.layout2,
                R.drawable.ybbj,
                R.drawable.yb,
                R.color.green,
                "韵母表",
                "（24个）"
            ),
            CardItem(
                bind.layout3, R.drawable.ztrdbj,
                R.drawable.ztrd, R.color.orange, "整体认读", "（16个）"
            ),
            CardItem(
                bind.layout4, R.drawable.sdbbj,
                R.drawable.sdb, R.color.yellow, "声调表", ""
            ),
            CardItem(
                bind.layout5, R.drawable.kbpdbj,
                R.drawable.kbpd, R.color.yellow2, "课本拼读", "可对照课本点读"
            ),
            CardItem(
                bind.layout6, R.drawable.jgccbj, R.drawable.jgcc,
                R.color.sqwt_bg, "拼音课本点读", "一年级在线课本拼音点读"
            ),
            CardItem(
                bind.layout51, R.drawable.bsbj, R.drawable.qtw,
                R.color.blue, "识字表拼读", "一年级识字表拼音拼读"
            ),
            CardItem(
                bind.layout7, R.drawable.zmbbj, R.drawable.zmb,
                R.color.lvs_bg, "字母表", "拼音字母音序表"
            ),
            CardItem(
                bind.layout8, R.drawable.pysbj, R.drawable.pys,
                R.color.lan_bg, "拼音识字", ""
            ),
            CardItem(
                bind.layout9, R.drawable.swbj, R.drawable.sw,
                R.color.hui_bg, "识字填拼音", "根据文字填写正确的拼音"
            ),
            CardItem(
                bind.layout10, R.drawable.scswbj, R.drawable.scsw,
                R.color.qtw_bg, "拼音识词语", "根据词语的拼音选择正确的词语"
            ),
            CardItem(
                bind.layout11, R.drawable.kbpdbj, R.drawable.qtw,
                R.color.yellow2, "拼音消消乐", "选择对应的拼音和字消除"
            )
        )

        cardItems.forEach { item ->
            with(item) {
                layout.separatorView.setBackgroundResource(drawableId)
                // A null imgId keeps the layout's own image. On the next step the card color is
                // applied only when the content background is a GradientDrawable; any other
                // background is left untinted without error.
                imgId?.let { layout.iconImage.setImageResource(it) }

                (layout.contentLayout.background as? GradientDrawable)?.setColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        colorId
                    )
                )

                // The title is always set. Each card then gets its own MenuClickListener, built
                // from 4, its CardItem and this fragment.
                layout.titleText.text = title


                // Click Listener
                layout.itemLayout.setOnClickListener(
                    MenuClickListener(4, item, this@Tab1Fragment)
                )

                // This branch is chosen by the exact title text, so renaming that card's title in
                // the list above silently drops its black text and translucent footer.
                if (title == "拼音课本点读") {
                    layout.titleText.setTextColor(Color.BLACK)
                    layout.subtitleText.setTextColor(Color.BLACK)
                    layout.footerLayout.background = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        setColor(Color.argb(124, 255, 255, 255))
                        // Rounds 8dp to whole pixels. At density 2.75: 8 × 2.75 + 0.5 = 22.5,
                        // which truncates to 22 px.
                        cornerRadius = (8 * Resources.getSystem().displayMetrics.density + 0.5f).toInt().toFloat()
                    }
                }

                // This only ever makes the subtitle visible. For a blank subtitle, such as 声调表 or
                // 拼音识字, the layout's own default visibility stays.
                if (subtitle.isNotBlank()) {
                    layout.subtitleText.visibility = View.VISIBLE
                    layout.subtitleText.text = subtitle
                }
            }
        }

        // getString can return null here, which is why the check below uses isNullOrEmpty.
        val openIdLocal = getPrefs().getString("openid", "")

        // 非 VIP 且 openid 不为空时检查，成功后关闭所有广告并设为 VIP
        if (!GG.vip && !openIdLocal.isNullOrEmpty()) {
            // On success, all ads are closed and GG.vip is set before the banner is destroyed. A
            // later onResume then takes the destroy branch as well.
            checkVip(requireActivity()) { success ->
                if (success) {
                    val adManager = GG.AdsProvider.getTtAdHolder(requireActivity())
                    adManager.closeAllAds()
                    GG.vip = true

                    GG.AdsProvider.getTtAdHolder(requireActivity())
                        .destroyBanner("YOUR_AD_CODE_ID")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so VIP status gained after creation removes the banner the next
        // time the tab shows.
        if (GG.vip) {
            // 销毁广告
            GG.AdsProvider.getTtAdHolder(requireActivity()).destroyBanner("YOUR_AD_CODE_ID")
        } else {
            // 加载广告
            val value = GG.config?.ads?.ad1 ?: return
            // A null config, ads or ad1 has already returned above. Only the exact string show
            // loads a banner into adsBox; any other value leaves the box as it is.
            if (value == "show") {
                GG.AdsProvider.getTtAdHolder(requireActivity())
                    .loadBanner(requireActivity(), bind.adsBox, "YOUR_AD_CODE_ID")
            }
        }
    }

    override fun onDestroy() {
        // The banner is destroyed here whatever the VIP state is.
        super.onDestroy()
        // 销毁广告
        GG.AdsProvider.getTtAdHolder(requireActivity()).destroyBanner("YOUR_AD_CODE_ID")
    }
}
