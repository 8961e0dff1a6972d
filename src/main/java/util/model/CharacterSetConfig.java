/*
 * Holds a list of characters and a names list that nothing here assigns, so getNames returns null.
 * The one-argument constructor routes through setCharacters, which requires a non-null, non-empty
 * list of at most 36 entries with no repeats and stores a fresh ArrayList built from it. A caller
 * that later edits its own list does not change the stored one.
 */
package util.model;

import java.util.ArrayList;
import java.util.List;
import util.widget.keypad.common.ErrorMessages;

public class CharacterSetConfig {
    private List<Character> characters;
    private List<String> names;
    private final ErrorMessages messages = ErrorMessages.getInstance();

    public CharacterSetConfig() {
    }

    public CharacterSetConfig(List<Character> characters){
        setCharacters(characters);
    }

    public List<Character> getCharacters() {
        return characters;
    }

    public void setCharacters(List<Character> characters) {
        if (characters == null || characters.isEmpty()) {
            throw new IllegalArgumentException(messages.emptyCharacters());
        }
        // Both the size check and the empty check run before the field is touched, so an invalid
        // list leaves the previous value in place.
        if (characters.size() > 36) {
            throw new IllegalArgumentException(messages.tooManyCharacters());
        }

        this.characters = new ArrayList<>();
        for (Character c : characters) {
            // The field was already replaced at the line above, so a duplicate found part way
            // leaves it holding the characters copied so far; for [a, b, a] that is [a, b].
            if (this.characters.contains(c)) {
                throw new IllegalArgumentException(messages.duplicateCharacter());
            }
            this.characters.add(c);
        }
    }

    public List<String> getNames(){
        return this.names;
    }
}
