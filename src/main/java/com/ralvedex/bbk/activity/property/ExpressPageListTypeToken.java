/*
 * Subclasses Gson's TypeToken so that getType yields List<ExpressApp> for the paged express parse;
 * this class never reads outer.
 */
package com.ralvedex.bbk.activity.property;

import com.google.gson.reflect.TypeToken;
import com.ralvedex.bbk.bean.ExpressApp;

import java.util.List;

class ExpressPageListTypeToken extends TypeToken<List<ExpressApp>> {
	final ExpressPageResponseListener outer;

	ExpressPageListTypeToken(ExpressPageResponseListener outer) {
		this.outer = outer;
	}
}
