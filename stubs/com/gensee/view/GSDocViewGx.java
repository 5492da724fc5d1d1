// Stand-in for the GenSee SDK's document view.
package com.gensee.view;

import android.content.Context;

import com.gensee.pdu.GSDocView;

public class GSDocViewGx extends GSDocView {
    public GSDocViewGx(Context context) {
        super(context);
    }

    public void showFillView() {
    }
}
