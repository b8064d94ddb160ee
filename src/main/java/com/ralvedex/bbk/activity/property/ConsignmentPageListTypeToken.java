/*
 * Subclasses Gson's TypeToken so that getType yields List<ConsignmentApp> for the paged
 * consignment parse; this class never reads outer.
 */
package com.ralvedex.bbk.activity.property;

import com.google.gson.reflect.TypeToken;
import com.ralvedex.bbk.bean.ConsignmentApp;

import java.util.List;

class ConsignmentPageListTypeToken extends TypeToken<List<ConsignmentApp>> {
	final ConsignmentPageResponseListener outer;

	ConsignmentPageListTypeToken(ConsignmentPageResponseListener outer) {
		this.outer = outer;
	}
}
