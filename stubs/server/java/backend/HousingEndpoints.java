package backend;

/** The backend stand-in's endpoints for housing market, second-hand goods, borrowing, passes. */
class HousingEndpoints {

	static void register(BackendServer server) {
	}
}
