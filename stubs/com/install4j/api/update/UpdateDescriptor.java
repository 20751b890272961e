package com.install4j.api.update;

import java.util.List;

/**
 * Stand-in for the install4j runtime's update descriptor, which no registry serves: the versions
 * that a descriptor file lists, compared with the running version. The running version is the
 * system property "update.currentVersion".
 */
public class UpdateDescriptor {

    private final List<Entry> entries;

    UpdateDescriptor(List<Entry> entries) {
        this.entries = entries;
    }

    /**
     * @return the entry with the highest version above the running one, or null when there is none.
     */
    public Entry getPossibleUpdateEntry() {
        String current = System.getProperty("update.currentVersion", "0");
        Entry newest = null;
        for (Entry entry : entries) {
            if (compare(entry.getNewVersion(), current) > 0 && (newest == null || compare(entry.getNewVersion(), newest.getNewVersion()) > 0)) {
                newest = entry;
            }
        }
        return newest;
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].trim()) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].trim()) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    public static class Entry {
        private final String newVersion;

        Entry(String newVersion) {
            this.newVersion = newVersion;
        }

        public String getNewVersion() {
            return newVersion;
        }
    }
}
