package util.model;

/** When the secure pad's OK button is enabled, and its uniform colour modes. */
public enum OkButtonMode {
    ALWAYS, WHEN_VALID, WHEN_FILLED, NEVER, ON_CLICK, UNIFORM_PRIMARY, UNIFORM_SECONDARY
}
