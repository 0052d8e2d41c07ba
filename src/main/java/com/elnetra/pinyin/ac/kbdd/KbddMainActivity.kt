/*
 * Shows one textbook page at full screen width and overlays tappable hotspots on it. The bean
 * comes from AppGlobals.extra; the page is drawn from its local file_url when that opens and
 * decodes, otherwise from img_url via Glide with an assumed 600 by 840 size. The resulting
 * screen-to-image ratio scales every hotspot rectangle, and onResume shows or removes a banner ad
 * depending on VIP status and config.
 */
package com.elnetra.pinyin.ac.kbdd

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.bean.KbddBean
import com.bumptech.glide.Glide
import com.elnetra.pinyin.R
import com.elnetra.pinyin.databinding.ActivityKbddMainBinding
import com.elnetra.pinyin.kotlinext.AppGlobals
import com.elnetra.pinyin.kotlinext.GG
import java.io.File
import java.io.FileInputStream

class KbddMainActivity : AppCompatActivity() {
    lateinit var data: KbddBean
    lateinit var binding: ActivityKbddMainBinding

    companion object{
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKbddMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val title = "课本点读"
        binding.navBar.title = title

        // If extra holds no KbddBean, onCreate stops here with only the title set.
        data = try {
            AppGlobals.extra as KbddBean
        } catch (e: Exception) {
            return
        }

        var ratio: Float = 0f
        // 尝试访问本地数据
        try {
            val localPath = data.file_url ?: ""
            if (localPath.isEmpty()) {
                // 访问失败抛出异常， 以走后面的逻辑
                throw Exception("本地路径空")
            }
            val inputStream = FileInputStream(File(localPath))
            // An undecodable file gives a null bitmap, so reading its width throws and the catch
            // branch takes over.
            val bitmap = BitmapFactory.decodeStream(inputStream)
            val screenWidth = resources.displayMetrics.widthPixels.toFloat()
            // Example: a 1080 px wide screen and a 600 px wide image give ratio 1.8, so an 840 px
            // tall image is shown 1512 px tall.
            ratio = screenWidth / bitmap.width
            val imgHeight = ratio * bitmap.height
            // 设置图片
            binding.imageView.setImageBitmap(bitmap)
            // 设置父布局，让滚动视图显示大小相同

            binding.imageView.layoutParams =
                FrameLayout.LayoutParams(binding.imageView.layoutParams.width, imgHeight.toInt())
        } catch (e: Exception) {
            // 本地访问失败了，直接加载服务器图片
            Glide.with(this).load(data.img_url).into(binding.imageView)
            val screenWidth = resources.displayMetrics.widthPixels.toFloat()
            ratio = screenWidth / 600
            val imgHeight = 840 * ratio

            binding.imageView.layoutParams =
                FrameLayout.LayoutParams(binding.imageView.layoutParams.width, imgHeight.toInt())
            e.printStackTrace()
        }
        if (data.touchs.isEmpty()){
            return
        }
        for (item in  data.touchs) {
            val p = item.p

            // p holds left, top, width and height in image pixels; with ratio 1.8, p = [100, 200,
            // 50, 30] gives a 90 by 54 view at (180, 360).
            val l = p[0].toFloat() * ratio
            val t = p[1].toFloat() * ratio
            val w = p[2].toFloat() * ratio
            val h = p[3].toFloat() * ratio

            val hotspot = View(this)
            hotspot.layoutParams = FrameLayout.LayoutParams(w.toInt(), h.toInt())

            hotspot.x = l
            hotspot.y = t

            hotspot.setBackgroundResource(R.drawable.kbdd_bg_click)
            binding.rightFrame.addView(hotspot)
            hotspot.setOnClickListener(ActionClickListener(0, this, item))
        }

    }

    override fun onResume() {
        super.onResume()

        // VIP users get any banner removed; others see one only when config ads.kbdd equals show.
        if (GG.vip) {
            GG.AdsProvider.getTtAdHolder(this).destroyBanner("YOUR_BANNER_SLOT_ID")
        } else {
            val config = GG.config
            if (config?.ads?.kbdd == "show") {
                GG.AdsProvider.getTtAdHolder(this).loadBanner(this, binding.adsBox, "YOUR_BANNER_SLOT_ID")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        GG.AdsProvider.getTtAdHolder(this).destroyBanner("YOUR_BANNER_SLOT_ID")
    }

}
