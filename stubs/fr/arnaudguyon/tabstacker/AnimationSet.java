// Stand-in for TabStacker's AnimationSet (fr.arnaudguyon.tabstacker, not served): the four fragment animations.
package fr.arnaudguyon.tabstacker;

public class AnimationSet {
    final int enter;
    final int exit;
    final int popEnter;
    final int popExit;

    public AnimationSet(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }
}
