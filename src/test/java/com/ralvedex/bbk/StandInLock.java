package com.ralvedex.bbk;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.robolectric.shadows.ShadowBluetoothSocket;

/**
 * Stand-in for a door lock on the door-key SDK's classic Bluetooth path (RFCOMM, serial port profile), with
 * Robolectric's Bluetooth shadows as the radio: the socket the SDK connects to the lock's address is the shadow's;
 * the lock reads the SDK's request from it ("A8D3" + command + "95B4") and answers in one write: "A8D3" + a
 * 16-byte body + "95B4", the body's first byte the result ('0' opened, '1' key refused), the rest zeros.
 */
final class StandInLock {

	static final byte OPENED = '0';
	static final byte REFUSED = '1';
	private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	private final BluetoothSocket link;
	private final ShadowBluetoothSocket socket;
	private final ByteArrayOutputStream request = new ByteArrayOutputStream();

	/** The lock at that Bluetooth address (AA:BB:CC:DD:EE:FF). */
	StandInLock(String address) throws IOException {
		link = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address).createRfcommSocketToServiceRecord(SERIAL_PORT);
		socket = shadowOf(link);
	}

	/** No lock answers at that address: the link is down before it is made. */
	void away() throws IOException {
		link.close();
	}

	/** The SDK's whole request, waited for while the main looper runs (the SDK writes from it). */
	String request() {
		AppTestBase.waitFor(() -> {
			try {
				InputStream sink = socket.getOutputStreamSink();
				while (sink.available() > 0) {
					request.write(sink.read());
				}
			} catch (IOException e) {
				throw new AssertionError(e);
			}
			return request.toString(StandardCharsets.ISO_8859_1).endsWith("95B4");
		});
		return request.toString(StandardCharsets.ISO_8859_1);
	}

	/** The bytes the SDK has sent and the lock has not read. */
	int unread() throws IOException {
		return socket.getOutputStreamSink().available();
	}

	/** Answers the request with that result. */
	void answer(byte result) throws IOException {
		byte[] body = new byte[16];
		body[0] = result;
		ByteArrayOutputStream answer = new ByteArrayOutputStream();
		answer.write("A8D3".getBytes(StandardCharsets.US_ASCII));
		answer.write(body);
		answer.write("95B4".getBytes(StandardCharsets.US_ASCII));
		socket.getInputStreamFeeder().write(answer.toByteArray());
		socket.getInputStreamFeeder().flush();
	}
}
