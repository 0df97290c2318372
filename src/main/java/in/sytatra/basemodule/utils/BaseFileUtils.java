/*
 * Lists the names of the entries in one directory, directories first and then files, each group
 * sorted case-insensitively. The mode constants choose which groups appear, and an optional
 * extension list narrows the files. Only names are returned, not paths.
 */
package in.sytatra.basemodule.utils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BaseFileUtils
    {
    /**
     * Mode values for showType. Any value other than SHOW_FILES_ONLY includes directories and any
     * value other than SHOW_DIRS_ONLY includes files, so unknown values behave like SHOW_ALL.
     */
    public final static int SHOW_FILES_ONLY = 0;
    public final static int SHOW_ALL = 1;
    public final static int SHOW_DIRS_ONLY = 2;

    /**
     * Method to get list of files/directories into a single sorted list
     * @param dir directory from where files/directories needs to fetch
     * @param fileExtensions String[] of extensions
     * @param showType mode for filtering files/directories
     * @return Sorted List<String> of fetched files/directories
     */
    public static List<String> getListOfFilesFrom(File dir, String[] fileExtensions, int showType)
        {
        if (dir == null)
            {
            // A null directory yields null rather than an empty list, so callers must check for
            // it.
            return null;
            }

        List<String> all = new ArrayList<>();

        // get directories
        if (showType != SHOW_FILES_ONLY)
            {
            String[] dirs = dir.list(new FilenameFilter() {
                public boolean accept(File dir, String name)
                    {
                    File f = new File(dir, name);
                    return f.isDirectory();
                    }
                });
            // File.list returns null when dir is not a directory or cannot be read; the empty
            // array keeps the sort and addAll steps working.
            if (dirs == null)
                {
                dirs = new String[] {};
                }
            // Arrays.asList gives a fixed-size view over the array, which still allows the
            // in-place sort below.
            List<String> dirList = Arrays.asList(dirs);
            // sort alphabetically
            Collections.sort(dirList, String.CASE_INSENSITIVE_ORDER);
            all.addAll(dirList);
            }

        // get files
        if (showType != SHOW_DIRS_ONLY)
            {
            String[] files;
            if (fileExtensions == null || fileExtensions.length == 0)
                {
                files = dir.list(new FilenameFilter() {
                    public boolean accept(File dir, String name) {
                        File f = new File(dir, name);
                        return !f.isDirectory();
                        }
                    });
                }
            else
                {
                files = dir.list(new FilenameFilter() {
                    public boolean accept(File dir, String name) {
                        File f = new File(dir, name);
                        if (f.isDirectory())
                            {
                            return false;
                            }
                        for (String ext : fileExtensions)
                            {
                            // Only the file name is lowercased, so an extension given with
                            // capitals never matches: ".jpg" matches PHOTO.JPG, but ".JPG" matches
                            // nothing.
                            if (name.toLowerCase().endsWith(ext))
                                {
                                return true;
                                }
                            }
                        return false;
                        }
                    });
                }

            if (files == null)
                {
                files = new String[] {};
                }
            List<String> fileList = Arrays.asList(files);
            // sort alphabetically
            Collections.sort(fileList, String.CASE_INSENSITIVE_ORDER);
            all.addAll(fileList);
            }

        return all;
        }

    }
