// Stand-in for org.devio.takephoto.model.TImage of the TakePhoto library: one picture handed back
// by the camera or the album (the stand-in does not compress, so both paths name the same file).
package org.devio.takephoto.model;

public class TImage {
    private final String originalPath;
    private final String compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
