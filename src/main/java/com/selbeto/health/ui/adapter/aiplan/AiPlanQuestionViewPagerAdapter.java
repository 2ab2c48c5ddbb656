package com.selbeto.health.ui.adapter.aiplan;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Question pages of the AI-plan questionnaire: one page is added per answered question, and the
 * pages after a changed answer are cut off.
 */
public class AiPlanQuestionViewPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();

    public AiPlanQuestionViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    /**
     * Removes the pages from fromIndex on.
     */
    public void clearFragment(int fromIndex) {
        while (fragments.size() > fromIndex) {
            fragments.remove(fragments.size() - 1);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Removed pages are dropped instead of staying at their old positions.
     */
    @Override
    public int getItemPosition(Object object) {
        return fragments.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
    }

    /**
     * The screen calls this with a null container while it is destroyed; the fragments then go with
     * their activity.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (container != null) {
            super.destroyItem(container, position, object);
        }
    }
}
