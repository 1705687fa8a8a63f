/*
 * Holds one reusable Path that setupClipLayout resets and refills from the installed creator at a
 * given size. With no creator, or one returning null, the path stays empty.
 */
package com.ruffian.library.widget.clip;

import android.graphics.Path;

public class ClipPathManager {
    protected final Path path = new Path();
    private ClipPathCreator clipPathCreator = null;

    /**
     * Returns the live path, not a copy; ClipHelper copies it with Path.set.
     */
    public Path getClipPath() {
        return path;
    }

    public void setClipPathCreator(ClipPathCreator provider) {
        this.clipPathCreator = provider;
    }

    public void setupClipLayout(int width, int height) {
        path.reset();
        Path p = null;
        ClipPathCreator provider = this.clipPathCreator;
        if (provider != null) {
            p = provider.createClipPath(width, height);
        }
        if (p != null) {
            path.set(p);
        }
    }

    public interface ClipPathCreator {
        Path createClipPath(int width, int height);
    }
}
