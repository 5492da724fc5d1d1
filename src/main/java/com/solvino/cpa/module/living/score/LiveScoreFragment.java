/*
 * A fragment that inflates fragment_live_score and holds seven @Bind view fields, which
 * LiveScoreFragment$$ViewBinder fills and clears; it adds no listeners beyond what BaseFragment
 * sets up.
 */
package com.solvino.cpa.module.living.score;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import com.solvino.cpa.R;
import com.solvino.cpa.base.BaseFragment;

public class LiveScoreFragment extends BaseFragment {
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.tv_pf)
    TextView tvPf;
    @Bind(R.id.footer)
    LinearLayout footer;
    @Bind(R.id.score_rb)
    RatingBar scoreRb;
    @Bind(R.id.ll_pingpen)
    LinearLayout llPingpen;
    @Bind(R.id.content)
    EditText et_content;
    @Bind(R.id.tip)
    TextView tip;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the view is not attached here; the fragment framework adds the
        // returned view to the container itself.
        return inflater.inflate(R.layout.fragment_live_score, null);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }
}
