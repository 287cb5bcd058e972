/*
 * Keeps a plain-text record of package names. writeInstalled first reads the whole record to skip
 * duplicates, then appends. Both methods are static synchronized on the class, so within one
 * process a read never overlaps an append.
 */
package com.branovex.sdk.utils;

import com.branovex.sdk.config.Const;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The packages of the games this SDK started installing, one a line in "installed.txt" beside the
 * downloads in Const.DIRECTORY. The game lists show only installed packages recorded here.
 */
public class FileUtil {

	/**
	 * The path is rebuilt on every call from Const.DIRECTORY.
	 */
	private static File installedFile() {
		return new File(Const.DIRECTORY, "installed.txt");
	}

	public static synchronized void writeInstalled(String packageName) {
		// Duplicates are skipped. For example, if the record holds "a.b" and "c.d",
		// writeInstalled("a.b") returns without writing.
		if (getInstalledList().contains(packageName)) {
			return;
		}
		File file = installedFile();
		// Creates the directory on the first write, because the file's folder may not exist yet.
		file.getParentFile().mkdirs();
		try {
			// true opens the file for appending, so earlier lines are kept.
			FileWriter writer = new FileWriter(file, true);
			writer.write(packageName + "\n");
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** The recorded packages; empty when none is recorded or the record can't be read. */
	public static synchronized List<String> getInstalledList() {
		List<String> list = new ArrayList<String>();
		File file = installedFile();
		if (!file.exists()) {
			return list;
		}
		try {
			BufferedReader reader = new BufferedReader(new FileReader(file));
			// Lines are taken as they are, without trimming, so a blank line comes back as "".
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				list.add(line);
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return list;
	}
}
