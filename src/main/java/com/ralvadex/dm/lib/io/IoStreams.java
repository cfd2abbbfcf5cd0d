package com.ralvadex.dm.lib.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Utility methods for stream manipulation
 */
final public class IoStreams {

    /**
     * Copy the contents of this reader to the specified writter,
     * returning the number of characters written as an int
     * (or -1 if that number does not fit in an int)
     *
     * @param reader    The source reader to read from
     * @param writer    The destination to write to
     * @return int  The amount of data that has been copied
     * @throws IOException  if the copy fails
     */
    public static int copyToInt (Reader reader, Writer writer) throws IOException {
        long size = copyToLong(reader, writer);
        // Copying has already finished here; -1 only reports a count too large, e.g. 3,000,000,000
        // characters.
        if (size > Integer.MAX_VALUE) return -1;
        return (int) size;
    }
    
    public static void copy (java.io.InputStream in, java.io.Writer w) throws IOException {
    	// Uses the platform default charset; the InputStreamReader is never closed here.
    	copyToInt(new InputStreamReader(in), w);
    }

    /**
     * Copy the contents of the reader to the given writter, returning
     * the number of characters written as a long
     *
     * @param reader    The source reader to be read from
     * @param writer    The destination to write to
     * @return long The amount of data copied.
     * @throws IOException  if the copy fails
     */
    public static long copyToLong (Reader reader, Writer writer) throws IOException {
        // Reads 4096 characters at a time; the count is a long, so it cannot overflow for huge
        // streams.
        char[] buffer = new char[4096];
        long count = 0;
        int n = 0;
        // A read of 0 characters just loops; only -1 ends the copy.
        while (-1 != (n = reader.read(buffer))) {
            writer.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    /**
     * Read all lines in the specified file and return them as a list
     *
     * @param f		A non-null file
     * @return List<String>
     */
    public static List<String> readLinesFromFile (File f) throws IOException {
    	Objects.requireNonNull(f);
    	// FileReader decodes with the default charset and is closed by this method.
    	try (java.io.FileReader fr = new java.io.FileReader(f)) {
    		return readLines(fr);
    	}
    } 
    
    /**
     * Read all lines from the reader specified and return them
     * in a list
     * 
     * @param reader The reader to get lines from
     * @return List<String> The list of lines
     * @throws IOException if reading fails
     */
    public static List<String> readLines(Reader reader) throws IOException {
    	// Line terminators are stripped; an empty reader yields an empty list.
    	BufferedReader r = new BufferedReader(reader);
    	List<String> list = new ArrayList<>();
    	String line = r.readLine();
    	while (line != null) {
    		list.add(line);
    		line = r.readLine();
    	}
    	return list;
    }
    
    /**
     * Read the stream and return the contents in a string
     * 
     * @param in	The input stream to read
     * @return String	The contents of the input stream
     * @throws IOException if unable to read the stream for whatever reason
     */
    public static String readToString (InputStream in) throws IOException {
    	StringWriter w = new StringWriter();
    	// The stream is read to its end but left open for the caller.
    	copy(in, w);
    	return w.toString();
    }
}
