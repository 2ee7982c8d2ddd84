/*
 * Plain mutable holder drawn by LuckyWheelView; a null text leaves that segment unlabelled.
 */
package com.pribenix.stickerimoji.library;

/**
 * One segment of the LuckyWheelView: its label and fill colour.
 */
public class LuckyItem {
    public String text;
    public int color;
}
