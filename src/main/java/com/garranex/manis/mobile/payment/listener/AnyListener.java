package com.garranex.manis.mobile.payment.listener;

/**
 * Callback the helpers report through: a status such as Dialog.PROCESS or ListProducts.OK,
 * followed by any values that go with it.
 */
public interface AnyListener {

	void result(Object... result);
}
