package com.ruffian.library.widget.a;

import android.graphics.Path;

public class b {
    protected final Path a = new Path();
    private a_2 b = null;

    public Path a() {
        return a;
    }

    public void b(a_2 provider) {
        this.b = provider;
    }

    public void c(int width, int height) {
        // The path is reset first, so a missing provider or null result leaves it empty.
        a.reset();
        Path p = null;
        a_2 provider = this.b;
        if (provider != null) {
            p = provider.a(width, height);
        }
        if (p != null) {
            a.set(p);
        }
    }

    /**
     * Supplies the shape path for a given width and height.
     */
    public interface a_2 {
        Path a(int width, int height);
    }
}
