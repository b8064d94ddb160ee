package backend;

/** The backend stand-in's endpoints for property bills and payment. */
class BillEndpoints {

	static void register(BackendServer server) {
	}
}
