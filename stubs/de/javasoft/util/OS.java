/*
 * Stand-in for de.javasoft.util.OS (Synthetica, a commercial look and feel that no registry serves):
 * the operating system the program runs on, read from the "os.name" system property.
 */
package de.javasoft.util;

public enum OS {
    Mac, Other;

    public static OS getCurrentOS() {
        return System.getProperty("os.name", "").toLowerCase().startsWith("mac") ? Mac : Other;
    }
}
