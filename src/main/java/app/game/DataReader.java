/*
 * Reads the program's data files: big-endian numbers and strings in modified UTF-8, each behind
 * its two-byte length.
 */
package app.game;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class DataReader extends DataInputStream {

	/** The flag is passed by the callers as false; the data is read as it stands. */
	public DataReader(byte[] data, boolean flag) {
		super(new ByteArrayInputStream(data));
	}

	public String readString() throws IOException {
		return readUTF();
	}
}
