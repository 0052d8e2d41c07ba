/*
 * Builds a share card from remote config and saved progress. The configured QR target gets the
 * user's uid appended, is encoded to a matrix and painted pixel by pixel into a bitmap. The title
 * shows the day count since the first login, and two counters show stages and levels summed over
 * several preference keys. Window styling runs last and only when a dialog exists, and the dialog
 * dismisses itself whenever it is paused.
 */
package com.elnetra.pinyin.ac.dialog

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.clicks.DispatchClickListener
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.elnetra.pinyin.R
import com.elnetra.pinyin.databinding.DialogShareBinding
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.getPrefs
import com.elnetra.pinyin.ktl.net.NetworkConfig
import kotlin.math.absoluteValue
import kotlin.math.ceil
import kotlin.math.floor
import qrencode.QrEncoder

class ShareDialog : DialogFragment() {

    companion object {
        const val ZERO = 0;
    }

    lateinit var binding : DialogShareBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogShareBinding.inflate(layoutInflater)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var qrcode = GG.config?.share?.qrcode
        if (!qrcode.isNullOrBlank()) {
            // The separator depends on an existing query: "a?b=1" becomes "a?b=1&uid=" plus the
            // uid, while "a" becomes "a?uid=" plus the uid.
            qrcode = qrcode + (if (qrcode.indexOf("?") > -1) "&uid=" else "?uid=") + NetworkConfig.uid
        }

        if (!qrcode.isNullOrBlank()) {
            val bitmap = try {
                val matrix = QrEncoder.encode(qrcode, BarcodeFormat.QR_CODE)
                val size = matrix.width
                // The matrix width is used for both sides, giving a square RGB_565 bitmap.
                Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565).apply {
                    // 按位读取二维码矩阵，置位的点画黑色，其余画白色
                    for (x in 0 until size) {
                        for (y in 0 until size) {
                            // Each row holds rowSize 32-bit ints; x / 32 picks the int and x and
                            // 0x1f the bit, lowest bit first. For x = 37 that is int y * rowSize +
                            // 1, bit 5.
                            val set = (matrix.bits[y * matrix.rowSize + x / 32] ushr (x and 0x1f) and 1) != 0
                            setPixel(x, y, if (set) Color.BLACK else Color.WHITE)
                        }
                    }
                }
            }catch (e : WriterException) {
                // A WriterException leaves the bitmap null.
                e.printStackTrace(); null
            }
            binding.qrcodeImage.setImageBitmap(bitmap)
            binding.qrcodeImage.visibility = View.VISIBLE
        }

        binding.actionButton.setOnClickListener(DispatchClickListener(0, this))

        binding.title.text = getPrefs().getLong("firstLoginTime", 0).let {
            // Long division by 86400000 already drops partial days, so 36 hours gives 1 and the
            // title shows day 2. A missing firstLoginTime reads as 0, measuring from the epoch.
            ceil(((System.currentTimeMillis() - it).absoluteValue / 86400000).toDouble()).toInt()
        }.let { getString(R.string.nyjxxnt, (it + 1)) }

        // levels sums completed levels over all categories. stages counts one stage per full 24
        // levels in each category, e.g. 50 levels gives 2.
        val counts = getPrefs().let { prefs ->
            var levels = prefs.getInt("current_level", 0)
            var stages = floor(levels / 24.0).toInt()
            val pyscyLevel = prefs.getInt("pyscy_level", 0)
            levels += pyscyLevel
            stages += floor(pyscyLevel / 24.0).toInt()
            val levelTp = arrayOf(1,2,3)
            // Four types times three levels read twelve keys; each adds its raw count to levels
            // and one stage per full 24.
            for (type in arrayOf(1, 2, 3, 4)) {
                for (level in levelTp) {
                    val count = prefs.getInt(GG.sztpyLevelSpKey(type, level), 0)
                    stages += floor(count / 24.0).toInt()
                    levels += count
                }
            }
            for ( grade in (1..12).toList()) {
                val record = prefs.getString(GG.txpyLevelSpKey(grade), "")
                if (!record.isNullOrBlank()) {
                    // Each grade record is comma-separated, and every "10" entry counts one stage:
                    // "10,7,10" adds 2. These records add nothing to levels.
                    stages += record.split(",").toMutableList().filter { it == "10" }.size
                }
            }
            // Index 0 holds stages and index 1 holds levels, matching the reads just below.
            arrayOf(stages, levels)
        }
        binding.stageCount.text = counts[0].toString()
        binding.levelCount.text = counts[1].toString()
        // Visible only when showxcx is exactly "show"; a missing config or share section hides it.
        binding.miniProgramCode.visibility = GG.config?.share?.showxcx?.let {
            if (it == "show") View.VISIBLE else View.GONE
        } ?: View.GONE

        // Without a dialog window, for example when shown as an embedded fragment, the styling
        // below is skipped.
        if (dialog == null) {
            return
        }
        dialog?.window?.setDimAmount(0.2f)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // On a 1080 px screen this is 907 px.
        dialog?.window?.attributes?.width = (resources.displayMetrics.widthPixels * 0.84).toInt()
        dialog?.window?.attributes?.windowAnimations = R.style.RootDialogAnim
    }
    /**
     * Any pause, such as leaving the app to share, closes the dialog, so it is not restored
     * afterwards.
     */
    override fun onPause() {super.onPause();this.dismiss()}

}
