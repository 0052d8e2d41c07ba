/*
 * Forwards any click on its view to the adapter's onItemClick callback, passing the item given at
 * construction.
 */
package com.elnetra.pinyin.ac.szbpd

import android.view.View
import app.bean.MuluItem

class MuluItemClickListener(val adapter: SzbpdMuluActivity.SzbpdMuluAdapter, val item: MuluItem) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onItemClick.invoke(item)
    }
}
