// Stand-in for org.devio.takephoto.model.TImage (TakePhoto library): one picture handed back by
// the camera or album, by file path. This stand-in does not compress: both paths name one file.
package org.devio.takephoto.model;

public class TImage {
    private final String originalPath;

    public TImage(String path) {
        this.originalPath = path;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return originalPath;
    }
}
