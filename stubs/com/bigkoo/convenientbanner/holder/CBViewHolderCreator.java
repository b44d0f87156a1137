// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner.holder.CBViewHolderCreator), not served by Maven Central.
package com.bigkoo.convenientbanner.holder;

/** Makes one page holder for each page of the banner. */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
