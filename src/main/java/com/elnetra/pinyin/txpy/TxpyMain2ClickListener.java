/*
 * Click listener that does nothing when its view is clicked.
 */
package com.elnetra.pinyin.txpy;

import android.view.View;

public final class TxpyMain2ClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
    }
}
