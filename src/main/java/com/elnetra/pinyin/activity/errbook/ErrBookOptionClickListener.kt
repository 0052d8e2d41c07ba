/*
 * Routes clicks from the error book, the unit lists and the info dialogs by kind, casting data,
 * activity and extra to the types each kind expects. Kinds 1 and 2 show a toast for rows whose
 * state is 0 and otherwise open the next screen with list and grid indexes. Kind 0 starts a
 * prepared intent with diff 1 and closes its dialog. Any other kind acts on a notice bean and then
 * closes the dialog unless btnClose is "no".
 */
package com.elnetra.pinyin.activity.errbook

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.bumptech.glide.manager.ActivityHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elnetra.pinyin.kotlinext.showToast
import com.elnetra.pinyin.ac.dialog.RootDF
import com.elnetra.pinyin.ac.pyscy.PyscyGridActivity
import com.elnetra.pinyin.ac.pyscy.PyscyListActivity
import com.elnetra.pinyin.ac.pysz.PyszGridActivity
import com.elnetra.pinyin.ac.pysz.PyszMainActivity
import app.bean.NoticeBean
import org.json.JSONObject

//diff1=0,pyscy=1,pysz=2,info=others
class ErrBookOptionClickListener(
	val data: Any,
	val activity: Activity,
	val extra: Any,
	val kind: Int
) : View.OnClickListener {

	override fun onClick(view: View) {
		when (kind) {
			0 -> {
				val nextTargetIntent = this.data as Intent
				val act = this.activity as ErrBookActivity
				val dialog = this.extra as RootDF
				nextTargetIntent.putExtra("diff", 1)
				act.startActivity(nextTargetIntent)
				dialog.dismiss()
			}
			1 -> {
				val holder = this.data as BaseViewHolder
				val act = this.activity as PyscyListActivity
				val adapter = this.extra as BaseQuickAdapter<*, *>
				val position = holder.layoutPosition
				// layoutPosition is used directly as the index into act.items.
				if (act.items[position].state == 0) {
					showToast(adapter.context as Activity, "请先完成前面单元")
				} else {
					val intent = Intent(act, PyscyGridActivity::class.java)
					intent.putExtra("listIndex", position)
					act.startActivity(intent)
				}
			}
			2 -> {
				val holder = this.data as BaseViewHolder
				val act = this.activity as PyszGridActivity
				val adapter = this.extra as BaseQuickAdapter<*, *>
				val position = holder.layoutPosition
				if (act.items[position].state == 0) {
					showToast(adapter.context as Activity, "请先完成前面的题目")
				} else {
					val intent = Intent(act, PyszMainActivity::class.java)
					// The grid screen's own listIndex is passed on together with the tapped
					// position, giving the main screen both coordinates.
					intent.putExtra("listIndex", act.listIndex)
					intent.putExtra("gridIndex", position)
					act.startActivity(intent)
				}
			}
			else -> {
				//其余为普适性的点击事件，用在info提示中
				val bean = this.data as NoticeBean
				val dialog = this.extra as RootDF
				if (bean.action == "page") {
					try {
						// A class name that cannot be loaded throws ClassNotFoundException. The
						// catch below only logs it, so the dialog handling after it still runs.
						var activityClass = bean.acName?.let { Class.forName(it) }
						if (activityClass != null) {
							val intent = Intent(this.activity, activityClass)
							val url = bean.url
							// For page actions, url holds a JSON object rather than a link.
							// Malformed JSON throws into the catch, and no activity starts.
							if (url != null && url.isNotBlank()) {
								// Every JSON entry except acName becomes a string extra.
								ActivityHelper.toStringMap(JSONObject(url)).forEach { if (it.key != "acName") intent.putExtra(it.key, it.value) }
							}
							this.activity.startActivity(intent)
						}
					} catch (e: Exception) {
						e.printStackTrace()
					}
				} else if (bean.action == "open") {
					val url = bean.url
					// Only http and https links open a viewer; blank urls and other schemes are
					// ignored.
					if (url != null && url.isNotBlank() && (url.startsWith("http://") || url.startsWith("https://"))) {
						val intent = Intent(Intent.ACTION_VIEW)
						intent.data = Uri.parse(url)
						this.activity.startActivity(intent)
					}
				}
				// Any btnClose other than "no", null included, dismisses the dialog even when
				// nothing was started.
				if (bean.btnClose != "no") {
					dialog.dismiss()
				}
			}
		}
	}


}
