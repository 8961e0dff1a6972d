/*
 * Turns the adapter client's state list into StateModel objects that hold an id and a name, sorted
 * by name. The public list mapper sorts first, then copies each entry through the private
 * single-item mapper.
 */
package mx.com.zaltavan.shoppingapp.storelocator.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.storelocator.State;

/**
 * StateModel class contains the data structures for states.
 */
public class StateModel {

  private String stateId;
  private String stateName;

  /**
   * Sorts the given list in place, so the caller's list is reordered too. Every state needs a
   * non-null name, because compareTo is called on it. The order is case-sensitive, so "Zacatecas"
   * comes before "aguascalientes".
   */
  public static List<StateModel> mapFrom(final List<State> stateList) {
    final List<StateModel> stateModelList = new ArrayList<>();
    Collections.sort(stateList, new Comparator<State>() {
      @Override
      public int compare(final State first, final State second) {
        return first.getStateName().compareTo(second.getStateName());
      }
    });
    for (final State state : stateList) {
      stateModelList.add(mapFrom(state));
    }
    return stateModelList;
  }

  private static StateModel mapFrom(final State state) {
    final StateModel stateModel = new StateModel();
    stateModel.setStateId(state.getStateId());
    stateModel.setStateName(state.getStateName());
    return stateModel;
  }

  public String getStateId() {
    return stateId;
  }

  public void setStateId(final String stateId) {
    this.stateId = stateId;
  }

  public String getStateName() {
    return stateName;
  }

  public void setStateName(final String stateName) {
    this.stateName = stateName;
  }

}
