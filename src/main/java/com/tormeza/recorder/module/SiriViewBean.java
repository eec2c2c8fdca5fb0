/*
 * Plain holder of one wave's colour, Path and placement fractions, with no logic of its own.
 */
package com.tormeza.recorder.module;

import android.graphics.Path;

/**
 * One wave of SiriView: its colour, its outline and where it sits across the view (fractions of
 * the width for its base, of the half-height for its peak).
 */
public class SiriViewBean {

    public int color;
    public Path path;
    public float heightPercent;
    public float leftDistance;
    public float rightDistance;
}
