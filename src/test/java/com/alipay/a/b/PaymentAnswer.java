package com.alipay.a.b;

/** For tests only: makes the payment stand-in answer paid (or unpaid again). */
public final class PaymentAnswer {

	private PaymentAnswer() {
	}

	public static void setPaid(boolean paid) {
		a_2.paidForTests = paid;
	}
}
