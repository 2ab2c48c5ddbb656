/* Stand-in for GalleryPick (com.yancy.gallerypick, customised fork): a small working replacement written for this app; only the members the app calls. */
package com.yancy.gallerypick.config;

import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.yancy.gallerypick.inter.ImageLoader;

import java.util.List;

/**
 * Settings of a pick. A config reads its values from the builder that made it, so a change made
 * later through {@link #getBuilder()} applies to the config too.
 */
public class GalleryConfig {

    private final Builder builder;

    private GalleryConfig(Builder builder) {
        this.builder = builder;
    }

    public Builder getBuilder() {
        return builder;
    }

    public ImageLoader getImageLoader() {
        return builder.imageLoader;
    }

    public IHandlerCallBack getIHandlerCallBack() {
        return builder.iHandlerCallBack;
    }

    /** Authority of the app's FileProvider, used to hand the camera a file to write. */
    public String getProvider() {
        return builder.provider;
    }

    /** Paths already chosen; a multiple pick adds to them. */
    public List<String> getPathList() {
        return builder.pathList;
    }

    public boolean isMultiSelect() {
        return builder.multiSelect;
    }

    /** Most paths a multiple pick returns, counting the ones already chosen. */
    public int getMaxSize() {
        return builder.maxSize;
    }

    public boolean isCrop() {
        return builder.crop;
    }

    public float getAspectRatioX() {
        return builder.aspectRatioX;
    }

    public float getAspectRatioY() {
        return builder.aspectRatioY;
    }

    public int getMaxWidth() {
        return builder.maxWidth;
    }

    public int getMaxHeight() {
        return builder.maxHeight;
    }

    /** Whether the camera is offered next to the gallery. */
    public boolean isShowCamera() {
        return builder.showCamera;
    }

    /** Whether the camera opens straight away instead of the gallery. */
    public boolean isOpenCamera() {
        return builder.openCamera;
    }

    /** Folder, under the app's files folder, where taken and chosen pictures are stored. */
    public String getFilePath() {
        return builder.filePath;
    }

    public static class Builder {
        private ImageLoader imageLoader;
        private IHandlerCallBack iHandlerCallBack;
        private String provider;
        private List<String> pathList;
        private boolean multiSelect;
        private int maxSize = 9;
        private boolean crop;
        private float aspectRatioX = 1;
        private float aspectRatioY = 1;
        private int maxWidth = 500;
        private int maxHeight = 500;
        private boolean showCamera;
        private boolean openCamera;
        private String filePath = "/Gallery/Pictures";

        public Builder imageLoader(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        public Builder iHandlerCallBack(IHandlerCallBack iHandlerCallBack) {
            this.iHandlerCallBack = iHandlerCallBack;
            return this;
        }

        public Builder provider(String provider) {
            this.provider = provider;
            return this;
        }

        public Builder pathList(List<String> pathList) {
            this.pathList = pathList;
            return this;
        }

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public Builder multiSelect(boolean multiSelect, int maxSize) {
            this.multiSelect = multiSelect;
            this.maxSize = maxSize;
            return this;
        }

        public Builder maxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder crop(boolean crop) {
            this.crop = crop;
            return this;
        }

        /** Crop to the aspect ratio x:y, at a size of width by height pixels. */
        public Builder crop(boolean crop, float aspectRatioX, float aspectRatioY, int maxWidth, int maxHeight) {
            this.crop = crop;
            this.aspectRatioX = aspectRatioX;
            this.aspectRatioY = aspectRatioY;
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder isShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        public Builder isOpenCamera(boolean openCamera) {
            this.openCamera = openCamera;
            return this;
        }

        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public GalleryConfig build() {
            return new GalleryConfig(this);
        }
    }
}
