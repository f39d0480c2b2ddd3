/*
 * Holds a category's id and name behind getters only, with no setters.
 */
package com.torlaro.shoppingguide.model;

/** A goods category. */
public class CategoryBean {
    private String cid;
    private String name;

    public String getCid() { return cid; }
    public String getName() { return name; }
}
