/*
 * Immutable value holding an id, a process name and a URL; only the id and URL have getters, and
 * the process appears only in toString.
 */
package com.tencent.rfix.lib.stat;

public class AttaRecord {

    private final int id;
    private final String process;
    private final String url;

    public AttaRecord(int id, String process, String url) {
        this.id = id;
        this.process = process;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "ATTARecord{" +
                "id=" + id +
                ", process='" + process + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
