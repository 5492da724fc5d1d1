/*
 * Shows a static document screen for a recorded session; the fragment only inflates its layout and
 * holds no data, state or listeners.
 */
package com.solvino.cpa.module.vod.doc;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvino.cpa.R;
import com.solvino.cpa.base.BaseFragment;

public class VodDocFragment extends BaseFragment {


    public VodDocFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means layout parameters declared on the layout's root
        // element are not applied, and the view is not attached here.
        return inflater.inflate(R.layout.fragment_vod_doc, null);
    }

}
