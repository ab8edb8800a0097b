/*
 * Stand-in for the Titanium runtime: the bytes of a file, as Ti.Filesystem.getFile(path).read()
 * returns them.
 */
package org.appcelerator.titanium;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class TiBlob
{
	private final byte[] bytes;
	private TiBlob(byte[] bytes)
	{
		this.bytes = bytes;
	}

	public static TiBlob fromFile(File file)
	{
		try {
			return new TiBlob(Files.readAllBytes(file.toPath()));
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot read " + file + ": " + e.getMessage());
		}
	}

	public byte[] getBytes()
	{
		return bytes;
	}
}
