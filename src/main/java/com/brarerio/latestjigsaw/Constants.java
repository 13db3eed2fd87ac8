/*
 * Shared static grid size; both stay 0 until a screen sets them.
 */
package com.brarerio.latestjigsaw;

/**
 * Puzzle grid size, set on ScaleDisplayActivity and read by PuzzleActivity1.
 */
public class Constants {
    public static int rows;
    public static int cols;
}
