/*
 * Subclasses Gson's TypeToken so that getType yields List<ExpressApp>; this class never reads
 * outer.
 */
package com.ralvedex.bbk.activity.property;

import com.google.gson.reflect.TypeToken;
import com.ralvedex.bbk.bean.ExpressApp;

import java.util.List;

class ExpressListTypeToken extends TypeToken<List<ExpressApp>> {
	final ExpressResponseListener outer;

	ExpressListTypeToken(ExpressResponseListener outer) {
		this.outer = outer;
	}
}
