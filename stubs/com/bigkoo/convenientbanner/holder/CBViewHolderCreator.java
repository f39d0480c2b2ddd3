// Stands in for ConvenientBanner's holder factory (banner library).
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
