/*
 * Shows a scrolling list of textbook page images for the current type, fetched through the cached
 * kbdd API. getCacheData's callback hands the list to KbddAdapter, then a main-thread coroutine
 * resolves each item's image in turn: a local copy under kb_img is reused or downloaded there, and
 * file_url is set so the row rebinds. The loading dialog closes after the last item, or at once
 * when no list arrives. Tapping a row stores its bean in AppGlobals.extra and opens
 * KbddMainActivity, which reads it back.
 */
package com.elnetra.pinyin.ac.kbdd

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.bean.KbddBean
import com.bumptech.glide.Glide
import com.elnetra.pinyin.R
import com.elnetra.pinyin.databinding.ActivityKbddBinding
import com.elnetra.pinyin.kotlinext.AppGlobals
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.getCacheData
import com.elnetra.pinyin.kotlinext.getTypeTitle
import com.elnetra.pinyin.ktl.net.RetrofitClient
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.clicks.LoadingDialog
import reflect.TypeHelper

class KbddActivity : AppCompatActivity() {
    private val items = ArrayList<KbddBean>()
    private lateinit var adapter: KbddAdapter
    private lateinit var bind: ActivityKbddBinding
    private var loadingDialog: Dialog? = null
    /**
     * Parent of scope; cancelling it in onDestroy stops an image loop still in progress.
     */
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivityKbddBinding.inflate(layoutInflater)
        setContentView(bind.root)
        val title = getTypeTitle(AppGlobals.currentType)
        bind.navBar.title = title

        // The adapter starts with this empty list; results later replace adapter.items instead of
        // filling items.
        adapter = KbddAdapter(items)
        bind.recyclerView.adapter = adapter


        loadingDialog = LoadingDialog(this).showWithDelay(8000)

        // Type descriptor matching the List<KbddBean> the callback below receives.
        val t = TypeHelper.parameterized(List::class.java, KbddBean::class.java).type
        getCacheData(
            context = this,
            apiName = "kbdd",
            apiVersion = GG.config?.api_v?.kbdd,
            apiFun = RetrofitClient.api.getKbdd(),
            type =t ){
            // A null result skips the image work and only closes the dialog.
            it?.let { list->
                adapter.items = list
                adapter.notifyDataSetChanged()
                scope.launch {
                    // Each item waits for its IO step before the next starts, so rows fill in from
                    // top to bottom.
                    for( (idx , item) in list.withIndex()){
                        // Use the cached image if present, otherwise download it into kb_img
                        val path = scope.async(Dispatchers.IO) {
                            val file = File(filesDir.absolutePath + "/kb_img/" + item.file_name)
                            // A name resolving outside kb_img, such as one containing ../, yields
                            // an empty path, which makes KbddMainActivity load img_url instead.
                            if (!isInsideDir(File(filesDir, "kb_img"), file)) {
                                return@async ""
                            }
                            // Files of 100 bytes or less count as incomplete and are fetched
                            // again.
                            if (!file.exists() || !file.isFile || file.length() <= 100) {
                                try {
                                    RetrofitClient.api.downloadFile(item.img_url).execute().run {
                                        if (this.raw().code in 200..299) {
                                            body()?.let { body ->
                                                val inputStream = body.byteStream()
                                                file.parentFile?.mkdirs()
                                                file.outputStream().use { inputStream.copyTo(it) }
                                                file.length()
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            // The path is returned even after a failed download; KbddMainActivity
                            // then cannot open it and falls back to img_url.
                            file.absolutePath
                        }
                        item.file_url = path.await()
                        // This runs on the main dispatcher, so the row can rebind directly.
                        adapter.notifyItemChanged(idx)
                    }
                    loadingDialog?.dismiss()
                }
            } ?: run {
                    loadingDialog?.dismiss()
                }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    private fun isInsideDir(dir: File, file: File): Boolean {
        return try {
            // The trailing separator stops a sibling like kb_img2 from passing and rejects the
            // directory itself; canonicalisation errors count as outside.
            file.canonicalPath.startsWith(dir.canonicalPath + File.separator)
        } catch (e: Exception) {
            false
        }
    }


    inner class  KbddAdapter(list: ArrayList<KbddBean>): RecyclerView.Adapter<KbddAdapter.ViewHolder>(){
        var items: List<KbddBean> = list

        inner class ViewHolder(view: View): RecyclerView.ViewHolder(view){
            val image: ImageView = view.findViewById<ImageView>(R.id.kbdd_list_item)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val bean = items[position]
            Glide.with(this@KbddActivity)
                .load(bean.file_url)
                .into(holder.image)

            holder.itemView.setOnClickListener {
                // The bean travels through a global rather than the intent; KbddMainActivity casts
                // it back.
                AppGlobals.extra = bean
                startActivity(Intent( this@KbddActivity,KbddMainActivity::class.java))
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = let {
            val view =  LayoutInflater.from(parent.context).inflate(R.layout.list_item_kbdd, parent,false)
            ViewHolder(view)
        }

        override fun getItemCount(): Int {
            return items.size
        }

    }


}
