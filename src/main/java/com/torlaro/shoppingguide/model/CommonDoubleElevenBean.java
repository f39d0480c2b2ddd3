/*
 * Holds one image value behind a getter only, with no setter.
 */
package com.torlaro.shoppingguide.model;

/** A holiday banner image. */
public class CommonDoubleElevenBean {
    private String image;

    public String getImage() { return image; }
}
