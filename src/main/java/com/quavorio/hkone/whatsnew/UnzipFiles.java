/*
 * Extracts a zip archive into an output directory entry by entry, creating folders as needed and
 * overwriting existing files.
 */
package com.quavorio.hkone.whatsnew;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnzipFiles {

    public static void unZipFolder(String zipFileString, String outPathString) throws Exception {
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFileString));
        try {

        String name;
        // Resolved once so each entry's resolved path can be compared against it. An entry that
        // resolves outside this directory throws SecurityException before anything is written.
        String outPathCanonicalPath = new File(outPathString).getCanonicalPath();
        ZipEntry zipEntry;
        while ((zipEntry = inZip.getNextEntry()) != null) {
            // ZipSlip 해킹 체크
            File zipFile = new File(outPathString, zipEntry.getName());
            String zipFileCanonicalPath =zipFile.getCanonicalPath();
            if (!zipFileCanonicalPath.equals(outPathCanonicalPath)
                    && !zipFileCanonicalPath.startsWith(outPathCanonicalPath + File.separator)) {
                throw new SecurityException();
            }

            name = zipEntry.getName();

            // Entries under "__MACOSX" are skipped, though they still pass through the path check
            // above first.
            if (name.startsWith("__MACOSX")) {
                continue;
            }

            if (zipEntry.isDirectory()){
                // Directory entry names end in "/", which is cut off, so "img/" becomes "img".
                name = name.substring(0, name.length()-1);
                File folder = new File(outPathString + File.separator + name);
                folder.mkdirs();

            } else {
                File file = new File(outPathString + File.separator
                        + name);
                file.getParentFile().mkdirs();
                file.createNewFile();
                FileOutputStream out = new FileOutputStream(file);
                try {
                int len;
                byte[] buffer = new byte[1024];
                // read returns -1 at the end of the current entry, not of the whole archive, so
                // each file receives only its own bytes.
                while ((len = inZip.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    out.flush();
                }
                } finally {
                out.close();
                }
            }
        }
        } finally {
        inZip.close();
        }
    }
}
