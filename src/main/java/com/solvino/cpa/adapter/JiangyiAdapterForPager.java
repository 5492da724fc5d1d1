/*
 * Supplies a pager with one JiangyiFragment per Jiangyi item, passing each item's content string
 * to the fragment as the "data" argument. Each fragment built in getItem is also recorded by its
 * position in a SparseArray, so callers can reach it later through getFragment. The page count
 * always follows the size of the list handed to the constructor.
 */
package com.solvino.cpa.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.solvino.cpa.domain.Jiangyi;
import com.solvino.cpa.module.video.jiangyi.JiangyiFragment;

import java.util.List;

public class JiangyiAdapterForPager extends FragmentStatePagerAdapter {
    List<Jiangyi> jiangyis;
    /**
     * Position-to-fragment record filled only by getItem; getFragment returns null for a position
     * that has not been built yet.
     */
    private SparseArray<Fragment> fragments;
    public JiangyiAdapterForPager(FragmentManager fm, List<Jiangyi> jiangyis) {
        super(fm);
        fragments = new SparseArray<>(jiangyis.size());
        this.jiangyis = jiangyis;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        JiangyiFragment fragment = new JiangyiFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", jiangyis.get(position).getContent());
        fragment.setArguments(bundle);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
       super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return jiangyis.size();
    }

    public Fragment getFragment(int key) {
       return  fragments.get(key);
    }
}
