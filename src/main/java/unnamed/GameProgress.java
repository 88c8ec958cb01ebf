package unnamed;

/**
 * Progress shared by all levels for as long as the app runs. Each level's first-win flag also
 * opens what comes after it.
 */
public final class GameProgress {
    /** Points of every level won so far. */
    public static int totalScore;
    /** Forest level 1 won: Forest level 2 is open. */
    public static boolean forestSecondUnlocked;
    /** Forest level 2 won: Forest level 3 is open. */
    public static boolean forestThirdUnlocked;
    /** Forest level 3 scored. */
    public static boolean scoreSaved;
    /** Forest level 3 won: the Ancient map is open. */
    public static boolean ancientUnlocked;
    /** Ancient level 1 won: Ancient level 2 is open. */
    public static boolean ancientSecondUnlocked;
    /** Ancient level 2 won: Ancient level 3 is open. */
    public static boolean ancientThirdUnlocked;
    /** Ancient level 3 scored. */
    public static boolean scoreCounted;
    /** Ancient level 3 won: the Egypt map is open. */
    public static boolean eygptUnlocked;
    /** Egypt level 1 won: Egypt level 2 is open. */
    public static boolean eygptSecondUnlocked;
    /** Egypt level 2 won: Egypt level 3 is open. */
    public static boolean eygptThirdUnlocked;
    /** Egypt level 3 won: every map is done. */
    public static boolean thirdMapCompleted;
}
