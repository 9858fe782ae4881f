/*
 * Holds the quiz modes, ordered from easiest to hardest, whose names select questions.
 */
package com.solrolin.freequiz_mobile_legends_for_fan;

/**
 * Values shared by the screens.
 */
public class Common {
    /** The play modes, chosen with the seek bar of the level screen; the database stores their names. */
    public enum MODE {
        EASY, MEDIUM, HARD, HARDEST
    }
}
