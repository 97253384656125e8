// Stand-in for org.devio.takephoto.model.CropOptions (TakePhoto library): the aspect ratio a picked
// picture is cropped to.
package org.devio.takephoto.model;

/**
 * Keeps only the aspect ratio; the library's Builder also sets output size and crop tool.
 */
public class CropOptions {
    private int aspectX;
    private int aspectY;

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
