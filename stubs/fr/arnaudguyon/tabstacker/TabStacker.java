// Stand-in for TabStacker (fr.arnaudguyon.tabstacker, not served): one fragment back stack per tab in one container.
package fr.arnaudguyon.tabstacker;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabStacker {
    private static final String KEY_TAB = "tabstacker.current_tab";

    public enum PresentReason { NEW_FRAGMENT, BACK_FROM_OTHER_FRAGMENT, TAB_SWITCH }

    public enum DismissReason { REPLACED, BACK, TAB_SWITCH }

    public interface TabStackInterface {
        void onTabFragmentPresented(PresentReason reason);

        void onTabFragmentDismissed(DismissReason reason);

        View onSaveTabFragmentInstance(Bundle outState);

        void onRestoreTabFragmentInstance(Bundle savedInstanceState);
    }

    private static final class Entry {
        final Fragment fragment;
        final AnimationSet animation;
        final boolean replace;
        Bundle state;
        SparseArray<Parcelable> viewState;

        Entry(Fragment fragment, AnimationSet animation, boolean replace) {
            this.fragment = fragment;
            this.animation = animation;
            this.replace = replace;
        }
    }

    private final FragmentManager fragmentManager;
    private final int containerId;
    private final Map<String, List<Entry>> stacks = new HashMap<>();
    private String currentTabName;
    private Fragment leftOnScreen;  // a cleared tab's first fragment: on screen, the tab's first again once a screen opens from it

    public TabStacker(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public String getCurrentTabName() {
        return currentTabName;
    }

    public int getCurrentTabSize() {
        return stack().size() + (leftOnScreen != null ? 1 : 0);
    }

    public Fragment getCurrentTopFragment() {
        List<Entry> stack = stack();
        return stack.isEmpty() ? leftOnScreen : stack.get(stack.size() - 1).fragment;
    }

    /** Shows the tab's stack; false when the tab has no fragment yet (the caller then pushes its first one). */
    public boolean switchToTab(String tabName) {
        if (tabName != null && tabName.equals(currentTabName)) {
            return !stack().isEmpty();
        }
        fragmentManager.executePendingTransactions(); // a removal still queued would reset a fragment re-added here
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        List<Entry> old = stack();
        takeLeftOnScreen(transaction);
        for (int i = firstVisible(old); i < old.size(); i++) {
            Entry entry = old.get(i);
            saveState(entry);
            notifyDismissed(entry.fragment, DismissReason.TAB_SWITCH);
            transaction.remove(entry.fragment);
        }
        currentTabName = tabName;
        List<Entry> stack = stack();
        for (int i = firstVisible(stack); i < stack.size(); i++) {
            Entry entry = stack.get(i);
            restoreState(entry);
            transaction.add(containerId, entry.fragment);
        }
        transaction.commit();
        if (!stack.isEmpty()) {
            notifyPresented(stack.get(stack.size() - 1).fragment, PresentReason.TAB_SWITCH);
        }
        return !stack.isEmpty();
    }

    /** Pushes a fragment over the current one, which stays in place behind it. */
    public void addFragment(Fragment fragment, AnimationSet animation) {
        push(new Entry(fragment, animation, false));
    }

    /** Pushes a fragment in place of the current one, which leaves the screen but stays in the stack. */
    public void replaceFragment(Fragment fragment, AnimationSet animation) {
        push(new Entry(fragment, animation, true));
    }

    private void push(Entry entry) {
        List<Entry> stack = stack();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (entry.animation != null) {
            transaction.setCustomAnimations(entry.animation.enter, entry.animation.exit);
        }
        if (leftOnScreen != null && leftOnScreen.getClass() != entry.fragment.getClass()) {
            stack.add(new Entry(leftOnScreen, null, true));  // a screen opened from it (not the tab's first built again): it stays first
            leftOnScreen = null;
        }
        takeLeftOnScreen(transaction);
        if (entry.replace) {
            for (int i = firstVisible(stack); i < stack.size(); i++) {
                Entry hidden = stack.get(i);
                saveState(hidden);
                notifyDismissed(hidden.fragment, DismissReason.REPLACED);
                transaction.remove(hidden.fragment);
            }
        }
        transaction.add(containerId, entry.fragment);
        stack.add(entry);
        transaction.commit();
        notifyPresented(entry.fragment, PresentReason.NEW_FRAGMENT);
    }

    /** Back: pops the top fragment; false when the tab holds one fragment or none. */
    public boolean onBackPressed() {
        if (stack().size() <= 1) {
            return false;
        }
        pop(1, true);
        return true;
    }

    /** Pops up to count fragments, never the tab's first one. */
    public void pop(int count, boolean animate) {
        List<Entry> stack = stack();
        int target = Math.max(1, stack.size() - count);
        if (target >= stack.size()) {
            return;
        }
        fragmentManager.executePendingTransactions();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Entry top = stack.get(stack.size() - 1);
        if (animate && top.animation != null) {
            transaction.setCustomAnimations(top.animation.popEnter, top.animation.popExit);
        }
        int oldFirst = firstVisible(stack);
        for (int i = stack.size() - 1; i >= target; i--) {
            Entry entry = stack.remove(i);
            if (i >= oldFirst) {
                notifyDismissed(entry.fragment, DismissReason.BACK);
                transaction.remove(entry.fragment);
            }
        }
        for (int i = firstVisible(stack); i < Math.min(oldFirst, stack.size()); i++) {
            Entry entry = stack.get(i);
            restoreState(entry);
            transaction.add(containerId, entry.fragment);
        }
        transaction.commit();
        notifyPresented(stack.get(stack.size() - 1).fragment, PresentReason.BACK_FROM_OTHER_FRAGMENT);
    }

    /** Pops back to the tab's first fragment. */
    public void popToTop(boolean animate) {
        pop(stack().size() - 1, animate);
    }

    /**
     * Empties the current tab back to its first fragment, which stays on screen: a new first fragment of its kind takes its
     * place (MainActivity's clearStack), any other screen opens over it (MainActivity clears right after switching tabs).
     */
    public void clearTabStack() {
        List<Entry> stack = stack();
        if (stack.isEmpty()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = Math.max(firstVisible(stack), 1); i < stack.size(); i++) {
            transaction.remove(stack.get(i).fragment);
        }
        if (firstVisible(stack) != 0) {
            restoreState(stack.get(0));
            transaction.add(containerId, stack.get(0).fragment);
        }
        leftOnScreen = stack.get(0).fragment;
        stack.clear();
        transaction.commit();
    }

    /** Called by a fragment once its view is built: puts back the view state saved when it left the screen. */
    public void restoreView(Fragment fragment, View view) {
        for (Entry entry : stack()) {
            if (entry.fragment == fragment && entry.viewState != null) {
                view.restoreHierarchyState(entry.viewState);
                entry.viewState = null;
            }
        }
    }

    public void saveInstance(Bundle outState) {
        outState.putString(KEY_TAB, currentTabName);
    }

    /** After a re-creation the fragment manager brings back the shown fragments; they become the current tab's stack. */
    public void restoreInstance(Bundle savedInstanceState) {
        currentTabName = savedInstanceState.getString(KEY_TAB);
        List<Entry> stack = stack();
        stack.clear();
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment.getId() == containerId) {
                stack.add(new Entry(fragment, null, stack.isEmpty()));
            }
        }
    }

    private void takeLeftOnScreen(FragmentTransaction transaction) {
        if (leftOnScreen != null) {
            transaction.remove(leftOnScreen);
            leftOnScreen = null;
        }
    }

    private List<Entry> stack() {
        List<Entry> stack = stacks.get(currentTabName);
        if (stack == null) {
            stack = new ArrayList<>();
            stacks.put(currentTabName, stack);
        }
        return stack;
    }

    /** Index of the lowest fragment on screen: the top one and those added over a replaced one. */
    private static int firstVisible(List<Entry> stack) {
        int i = stack.size() - 1;
        while (i > 0 && !stack.get(i).replace) {
            i--;
        }
        return Math.max(i, 0);
    }

    private static void saveState(Entry entry) {
        if (entry.fragment instanceof TabStackInterface && entry.fragment.getView() != null) {
            entry.state = new Bundle();
            View view = ((TabStackInterface) entry.fragment).onSaveTabFragmentInstance(entry.state);
            if (view != null) {
                entry.viewState = new SparseArray<>();
                view.saveHierarchyState(entry.viewState);
            }
        }
    }

    private static void restoreState(Entry entry) {
        if (entry.fragment instanceof TabStackInterface && entry.state != null) {
            ((TabStackInterface) entry.fragment).onRestoreTabFragmentInstance(entry.state);
            entry.state = null;
        }
    }

    private static void notifyPresented(Fragment fragment, PresentReason reason) {
        if (fragment instanceof TabStackInterface) {
            ((TabStackInterface) fragment).onTabFragmentPresented(reason);
        }
    }

    private static void notifyDismissed(Fragment fragment, DismissReason reason) {
        if (fragment instanceof TabStackInterface) {
            ((TabStackInterface) fragment).onTabFragmentDismissed(reason);
        }
    }
}
