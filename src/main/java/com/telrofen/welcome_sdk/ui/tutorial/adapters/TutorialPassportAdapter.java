/*
 * Pager adapter for the passport tutorial, laid out like the front one, with an optional
 * age-assurance page at index 0 followed by four passport pages. includeAgeAssurance, fixed in the
 * constructor, decides both the count of 5 or 4 and whether getItem adds one to the position
 * before the switch. Each getItem call builds a new fragment.
 */
package com.telrofen.welcome_sdk.ui.tutorial.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialAgeAssuranceFragment;
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialPassport1Fragment;
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialPassport2Fragment;
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialPassport3Fragment;
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialPassport4Fragment;

public class TutorialPassportAdapter extends FragmentStatePagerAdapter {
    // Rolling counters; their parity guards the checks below.
    private static int secondaryCounter = 0;
    private static int primaryCounter = 1;
    private final int count;
    private final boolean includeAgeAssurance;

    public TutorialPassportAdapter(FragmentManager fm, boolean includeAgeAssurance) {
        // Behavior 1 resumes only the current page's fragment instead of relying on user-visible
        // hints.
        super(fm, 1);
        this.includeAgeAssurance = includeAgeAssurance;
        // Must match getItem's offset: positions 0 to 4 are used with age assurance, and 0 to 3
        // without it.
        this.count = includeAgeAssurance ? 5 : 4;
    }

    @Override
    public int getCount() {
        int i = secondaryCounter + 87;
        primaryCounter = i % 128;
        if (i % 2 == 0) {
            int count = this.count;
            int i1 = 2 / 0;
            return count;
        }
        return this.count;
    }

    @Override
    public Fragment getItem(int position) {
        if (this.includeAgeAssurance) {
            secondaryCounter = (primaryCounter + 29) % 128;
        } else {
            // Skips case 0 when age assurance is off; for example, position 0 returns
            // TutorialPassport1Fragment and position 3 returns TutorialPassport4Fragment.
            position++;
        }
        switch (position) {
            case 0:
                return TutorialAgeAssuranceFragment.newInstance();
            case 1:
                return TutorialPassport1Fragment.newInstance();
            case 2:
                TutorialPassport2Fragment newInstance = TutorialPassport2Fragment.newInstance();
                int i1 = primaryCounter + 23;
                secondaryCounter = i1 % 128;
                if (i1 % 2 != 0) {
                    throw null;
                }
                return newInstance;
            case 3:
                return TutorialPassport3Fragment.newInstance();
            case 4:
                return TutorialPassport4Fragment.newInstance();
            // Any position past index 4 after the shift yields no fragment.
            default:
                return null;
        }
    }
}
