// Stand-in for MVPArms (me.jessyan:arms) com.jess.arms.http.imageloader.BaseImageLoaderStrategy: the image loading strategy type.
package com.jess.arms.http.imageloader;

public interface BaseImageLoaderStrategy {
}
