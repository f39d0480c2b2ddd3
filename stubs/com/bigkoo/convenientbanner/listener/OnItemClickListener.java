// Stands in for ConvenientBanner's page click listener (banner library).
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
