/*
 * Pager adapter that serves the front-document tutorial pages as fragments. The constructor fixes
 * whether an age-assurance page comes first, which sets getCount to 5 or 4. getItem shifts the
 * requested position by one when that page is left out, so pager positions map onto a fixed table
 * where 0 is age assurance and 1 to 4 are the four front pages. A new fragment is created for each
 * getItem call.
 */
package com.telrofen.welcome_sdk.ui.tutorial.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialAgeAssuranceFragment;
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialFront1Fragment;
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialFront2Fragment;
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialFront3Fragment;
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialFront4Fragment;

public class TutorialFrontAdapter extends FragmentStatePagerAdapter {
    // Rolling counters; their parity guards the checks below.
    private static int secondaryCounter = 0;
    private static int primaryCounter = 1;
    private final int count;
    private final boolean includeAgeAssurance;

    public TutorialFrontAdapter(FragmentManager fm, boolean includeAgeAssurance) {
        // Behavior 1 is FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only
        // the visible page reaches the resumed state.
        super(fm, 1);
        this.includeAgeAssurance = includeAgeAssurance;
        // The page count must agree with the position shift in getItem: five with the age page,
        // four without.
        this.count = includeAgeAssurance ? 5 : 4;
    }

    @Override
    public int getCount() {
        int i = primaryCounter = (secondaryCounter + 113) % 128;
        int count = this.count;
        int i1 = i + 19;
        secondaryCounter = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        int i1 = primaryCounter + 83;
        secondaryCounter = i1 % 128;
        if (i1 % 2 != 0) {
            boolean includeAgeAssurance = this.includeAgeAssurance;
            int i2 = 36 / 0;
            if (!includeAgeAssurance) {
                position++;
            }
        } else if (!this.includeAgeAssurance) {
            // Without age assurance, pager position 0 becomes case 1; for example, position 3 maps
            // to case 4, the fourth front page.
            position++;
        }
        switch (position) {
            case 0:
                return TutorialAgeAssuranceFragment.newInstance();
            case 1:
                TutorialFront1Fragment newInstance = TutorialFront1Fragment.newInstance();
                secondaryCounter = (primaryCounter + 59) % 128;
                return newInstance;
            case 2:
                return TutorialFront2Fragment.newInstance();
            case 3:
                return TutorialFront3Fragment.newInstance();
            case 4:
                return TutorialFront4Fragment.newInstance();
            // Only positions outside the range set by count reach this case; the pager asks only
            // for positions below getCount.
            default:
                return null;
        }
    }
}
