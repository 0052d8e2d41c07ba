/*
 * Hosts four tab fragments in one container and switches between them with showTab, which hides
 * the fragments in the manager, adds or shows the one for the index, then updates the button
 * selection. onCreate inflates the binding and registers the WeChat API and a refresh receiver. It
 * then wires the four buttons and starts loading all_data into AppGlobals.pyData. It may also show
 * a notice dialog, and it fills GG.gradeNames and GG.difficultyNames. The receiver registered in
 * onCreate is unregistered in onDestroy. A denial for permission request 178 stores a fallback
 * string in preferences.
 */
package com.elnetra.pinyin.screens.tabs

import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import com.elnetra.pinyin.R
import com.elnetra.pinyin.ac.dialog.RootDF
import com.elnetra.pinyin.activity.errbook.ErrBookOptionClickListener
import com.elnetra.pinyin.databinding.ActivityTabsBinding
import com.elnetra.pinyin.databinding.DialogAppNoticeBinding
import com.elnetra.pinyin.kotlinext.AppGlobals
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.getCacheData
import com.elnetra.pinyin.kotlinext.getPrefs
import com.elnetra.pinyin.ktl.net.RetrofitClient
import com.elnetra.pinyin.util.WxRegistrationReceiver
import com.elnetra.pinyin.util.wxApi
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.bean.PinyinAllData
import app.clicks.ClickActionListener
import app.clicks.DispatchClickListener
import app.clicks.SwitchClickListener
import reflect.TypeHelper

/** 主界面：底部四个 Tab 切换对应的 Fragment；启动时注册微信、拉取数据并展示公告 */
class TabsActivity : AppCompatActivity() {

    /**
     * Set in onCreate before showTab(0) runs; showTab reads it, so calling it before onCreate
     * throws UninitializedPropertyAccessException.
     */
    lateinit var bind: ActivityTabsBinding

    /**
     * Created with the activity, before onCreate. showTab adds one of these only when no fragment
     * carries its tag; if the manager already holds one, that fragment is shown and the field's
     * instance is not added.
     */
    val tab1Fragment = Tab1Fragment()
    val tab2Fragment = Tab2Fragment()
    val tab3Fragment = Tab3Fragment()
    val tab4Fragment = Tab4Fragment()

