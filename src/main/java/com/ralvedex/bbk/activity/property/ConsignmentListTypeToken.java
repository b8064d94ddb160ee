/*
 * Subclasses Gson's TypeToken so that getType yields List<ConsignmentApp> for parsing the
 * consignment array; this class never reads outer.
 */
package com.ralvedex.bbk.activity.property;

import com.google.gson.reflect.TypeToken;
import com.ralvedex.bbk.bean.ConsignmentApp;

import java.util.List;

class ConsignmentListTypeToken extends TypeToken<List<ConsignmentApp>> {
	final ConsignmentResponseListener outer;

	ConsignmentListTypeToken(ConsignmentResponseListener outer) {
		this.outer = outer;
	}
}
