package app.lib.common.http.converter;

import com.jess.arms.http.imageloader.BaseImageLoaderStrategy;

/**
 * The image loader strategy handed to the framework; images are loaded with Glide directly, so it has nothing to do.
 */
public class ApiConverterFactory implements BaseImageLoaderStrategy {
}
