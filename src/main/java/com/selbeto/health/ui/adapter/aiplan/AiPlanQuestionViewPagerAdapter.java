package com.selbeto.health.ui.adapter.aiplan;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Question pages of the AI-plan questionnaire: one page is added per answered question, and the
 * pages after a changed answer are cut off.
 */
public class AiPlanQuestionViewPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();

    private final Set<Integer> removedPositions = new HashSet<>();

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
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (removedPositions.remove(position)) {
            ((Fragment) item).setInitialSavedState(null);
        }
        return item;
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
            if (!fragments.contains(object)) {
                removedPositions.add(position);
            }
        }
    }
}
