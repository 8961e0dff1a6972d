package util.security.runtime.state;

/** The state the integrity scanner reports its last result into. */
public class lastState {
}
