package backend;

/** The backend stand-in's endpoints for the shop: goods, cart and orders. */
class ShopEndpoints {

	static void register(BackendServer server) {
	}
}
