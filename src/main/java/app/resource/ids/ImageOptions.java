package app.resource.ids;

import app.storage.StorageConfig;

/** Where a long-pressed image is saved by default. */
public class ImageOptions {
    public static final String DEFAULT = StorageConfig.imageDir;
}
