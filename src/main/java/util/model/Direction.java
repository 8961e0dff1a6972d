package util.model;

/** The visual effect of the secure pad's keys when touched. */
public enum Direction {
    DEFAULT, ALTERNATE
}
