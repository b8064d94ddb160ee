package backend;

/** The backend stand-in's endpoints for repairs, complaints and suggestions. */
class RepairEndpoints {

	static void register(BackendServer server) {
	}
}
