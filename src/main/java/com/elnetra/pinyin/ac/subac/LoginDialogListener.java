/*
 * Dialog click handler that reads LoginActivity.initialState into a local and changes nothing
 * else.
 */
package com.elnetra.pinyin.ac.subac;

import android.content.DialogInterface;

public final class LoginDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int INITIAL_INDEX = LoginActivity.initialState;
    }
}
