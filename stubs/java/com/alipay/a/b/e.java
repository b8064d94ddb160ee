// Stand-in for the Alipay payment SDK's pay result parser (not served by any registry), under
// the letter names the project's code calls it by (com.alipay.a.b.e, b(), a, d); reads the
// result string of a payment.
package com.alipay.a.b;

public class e {

	private final String raw;

	/** resultStatus, e.g. "9000" paid, "6001" cancelled, "6002" network error. */
	public String a;

	/** Whether the result part reports success="true". */
	public boolean d;

	public e(String raw) {
		this.raw = raw;
	}

	/** Parses the raw string into a and d. */
	public void b() {
		a = null;
		d = false;
		if (raw == null) {
			return;
		}
		for (String part : raw.split(";")) {
			int open = part.indexOf("={");
			if (open < 0 || !part.endsWith("}")) {
				continue;
			}
			String key = part.substring(0, open);
			String value = part.substring(open + 2, part.length() - 1);
			if (key.equals("resultStatus")) {
				a = value;
			} else if (key.equals("result")) {
				d = value.contains("success=\"true\"");
			}
		}
	}
}
