/*
 * Data of the app/version answer, filled by Gson: the newest version's name and its number code.
 */
package com.torlaro.shoppingguide.model;

/** The latest app version. */
public class VersionBean {
    private String version_name;
    private int version_code;

    public String getVersion_name() { return version_name; }
    public int getVersion_code() { return version_code; }
}
