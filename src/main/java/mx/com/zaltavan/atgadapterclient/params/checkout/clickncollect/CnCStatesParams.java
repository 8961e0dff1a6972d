/*
 * Carries a state id that goes into the inherited dynamicUrlParams map, not into the body
 * parameter map, and then defers to the base getDynamicUrlParams.
 */
package mx.com.zaltavan.atgadapterclient.params.checkout.clickncollect;

import java.util.HashMap;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class CnCStatesParams extends BaseParams {

	private String stateId;

	public CnCStatesParams(String stateId) {
		this.stateId = stateId;
	}

	public String getStateId() {
		return stateId;
	}

	public void setStateId(String stateId) {
		this.stateId = stateId;
	}

	@Override
	public HashMap<String, String> getDynamicUrlParams() {
		// A null id skips the put, so any "{{stateId}}" entry already in the map stays as it was.
		if (stateId != null)
			dynamicUrlParams.put("{{stateId}}", stateId);
		return super.getDynamicUrlParams();
	}

	@Override
	public String toString() {
		return "CnCStatesParams{" +
				"stateId='" + stateId + '\'' +
				'}';
	}
}
