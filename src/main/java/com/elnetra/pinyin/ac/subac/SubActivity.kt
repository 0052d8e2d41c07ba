/*
 * Hosts a single fragment chosen by the "fgName" intent extra, which maps five known names to
 * fragment classes.
 */
package com.elnetra.pinyin.ac.subac

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import com.elnetra.pinyin.R
import com.elnetra.pinyin.databinding.ActivitySubBinding

class SubActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySubBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val fgName = intent.getStringExtra("fgName")
        // An unknown or missing name gives null, and the container stays empty.
        val fragment = when (fgName) {
            "record" -> RecordFg()
            "grow" -> GrowFg()
            "about" -> AboutFg()
            "clear" -> ClearFg()
            "setting" -> SettingFg()
            else -> null
        }

        // After recreation the fragment manager restores the earlier fragment, so the new instance
        // is dropped instead of being added a second time.
        if (savedInstanceState == null && fragment != null) {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add(R.id.fragment_container, fragment)
            }
        }
    }
}
