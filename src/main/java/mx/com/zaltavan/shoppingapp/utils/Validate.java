/*
 * Holds one shared Validate object and checks whether a string of digits has a too-regular
 * pattern. validateNumberSequence turns the string into a list of digits, then from each start
 * position counts repeats of that digit and runs going up or down by one. It returns true as soon
 * as either count reaches the limit.
 */
package mx.com.zaltavan.shoppingapp.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Validate {
    /**
     * volatile, so the double-checked lock in getInstance never hands another thread a half-built
     * object.
     */
    private static volatile Validate instance;

    public static Validate getInstance() {
        if (instance == null) {
            synchronized (Validate.class) {
                if (instance == null) {
                    instance = new Validate();
                }
            }
        }
        return instance;
    }

    /**
     * True when a digit appears more than charactersEquals times anywhere, counting itself, or
     * when a digit is followed by charactersEquals digits that each rise or fall by one. With
     * charactersEquals 3, "1234" and "4321" are true, while "1112" and "123" are false.
     */
    public boolean validateNumberSequence(String dn, int charactersEquals) {
        List<Integer> tmp = prepareNumbersFromString(dn);

        boolean numerSecuencial = false;

        for (int i = 0; i < tmp.size(); i++) {
            int cntEquals = 0;
            int cntUp = 0;
            int cntDown = 0;

            int incrementalI = 1;
            int incrementalD = 1;

            for (int j = 0; j < tmp.size(); j++) {
                if (Objects.equals(tmp.get(i), tmp.get(j))) {
                    cntEquals++;

                    if (cntEquals > charactersEquals) {
                        numerSecuencial = true;
                        break;
                    }
                } else {
                    // The run must be contiguous: the next position must hold the start digit plus
                    // the step taken so far, so "1 2 3" counts but "1 5 2" stops after the first
                    // step.
                    if (i + incrementalI == j && tmp.get(i) + incrementalI == tmp.get(j)) {
                        cntUp += 1;
                        incrementalI += 1;

                        if (cntUp >= charactersEquals) {
                            numerSecuencial = true;
                            break;
                        }
                    } else if (i + incrementalD == j && tmp.get(i) - incrementalD == tmp.get(j)) {
                        cntDown += 1;
                        incrementalD += 1;

                        if (cntDown >= charactersEquals) {
                            numerSecuencial = true;
                            break;
                        }
                    }
                }
            }

            if (numerSecuencial) {
                break;
            }
        }

        return numerSecuencial;
    }

    /**
     * Every character must be a digit; anything else makes Integer.parseInt throw
     * NumberFormatException.
     */
    private List<Integer> prepareNumbersFromString(String line) {
        char[] chars = line.toCharArray();
        List<Integer> tmp = new ArrayList<>();
        for (char item : chars) {
            tmp.add(Integer.parseInt(String.valueOf(item)));
        }
        return tmp;
    }

}
