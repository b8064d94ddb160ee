package backend;

/** The backend stand-in's endpoints for neighbours: posts, replies, likes, letters. */
class NeighbourEndpoints {

	static void register(BackendServer server) {
	}
}
