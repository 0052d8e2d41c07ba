/*
 * Dialog click handler that reads RecordFg.DEFAULT_VALUE for kind 0 and SettingFg.defaultValue for
 * kind 1; other kinds do nothing, since the switch has no default.
 */
package com.elnetra.pinyin.ac.subac;

import android.content.DialogInterface;

public final class SubacDialogListener implements DialogInterface.OnClickListener {
    public SubacDialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                int n2 = RecordFg.DEFAULT_VALUE;
                break;
            }
            case 1: {
                int n3 = SettingFg.defaultValue;
                break;
            }
        }
    }

    public final int kind;
}
