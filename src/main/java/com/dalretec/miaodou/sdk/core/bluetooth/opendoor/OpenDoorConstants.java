/*
 * Defines two small holders that pair an OpenDoorPair with either a raw byte payload or an integer
 * code plus message, alongside integer message identifiers and a marker string. Both holders only
 * store and return what their constructors receive.
 */
package com.dalretec.miaodou.sdk.core.bluetooth.opendoor;

public class OpenDoorConstants {

	public static class OpenDoorPacket {
		public OpenDoorPacket(byte[] data, OpenDoorPair pair) {
			this.data = data;
			this.pair = pair;
		}
		private byte[] data;

		private OpenDoorPair pair;

		public byte[] getData() {
			return data;
		}

		public OpenDoorPair getPair() {
			return pair;
		}
	}

	public static class OpenDoorResult {
		/**
		 * The default of 0 and "" never survives, because the only constructor overwrites both
		 * fields.
		 */
		public int code = 0;
		public String message = "";

		public OpenDoorResult(int code, String message, OpenDoorPair pair) {
			this.code = code;
			this.message = message;
			this.pair = pair;
		}
		private OpenDoorPair pair;

		public int getCode() {
			return code;
		}

		public String getMessage() {
			return message;
		}

		public OpenDoorPair getPair() {
			return pair;
		}

	}

	/**
	 * These identifiers are plain ints, so any handler comparing them must use the exact values
	 * declared here.
	 */
	public static final int MSG_START = 1000000;
	public static final int MSG_DATA = 1000003;

	public static final int MSG_TIMEOUT = 9999999;
	public static final int MSG_ERROR = 9999998;

	public static final String IO_FINISHED_MESSAGE = "IO_FINISHED_MSG";



}
