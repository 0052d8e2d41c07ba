/*
 * Dialog click handler that accepts every click and takes no action.
 */
package com.elnetra.pinyin.activity.errbook;

import android.content.DialogInterface;

public final class ErrBookDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
