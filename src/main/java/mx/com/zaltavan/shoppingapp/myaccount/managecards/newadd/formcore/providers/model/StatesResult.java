/*
 * Outcome of a states request, holding either the state list or an error message depending on
 * which constructor built it.
 */
package mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.providers.model;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.itr.ItrState;

public class StatesResult {
    private boolean success;
    private List<ItrState> states;
    private String message;

    public StatesResult(boolean success, List<ItrState> modelList) {
        this.success = success;
        this.states = modelList;
    }

    public StatesResult(boolean success, String errorMessage) {
        this.success = success;
        this.message = errorMessage;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String[] getStatesArray() {
       // Error results have no list, so callers get an empty array rather than null.
       if (states == null){
           return new String[0];
       }

        String[] optionArray = new String[states.size()];
        for (int i = 0; i < states.size(); ++i) {
            optionArray[i] = states.get(i).getStateName();
        }
        return optionArray;
    }

    /**
     * Matches the argument against state names, not ids, ignoring case. With a state named Sonora,
     * "sonora" returns that item, while an unknown "Foo" yields a new ItrState built from "0" and
     * "Foo"; the method never returns null.
     */
    public ItrState findItrById(String idState) {
        if (states != null) {
            for (ItrState item : states) {
                if (item.getStateName().equalsIgnoreCase(idState)) {
                    return item;
                }
            }
        }

        return new ItrState("0",idState);
    }
}
