/*
 * Robolectric shadow of DexFile that reports the .class files found on java.class.path as the
 * class names of any dex. getClassNameList builds the list once. It first gathers roots with
 * addRoot, which follows the Class-Path attribute of each jar's manifest. It then reads
 * directories through walk and jar entries directly, and addClass turns each entry path into a
 * dotted name. The result is cached in a static field and returned for every cookie.
 */
package com.mimevio.smartcommunity.support;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import dalvik.system.DexFile;

/**
 * Host support: the JVM has no dex for ARouter to scan, so the class names of the dex are the
 * classes on java.class.path (following a manifest-only jar's Class-Path).
 */
@Implements(DexFile.class)
public class DexFileShadow {
    /**
     * Filled on the first getClassNameList call and shared by all cookies; it is never reset, so
     * later changes to the class path are not seen.
     */
    private static String[] names;

    /**
     * Always false, since the host has no dex to optimize.
     */
    @Implementation
    protected static boolean isDexOptNeeded(String fileName) {
        return false;
    }

    @Implementation
    protected static synchronized String[] getClassNameList(Object cookie) {
        if (names == null) {
            // A LinkedHashSet keeps class-path order and stops a jar that is reached twice,
            // directly and through a manifest, from being scanned twice.
            Set<File> roots = new LinkedHashSet<>();
            for (String path : System.getProperty("java.class.path").split(File.pathSeparator)) {
                addRoot(new File(path), roots);
            }
            List<String> found = new ArrayList<>();
            for (File root : roots) {
                if (root.isDirectory()) {
                    walk(root, "", found);
                } else if (root.isFile()) {
                    // An unreadable jar is skipped silently, and its classes are left out of the
                    // list.
                    try (JarFile jar = new JarFile(root)) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            addClass(e.nextElement().getName(), found);
                        }
                    } catch (IOException ignored) {
                    }
                }
            }
            names = found.toArray(new String[0]);
        }
        return names;
    }

    private static void addRoot(File file, Set<File> roots) {
        // Set.add returning false means the file was already seen, which also ends cycles between
        // manifests that name each other. Directories are recorded but not opened here.
        if (!roots.add(file) || !file.isFile()) {
            return;
        }
        try (JarFile jar = new JarFile(file)) {
            Manifest manifest = jar.getManifest();
            String classPath = manifest == null ? null : manifest.getMainAttributes().getValue("Class-Path");
            if (classPath != null) {
                for (String entry : classPath.trim().split("\\s+")) {
                    // An absolute URI entry such as file:/tmp/a.jar becomes the path /tmp/a.jar. A
                    // relative entry is used as written, so it resolves against the working
                    // directory, not the jar's folder.
                    addRoot(new File(java.net.URI.create(entry).isAbsolute()
                            ? java.net.URI.create(entry).getPath() : entry), roots);
                }
            }
        } catch (IOException | IllegalArgumentException ignored) {
        }
    }

    private static void walk(File dir, String prefix, List<String> found) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // The prefix carries the package path with slashes, for example com/x/ for files
                // under root/com/x.
                walk(f, prefix + f.getName() + "/", found);
            } else {
                addClass(prefix + f.getName(), found);
            }
        }
    }

    private static void addClass(String entry, List<String> found) {
        if (entry.endsWith(".class")) {
            // Drops the six-character .class suffix, so com/x/A$B.class becomes com.x.A$B and
            // nested classes keep their dollar sign.
            found.add(entry.substring(0, entry.length() - 6).replace('/', '.'));
        }
    }
}