    /**
     * Lazy because getString needs the activity's resources, which are not ready while fields
     * initialize; first use is the registration in onCreate, and onDestroy unregisters the same
     * instance.
     */
    private val wxReceiver by lazy { WxRegistrationReceiver(getString(R.string.wx_app_id)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivityTabsBinding.inflate(layoutInflater)
        setContentView(bind.root)

        // 注册微信 SDK，并监听微信的刷新广播
        val appId = getString(R.string.wx_app_id)
        wxApi = WXAPIFactory.createWXAPI(this, appId, true)
        wxApi?.registerApp(appId)
        // The broadcast comes from the WeChat app, so the receiver is exported; onDestroy
        // unregisters it.
        val filter = IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
        // The registerReceiver overload that takes a flag exists from API 33 (TIRAMISU); earlier
        // versions have only the two-argument form used below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(wxReceiver, filter, Context.RECEIVER_EXPORTED)
        else registerReceiver(wxReceiver, filter)

        // 根据远程配置决定是否显示 Tab3
        val tab3Visibility = GG.config?.tab3?.tab_visibility
        // Only the exact value "hide" removes the button. A null value, from a missing config or
        // tab3 entry, leaves it visible, and so does any other string.
        bind.tab3Button.visibility = if (tab3Visibility == "hide") View.GONE else View.VISIBLE

        // 默认展示第一个 Tab
        showTab(0)

        bind.tab1Button.setOnClickListener(SwitchClickListener(1, this))
        bind.tab2Button.setOnClickListener(ClickActionListener(2, this))
        bind.tab3Button.setOnClickListener(DispatchClickListener(2, this))
        // Type 1 takes TabClickListener's else branch, which casts this activity and calls
        // showTab(3), selecting the fourth tab.
        bind.tab4Button.setOnClickListener(TabClickListener(1, this))

        /**
         * 拉取 all_data，结果写入 AppGlobals.pyData。
         */
        val allDataType = TypeHelper.typeOf(PinyinAllData::class.java).type
        // allDataType carries the full generic type so the cached JSON can be read back as
        // PinyinAllData.
        getCacheData("all_data", GG.config?.api_v?.all_data, RetrofitClient.api.getAllData(), allDataType) {
            // The result is assigned as received, so a null result leaves AppGlobals.pyData null.
            result: PinyinAllData? -> AppGlobals.pyData = result
        }

        /**
         * 处理应用公告：仅当 notice 非空、tag 非空且与本地记录的 tag 不同才展示；
         * one 为 "one" 时记录该 tag，同一公告只展示一次。
         */
        val prefs = getPrefs()
        // A missing preference becomes "", so on first launch any non-blank tag differs and the
        // notice shows. Example: stored "a" with notice tag "b" shows it; tag "a" or a blank tag
        // skips it.
        val noticeTag = prefs.getString("app_notice", "")?:""
        val notice = GG.config?.notice
        if (notice != null && !notice.tag.isNullOrBlank() && notice.tag != noticeTag) {
            // The tag is saved before the dialog appears, so a once-only notice counts as seen
            // even if it is dismissed at once. Other values of one leave the stored tag alone, and
            // that notice returns on each onCreate.
            if (notice.one == "one") prefs.edit { putString("app_notice", notice.tag) }
            val noticeBinding = DialogAppNoticeBinding.inflate(layoutInflater)
            RootDF.newInstance(0.8f).run {
                rootView = noticeBinding.root
                show(supportFragmentManager, "appNotice")
                noticeBinding.title.text = notice.title
                noticeBinding.message.text = notice.message
                noticeBinding.btnCopy.text = notice.btnText
                // Only the exact string "no" clears isCancelable; null or any other value leaves
                // it unchanged.
                if (notice.close == "no") isCancelable = false
                // Receives the notice, this activity, the dialog instance (this inside run) and
                // the constant 3.
                noticeBinding.btnCopy.setOnClickListener(ErrBookOptionClickListener(notice, this@TabsActivity, this, 3))
            }
        }

        // Index order matters: GradeClickListener reads gradeNames[grade] with a 0-based grade, so
        // grade1 must stay at index 0.
        GG.gradeNames = arrayOf(
            getString(R.string.grade1),
            getString(R.string.grade2),
            getString(R.string.grade3),
            getString(R.string.grade4),
            getString(R.string.grade5),
            getString(R.string.grade6),
            getString(R.string.grade7),
            getString(R.string.grade8),
            getString(R.string.grade9),
            getString(R.string.grade10),
            getString(R.string.grade11),
            getString(R.string.grade12),
        )
        GG.difficultyNames = arrayOf(
            getString(R.string.jd),
            getString(R.string.zd),
            getString(R.string.kn),
        )
    }

    /**
     * 切换底部 Tab：用 fragment_container 承载各 Fragment，同一时刻只显示一个，其余 hide。
     * 按 tag 查找已存在的 Fragment 则 show，否则 add；最后 commit，并更新按钮选中态。
     */
    fun showTab(tabIndex: Int) {
        // Each of the four branches builds one transaction: it adds the tab's fragment if its tag
        // is not yet in the manager, otherwise it shows the tagged fragment, and either way it
        // hides the rest.
        when (tabIndex) {
            0 -> {
                val existingTab1 = supportFragmentManager.findFragmentByTag("tab1")
                if (existingTab1 == null) {
                    supportFragmentManager.beginTransaction().apply {
                        setReorderingAllowed(true)
                        // Hides every fragment the manager holds, not only tab fragments, so the
                        // newly added one is the only one left visible.
                        supportFragmentManager.fragments.forEach { hide(it) }
                        add(R.id.fragment_container, tab1Fragment, "tab1")
                        // commit is asynchronous: the transaction runs on a later main-thread
                        // pass, after the button states below are set.
                        commit()
                    }
                }else{
                    supportFragmentManager.beginTransaction().apply {
                        setReorderingAllowed(true)
                        supportFragmentManager.fragments.forEach {
                            // Matching is by tag, so any fragment whose tag differs, including one
                            // with a null tag, is hidden.
                            if (it.tag == "tab1") show(it) else hide(it)
                        }
                        commit()
                    }
                }

                bind.tab1Button.isSelected = true
                bind.tab2Button.isSelected = false
                bind.tab3Button.isSelected = false
            }
            1 -> {
                val existingTab2 = supportFragmentManager.findFragmentByTag("tab2")
                if (existingTab2 == null) {
                    supportFragmentManager.beginTransaction().apply {
                        setReorderingAllowed(true)
                        supportFragmentManager.fragments.forEach { hide(it) }
                        add(R.id.fragment_container, tab2Fragment, "tab2")
                        commit()
                    }
                }else{
                    supportFragmentManager.beginTransaction().apply {
                        setReorderingAllowed(true)
                        supportFragmentManager.fragments.forEach {
                            if (it.tag == "tab2") show(it) else hide(it)
                        }
                        commit()
                    }
                }

                bind.tab1Button.isSelected = false
                bind.tab2Button.isSelected = true
                bind.tab3Button.isSelected = false
            }
            2 -> {
                val existingTab3 = supportFragmentManager.findFragmentByTag("tab3")
                if (existingTab3 == null) {
                    supportFragmentManager.beginTransaction().apply {
                        setReorderingAllowed(true)
                        supportFragmentManager.fragments.forEach { hide(it) }
                        add(R.id.fragment_container, tab3Fragment, "tab3")
                        commit()
                    }
                }else{
                    supportFragmentManager.beginTransaction().apply {
                        setReorderingAllowed(true)
                        supportFragmentManager.fragments.forEach {
                            if (it.tag == "tab3") show(it) else hide(it)
                        }
                        commit()
                    }
                }

                bind.tab1Button.isSelected = false
                bind.tab2Button.isSelected = false
                bind.tab3Button.isSelected = true
            }
            3 -> {
                val existingTab4 = supportFragmentManager.findFragmentByTag("tab4")
                if (existingTab4 == null) {
                    supportFragmentManager.beginTransaction().apply {
                        setReorderingAllowed(true)
                        supportFragmentManager.fragments.forEach { hide(it) }
                        add(R.id.fragment_container, tab4Fragment, "tab4")
                        commit()
                    }
                }else{
                    supportFragmentManager.beginTransaction().apply {
                        setReorderingAllowed(true)
                        supportFragmentManager.fragments.forEach {
                            if (it.tag == "tab4") show(it) else hide(it)
                        }
                        commit()
                    }
                }

                bind.tab1Button.isSelected = false
                bind.tab2Button.isSelected = false
                bind.tab3Button.isSelected = false
                bind.tab4Button.isSelected = true
                // Returning here skips the final line, which would otherwise clear tab4Button
                // right after it was selected.
                return
            }
            else -> return
        }

        // Reached only for indexes 0 to 2. Any other index, such as showTab(5), returns without
        // touching fragments or buttons.
        bind.tab4Button.isSelected = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate; the lazy property yields that same receiver
        // instance.
        unregisterReceiver(wxReceiver)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only a denial of the first permission in request 178 stores the txpy_device_identity
        // string under phone_state. A grant leaves it unchanged, and so does an empty result,
        // which is what a cancelled request returns.
        if (requestCode == 178 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            getPrefs().edit { putString("phone_state", getString(R.string.txpy_device_identity)) }
        }
    }
}
