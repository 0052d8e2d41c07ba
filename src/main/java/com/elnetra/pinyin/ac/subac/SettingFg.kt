/*
 * Builds the settings screen and decides which rows are visible from the stored old-account id and
 * a VIP flag in config. It also attaches click listeners that are each given this fragment.
 * Clicking valueText goes to the companion handler, and DialogRequestAction runs reqPeizhi. The
 * two suspend functions write the shared global config, the network uid and the preferences, and
 * onResume reads that config again when the screen returns.
 */
package com.elnetra.pinyin.ac.subac

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.elnetra.pinyin.R
import com.elnetra.pinyin.screens.ActionClickListener
import com.elnetra.pinyin.screens.DialogClickListener
import com.elnetra.pinyin.screens.SwitchClickListener
import com.elnetra.pinyin.databinding.FragmentSettingBinding
import com.elnetra.pinyin.kotlinext.AppGlobals
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.getPrefs
import com.elnetra.pinyin.ktl.net.NetworkConfig
import com.elnetra.pinyin.ktl.net.RetrofitClient
import com.elnetra.pinyin.ktl.net.awaitResult
import com.elnetra.pinyin.kotlinext.showToast
import com.elnetra.pinyin.util.queryVip
import com.elnetra.pinyin.util.sendAuthRequest

class SettingFg : Fragment() {
    lateinit var binding: FragmentSettingBinding

    companion object {
        /**
         * Handles a click on valueText. With no stored old-account id, it calls sendAuthRequest
         * and puts the VIP check in AppGlobals.onPlayEnd, so nothing appears until that callback
         * runs. With an id, it checks at once. Both paths then show a toast for a VIP user, or a
         * dialog with a contact value for anyone else.
         */
        fun handleSettingClick(fg: SettingFg) {
            val prefs = getPrefs()
            // A missing key gives the "" default, and both null and empty count as having no
            // account.
            val uid = prefs.getString(fg.getString(R.string.title_old_account), "")
            if (uid.isNullOrEmpty()) {
                sendAuthRequest()
                // This replaces any callback already stored there. fg.requireActivity() only runs
                // later, so it throws if the fragment has been detached by then.
                AppGlobals.onPlayEnd = {
                    queryVip(fg.requireActivity()) {
                        if (it) {
                            fg.requireActivity().showToast(fg.getString(R.string.vipyhhyhl))
                            // This return only leaves the lambda, so VIP users never reach the
                            // dialog.
                            return@queryVip
                        }
                        // If config or share is null, the null-safe chain passes null as the
                        // format argument for the message.
                        val dl = AlertDialog.Builder(fg.requireActivity())
                            .setTitle(fg.getString(R.string.text_app_name))
                            .setMessage(
                                fg.getString(
                                    R.string.text_account_destory_failed_contact,
                                    GG.config?.share?.lxkf
                                )
                            )
                            .setPositiveButton(
                                fg.getString(R.string.text_yes_know)
                            ) { _, _ -> }
                            .create()
                        dl.show()
                    }
                }
            } else {
                queryVip(fg.requireActivity()) {
                    if (it) {
                        fg.requireActivity().showToast(fg.getString(R.string.vipyhhyhl))
                        return@queryVip
                    }
                    val dl = AlertDialog.Builder(fg.requireActivity())
                        .setTitle(fg.getString(R.string.text_app_name))
                        .setMessage(
                            fg.getString(
                                R.string.text_account_destory_failed_contact,
                                GG.config?.share?.lxkf
                            )
                        )
                        .setPositiveButton(fg.getString(R.string.text_yes_know)) { _, _ -> }
                        .create()

                    dl.show()
                }
            }
        }
        const val defaultValue = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This is checked again on every resume, so a config fetched while the screen was away can
        // show or hide the VIP row. A null config hides it.
        binding.valueText.visibility =
            if (GG.config?.vip?.show == true) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.navBar.title = "设置"
        binding.iconImage.isSelected = AppGlobals.soundEnabled
        binding.iconImage.setOnClickListener(SwitchClickListener(3, this))
        binding.valueText.visibility =
            if (GG.config?.vip?.show == true) View.VISIBLE else View.GONE
        binding.arrowImage.visibility =
            if (GG.config?.vip?.show == true) View.VISIBLE else View.GONE
        binding.valueText.setOnClickListener {
            handleSettingClick(this)
        }
        // Both account rows are shown only when an old-account id is stored.
        val prefs = getPrefs()
        val uid = prefs.getString(getString(R.string.title_old_account), "")
        if (uid.isNullOrEmpty()) {
            binding.subtitleText.visibility = View.GONE
            binding.titleText.visibility = View.GONE
        } else {
            binding.subtitleText.visibility = View.VISIBLE
            binding.titleText.visibility = View.VISIBLE
        }
        binding.subtitleText.setOnClickListener(
            DialogClickListener(4, this)
        )
        binding.titleText.setOnClickListener(
            ActionClickListener(4, this)
        )
    }

    /**
     * Fetches config from the version endpoint, replaces the global config with it, and saves its
     * uid under key_account_id. If awaitResult throws, the exception reaches the caller before
     * either write happens.
     */
    internal suspend fun reqPeizhi() {
        val peizhi =
            RetrofitClient.api.version().awaitResult()
        GG.config = peizhi
        getPrefs().edit().apply {
            putString(getString(R.string.key_account_id), peizhi.uid)
            // apply updates the in-memory preferences right away and writes to disk
            // asynchronously.
            apply()
        }
    }

    /**
     * The uid is cleared from config, network settings and preferences only after the server call
     * returns, and then call runs. If the call fails, all of these steps are skipped and local
     * state is left as it was.
     */
    internal suspend fun reqDestroyAccount(call: () -> Unit) {
        RetrofitClient.api.destroyAccount().awaitResult()
        GG.config?.uid = ""
        NetworkConfig.uid = ""
        getPrefs().edit().apply {
            remove("uid")
            apply()
        }
        call()
    }
}
