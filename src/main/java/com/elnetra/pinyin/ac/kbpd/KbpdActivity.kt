/*
 * Shows a list of titles and opens KbpdMainActivity for the one tapped. onCreate sets up an
 * adapter over an empty list and then starts a coroutine that calls loadData. loadData returns the
 * cached JSON list while the version stored in shared preferences matches the configured kbpd
 * version. Otherwise it fetches the list behind a loading dialog, then saves the new version and
 * the JSON. A tap stores the chosen item in AppGlobals.extra before the next screen starts.
 */
package com.elnetra.pinyin.ac.kbpd

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.bean.TitleList
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elnetra.pinyin.R
import com.elnetra.pinyin.ac.szbpd.readCache
import com.elnetra.pinyin.ac.szbpd.writeCache
import com.elnetra.pinyin.databinding.ActivityKbpdBinding
import com.elnetra.pinyin.kotlinext.AppGlobals
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.getTypeTitle
import com.elnetra.pinyin.kotlinext.md5
import com.elnetra.pinyin.ktl.net.RetrofitClient
import com.elnetra.pinyin.ktl.net.awaitResult
import kotlinx.coroutines.launch
import app.clicks.LoadingDialog
import java.util.Objects

class KbpdActivity : AppCompatActivity() {

    private lateinit var bind: ActivityKbpdBinding
    private lateinit var adapter: KbpdAdapter
    private val items = ArrayList<TitleList>()
    
    /**
     * Created on first use, which is inside loadData and so after onCreate has run.
     */
    private val sharedPreferences by lazy {
        getSharedPreferences("app_data", Context.MODE_PRIVATE)
    }

    /**
     * Returns the cached list while the stored version matches the configured one,
     * otherwise downloads the list and caches it together with the new version.
     */
    private suspend fun loadData(): List<TitleList>? {
        // The stored version defaults to 0 and the configured one to 1. So with no saved version
        // and no config, 0 != 1 and the list is fetched.
        val cacheKey = "sp_kbpd_version".md5()
        val savedVersion = sharedPreferences.getInt(cacheKey, 0)
        
        val configVersion = GG.config?.api_v?.kbpd ?: 1
        val dataCacheKey = "cache_kbpd_data".md5()
        
        // If the cached text is missing or fails to parse, the code falls through to the network
        // fetch below.
        if (savedVersion == configVersion) {
            try {
                val cachedJson = readCache(dataCacheKey)
                if (cachedJson != null) {
                    val type = object : TypeToken<List<TitleList>>() {}.type
                    val data: List<TitleList> = Gson().fromJson(cachedJson, type)
                    return data
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        
        // An exception from the request still dismisses the dialog, and it reaches the caller's
        // catch in onCreate.
        val loading = LoadingDialog(this).showWithDelay(8000L)
        try {
            val response = RetrofitClient.api.getKbpd().awaitResult()
            Objects.toString(response)

            // The version is saved together with the fresh data, so later calls use the cache
            // until the configured kbpd number changes.
            sharedPreferences.edit().putInt(cacheKey, configVersion).apply()
            val json = Gson().toJson(response)
            writeCache(dataCacheKey, json)
            return response
        } finally {
            loading?.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivityKbpdBinding.inflate(layoutInflater)
        setContentView(bind.root)
        
        bind.navBar.title = getTypeTitle(AppGlobals.currentType)
        bind.navBar.backAction = { finish() }
        
        // The adapter starts on the empty items list. At 208 it is swapped for the loaded list as
        // a whole.
        adapter = KbpdAdapter(items)
        bind.recyclerView.adapter = adapter
        
        // Runs in lifecycleScope, so it is cancelled with the activity. Any failure is only
        // printed, and the list stays as it was.
        lifecycleScope.launch {
            try {
                val data = loadData()
                if (data != null) {
                    adapter.items = data
                    adapter.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Declared as an inner class so that the click handler can call the activity's startActivity.
     */
    inner class KbpdAdapter(list: ArrayList<TitleList>) : RecyclerView.Adapter<KbpdAdapter.ViewHolder>() {

        var items: List<TitleList> = list

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val titleView: TextView = view.findViewById(R.id.title)
            val subtitleView: TextView = view.findViewById(R.id.subtitle)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_kbpd, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.titleView.text = item.title
            
            holder.subtitleView.apply {
                text = item.subtitle
                // Hidden when the subtitle is null or empty, and shown otherwise.
                visibility = if (item.subtitle?.isNotEmpty() == true) View.VISIBLE else View.GONE
            }
            
            holder.itemView.setOnClickListener {
                // Uses the position given at bind time and reads the adapter's current items when
                // the tap happens.
                AppGlobals.extra = items[position]
                startActivity(Intent(this@KbpdActivity, KbpdMainActivity::class.java))
            }
        }

        override fun getItemCount() = items.size
    }
}
